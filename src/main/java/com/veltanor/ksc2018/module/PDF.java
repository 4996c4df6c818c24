/*
 * Calling the constructor starts a background download; the object keeps no state. The worker
 * thread copies the URL's bytes into a cache file named after the last path segment. It then posts
 * to the main looper to start PdfActivity with the file's absolute path in the "url" extra. On any
 * failure it logs the error and opens nothing.
 */
package com.veltanor.ksc2018.module;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a PDF link to the cache folder and shows it in PdfActivity.
 */
public class PDF {

    public PDF(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = new URL(url).getPath();
                    // Example: the path /files/abstract.pdf saves to the cache directory as
                    // abstract.pdf. Links with the same last segment write over the same file.
                    final File file = new File(context.getCacheDir(), path.substring(path.lastIndexOf('/') + 1));
                    InputStream in = new URL(url).openStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    // startActivity runs on the main thread through this Handler. No NEW_TASK flag
                    // is added, so the context must be one that can start an activity directly.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, PdfActivity.class);
                            intent.putExtra("url", file.getAbsolutePath());
                            context.startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    Log.d("PDF", url + " " + e);
                }
            }
        }).start();
    }
}
