/*
 * Lists the entries of one category fetched from a server, and lets the user play, open or
 * download each one. onCreate starts CustomTask, which takes the last path segment of the "Link"
 * extra as an id, reads the reply and fills two parallel lists: titles in al and links in links.
 * CustomAdapter shows the titles and binds each row's buttons to the link at the same index. The
 * play button sends youtube links to an external viewer, video extensions to VideoActivity, and
 * all else to the shared MediaPlayer mp via PlaySong (local file) or StreamSong (remote URL). The
 * flag state, with rl and mbtn, marks the one row now playing; stopping, completion and onPause
 * reset them.
 */
package com.web.rattanpuri;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class ListDisplayActivity extends Activity {
	/**
	 * Titles, parallel by index to links; every added title has a link, so both lists always have
	 * the same length.
	 */
	ArrayList<String> al;
	String dataurl;
	MediaPlayer mp;
	LinearLayout rl;
	ImageButton mbtn;
	ArrayList<String> links;
	/**
	 * True from the moment a play tap starts audio until it is stopped, ends or is paused; while
	 * true, a tap on any play button acts as a stop instead.
	 */
	boolean state = false;
	private DownloadManager dm;
	/**
	 * Id of the most recent queued download; each download button tap overwrites it.
	 */
	private long enqueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		al = new ArrayList<String>();
		links = new ArrayList<String>();
		dataurl = getIntent().getStringExtra("Link");
		setContentView(R.layout.activity_list_display);
		TextView tv = (TextView) findViewById(R.id.textView1);
		tv.setText(getIntent().getStringExtra("CategoryName"));
		CustomTask ct = new CustomTask();
		// The "Hello" argument is not read; the category id comes from dataurl.
		ct.execute("Hello");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list_display, menu);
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

	class CustomTask extends AsyncTask<String, String, ArrayList<String>> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ListDisplayActivity.this);
			pd.setTitle("Please Wait!");
			pd.setMessage("Getting Data From Server");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected ArrayList<String> doInBackground(String... params) {
			try {
				// E.g. a Link ending in "/category/12" gives the id "12"; a missing Link extra
				// throws here, is caught below and leaves the list empty, so the toast path runs.
				String[] dataUrl = dataurl.split("/");
				System.out.println(""
						+ dataUrl[dataUrl.length - 1]
						+ "$$$$$$$$$$$$$$$$$$$$$$$$$$$$");

				URL url = new URL("http://www.portal.example/index.php?id="
						+ dataUrl[dataUrl.length - 1]);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				while (true) {
					String s = br.readLine();
					if (s == null) {
						System.out
								.println(al
										+ "---------------------------------------------************************************************************"
										+ links);
						break;
					}
					// Each line holds comma separated "title*link" entries; one
					// without a link is left out
					String[] r = s.split(",");
					System.out.println(r.length
							+ "///-*-*--*-*--*-*-*--/-*-*/-*-/-/++9+9+8+98+98+98+98+9");
					// Worked example: the line "Song A*x/a.mp3,Intro" gives title "Song A" with
					// link "x/a.mp3", while "Intro" has one token and is skipped; any token after
					// a second "*" is ignored.
					for (int i = 0; i <= r.length - 1; i++) {
						String tstring = r[i];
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
			} catch (Exception ex) {
				System.out.println("Error Here........." + ex.getMessage());
			}
			return al;
		}

		@Override
		protected void onPostExecute(ArrayList<String> s) {
			if (pd != null) {
				pd.dismiss();
			}
			// A first title equal to "No Data Found" is handled like an empty list.
			if (!s.isEmpty() && !s.get(0).equals("No Data Found")) {
				System.out
						.println("Output From Post Execute Hello*--*--*-*-*-*-*-*    "
								+ s);
				ListView lv = (ListView) findViewById(R.id.listView1);
				lv.setAdapter(new CustomAdapter(s));
			} else {
				Toast.makeText(ListDisplayActivity.this,
						"No Data Uploaded In This Category", Toast.LENGTH_LONG)
						.show();
			}
		}

	}

	class CustomAdapter extends BaseAdapter {
		Object[] data;

		public CustomAdapter(ArrayList<String> s) {
			// The titles are copied into an array once, but links is read directly in getView.
			data = s.toArray();
		}

		@Override
		public int getCount() {
			return data.length;
		}

		@Override
		public Object getItem(int position) {
			// Always null; search reads titles through getView instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			System.out.println(position
					+ "***************/*/*/*/*/*/*/*/**/");
			HolderData hd = null;
			// A recycled row keeps its HolderData in its tag, so findViewById runs only once for
			// each inflated row.
			View row = convertView;
			if (row == null) {
				row = getLayoutInflater().inflate(R.layout.custom_list_layout,
						parent, false);
				hd = new HolderData(row);
				row.setTag(hd);
				System.out.println("New View Created");
			} else {
				hd = (HolderData) row.getTag();
				System.out.println("View Recycled.................... ");
			}
			// The link is stored on the button because listeners are set again at each bind, so a
			// recycled row always carries the link for its current position.
			hd.ib1.setTag(links.get(position));
			hd.ib1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (state == false) {
						// Remembers the tapped row and button so the stop, completion and onPause
						// paths can restore their look later.
						rl = (LinearLayout) v.getParent();
						mbtn = (ImageButton) v;
						String filename = v.getTag().toString();
						System.out.println(filename
								+ "/**/*/**/*/*/*/*/filename");
						if (filename.contains("youtube")) {
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW, Uri.parse(filename));
							startActivity(browserIntent);
						} else {
							String[] fl = filename.split("/");
							// The local lookup replaces %20 with spaces, e.g. "My%20Song.mp3" is
							// sought as "My Song.mp3".
							filename = fl[fl.length - 1];

							System.out.println(filename + " ------Latest Edit");
							File songfile = new File(
									Environment.getExternalStorageDirectory()
											.toString()
											+ "/RattanpuriApp/ListDisplay/"
											+ filename.replace("%20", " "));
							// Videos use the local file when it exists and the remote link
							// otherwise; state is not changed for them.
							if (filename.contains("mp4")
									|| filename.contains("3gp")
									|| filename.contains("mpeg")
									|| filename.contains("avi")) {
								Intent in = new Intent(ListDisplayActivity.this,
										VideoActivity.class);
								if (!songfile.exists()) {
									in.putExtra("Path", v.getTag().toString());
								} else {
									in.putExtra("Path", songfile.getPath());
								}
								startActivity(in);
							} else {
								if (!songfile.exists()) {
									mbtn.setImageResource(R.drawable.stop);
									rl.setBackgroundColor(Color.argb(180, 225,
											225, 225));

									StreamSong ss = new StreamSong();
									ss.execute(v.getTag().toString());
								} else {
									try {
										mbtn.setImageResource(R.drawable.stop);
										rl.setBackgroundColor(Color.argb(180,
												225, 225, 225));
										System.out.println(rl
												+ "$$$$$$$$$$$$$$$$$$$$$$$$");
										PlaySong ps = new PlaySong();
										ps.execute(songfile.getPath());
										System.out
												.println("File Found Locally+++++++++++++++");
									} catch (Exception ex) {
										System.out.println(ex.getMessage()
												+ "There's Some Error With File");
									}

								}
								// Set right after the task is started, before preparing has
								// finished.
								state = true;
							}
						}
					} else {
						// Only a playing player is stopped; while it is still preparing, a tap
						// does nothing and state stays true.
						if (mp != null) {
							if (mp.isPlaying()) {
								mp.stop();
								mp.release();
								state = false;
								rl.setBackgroundColor(Color.argb(180, 255, 255,
										255));
								mbtn.setImageResource(R.drawable.play);
							}
						}
					}
				}
			});
			hd.ib3.setTag(links.get(position));
			hd.ib3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Other links are queued under their last path segment in the public
					// RattanpuriApp/ListDisplay folder, with spaces sent as %20, over Wi-Fi or
					// mobile but not while roaming.
					if (!v.getTag().toString().contains("youtube")) {
						String[] name = v.getTag().toString().split("/");
						String downloadFile = name[name.length - 1];
						System.out.println("File Name:  " + downloadFile);
						dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
						DownloadManager.Request request = new DownloadManager.Request(
								Uri.parse(v.getTag().toString()
										.replace(" ", "%20")));
						request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
								| DownloadManager.Request.NETWORK_MOBILE);
						request.setAllowedOverRoaming(false);
						request.setDestinationInExternalPublicDir(
								"/RattanpuriApp/ListDisplay/", downloadFile);
						enqueue = dm.enqueue(request);
					}

				} 
			});
			hd.tv.setText(data[position].toString());
			return row;
		}

		class HolderData {
			TextView tv;
			ImageButton ib1;
			ImageButton ib2;
			ImageButton ib3;

			public HolderData(View v) {
				tv = (TextView) v.findViewById(R.id.textView1);
				ib1 = (ImageButton) v.findViewById(R.id.imageButton1);
				ib2 = (ImageButton) v.findViewById(R.id.imageButton2);
				ib3 = (ImageButton) v.findViewById(R.id.imageButton3);
			}
		}

	}

	/**
	 * onPreExecute puts a new MediaPlayer in mp and shows a dialog, doInBackground sets the source
	 * and prepares it off the UI thread, and onPostExecute starts playback and registers the
	 * completion handler. The returned string is not read.
	 */
	class PlaySong extends AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (pd != null) {
				pd.dismiss();
			}
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mp.start();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// Releases the player, clears state, and restores the row's white background
					// and play icon, the same reset done by a stop tap and onPause.
					mp.release();
					state = false;
					rl.setBackgroundColor(Color.argb(180, 255, 255, 255));
					mbtn.setImageResource(R.drawable.play);
				}
			});

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			mp = new MediaPlayer();
			pd = new ProgressDialog(ListDisplayActivity.this);
			pd.setTitle("Please Wait!!!!!");
			pd.setMessage("Your Audio File is Preparing...Don't Exit ");
			pd.setCancelable(false);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			pd.show();

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				System.out.println(params[0]
						+ "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mp.setDataSource(params[0]);
				mp.prepare();
			} catch (Exception ex) {
				System.out.println(ex.getMessage());
			}
			return "Success";

		}

	}

	/**
	 * Follows the same sequence as PlaySong, but its source is a remote URL and its dialog says
	 * buffering.
	 */
	class StreamSong extends AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			if (pd != null) {
				pd.dismiss();
			}
			mp.start();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					state = false;
					rl.setBackgroundColor(Color.argb(180, 255, 255, 255));
					mbtn.setImageResource(R.drawable.play);
				}
			});

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			mp = new MediaPlayer();
			pd = new ProgressDialog(ListDisplayActivity.this);
			pd.setTitle("Please Wait!!!!!");
			pd.setMessage("Your Audio File is Buffering...Don't Exit ");
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				System.out.println(params[0]
						+ "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mp.setDataSource(params[0]);
				mp.prepare();
			} catch (Exception ex) {
				System.out.println(ex.getMessage());
			}
			return "Success";
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// state is false once the player is released by a stop or at the end of the song
		if (mp != null && state) {
			if (mp.isPlaying()) {
				mp.stop();
				mp.release();
				state = false;
				rl.setBackgroundColor(Color.argb(180, 255, 255, 255));
				mbtn.setImageResource(R.drawable.play);
			}
		}
	}

	/**
	 * Scrolls to the first title containing the search text, ignoring case; e.g. "love" matches
	 * "Endless Love". Each row is inflated again through getView with a null convertView only to
	 * read its text, and an empty field does nothing.
	 */
	public void search(View v) {
		int position = -1;
		TextView searchField = (TextView) findViewById(R.id.editText1);
		if (searchField.getText().length() != 0) {
			ListView lv = (ListView) findViewById(R.id.listView1);
			for (int i = 0; i < lv.getCount(); i++) {
				TextView tv = (TextView) (lv.getAdapter().getView(i, null,
						null)).findViewById(R.id.textView1);
				String srcstring = tv.getText().toString().toLowerCase();
				String deststring = searchField.getText().toString()
						.toLowerCase();
				if (srcstring.contains(deststring)) {
					Toast.makeText(ListDisplayActivity.this, tv.getText(),
							Toast.LENGTH_LONG).show();
					position = i;
					break;
				}
			}
			if (position != -1) {
				lv.smoothScrollToPosition(position);
			} else {
				Toast.makeText(ListDisplayActivity.this, "No Data Found",
						Toast.LENGTH_LONG).show();

			}
		}

	}

	/**
	 * Downloads a song into RattanpuriApp/ListDisplay with a horizontal progress dialog and the
	 * screen kept on, then shows a toast for success or failure. The URL gets spaces as %20, but
	 * the saved name is taken from the unencoded text, so a name with spaces keeps them.
	 */
	class DownloadSong extends AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected String doInBackground(String... params) {
			File fl = new File(Environment.getExternalStorageDirectory()
					.toString() + "/RattanpuriApp/ListDisplay");
			if (!fl.exists()) {
				System.out.println("If Executed Successfully............");
				fl.mkdirs();
			}
			try {
				System.out.println(params[0]
						+ "<<<<<<<<<<<<<<<<<<---------------------------- File URL");
				URL url = new URL(params[0].replace(" ", "%20"));
				System.out.println(url.toString()
						+ "8888888888888888888888888");
				URLConnection conection = url.openConnection();
				conection.connect();
				int lenghtOfFile = conection.getContentLength();
				InputStream input = new BufferedInputStream(url.openStream(),
						8192);
				String[] flname = params[0].split("/");
				System.out
						.println(flname[flname.length - 1]
								+ "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<-------Filename");
				OutputStream output = new FileOutputStream(fl.getPath() + "/"
						+ flname[flname.length - 1]);
				byte data[] = new byte[1024];
				long total = 0;
				while (true) {
					int count = input.read(data);
					if (count == -1)
						break;
					total += count;
					// Worked example: 3000 of 12000 bytes gives 3000*100/12000 = 25 percent.
					pd.setProgress((int) (total * 100 / lenghtOfFile));

					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
			} catch (Exception ex) {
				System.out.println("There Was Some Error In Downloading The File......"
						+ ex.getMessage());
				return null;
			}
			return params[0];
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (pd != null) {
				pd.dismiss();
			}
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			if (result == null) {
				Toast.makeText(ListDisplayActivity.this,
						"There Was Some Error In Downloading The File",
						Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(ListDisplayActivity.this, "Your File Is Downloaded",
					Toast.LENGTH_LONG).show();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ListDisplayActivity.this);
			pd.setTitle("Please Wait!!!!!!!");
			pd.setMessage("Your Song Is Downloading");
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setCancelable(false);
			pd.show();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
