/*
 * Lists downloadable files for one category and opens them with ReadPDF. onCreate takes the "Link"
 * and "CategoryName" extras and starts CustomTask. CustomTask fetches comma-separated "title*link"
 * entries from a fixed server page, keyed by the link's last path segment. It fills the parallel
 * lists al and links, and then CustomAdapter shows the titles. Tapping a row's third button queues
 * a DownloadManager download into RattanpuriApp/ListDisplay on external storage if the file is
 * absent; otherwise it opens the local copy. DownloadFile is a separate streaming path that writes
 * to that same folder and then opens the file.
 */
package com.web.rattanpuri;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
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

public class PDFListActivity extends Activity {
	
	MediaPlayer mp;
	/**
	 * Only the text after the last '/' of this link is sent to the server.
	 */
	String dataurl;
	private DownloadManager dm;
	private long enqueue;
	/**
	 * Parallel lists: al[i] is the title shown in row i and links[i] is its file URL. Both are
	 * filled together in doInBackground, so their indexes always match.
	 */
	ArrayList<String>al=new ArrayList<String>();
	ArrayList<String>links=new ArrayList<String>();
	LinearLayout rl;
	ImageButton mbtn;
	boolean state=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before the task runs, because doInBackground reads it. If the extra is
		// absent, split throws a NullPointerException that the catch swallows, leaving al empty so
		// the "No Data" toast appears.
		dataurl=getIntent().getStringExtra("Link");
		setContentView(R.layout.activity_pdflist);
		TextView tv=(TextView)findViewById(R.id.textView1);
		tv.setText(getIntent().getStringExtra("CategoryName"));
		CustomTask ct=new CustomTask();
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
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	class CustomTask extends AsyncTask<String, String, ArrayList<String>>{
		 ProgressDialog pd;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pd=new ProgressDialog(PDFListActivity.this);
				pd.setTitle("Please Wait!");
				pd.setMessage("Getting Data From Server");
				pd.setCancelable(false);
				pd.show();
			}
			
			@Override
			protected ArrayList<String> doInBackground(String... params) {
		   		try {
		   			// For a link ending in ".../cat/42", the request uses id=42.
		   			String[]data=dataurl.split("/");
		   			System.out.println(data[data.length-1]+"$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
					URL url = new URL("http://www.temple-site.example/index.php?id="+data[data.length-1]);
					HttpURLConnection conn=(HttpURLConnection) url.openConnection();
					conn.connect();
					BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));
					String line;
					while((line=br.readLine())!=null){
						System.out.println( line+"          !!!!!!OUTPUT FROM FILE");
						// For a line "Gita*files/gita.pdf,Vani*files/vani.pdf", the title "Gita"
						// pairs with "files/gita.pdf" and "Vani" with "files/vani.pdf".
						// StringTokenizer drops empty tokens, so "*files/x.pdf" yields one token
						// and is skipped. With three or more tokens, only the first two are used.
						String[]r=line.split(",");
						System.out.println(r.toString()+"///-*-*--*-*--*-*-*--/-*-*/-*-/-/++9+9+8+98+98+98+98+9");
						// each entry is "title*link"; one without a link is left out
						for (int i = 0; i <=r.length-1; i++) {
							String tstring=r[i];
							StringTokenizer temp=new StringTokenizer(tstring,"*");
							if(temp.countTokens()<2)
								continue;
							al.add(temp.nextToken());
							links.add(temp.nextToken());
							System.out.println("/**/*/***/*/*/*/*/*/***/*//*/-*/-*/-*/-*/-*/-/-*      "+links);
						}
					}
					System.out.println(al+"---------------------------------------------************************************************************"+links);
			} catch (Exception e) {
				// Any failure ends parsing here, and whatever entries were added before the error
				// are still returned.
				System.out.println( e.getMessage());
			}
			// Returns the field itself, so onPostExecute receives the same list that backs the
			// titles.
			return al;
			}
			@Override
			protected void onPostExecute(ArrayList<String> s) {
				if (pd != null) {
					pd.dismiss();
				}
				// An empty list, or a first title exactly equal to "No Data Found", is treated as
				// having no content.
				if(!s.isEmpty() && !s.get(0).equals("No Data Found")){
					System.out.println("Output From Post Execute Hello*--*--*-*-*-*-*-*    "+s+"------------"+links);
					ListView lv=(ListView) findViewById(R.id.listView1);
					lv.setAdapter(new CustomAdapter(s));
				}
				else{
					Toast.makeText(PDFListActivity.this, "No Data Uploaded In This Category", Toast.LENGTH_LONG).show();
				}
			}
	}
	
	/**
	 * Titles are copied into an array once at construction, while links are read by position from
	 * the activity's field on every bind.
	 */
	class CustomAdapter extends BaseAdapter{
		
		Object[]data;
		public CustomAdapter(ArrayList<String> s) {
			data=s.toArray();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row=convertView;
			HolderData hd;
			// The holder is stored in the row's tag so that recycled rows skip the findViewById
			// lookups.
			if(row ==null){
				LayoutInflater li=getLayoutInflater();
				row=li.inflate(R.layout.pdf_list_layout, parent,false);
				hd=new HolderData(row);
				row.setTag(hd);
				System.out.println("New View Created");
			}
			else{
				hd=(HolderData)row.getTag();
				System.out.println("View Recycled.................... ");
			}
			System.out.println(data[position]+"DATA CHECKING");
			hd.tv.setText(data[position].toString());
			// The URL travels in the button's tag. The listener is reattached on every bind
			// because a recycled row may now show a different position.
			hd.ib3.setTag(links.get(position));
			hd.ib3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The local file name is the URL's last segment: "files/gita.pdf" becomes
					// "gita.pdf" under RattanpuriApp/ListDisplay. Two URLs with the same last
					// segment therefore map to one local file.
					String[]fl=v.getTag().toString().split("/");
					String filename =fl[fl.length-1];
					File file=new File(Environment.getExternalStorageDirectory().toString()+"/RattanpuriApp/ListDisplay/"+filename);
					// download if missing, otherwise open the local copy
					if(!file.exists()){
					String[]name=v.getTag().toString().split("/");
					String downloadFile=name[name.length-1];
					System.out.println("File Name:  "+downloadFile);
					dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
					// Only spaces are escaped, to %20, before parsing; other characters go through
					// unchanged.
					DownloadManager.Request request = new DownloadManager.Request(Uri.parse(v.getTag().toString().replace(" ", "%20")));
					request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
					request.setAllowedOverRoaming(false);
					// The download target is the same folder the existence check above looks in. A
					// later tap after completion therefore opens the file instead of downloading
					// it again.
					request.setDestinationInExternalPublicDir("/RattanpuriApp/ListDisplay/", downloadFile);

					 enqueue = dm.enqueue(request);
					}
					else{
						Intent intent=new Intent(PDFListActivity.this, ReadPDF.class);
						// Passes the absolute local path under this extra key for ReadPDF.
						intent.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.getPath());
						startActivity(intent);	
					}
				}
			});
			return row;
		}
		
		class HolderData{
			TextView tv;
			ImageButton ib1,ib2,ib3;

			public HolderData(View v) {
				tv=(TextView) v.findViewById(R.id.textView1);
				ib1=(ImageButton) v.findViewById(R.id.imageButton1);
				ib2=(ImageButton) v.findViewById(R.id.imageButton2);
				ib3=(ImageButton) v.findViewById(R.id.imageButton3);			
			}
		}
	}
	/**
	 * Streams the URL in params[0] into RattanpuriApp/ListDisplay with a percentage dialog. It
	 * returns the URL on success or null on any failure, and onPostExecute then opens the file or
	 * shows an error.
	 */
	class DownloadFile extends AsyncTask<String, String, String> {
		 ProgressDialog pd;
		@Override
		protected String doInBackground(String... params) {
			// The folder is created first so that the FileOutputStream below can open a file
			// inside it.
			File fl = new File(Environment.getExternalStorageDirectory().toString()+"/RattanpuriApp/ListDisplay");
				if(!fl.exists()){
					System.out.println("If Executed Successfully............");
				    fl.mkdirs();
				}
			try {
				 int count;
				 System.out.println( params[0]+"<<<<<<<<<<<<<<<<<<---------------------------- File URL");
				 URL url = new URL(params[0].replace(" ","%20"));
		         URLConnection conection = url.openConnection();
		         conection.connect();
		         // Used as the denominator for the progress percentage: 512 bytes read of 2048
		         // gives 25.
		         int lenghtOfFile = conection.getContentLength();
		         
		         // Reads through a fresh stream from the URL, not through the connection opened
		         // above.
		         InputStream input = new BufferedInputStream(url.openStream(),8192);
		         String[]flname=params[0].split("/");
		         System.out.println(flname[flname.length-1]+"<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<-------Filename");
		         OutputStream output=new FileOutputStream(fl.getPath()+"/"+flname[flname.length-1]);
		        
		         byte data[] = new byte[1024];

		         long total = 0;

		         while ((count = input.read(data)) != -1) {
		             total += count;
		             pd.setProgress((int)((total*100)/lenghtOfFile));
		             output.write(data, 0, count);
		         }

		         output.flush();
		         output.close();
		         input.close();
			} catch (Exception e) {
				System.out.println("There Was Some Error In Downloading The File......"+e.getMessage());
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
			// The screen-on flag added in onPreExecute is cleared before the result check, so it
			// ends on both success and failure.
			PDFListActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			if (result == null) {
				Toast.makeText(PDFListActivity.this, "There Was Some Error In Downloading The File", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(PDFListActivity.this, "Your File Is Downloaded", Toast.LENGTH_LONG).show();
			// Rebuilds the local path from the URL's last segment, the same way doInBackground
			// named the written file.
			String filename =result; 
			String[]fl=filename.split("/");
			filename =fl[fl.length-1];
	    	File file=new File(Environment.getExternalStorageDirectory().toString()+"/RattanpuriApp/ListDisplay/"+filename);
			Intent intent=new Intent(PDFListActivity.this, ReadPDF.class);
			intent.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.getPath());
			startActivity(intent);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd=new ProgressDialog(PDFListActivity.this);
			pd.setTitle("Please Wait!!!!!!!");
			pd.setMessage("Your PDF Is Downloading");
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setCancelable(false);
			pd.show();
			PDFListActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
	}

	
	 
    @Override
    protected void onPause(){
    	super.onPause();
    }
}
