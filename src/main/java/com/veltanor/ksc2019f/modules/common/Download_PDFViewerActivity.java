package com.veltanor.ksc2019f.modules.common;

import android.app.Activity;
import android.os.Bundle;

import com.veltanor.ksc2018.module.PDF;

/**
 * Shows the PDF at the web address of the extra "url": the shared PDF downloads it and opens
 * PdfActivity.
 */
public class Download_PDFViewerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PDF(this, getIntent().getStringExtra("url"));
        finish();
    }
}
