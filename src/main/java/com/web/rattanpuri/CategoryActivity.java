/*
 * Fetches the entries of one category from the server for the "id" extra, lists them, and opens a
 * follow-up screen for the tapped entry. onCreate reads the id and starts LoadCategories, which
 * fills the shared al (names) and links lists off the main thread. When it finishes, onPostExecute
 * hands al to CustomAdapter. The adapter reads names and links by position from those same two
 * lists, so they must keep equal length and order. Each row's button carries its link as a tag,
 * and the id decides which activity receives that link.
 */
package com.web.rattanpuri;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class CategoryActivity extends Activity {

	/**
	 * Display names, kept index-aligned with links.
	 */
	ArrayList<String> al;
	ArrayList<String> links;
	/**
	 * Category id from the launching intent; it goes into the request and is read again in onClick
	 * to choose the destination screen.
	 */
	String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		al = new ArrayList<String>();
		links = new ArrayList<String>();

		id = getIntent().getStringExtra("id");
		// The task writes al and links from its background thread; the adapter is only built in
		// onPostExecute, after the writes are done.
		new LoadCategories().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	class LoadCategories extends AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected String doInBackground(String... params) {

			try {
				URL url = new URL(
						"http://www.temple-site.example/admin/loadcat.php?id=" + id);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				String text;
				while ((text = br.readLine()) != null) {
					// A line holds comma-separated entries. For example, "A*x,B*y" adds A and B to
					// al and x and y to links.
					String[] parts = text.split(",");
					System.out.println(parts.toString()
							+ "///-*-*--*-*--*-*-*--/-*-*/-*-/-/++9+9+8+98+98+98+98+9");
					for (int i = 0; i <= parts.length - 1; i++) {
						// Each entry is "name*link"; one without a link is left out, so that
						// both lists stay aligned.
						String tstring = parts[i];
						// Tokens after the second are ignored, so "A*x*z" still yields A and x.
						StringTokenizer temp = new StringTokenizer(tstring, "*");
						if (temp.countTokens() < 2)
							continue;
						al.add(temp.nextToken());
						links.add(temp.nextToken());
						System.out
								.println("/**/*/***/*/*/*/*/*/***/*//*/-*/-*/-*/-*/-*/-/-*      "
										+ links);

					}

				}

				System.out
						.println(al
								+ "---------------------------------------------************************************************************"
								+ links);

			} catch (Exception e) {
				// A failed request stops parsing here. The list still shows whatever was read
				// before it, and the user is told of the error.
				System.out.println(e.getMessage() + "Error Here");
				return "Error";
			}

			return "Success";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// pd is created in onPreExecute, so by this point it is normally set.
			if (pd != null)
				pd.dismiss();
			ListView lv = (ListView) findViewById(R.id.listView1);
			// The adapter copies al only to size the list, while getView reads al and links
			// directly by position.
			lv.setAdapter(new CustomAdapter(al));
			if (!result.equals("Success")) {
				Toast.makeText(CategoryActivity.this,
						"Sorry There Was Some Error In Network Connection",
						Toast.LENGTH_LONG).show();
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(CategoryActivity.this);
			pd.setTitle("Please Wait...");
			pd.setMessage("Please Wait...Data Is Loading....");
			pd.setCancelable(false);
			pd.show();
		}

	}

	/**
	 * Binds one row per name, with a button that opens the matching link.
	 */
	class CustomAdapter extends BaseAdapter {
		/**
		 * Snapshot of the names taken at construction; only its length is used, as the row count.
		 */
		Object[] data;
		public CustomAdapter(ArrayList<String> al) {
			data = al.toArray();

		}
		@Override
		public int getCount() {
			return data.length;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled. A row is inflated and its holder cached in the tag only when
			// convertView is null; otherwise the cached holder is reused. For that reason the
			// text, tag and listener are all reset below for every position.
			View row = convertView;
			HolderData hd;
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.category_list_view, parent,
						false);
				hd = new HolderData(row);
				row.setTag(hd);
				System.out.println("New View Created");
			}

			else {
				hd = (HolderData) row.getTag();
				System.out.println("View Recycled.................... ");
			}

			hd.tv.setText(al.get(position));
			// The button's tag carries this position's link, which onClick reads back; a new
			// listener is attached on each bind.
			hd.b1.setTag(links.get(position));
			hd.b1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The label is found through the button's parent, so the TextView must stay
					// the first child of that layout in category_list_view.
					LinearLayout ll = (LinearLayout) v.getParent();
					TextView tv = (TextView) ll.getChildAt(0);
					Intent in;
					// A row labelled "No Data Found" opens nothing.
					if (!"No Data Found".equals(tv.getText().toString())) {
						if (id.equals("3")) {
							in = new Intent(CategoryActivity.this,
									LayoutIntroductionActivity.class);
							System.out.println(v.getTag().toString()
									+ "..//././././/././../..//.//");
							// For id "3", only the last '/'-separated segment of the link is used,
							// as the album id: a link "a/b/42" gives "42".
							String[] data = v.getTag().toString().split("/");
							in.putExtra(
									"Link",
									"http://www.temple-site.example/admin/loadalbums.php?id="
											+ data[data.length - 1]);

							in.putExtra("title", "Gallery");
							startActivity(in);

						} else if (id.equals("5") || id.equals("6")) {
							in = new Intent(CategoryActivity.this,
									PDFListActivity.class);
							System.out.println(v.getTag().toString()
									+ "..//././././/././../..//.//");
							in.putExtra("Link", v.getTag().toString());
							in.putExtra("CategoryName", tv.getText());
							startActivity(in);
						} else {

							in = new Intent(CategoryActivity.this,
									ListDisplayActivity.class);
							System.out.println(v.getTag().toString()
									+ "..//././././/././../..//.//");
							in.putExtra("Link", v.getTag().toString());
							in.putExtra("CategoryName", tv.getText());
							startActivity(in);

						}
					}
				}
			});
			return row;
		}

		/**
		 * Caches the row's two views so that findViewById runs once per inflated row, not once per
		 * bind.
		 */
		class HolderData {
			TextView tv;
			Button b1;

			public HolderData(View v) {
				tv = (TextView) v.findViewById(R.id.textView1);
				b1 = (Button) v.findViewById(R.id.button1);
			}

		}

	}

}
