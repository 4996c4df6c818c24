/*
 * Hands one file download to the system DownloadManager; the constructor does all the work and the
 * object keeps nothing.
 */
package com.veltanor.ksc2019f.modules.common;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Saves a linked file to the public Downloads folder through the DownloadManager.
 */
public class Download {
    public Download(String url, Context context, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        // The system shows a progress notification and keeps it after completion so the user can
        // open the file.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // fileName is both the notification title and the saved name under Downloads.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
