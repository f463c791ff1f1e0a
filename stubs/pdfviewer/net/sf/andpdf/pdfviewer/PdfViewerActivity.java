/*
 * Stand-in for the Android PDF Viewer library's PdfViewerActivity, which no package registry
 * serves. An app subclasses it and hands it its page-button images; it reads the PDF named by the
 * extra EXTRA_PDFFILENAME and shows the file's name and its page count, with previous and next
 * buttons that step the page number shown. It renders no page.
 */
package net.sf.andpdf.pdfviewer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PdfViewerActivity extends Activity {

	public static final String EXTRA_PDFFILENAME = "net.sf.andpdf.extra.PDFFILENAME";

	/** A page object's dictionary; "/Type /Pages" marks the page tree, not a page. */
	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

	private TextView pageView;
	private int page;
	private int pageCount;

	public abstract int getPreviousPageImageResource();

	public abstract int getNextPageImageResource();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView nameView = new TextView(this);
		pageView = new TextView(this);
		layout.addView(nameView);
		layout.addView(pageView);
		setContentView(layout);

		File file = new File(getIntent().getStringExtra(EXTRA_PDFFILENAME));
		nameView.setText(file.getName());
		pageCount = countPages(file);
		if (pageCount == 0) {
			pageView.setText("Can't open " + file.getPath() + ": not a readable PDF");
			return;
		}
		LinearLayout buttons = new LinearLayout(this);
		ImageButton previous = new ImageButton(this);
		previous.setImageResource(getPreviousPageImageResource());
		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPage(page - 1);
			}
		});
		ImageButton next = new ImageButton(this);
		next.setImageResource(getNextPageImageResource());
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPage(page + 1);
			}
		});
		buttons.addView(previous);
		buttons.addView(next);
		layout.addView(buttons);
		showPage(1);
	}

	private void showPage(int number) {
		if (number >= 1 && number <= pageCount) {
			page = number;
		}
		pageView.setText("Page " + page + " of " + pageCount);
	}

	/** Counts the page objects of a PDF file; 0 when it can't be read or is no PDF. */
	private static int countPages(File file) {
		String text;
		try {
			text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			return 0;
		}
		if (!text.startsWith("%PDF-")) {
			return 0;
		}
		int count = 0;
		Matcher m = PAGE.matcher(text);
		while (m.find()) {
			count++;
		}
		return count;
	}
}
