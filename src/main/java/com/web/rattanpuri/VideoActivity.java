/*
 * Hands the "Path" string extra to a VideoView fitted with a MediaController and starts it in
 * onCreate, so playback begins as soon as the screen opens; the caller decides whether the path is
 * a stream or a local file.
 */
package com.web.rattanpuri;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the "Path" extra: a video URL to stream, or the path of a downloaded file.
 */
public class VideoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		VideoView vv = (VideoView) findViewById(R.id.videoView1);
		vv.setMediaController(new MediaController(this));
		vv.setVideoPath(getIntent().getStringExtra("Path"));
		vv.start();
	}

}
