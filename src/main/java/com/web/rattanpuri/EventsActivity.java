/*
 * Loads the events on a background task, parses each response line into a title, date and
 * description, and lists them with the date printed day first. onCreate creates the shared events
 * list before starting LoadEvents. The task's doInBackground fills that list, and only afterwards
 * does onPostExecute read it on the main thread; CustomAdapter reads the same list after that. An
 * empty list after loading counts as a network failure, and a first title of "No Data Found"
 * counts as no events; each shows a toast instead of the list.
 */
package com.web.rattanpuri;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Lists every event from the server with its date and description.
 */
public class EventsActivity extends Activity {

	/**
	 * Appended to only by LoadEvents.doInBackground, then read by onPostExecute and CustomAdapter;
	 * every entry is {title, date, description} in that order.
	 */
	ArrayList<String[]> events;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events);
		// Must exist before execute, because the background thread adds to it straight away.
		events = new ArrayList<String[]>();
		new LoadEvents().execute();
	}

	class LoadEvents extends AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Made not cancelable, so the screen stays covered until onPostExecute dismisses it.
			pd = new ProgressDialog(EventsActivity.this);
			pd.setTitle("Please Wait!");
			pd.setMessage("Getting Data From Server");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				URL url = new URL("http://www.temple-site.example/loadevents.php");
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				String text;
				while ((text = br.readLine()) != null) {
					// As on the home screen, only the first entry of a line is read:
					// "title*yyyy-mm-dd*description", or "No Data Found*No Data Found".
					StringTokenizer st = new StringTokenizer(text.split(",")[0], "<*>");
					// The delimiter string is a set of characters, so each of '<', '*' and '>'
					// splits, and empty tokens between neighbouring delimiters are skipped;
					// "Utsav*2026-11-20*Kirtan" gives three tokens.
					String title = st.nextToken();
					String date = st.nextToken();
					// A line with only two tokens, such as the no-data line, gets "No Description"
					// as its third part.
					String description = st.hasMoreTokens() ? st.nextToken() : "No Description";
					events.add(new String[] { title, date, description });
				}
			} catch (Exception ex) {
				// A failure is only printed, and the fixed "Success" below is ignored, so
				// onPostExecute judges the outcome from the list alone.
				System.out.println(ex.getMessage());
			}
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			if (pd != null) {
				pd.dismiss();
			}
			// Tested first, so the get(0) in the next branch is never called on an empty list.
			if (events.isEmpty()) {
				Toast.makeText(EventsActivity.this, "Sorry There Was Some Error In Network Connection", Toast.LENGTH_LONG).show();
			} else if (events.get(0)[0].equals("No Data Found")) {
				Toast.makeText(EventsActivity.this, "No New Events Avaialble", Toast.LENGTH_LONG).show();
			} else {
				ListView lv = (ListView) findViewById(R.id.listView1);
				lv.setAdapter(new CustomAdapter());
			}
		}
	}

	class CustomAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return events.size();
		}

		@Override
		public Object getItem(int position) {
			return events.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row has all three texts set again below, so nothing from its earlier
			// position stays on screen.
			View row = convertView;
			if (row == null) {
				row = getLayoutInflater().inflate(R.layout.custom_event_list_layout, parent, false);
			}
			// Index 0 is the title, 1 the date and 2 the description, as doInBackground stored
			// them; the date's split gives year, month and day at 0, 1 and 2.
			String[] event = events.get(position);
			// The date is reordered from "yyyy-mm-dd" to "dd/mm/yyyy".
			String[] date = event[1].split("-");
			((TextView) row.findViewById(R.id.textView1)).setText(event[0]);
			((TextView) row.findViewById(R.id.textView2)).setText(date[2] + "/" + date[1] + "/" + date[0]);
			((TextView) row.findViewById(R.id.textView3)).setText(event[2]);
			return row;
		}
	}

}
