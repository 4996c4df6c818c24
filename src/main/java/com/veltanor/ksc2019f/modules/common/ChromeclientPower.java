/*
 * Replaces the WebView's default JavaScript alert and confirm handling with the app's own dialogs,
 * built on the activity passed in. Each handler returns true, so the page waits until a button
 * press settles its JsResult.
 */
package com.veltanor.ksc2019f.modules.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a page's JavaScript alerts and confirms as dialogs.
 */
public class ChromeclientPower extends WebChromeClient {
    /**
     * The dialogs are built on this activity's window.
     */
    private Activity activity;

    public ChromeclientPower(Activity activity, Context context, WebView webView) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Not cancelable, so OK is the only way out and it always confirms the result; a dialog
        // dismissed without a button press would leave the page's alert call unanswered.
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).show();
        // True tells the WebView the app shows the dialog itself and will call confirm or cancel
        // on the result.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // OK maps to confirm, so the page's confirm returns true, and Cancel maps to cancel, so it
        // returns false; back and outside taps are disabled so one of the two always runs.
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                }).show();
        return true;
    }
}
