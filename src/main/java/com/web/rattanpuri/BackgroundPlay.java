package com.web.rattanpuri;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.IBinder;

/**
 * Plays the bundled track once in the background. The player is released and the service stops
 * itself when the track ends; stopping the service releases the player too.
 */
public class BackgroundPlay extends Service {

	MediaPlayer mp;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * Every start command runs a new task, which puts a new player in mp. START_STICKY lets the
	 * system restart the service after killing it.
	 */
	public int onStartCommand(Intent intent,int flags,int startId) {
		new PlaySong().execute();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}
	
	class PlaySong extends AsyncTask<String, String, String> {
		ProgressDialog pd;
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The service may have been destroyed while the track waited to be prepared.
			if (mp == null)
				return;
			mp.start();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
				public void onCompletion(MediaPlayer mp){
					mp.release();
					stopSelf();
				}
			});
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The player is created on the main thread before doInBackground configures it.
			mp = new MediaPlayer();
			
		}
		
		@Override
		protected String doInBackground(String... params) {
			try{
				mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// The asset is packed inside the APK, so the descriptor's offset and length mark
				// where the track sits.
				AssetFileDescriptor descriptor = getAssets().openFd("music/bgmusic.mp3");
				mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
				descriptor.close();
				mp.prepare();
			}
			catch(Exception e){
				System.out.println(e.getMessage());
			}

			// The result is always "Success", even when preparing failed; onPostExecute does not
			// check it.
			return "Success";
		}

	}
	

}
