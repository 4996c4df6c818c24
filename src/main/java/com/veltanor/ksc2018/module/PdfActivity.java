/*
 * Takes a PDF file path from the "url" intent extra and shows that local file in a swipeable
 * viewer that opens at page index 0. The viewer then reports each page change back to this
 * activity, which keeps the latest index in pageNumber.
 */
package com.veltanor.ksc2018.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.veltanor.ksc.R;

import java.io.File;

public class PdfActivity extends Activity  implements OnPageChangeListener{

    PDFView pdfView;
    Integer pageNumber = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2019_activity_pdf);

        pdfView = (PDFView)findViewById(R.id.pdfView);
        Intent intent = getIntent();
        String pdf_path = intent.getStringExtra("url");
        Log.d("devlog",pdf_path);

        // Replaces the field's initial value of 1, so the viewer opens at index 0.
        pageNumber = 0;
        File download_file = new File(pdf_path);
        pdfView
                .fromFile(download_file)
                .defaultPage(pageNumber)
                .enableSwipe(true)
                .onPageChange(this)
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
    }
}
