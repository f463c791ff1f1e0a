package com.web.rattanpuri;

import android.app.Activity;

/**
 * Declares no behaviour of its own; everything comes from Activity.
 */
public class FullScreenImageActivity extends Activity {

}
