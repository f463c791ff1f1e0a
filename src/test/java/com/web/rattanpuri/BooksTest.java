/*
 * Tests the book list and the PDF reader. The first test loads a category with one linked entry
 * and one unlinked entry and checks the row. It then taps the row's download button twice. With no
 * file saved, the tap enqueues a download and opens nothing; once the file exists under
 * RattanpuriApp/ListDisplay, the same tap opens ReadPDF on it. The second test writes a tiny
 * three-page PDF, opens it in ReadPDF and steps through its pages with the arrow buttons.
 */
package com.web.rattanpuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

/** The books list and reading a downloaded book. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyStorageRequest.class)
public class BooksTest extends AppTest {

	/**
	 * Its last path part, vani.pdf, is the file name the screen looks for in storage before it
	 * decides whether to download or open.
	 */
	static final String BOOK = "http://www.temple-site.example/books/vani.pdf";

	/**
	 * The reader builds its layout in code; the tests read this group's children by index: 0 is
	 * the file name, 1 the page line and 2 the button row.
	 */
	static ViewGroup pdfScreen(ReadPDF reader) {
		return (ViewGroup) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
	}

	static String shown(ViewGroup screen, int child) {
		return ((TextView) screen.getChildAt(child)).getText().toString();
	}

	@Test
	public void bookIsDownloadedThenOpened() throws Exception {
		// "Sar" has no '*' link, so only one row remains, as the count assertion checks.
		write("items/51.txt", "Vani*" + BOOK + "\nSar");
		PDFListActivity books = start(PDFListActivity.class, new Intent()
				.putExtra("Link", "http://www.temple-site.example/category/51").putExtra("CategoryName", "Books"));
		assertEquals("Books", text(books, R.id.textView1));
		ListView lv = (ListView) books.findViewById(R.id.listView1);
		assertEquals("the entry with no link is left out", 1, lv.getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("Vani", ((TextView) row.findViewById(R.id.textView1)).getText().toString());

		row.findViewById(R.id.imageButton3).performClick();
		ShadowDownloadManager dm = shadowOf((DownloadManager) books.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, dm.getRequestCount());
		// The download id is read by reflection from the activity's enqueue field and used to look
		// up the queued request.
		long id = ReflectionHelpers.getField(books, "enqueue");
		assertEquals(BOOK, shadowOf(dm.getRequest(id)).getUri().toString());
		// No file exists yet, so this first tap only downloads and opens no screen.
		assertNull(shadowOf(books).getNextStartedActivity());

		File file = new File(Environment.getExternalStorageDirectory(), "RattanpuriApp/ListDisplay/vani.pdf");
		file.getParentFile().mkdirs();
		// An empty file is enough: the assertion below shows the tap then opens the reader on that
		// path.
		file.createNewFile();
		row.findViewById(R.id.imageButton3).performClick();
		assertEquals(file.getPath(), started(books, ReadPDF.class).getStringExtra("net.sf.andpdf.extra.PDFFILENAME"));
	}

	@Test
	public void readerShowsNameAndStepsPages() throws Exception {
		File pdf = content.newFile("vani.pdf");
		// A minimal PDF: one Pages object whose Kids are three Page objects with Count 3, which
		// gives "Page 1 of 3"; ISO_8859_1 writes one byte per character.
		Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R 3 0 R 4 0 R] /Count 3 >> endobj\n"
				+ "2 0 obj << /Type /Page >> endobj\n3 0 obj << /Type/Page >> endobj\n4 0 obj << /Type /Page >> endobj\n%%EOF\n")
				.getBytes(StandardCharsets.ISO_8859_1));
		ReadPDF reader = start(ReadPDF.class, new Intent().putExtra("net.sf.andpdf.extra.PDFFILENAME", pdf.getPath()));
		ViewGroup screen = pdfScreen(reader);
		assertEquals("vani.pdf", shown(screen, 0));
		assertEquals("Page 1 of 3", shown(screen, 1));
		ViewGroup buttons = (ViewGroup) screen.getChildAt(2);
		assertEquals(R.drawable.left_arrow, shadowOf(((ImageButton) buttons.getChildAt(0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.right_arrow, shadowOf(((ImageButton) buttons.getChildAt(1)).getDrawable()).getCreatedFromResId());
		// Three taps forward from page 1 still end on page 3, so the viewer stops at the last page
		// instead of going past it.
		buttons.getChildAt(1).performClick();
		buttons.getChildAt(1).performClick();
		buttons.getChildAt(1).performClick();
		assertEquals("Page 3 of 3", shown(screen, 1));
		buttons.getChildAt(0).performClick();
		assertEquals("Page 2 of 3", shown(screen, 1));

		// The path does not exist; the reader still opens, and its page line reports the failure.
		reader = start(ReadPDF.class, new Intent().putExtra("net.sf.andpdf.extra.PDFFILENAME", pdf.getPath() + ".gone"));
		assertTrue(shown(pdfScreen(reader), 1).startsWith("Can't open"));
	}
}
