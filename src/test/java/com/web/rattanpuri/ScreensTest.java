/*
 * Robolectric tests for the main menu and for the contact, introduction and tartam screens, none
 * of which needs server data. Each test starts its own activity through the start helper and
 * drives its views by id. It then reads what the screen did from Robolectric shadows: the next
 * started intent, the latest toast, the web view's last loaded URL or an image's source resource.
 */
package com.web.rattanpuri;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The main menu and the screens that need no server data. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

	@Test
	public void menuRowsOpenTheirScreensWithTheirIds() throws Exception {
		MainCategoryActivity menu = start(MainCategoryActivity.class, null);
		ListView lv = (ListView) menu.findViewById(R.id.listView1);
		assertEquals(9, lv.getCount());
		// Ids are strings, and the introduction row carries none, so null is expected there. Ids
		// repeat across screens ("5" opens both EventsActivity and CategoryActivity), so the class
		// check is what tells those rows apart.
		Object[][] expected = { { LayoutIntroductionActivity.class, null }, { CategoryActivity.class, "6" },
				{ CategoryActivity.class, "1" }, { CategoryActivity.class, "2" }, { CategoryActivity.class, "3" },
				{ EventsActivity.class, "5" }, { CategoryActivity.class, "5" }, { TempleListActivity.class, "6" },
				{ CategoryActivity.class, "7" } };
		// There are as many table entries as menu rows, so every row is clicked once.
		for (int pos = 0; pos < expected.length; pos++) {
			// No row view is passed; the position doubles as the row id.
			lv.performItemClick(null, pos, pos);
			// The table is Object[][], so the class has to be cast unchecked.
			@SuppressWarnings("unchecked")
			Intent in = started(menu, (Class<? extends Activity>) expected[pos][0]);
			// The "row N" message names the failing menu position.
			assertEquals("row " + pos, expected[pos][1], in.getStringExtra("id"));
		}
	}

	@Test
	public void contactSendsMailAndTextOnlyWhenFilled() throws Exception {
		ContactActivity contact = start(ContactActivity.class, null);
		// With every field empty, button3 (mail) shows the toast and starts nothing.
		contact.findViewById(R.id.button3).performClick();
		assertEquals("Please Fill All The Fields Properly", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(contact).getNextStartedActivity());

		((EditText) contact.findViewById(R.id.editText1)).setText("Ram");
		((EditText) contact.findViewById(R.id.editText2)).setText("Delhi");
		// Name and place alone are not enough for button4 (SMS) either; the message field is
		// required too.
		contact.findViewById(R.id.button4).performClick();
		assertNull(shadowOf(contact).getNextStartedActivity());

		((EditText) contact.findViewById(R.id.editText3)).setText("Jai Shri Krishna");
		// Lines end in CRLF, each label is followed by three spaces, and "From" has a leading
		// space; mail and SMS must both match this text exactly.
		String body = "Name:   Ram\r\n From:   Delhi\r\nMessage:   Jai Shri Krishna\r\n";
		contact.findViewById(R.id.button3).performClick();
		// getNextStartedActivity consumes the intent, so the call after the SMS click sees only
		// the SMS intent.
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent arrives wrapped inside the chooser as its EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "contact.person@mail.example", "info@temple-site.example" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Request From Android Application", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(body, mail.getStringExtra(Intent.EXTRA_TEXT));

		// The fields are still filled, so the SMS carries the same body.
		contact.findViewById(R.id.button4).performClick();
		Intent sms = shadowOf(contact).getNextStartedActivity();
		// Both numbers go into one sms: URI, joined by a comma.
		assertEquals("sms:05550100001,05550100002", sms.getDataString());
		assertEquals(body, sms.getStringExtra("sms_body"));
	}

	@Test
	public void contactButtonsOpenTheSites() throws Exception {
		ContactActivity contact = start(ContactActivity.class, null);
		contact.findViewById(R.id.button1).performClick();
		assertEquals("http://www.temple-site.example", shadowOf(contact).getNextStartedActivity().getDataString());
		contact.findViewById(R.id.button2).performClick();
		assertEquals("http://www.partner-site.example", shadowOf(contact).getNextStartedActivity().getDataString());
	}

	@Test
	public void introductionLoadsPageAndFollowsLinks() throws Exception {
		LayoutIntroductionActivity intro = start(LayoutIntroductionActivity.class, null);
		WebView wv = (WebView) intro.findViewById(R.id.webView1);
		ShadowWebView web = shadowOf(wv);
		// The introduction page is loaded as soon as the activity is created.
		assertEquals("http://www.portal.example/introduction.html", web.getLastLoadedUrl());

		String link = "http://www.portal.example/page.php?name=Holy%20Books";
		// Calling the client directly stands for tapping a link; the test expects the client to
		// load the URL into the same view.
		web.getWebViewClient().shouldOverrideUrlLoading(wv, link);
		assertEquals(link, web.getLastLoadedUrl());
		// The title comes from the name parameter, percent-decoded: "Holy%20Books" becomes "Holy
		// Books".
		assertEquals("Holy Books", intro.getTitle().toString());
		String plain = "http://www.portal.example/history.html";
		web.getWebViewClient().shouldOverrideUrlLoading(wv, plain);
		assertEquals(plain, web.getLastLoadedUrl());
		// A URL with no name parameter leaves the previous title unchanged.
		assertEquals("Holy Books", intro.getTitle().toString());

		intro.findViewById(R.id.button1).performClick();
		// The returned intent is unused, so this check rests on the started helper itself.
		started(intro, MainCategoryActivity.class);
	}

	@Test
	public void tartamScreenShowsTartamImage() throws Exception {
		TartamImageActivity tartam = start(TartamImageActivity.class, null);
		ImageView iv = (ImageView) tartam.findViewById(R.id.imageView1);
		// This compares the drawable's source resource, not its pixels.
		assertEquals(R.drawable.tartam, shadowOf(iv.getDrawable()).getCreatedFromResId());
	}
}
