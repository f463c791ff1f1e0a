/*
 * Shows a web page in a WebView and handles taps on its links. With no "Link" extra a fixed
 * introduction page loads; with one, that page loads over a wood background, and a "title" extra
 * sets the window title. Every tapped link goes through MyWebViewClient. A link whose text
 * contains jpg or jpeg opens FullScreenImageActivity at once if a file with the same last path
 * segment already sits in RattanpuriApp/ListDisplay on external storage; otherwise DownloadFile
 * saves it there first and then opens the viewer. Any other link loads in the same view, and its
 * "name=" value becomes the title.
 */
package com.web.rattanpuri;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class LayoutIntroductionActivity extends Activity {
WebView wv;
@Override
protected void onStart() {
	super.onStart();
		wv = (WebView) findViewById(R.id.webView1);
		String data = getIntent().getStringExtra("Link");
		
		if( data != null){
			wv.setBackgroundColor(Color.TRANSPARENT);
			wv.setBackgroundResource(R.drawable.woodbg);
			
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_introduction);
		
		wv = (WebView) findViewById(R.id.webView1);
		// Set before any loadUrl so that every tapped link reaches shouldOverrideUrlLoading below
		// instead of being handed to another app.
		wv.setWebViewClient(new MyWebViewClient());
		String data = getIntent().getStringExtra("Link");
		if( getIntent().getStringExtra("title") != null){
			setTitle(getIntent().getStringExtra("title"));
		}
		if( data == null){
		wv.loadUrl("http://www.portal.example/introduction.html");
		}
		else{
			wv.setBackgroundResource(R.drawable.woodbg);
			wv.loadUrl(data);
		}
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
	/**
	 * Starts MainCategoryActivity as a new activity; this one is not finished and stays on the
	 * back stack.
	 */
	public void goBack(View v){
		Intent in = new Intent(this,MainCategoryActivity.class);
		startActivity(in);
	}
	class MyWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view,String url) {
			// A substring test anywhere in the URL, so any link whose text contains jpg or jpeg
			// takes the image path, not only those ending in an image extension.
			if(url.contains("jpeg") || url.contains("jpg")){
				String filename = url;
				// The local name is the text after the last slash, e.g. "x/photos/a.jpg" gives
				// "a.jpg"; split drops trailing empty strings, so "x/a/" gives "a".
				String[] flname = filename.split("/");
				filename = flname[flname.length - 1];
				File imagefile = new File(
						Environment.getExternalStorageDirectory().toString()
						+ "/RattanpuriApp/ListDisplay/" + filename);
				if(imagefile.exists()){
					Intent in = new Intent(LayoutIntroductionActivity.this,FullScreenImageActivity.class);
					// In both branches the viewer gets the remote URL, never the local file path.
					in.putExtra("PATH", url);
					startActivity(in);
				}
				else{
					new DownloadFile().execute(url);
				}
			}
			else{
			view.loadUrl(url);
			// The page title is taken from the "name=" query parameter, when there is one
			if(url.contains("name=")){
				// Worked example: "p.html?name=About%20Us" becomes "name=About%20Us", which splits
				// into "name" and "About%20Us", giving the title "About Us"; with "name=A&x=1" the
				// second piece is "A&x".
				String[] finalurl =url.substring(url.indexOf("name="),url.length()).split("=");
				setTitle(finalurl[1].replace("%20", " "));
			}
			}
			// Returning true means the WebView never navigates by itself, so each link goes
			// through this method, and only the loadUrl call above loads a page.
			return true;
			}
	}
	/**
	 * Runs onPreExecute on the UI thread to show a horizontal progress dialog and keep the screen
	 * on, copies the file in doInBackground, then onPostExecute undoes both and opens the viewer.
	 * The result is the URL on success or null on any failure.
	 */
	class DownloadFile extends AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected String doInBackground(String... params) {
			File fl = new File(Environment.getExternalStorageDirectory().toString()
					+ "/RattanpuriApp/ListDisplay");
			if (!fl.exists()) {
				System.out.println("If Executed Successfully............");
				// mkdirs creates every missing folder on the path, not only the last one.
				fl.mkdirs();
			} 
			try {
				System.out.println(params[0]+"<<<<<<<<<<<<<<<<<<---------------------------- File URL");
				URL url = new URL(params[0]);
				URLConnection conection = url.openConnection();
				conection.connect();
				int lenghtOfFile = conection.getContentLength();
				// A second stream is opened from the URL; the first connection is used only to
				// read the content length.
				InputStream input = new BufferedInputStream(url.openStream(),8192);
				String[] flname = params[0].split("/");
				System.out.println(flname[flname.length-1]+"<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<-------Filename");
				OutputStream output = new FileOutputStream(fl.getPath()+"/"+flname[flname.length-1]);
				byte data[] = new byte[1024];
				long total = 0;
				while (true) {
					int count = input.read(data);
					if (count == -1)
						break;
					total += count;
					// Worked example: 524288 of 1048576 bytes gives 524288*100/1048576 = 50; total
					// is a long, so total*100 stays in range for large files.
					pd.setProgress((int) (total * 100 / lenghtOfFile));

					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
			} catch (Exception ex) {
				System.out.println("There Was Some Error In Downloading The File......"+ ex.getMessage());
				// Null tells onPostExecute to show the error toast and skip the viewer.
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
				Toast.makeText(LayoutIntroductionActivity.this, "There Was Some Error In Downloading The File", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(LayoutIntroductionActivity.this, "Your File Is Downloaded", Toast.LENGTH_LONG).show();
			Intent in = new Intent(LayoutIntroductionActivity.this,FullScreenImageActivity.class);
			in.putExtra("PATH", result);
			startActivity(in);		
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(LayoutIntroductionActivity.this);
			pd.setTitle("Please Wait!!!!!!!");
			pd.setMessage("Your File Is Downloading");
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setCancelable(false);
			pd.show();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}	
}
