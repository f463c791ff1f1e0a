/*
 * Tests the media list screen opened from a category. It covers rows built from "name*link" lines,
 * and the play button, which streams a link or plays a saved file and turns into a stop button. It
 * also covers pausing the screen, which releases the player, video and web links opening their own
 * players, downloads, and search. Each list test writes three linked entries and one without a
 * link: an audio file, a video file and a web video page. MediaPlayer and VideoView run under
 * Robolectric's shadows, and addMediaInfo gives a data source a length so the shadow player can
 * prepare and play it.
 */
package com.web.rattanpuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.VideoView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The audio and video lists, and the video screen that they open. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyStorageRequest.class)
public class MediaListTest extends AppTest {

	/**
	 * The last path parts, aarti.mp3 and talk.mp4, are the file names the screen looks for in
	 * storage before it uses the link.
	 */
	static final String AUDIO = "http://www.portal.example/media/aarti.mp3";
	static final String VIDEO = "http://www.portal.example/media/talk.mp4";
	/**
	 * A link the screen does not play itself; the tests expect it to be handed on as an
	 * ACTION_VIEW intent.
	 */
	static final String YOUTUBE = "https://www.youtube.com/watch?v=satsang";

	/** Three rows: the last entry has no link, so it is left out. */
	ActivityController<ListDisplayActivity> listScreen() throws Exception {
		write("items/11.txt", "Aarti*" + AUDIO + "\nPravachan*" + VIDEO + "\nLive Kirtan*" + YOUTUBE + "\nSatsang");
		// The controller is returned rather than the activity, so a test can drive pause and
		// resume.
		ActivityController<ListDisplayActivity> screen = Robolectric.buildActivity(ListDisplayActivity.class, new Intent()
				.putExtra("Link", "http://www.portal.example/category/11").putExtra("CategoryName", "Bhajans")).setup();
		Host.finishBackgroundWork();
		return screen;
	}

	ListDisplayActivity list() throws Exception {
		return listScreen().get();
	}

	static View row(ListDisplayActivity list, int position) {
		ListView lv = (ListView) list.findViewById(R.id.listView1);
		return lv.getAdapter().getView(position, null, lv);
	}

	/**
	 * Creates the storage folder on each call, so a test can create a file in it at once.
	 */
	static File saved(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), "RattanpuriApp/ListDisplay");
		dir.mkdirs();
		return new File(dir, name);
	}

	/**
	 * The drawable resource the image button shows now, taken from the shadow's record of the
	 * resource it was created from.
	 */
	static int image(View button) {
		return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playStreamsAndSecondTapStops() throws Exception {
		// Gives the stream a 60-second length so the shadow player can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new MediaInfo(60000, 0));
		ListDisplayActivity list = list();
		assertEquals("Bhajans", text(list, R.id.textView1));
		assertEquals(3, ((ListView) list.findViewById(R.id.listView1)).getCount());
		View play = row(list, 0).findViewById(R.id.imageButton1);
		play.performClick();
		// Lets the play request's background work and main-thread callbacks finish before playback
		// is checked.
		Host.finishBackgroundWork();
		assertTrue(list.mp.isPlaying());
		assertEquals(DataSource.toDataSource(AUDIO), shadowOf(list.mp).getDataSource());
		assertEquals(R.drawable.stop, image(play));

		play.performClick();
		// After the second tap, state is false, the player has been released and the button shows
		// play again.
		assertFalse(list.state);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(list.mp).getState());
		assertEquals(R.drawable.play, image(play));
	}

	@Test
	public void playWorksAfterPausingWhilePlayingOrStopped() throws Exception {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new MediaInfo(60000, 0));
		ActivityController<ListDisplayActivity> screen = listScreen();
		ListDisplayActivity list = screen.get();
		View play = row(list, 0).findViewById(R.id.imageButton1);
		play.performClick();
		Host.finishBackgroundWork();
		// As on a device, a released player throws when asked whether it plays.
		shadowOf(list.mp).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		// Pausing the screen while a track plays must release the player and reset the button to
		// play.
		screen.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(list.mp).getState());
		assertEquals(R.drawable.play, image(play));
		screen.resume();

		// A tap after the release must build a new player, which then plays.
		play.performClick();
		Host.finishBackgroundWork();
		shadowOf(list.mp).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		assertTrue(list.mp.isPlaying());
		play.performClick();
		// The second tap has already stopped and released the player, so the test passes only if
		// pausing then raises no error under EMULATE.
		screen.pause();
		assertEquals(R.drawable.play, image(play));
	}

	@Test
	public void downloadedAudioPlaysFromStorage() throws Exception {
		// A file of the same name in storage makes the screen play that file instead of the
		// stream; the media info is keyed by the file's path.
		File file = saved("aarti.mp3");
		file.createNewFile();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new MediaInfo(60000, 0));
		ListDisplayActivity list = list();
		row(list, 0).findViewById(R.id.imageButton1).performClick();
		Host.finishBackgroundWork();
		assertTrue(list.mp.isPlaying());
		assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(list.mp).getDataSource());
	}

	@Test
	public void videoAndYoutubeRowsOpenTheirPlayers() throws Exception {
		ListDisplayActivity list = list();
		row(list, 1).findViewById(R.id.imageButton1).performClick();
		Intent video = started(list, VideoActivity.class);
		assertEquals(VIDEO, video.getStringExtra("Path"));

		// Once talk.mp4 is in storage, the same tap passes the file path instead of the link.
		File file = saved("talk.mp4");
		file.createNewFile();
		row(list, 1).findViewById(R.id.imageButton1).performClick();
		assertEquals(file.getPath(), started(list, VideoActivity.class).getStringExtra("Path"));

		row(list, 2).findViewById(R.id.imageButton1).performClick();
		// This row starts no VideoActivity; it sends a view intent with the link as its data.
		Intent browser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(YOUTUBE, browser.getDataString());
	}

	@Test
	public void videoScreenPlaysItsPath() throws Exception {
		// The screen starts playback by itself, so the shadow reports START without any tap.
		VideoActivity video = start(VideoActivity.class, new Intent().putExtra("Path", VIDEO));
		ShadowVideoView vv = shadowOf((VideoView) video.findViewById(R.id.videoView1));
		assertEquals(VIDEO, vv.getVideoPath());
		assertEquals(ShadowVideoView.START, vv.getCurrentVideoState());
	}

	@Test
	public void downloadEnqueuesRequest() throws Exception {
		ListDisplayActivity list = list();
		// Only one request is queued, for the row's link, with its destination under
		// RattanpuriApp/ListDisplay using the link's file name.
		row(list, 0).findViewById(R.id.imageButton3).performClick();
		ShadowDownloadManager dm = shadowOf((DownloadManager) list.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, dm.getRequestCount());
		// The request is looked up by the id stored in the activity's enqueue field.
		ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(ReflectionHelpers.<Long>getField(list, "enqueue")));
		assertEquals(AUDIO, request.getUri().toString());
		assertTrue(request.getDestination().getPath(),
				request.getDestination().getPath().endsWith("/RattanpuriApp/ListDisplay/aarti.mp3"));
	}

	@Test
	public void searchFindsRowOrSaysNoData() throws Exception {
		ListDisplayActivity list = list();
		EditText field = (EditText) list.findViewById(R.id.editText1);
		// A lowercase part of "Pravachan" finds it, so the search is not case-sensitive and does
		// not need the whole name.
		field.setText("pravach");
		list.findViewById(R.id.button1).performClick();
		assertEquals("Pravachan", ShadowToast.getTextOfLatestToast());
		field.setText("bhandara");
		list.findViewById(R.id.button1).performClick();
		// When no row matches, the toast says "No Data Found".
		assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyCategorySaysSo() throws Exception {
		// No items/99.txt is written and no CategoryName extra is given, so the screen shows a
		// toast instead of a list.
		start(ListDisplayActivity.class, new Intent().putExtra("Link", "http://www.portal.example/category/99"));
		assertEquals("No Data Uploaded In This Category", ShadowToast.getTextOfLatestToast());
	}
}
