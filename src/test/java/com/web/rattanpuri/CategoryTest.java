/*
 * Tests the category screen that a main-menu id opens. Its rows come from "name*link" lines, and a
 * row's button starts the list screen for that category, passing the link and the name. Category 1
 * opens ListDisplayActivity and 5 opens PDFListActivity. Category 3 opens the gallery, and a
 * category with no content shows a single "No Data Found" row that opens nothing. The gallery test
 * follows an image link from the album page through its download into storage and on to the
 * full-screen viewer. It then checks that a saved image opens with no download, and that a failed
 * download opens nothing.
 */
package com.web.rattanpuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The category lists of the main menu, and the gallery that opens from one. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends AppTest {

	/**
	 * Starts the screen for the given category id and waits for its loading to finish.
	 */
	static CategoryActivity category(String id) throws InterruptedException {
		return start(CategoryActivity.class, new Intent().putExtra("id", id));
	}

	/**
	 * Passing a null convertView makes the adapter inflate a fresh row on each call, separate from
	 * the list's own rows.
	 */
	static View row(CategoryActivity category, int position) {
		ListView lv = (ListView) category.findViewById(R.id.listView1);
		return lv.getAdapter().getView(position, null, lv);
	}

	@Test
	public void rowsOpenListsWithLinkAndName() throws Exception {
		// An entry with no link is left out.
		write("categories/1.txt", "Bhajans*http://www.portal.example/category/11\nKirtan*http://www.portal.example/category/12\nSatsang");
		CategoryActivity audio = category("1");
		assertEquals(2, ((ListView) audio.findViewById(R.id.listView1)).getCount());
		View second = row(audio, 1);
		assertEquals("Kirtan", ((TextView) second.findViewById(R.id.textView1)).getText().toString());
		second.findViewById(R.id.button1).performClick();
		Intent in = started(audio, ListDisplayActivity.class);
		assertEquals("http://www.portal.example/category/12", in.getStringExtra("Link"));
		assertEquals("Kirtan", in.getCharSequenceExtra("CategoryName").toString());

		write("categories/5.txt", "Books*http://www.temple-site.example/category/51");
		CategoryActivity books = category("5");
		row(books, 0).findViewById(R.id.button1).performClick();
		assertEquals("http://www.temple-site.example/category/51",
				started(books, PDFListActivity.class).getStringExtra("Link"));
	}

	@Test
	public void noDataRowOpensNothing() throws Exception {
		// No categories/2.txt is written, so the screen lists only the no-data row.
		CategoryActivity empty = category("2");
		View row = row(empty, 0);
		assertEquals("No Data Found", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
		row.findViewById(R.id.button1).performClick();
		assertNull(shadowOf(empty).getNextStartedActivity());
	}

	@Test
	public void galleryDownloadsAndShowsImages() throws Exception {
		write("categories/3.txt", "Temple Photos*http://www.temple-site.example/album/31");
		CategoryActivity gallery = category("3");
		row(gallery, 0).findViewById(R.id.button1).performClick();
		LayoutIntroductionActivity album = start(LayoutIntroductionActivity.class,
				started(gallery, LayoutIntroductionActivity.class));
		WebView wv = (WebView) album.findViewById(R.id.webView1);
		ShadowWebView web = shadowOf(wv);
		// The number after the last slash of the row's link becomes the id query value of the
		// album page.
		assertEquals("http://www.temple-site.example/admin/loadalbums.php?id=31", web.getLastLoadedUrl());
		assertEquals("Gallery", album.getTitle().toString());

		// A real PNG from the app's resources, so the decoded image can be checked by its width of
		// 48.
		byte[] image = Files.readAllBytes(Paths.get("src/main/res/drawable/stop.png"));
		write("photos/aarti.jpg", image);
		String link = "http://www.temple-site.example/photos/aarti.jpg";
		// Calls the client directly, as the WebView would when a link on the album page is tapped.
		web.getWebViewClient().shouldOverrideUrlLoading(wv, link);
		Host.finishBackgroundWork();
		File saved = new File(Environment.getExternalStorageDirectory(), "RattanpuriApp/ListDisplay/aarti.jpg");
		assertTrue(saved.exists());
		Intent show = started(album, FullScreenImageActivity.class);
		assertEquals(link, show.getStringExtra("PATH"));
		FullScreenImageActivity full = start(FullScreenImageActivity.class, show);
		ImageView iv = (ImageView) full.findViewById(R.id.imageView1);
		assertEquals(48, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());

		// Already saved: shown at once, with no download.
		server.stop();
		web.getWebViewClient().shouldOverrideUrlLoading(wv, link);
		assertEquals(link, started(album, FullScreenImageActivity.class).getStringExtra("PATH"));

		// Not saved, and the download fails: said so, and no viewer opens.
		web.getWebViewClient().shouldOverrideUrlLoading(wv, "http://www.temple-site.example/photos/bhandara.jpg");
		Host.finishBackgroundWork();
		assertEquals("There Was Some Error In Downloading The File", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(album).getNextStartedActivity());
	}
}
