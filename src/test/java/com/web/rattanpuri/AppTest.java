/*
 * Base class for the screen tests. Before each test it starts a stub server on a fresh temporary
 * folder and routes the app's requests through it, and after each test it stops the server. A test
 * puts response content into that folder with write, then opens a screen with start, which also
 * waits for the screen's background loading. It then checks what the screen shows with text, or
 * what it opened with started.
 */
package com.web.rattanpuri;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import stubs.StubServer;

/** Runs each test against the stub server, on a content folder that the test writes. */
public abstract class AppTest {

	/**
	 * TemporaryFolder makes a new folder before each test and deletes it afterwards, so content
	 * written in one test never reaches another.
	 */
	@Rule
	public TemporaryFolder content = new TemporaryFolder();

	StubServer server;

	@Before
	public void startServer() throws IOException {
		server = new StubServer(content.getRoot().toPath());
		server.useAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	void write(String name, String text) throws IOException {
		write(name, text.getBytes(StandardCharsets.UTF_8));
	}

	void write(String name, byte[] data) throws IOException {
		Path file = content.getRoot().toPath().resolve(name);
		// Creates any missing parent folders, so nested names such as "items/51.txt" can be
		// written directly.
		Files.createDirectories(file.getParent());
		Files.write(file, data);
	}

	/** Starts an activity and lets the loading that it starts finish. */
	static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		Host.finishBackgroundWork();
		return activity;
	}

	/** The activity that the given one started last, checked to be the given screen. */
	static Intent started(Activity from, Class<? extends Activity> screen) {
		// Each call takes the next queued launch, so repeated calls check successive launches in
		// order.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
