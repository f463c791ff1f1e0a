/*
 * Tests EventsActivity and TempleListActivity on content the tests write. All events are listed
 * with their dates turned day first, and separate toasts appear for no events and for no server.
 * Temples appear as one-child groups, an entry without an address is dropped, and a toast appears
 * when no temples load.
 */
package com.web.rattanpuri;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The events and the temple list of the main menu. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends AppTest {

	static String shown(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void everyEventIsListedWithItsDate() throws Exception {
		// Two lines make two rows; the second row checks the day-first date and the third token
		// used as its description.
		write("events.txt", "Utsav*2026-11-20*Kirtan\nSatsang*2026-12-01*At the temple");
		EventsActivity events = start(EventsActivity.class, null);
		ListView lv = (ListView) events.findViewById(R.id.listView1);
		assertEquals(2, lv.getCount());
		View second = lv.getAdapter().getView(1, null, lv);
		assertEquals("Satsang", shown(second, R.id.textView1));
		assertEquals("01/12/2026", shown(second, R.id.textView2));
		assertEquals("At the temple", shown(second, R.id.textView3));
	}

	@Test
	public void noEventsOrNoServerIsSaid() throws Exception {
		// No events.txt is written; the no-events toast shows that the first parsed title was "No
		// Data Found".
		start(EventsActivity.class, null);
		assertEquals("No New Events Avaialble", ShadowToast.getTextOfLatestToast());
		// With the server stopped, nothing is read, the list stays empty and the network toast
		// appears instead.
		server.stop();
		start(EventsActivity.class, null);
		assertEquals("Sorry There Was Some Error In Network Connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void templesAreGroupsWithTheirAddress() throws Exception {
		// The last temple has no address: it is left out.
		write("temples.txt", "Mandir Rattanpuri*Temple Road\nMandir Panna*Mandir Marg\nMandir Surat");
		TempleListActivity temples = start(TempleListActivity.class, null);
		ExpandableListView elv = (ExpandableListView) temples.findViewById(R.id.expandableListView1);
		ExpandableListAdapter adapter = elv.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		// One child per group, whatever the group index.
		assertEquals(1, adapter.getChildrenCount(1));
		assertEquals("Mandir Panna", shown(adapter.getGroupView(1, false, null, elv), R.id.textView1));
		assertEquals("Mandir Marg", shown(adapter.getChildView(1, 0, true, null, elv), R.id.textView1));
	}

	@Test
	public void noTemplesIsSaid() throws Exception {
		// Nothing is written; an empty list and the no-data marker both lead to this toast.
		start(TempleListActivity.class, null);
		assertEquals("No Data Uploaded In This Category", ShadowToast.getTextOfLatestToast());
	}
}
