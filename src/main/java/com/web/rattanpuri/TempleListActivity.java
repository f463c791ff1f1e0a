/*
 * Downloads the temple entries on a background task into two parallel lists of names and
 * addresses, then shows them in an expandable list. Each name is a group, and its address is that
 * group's single child. onCreate creates both lists before LoadTemples starts, doInBackground only
 * appends to them, and onPostExecute reads them on the main thread once the download ends.
 * TempleAdapter reads the lists after that. If nothing is loaded, or the first name is "No Data
 * Found", a toast appears instead of the list.
 */
package com.web.rattanpuri;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Lists the temples from the server: each temple's name is a group whose one child is its address.
 */
public class TempleListActivity extends Activity {

	/**
	 * Parallel to addresses: index i of each list belongs to the same temple. This holds because
	 * the two lists are appended together or not at all.
	 */
	ArrayList<String> names;
	ArrayList<String> addresses;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temple_list);
		names = new ArrayList<String>();
		addresses = new ArrayList<String>();
		new LoadTemples().execute();
	}

	class LoadTemples extends AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(TempleListActivity.this);
			pd.setTitle("Please Wait...");
			pd.setMessage("Please Wait...Data Is Loading....");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				URL url = new URL("http://www.temple-site.example/admin/loadtemples.php");
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				String text;
				while ((text = br.readLine()) != null) {
					// Entries on a line are comma separated, and each entry is "name*address";
					// one without an address is left out.
					for (String entry : text.split(",")) {
						// Only '*' splits here; an entry "name*address*extra" keeps the name and
						// the address and drops the rest.
						StringTokenizer st = new StringTokenizer(entry, "*");
						// Skipping before either add keeps both lists the same length; for
						// example, "Mandir Surat" has one token and adds nothing.
						if (st.countTokens() < 2)
							continue;
						names.add(st.nextToken());
						addresses.add(st.nextToken());
					}
				}
			} catch (Exception ex) {
				// An exception ends the reading and is only printed, and the entries added before
				// it stay. Because the result is always "Success", onPostExecute goes by the lists
				// alone.
				System.out.println(ex.getMessage());
			}
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			if (pd != null) {
				pd.dismiss();
			}
			// An empty list and the no-data marker give the same toast, so here a network failure
			// is not told apart from an empty category.
			if (names.isEmpty() || names.get(0).equals("No Data Found")) {
				Toast.makeText(TempleListActivity.this, "No Data Uploaded In This Category", Toast.LENGTH_LONG).show();
			} else {
				ExpandableListView elv = (ExpandableListView) findViewById(R.id.expandableListView1);
				elv.setAdapter(new TempleAdapter());
			}
		}
	}

	class TempleAdapter extends BaseExpandableListAdapter {
		@Override
		public int getGroupCount() {
			return names.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Every group has exactly one child, its address, which is why getChild and
			// getChildView ignore childPosition.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return names.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return addresses.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are positions, not values tied to the data, so they are reported as not stable.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			return row(R.layout.group_item, names.get(groupPosition), convertView, parent);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			return row(R.layout.child_item, addresses.get(groupPosition), convertView, parent);
		}

		/**
		 * Shared by group and child rows, so both layouts need a TextView with id textView1. A
		 * recycled convertView keeps its layout and only has its text replaced.
		 */
		View row(int layout, String text, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				row = getLayoutInflater().inflate(layout, parent, false);
			}
			((TextView) row.findViewById(R.id.textView1)).setText(text);
			return row;
		}
	}

}
