/*
 * Gives tests a single call that waits for the app's AsyncTasks and then delivers their results on
 * the main thread; the class holds no state and cannot be instantiated.
 */
package com.web.rattanpuri;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The host's part in tests and the launcher: lets the app's background work finish. */
final class Host {

	private Host() {
	}

	/**
	 * Waits for the AsyncTasks started so far (they run one after another on the serial executor),
	 * then runs what they posted to the main thread, such as onPostExecute.
	 */
	static void finishBackgroundWork() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// Queued behind every task already waiting on the serial executor, so the latch opens only
		// after those tasks have finished.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// Bounded, so a stuck task fails the test after 30 seconds instead of hanging the run.
		if (!done.await(30, TimeUnit.SECONDS)) {
			throw new IllegalStateException("background work did not finish");
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
