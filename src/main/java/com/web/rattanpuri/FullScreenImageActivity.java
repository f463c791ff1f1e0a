package com.web.rattanpuri;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows an image that LayoutIntroductionActivity downloaded. The "PATH" extra is the image's URL;
 * its last path segment names the file in RattanpuriApp/ListDisplay on external storage.
 */
public class FullScreenImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_image);
		String[] fl = getIntent().getStringExtra("PATH").split("/");
		File file = new File(Environment.getExternalStorageDirectory().toString()
				+ "/RattanpuriApp/ListDisplay/" + fl[fl.length - 1]);
		ImageView iv = (ImageView) findViewById(R.id.imageView1);
		iv.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
	}

}
