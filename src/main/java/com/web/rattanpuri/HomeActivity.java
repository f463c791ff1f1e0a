/*
 * The home screen. It blinks a banner, starts the background music service, and loads events and a
 * custom notice from the server into one line of scrolling text. onCreate starts CustomTask, which
 * fills al and customnot off the main thread using two requests, one after the other.
 * onPostExecute then reads both to build the banner or show a network error. onDestroy stops the
 * music service that onCreate started. The other click handlers open other screens.
 */
package com.web.rattanpuri;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

@SuppressLint("NewApi")
public class HomeActivity extends Activity {

	Button button1;
	/**
	 * Events parsed from the first request; only the first one is ever shown.
	 */
	ArrayList<Events> al;
	/**
	 * Stays null until a notice line is read. If it is still null afterwards, the second request
	 * either failed or returned no lines.
	 */
	String customnot=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		TextView myText = (TextView) findViewById(R.id.textView1);
		// Fades alpha from 0 to 1 in 250 ms and reverses on each repeat, so the text blinks
		// without end after a 20 ms delay.
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(250); // You can manage the time of the blink with this parameter
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
		myText.startAnimation(anim);
		al=new ArrayList<HomeActivity.Events>();
		new CustomTask().execute();
		startService(new Intent(this, BackgroundPlay.class));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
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

	public void loadCat(View v) {
		System.out.println("Clicked");
		Intent in = new Intent(HomeActivity.this, MainCategoryActivity.class);
		startActivity(in);
	}

	public void showInfo(View v) {
		Intent in = new Intent(this, ContactActivity.class);
		startActivity(in);
	}

	
	public void showEvents(View v){
		Intent in = new Intent(this, TartamImageActivity.class);
		startActivity(in);
	}
	
	class CustomTask extends AsyncTask<String, String, String>{

		ProgressDialog pd;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd=new ProgressDialog(HomeActivity.this);
			pd.setTitle("Please Wait!");
			pd.setMessage("Getting Data From Server");
			pd.setCancelable(false);
			pd.show();
		}
		@Override
		protected String doInBackground(String... params) {
			try{
				URL url = new URL("http://www.temple-site.example/loadevents.php");
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				String text;
				while ((text = br.readLine()) != null) {
				System.out.println(text+"Hello");
				String[] data = text.split(",");
				System.out.println(text+"$$$$$$$$$$$$$$$$$$$$$$$$$"+data.length+"$$$$$$$$$$$$$"+data);
				int i=0;

				// Only the first entry of each line is read; fields are split on '<', '*' and '>'
				if(i<=data.length-1)
				{
					// An entry "T<D*X>" splits into T, D and X. Each pass of the while loop takes
					// three tokens, or two for a "No Data Found" entry with a placeholder
					// description. An entry with more fields therefore adds one event per group of
					// three.
					StringTokenizer st=new StringTokenizer(data[i],"<*>");
					while(st.hasMoreTokens())
					{
						System.out.println(data[i]);
						if(data[i].contains("No Data Found"))
						{
							al.add(new Events(st.nextToken(),st.nextToken(),"No Description"));
						}
						else
						{
							al.add(new Events(st.nextToken(),st.nextToken(),st.nextToken()));
						}
					}
				}
				}
				System.out.println("2nd Process Started");
				URL url1 = new URL("http://www.temple-site.example/loadcustomnot.php");
				HttpURLConnection con = (HttpURLConnection) url1.openConnection();
				con.connect();
				BufferedReader br1 = new BufferedReader(new InputStreamReader(con.getInputStream()));
				while(true)
				{
					// Every line overwrites customnot, so only the last line is kept.
					text=br1.readLine();
					
					if(text== null)
					{
						System.out.println("Async Task Completed");
						break;
					}
					System.out.println("In Loop......"+text);
					customnot=text;
				}
				
				
			}catch(Exception ex)
			{
				// A failure in either request ends up here, but the task still returns "Success".
				// onPostExecute therefore judges success by the data collected, and events read
				// before the failure stay in al.
				System.out.println(ex.getMessage());
			}
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			if(pd!=null)
			{
				pd.dismiss();
			}
			System.out.println("******************************"+al.size());
					// An empty event list or a missing notice shows the network error text in
					// textView2.
					if(al.size()== 0 || customnot==null)
					{
						TextView tv = (TextView) findViewById(R.id.textView2);
						tv.setText("Sorry There Was Some Error In Network Connection");
					}
				else
				{
					// The server marks "no events" with a first title of "No Data Found". In that
					// case only a toast appears and textView2 keeps its layout text.
					if(al.get(0).title.equals("No Data Found"))
					{
						Toast.makeText(HomeActivity.this, "No New Events Avaialble", Toast.LENGTH_LONG).show();
					}
					else if(al.size()>=0)
					{
						TextView tv = (TextView) findViewById(R.id.textView2);
						// The date is split into three '-'-separated parts and reordered
						// last-first, so "yyyy-mm-dd" becomes "dd/mm/yyyy".
						String[] display = al.get(0).date.split("-");
						String date = display[2]+"/"+display[1]+"/"+display[0];
						try
						{
							  String first = al.get(0).title+"         "+date+"         "+al.get(0).description+"            ||||||||           ";
						
						      tv.setText(first+customnot+"            ||||||||           ");
						      // Selecting the view is what lets a TextView with marquee ellipsize
						      // scroll its text.
						      tv.setSelected(true);
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
							
						}
					}
				}
			
		}
	}


	/**
	 * Holder for one event's title, date and description strings, as parsed by CustomTask.
	 */
	public class Events {
		String title;
		String date;
		String description;
		public Events(String title, String date, String description) {
			super();
			this.title = title;
			this.date = date;
			this.description = description;
		}
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Stops the music service that onCreate started, so the music does not outlive this
		// screen.
		Intent in = new Intent(this,BackgroundPlay.class);
		stopService(in);
		finish();
	}


}
