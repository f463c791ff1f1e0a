/*
 * Tests the home screen: its ticker line built from the first event and the notice, the error and
 * no-events cases, its three buttons, and the BackgroundPlay music service it starts and stops.
 * MediaPlayer runs under Robolectric's shadow. The shadow's media info provider sets each track's
 * length, so the tests can reach preparation, playback and the end of a track.
 */
package com.web.rattanpuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

	@Test
	public void tickerShowsFirstEventAndNotice() throws Exception {
		// Two events are written, but the ticker takes only the first, as the last assertion
		// checks.
		write("events.txt", "Utsav*2026-11-20*Kirtan\nSatsang*2026-12-01*Later");
		write("notice.txt", "Aarti at six");
		HomeActivity home = start(HomeActivity.class, null);
		String ticker = text(home, R.id.textView2);
		// Title, day-first date and description are separated by runs of spaces.
		assertTrue(ticker, ticker.startsWith("Utsav         20/11/2026         Kirtan"));
		assertTrue(ticker, ticker.contains("Aarti at six"));
		assertFalse(ticker, ticker.contains("Satsang"));
	}

	@Test
	public void missingDataShowsErrorOrNoEvents() throws Exception {
		// No notice: the error line, whatever the events say.
		HomeActivity home = start(HomeActivity.class, null);
		assertEquals("Sorry There Was Some Error In Network Connection", text(home, R.id.textView2));

		write("notice.txt", "Aarti at six");
		// With a notice but no events, the screen shows a toast for the missing events.
		start(HomeActivity.class, null);
		assertEquals("No New Events Avaialble", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buttonsOpenMenuContactAndTartam() throws Exception {
		HomeActivity home = start(HomeActivity.class, null);
		home.findViewById(R.id.button1).performClick();
		started(home, MainCategoryActivity.class);
		home.findViewById(R.id.button2).performClick();
		started(home, ContactActivity.class);
		home.findViewById(R.id.button3).performClick();
		started(home, TartamImageActivity.class);
	}

	@Test
	public void musicStartsWithHomeAndStopsWithIt() throws Exception {
		// setup runs create, start and resume; finishBackgroundWork then lets the screen's loading
		// finish before the service check.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		Host.finishBackgroundWork();
		Intent started = shadowOf(controller.get()).getNextStartedService();
		assertEquals(BackgroundPlay.class.getName(), started.getComponent().getClassName());
		// Destroying the home screen must stop the service it started.
		controller.destroy();
		Intent stopped = shadowOf(controller.get()).getNextStoppedService();
		assertEquals(BackgroundPlay.class.getName(), stopped.getComponent().getClassName());

		// The system then destroys the service, which releases its player; destroyed before its
		// track is prepared, as when the home screen turns while loading, it plays nothing.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
		Robolectric.buildService(BackgroundPlay.class).create().startCommand(0, 1).destroy();
		Host.finishBackgroundWork();
		ServiceController<BackgroundPlay> service = Robolectric.buildService(BackgroundPlay.class).create().startCommand(0, 1);
		Host.finishBackgroundWork();
		// Once its background work has finished, the second service's player is playing.
		assertTrue(service.get().mp.isPlaying());
		MediaPlayer player = service.get().mp;
		service.destroy();
		// END is the shadow player's state after release, so destroying the service released its
		// player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void backgroundPlayPlaysTrackOnceThenStops() throws Exception {
		// A 500 ms track, so idling the main looper for 600 ms passes its end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
		BackgroundPlay service = Robolectric.buildService(BackgroundPlay.class).create().startCommand(0, 1).get();
		Host.finishBackgroundWork();
		assertTrue(shadowOf(service.mp).isPrepared());
		assertTrue(service.mp.isPlaying());
		// Moves the clock past the track's end so its completion runs; the service must then
		// release the player and stop itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.mp).getState());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
