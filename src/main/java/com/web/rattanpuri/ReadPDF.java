/*
 * Gives the library's PDF viewer the images for its previous-page and next-page buttons;
 * PdfViewerActivity does all the opening and paging.
 */
package com.web.rattanpuri;

import net.sf.andpdf.pdfviewer.PdfViewerActivity;

/**
 * Opens the PDF named by the "net.sf.andpdf.extra.PDFFILENAME" extra in the PDF viewer.
 */
public class ReadPDF extends PdfViewerActivity {

	@Override
	public int getPreviousPageImageResource() {
		return R.drawable.left_arrow;
	}

	@Override
	public int getNextPageImageResource() {
		return R.drawable.right_arrow;
	}

}
