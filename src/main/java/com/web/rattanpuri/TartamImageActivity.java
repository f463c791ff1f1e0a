/*
 * Only inflates activity_tartam_image; the screen loads no data and handles no input of its own.
 */
package com.web.rattanpuri;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the tartam image.
 */
public class TartamImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tartam_image);
	}

}
