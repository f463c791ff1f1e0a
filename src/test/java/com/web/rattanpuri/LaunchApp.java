/*
 * Runs the app's launcher screen once under Robolectric, with the stub server serving the sample
 * content, and prints the home screen's ticker text. The launcher class is taken from the
 * manifest's launch intent rather than named in code. When launch.offline is set, the server is
 * stopped before the screen starts, so no server answers.
 */
package com.web.rattanpuri;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/**
 * Starts the app as its host would: the manifest's launcher activity, against the stub server on
 * the sample content in stubs/content. Run with: mvn test -Dtest=LaunchApp
 * With -Dlaunch.offline=true no server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		StubServer server = new StubServer(Paths.get("stubs/content"));
		server.useAsProxy();
		// Boolean.getBoolean reads a system property and is true only when its value is "true",
		// ignoring case.
		if (Boolean.getBoolean("launch.offline")) {
			server.stop();
		}
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.web.rattanpuri");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
		Host.finishBackgroundWork();
		System.out.println("Home screen of " + launcher.getSimpleName() + ": "
				+ ((TextView) home.findViewById(R.id.textView2)).getText());
		server.stop();
	}
}
