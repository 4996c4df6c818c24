/*
 * Checks that handing a PDF link to PDF downloads the file and opens it in PdfActivity, whose
 * screen holds a PDFView.
 */
package com.veltanor.ksc2018.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.github.barteksc.pdfviewer.PDFView;
import com.veltanor.ksc.AppRun;
import com.veltanor.ksc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    @Test
    public void pdfLinkIsDownloadedAndShown() {
        // The server must be running before PDF starts downloading.
        AppRun.serverUp();
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        new PDF(web, "https://voting.example:4447/pdf/program.pdf?code=ksc2019s");
        // The viewer intent only appears once the download is done, so the check waits up to 10 s
        // for it.
        Intent shown = AppRun.await(() -> shadowOf(web).getNextStartedActivity());
        assertEquals(PdfActivity.class.getName(), shown.getComponent().getClassName());
        File file = new File(shown.getStringExtra("url"));
        // The local file keeps the last URL segment without the query, so
        // program.pdf?code=ksc2019s is saved as program.pdf.
        assertEquals("program.pdf", file.getName());
        assertTrue(file.length() > 0);

        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, shown).setup().get();
        assertTrue(pdf.findViewById(R.id.pdfView) instanceof PDFView);
    }
}
