/*
 * Makes a WebView subclass that narrows the keyboard for numeric fields and hides the soft
 * keyboard when Enter is released. Once Setting(context) has been called, it also enables
 * JavaScript and zoom, shows page alerts and confirms as native dialogs, and offers a View/Save
 * popup on long-press of image links. Save hands the image to the system DownloadManager. Setting
 * must run before any key input, because it is the only place imm is assigned and both key
 * handlers dereference imm on Enter.
 */
package com.veltanor.ksc2020f.modules;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.veltanor.ksc.R;

public class M2WebView extends WebView {
    /**
     * Null until Setting runs; dispatchKeyEvent and onKeyUp call it on Enter, so an Enter release
     * before Setting throws NullPointerException.
     */
    InputMethodManager imm;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // super runs first so outAttrs already carries the page field's input type when the check
        // below reads it.
        InputConnection conn = super.onCreateInputConnection(outAttrs);

        // Masks the class bits: a field reported as TYPE_CLASS_NUMBER (2) gives 2 & 2 == 2, so it
        // gets the decimal flag and a Done action key instead of the WebView's own settings.
        if ((outAttrs.inputType & InputType.TYPE_CLASS_NUMBER) == InputType.TYPE_CLASS_NUMBER) {
            outAttrs.inputType |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
            outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
            // Returns a plain BaseInputConnection with fullEditor false in place of the connection
            // super created, so the keyboard talks to this simpler connection for numeric fields.
            return new BaseInputConnection(this, false);
        }

        return conn;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d("hgkim", "dispatchFirst");
        // The WebView handles the event before the Enter check, and its result is returned
        // unchanged, so hiding the keyboard never changes whether the event counts as consumed.
        boolean result = super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP) {
            Log.d("hgkim", "event.getKeyCode() : " + event.getKeyCode());
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
            }
        }

        return result;
    }

    /**
     * Consumes only the Enter release by returning true, so the WebView's own onKeyUp never sees
     * it; every other key falls through to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d("hgkim", "onKeyUp");
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Each constructor stores context, but Setting uses its own context parameter, which shadows
     * this field inside it and its listeners.
     */
    public M2WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    Context context;
    WebSettings Setting;

    /**
     * Each call reinstalls the chrome client and long-click listener, replacing any set before,
     * and resets the same settings.
     */
    public void Setting(final Context context) {
        Setting = this.getSettings();
        imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Setting.setJavaScriptEnabled(true);
        Setting.setSupportZoom(true);
        Setting.setBuiltInZoomControls(true);
        Setting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        Setting.setDisplayZoomControls(true);
        Setting.setLoadWithOverviewMode(true);
        // With wide viewport and overview mode together, a page wider than the screen starts
        // zoomed out to fit its width.
        Setting.setUseWideViewPort(true);
        Setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Returning true from either handler tells the WebView the app owns the dialog; the page's
        // script stays blocked until result.confirm or result.cancel is called.
        setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Not cancelable, so the only way to close it is OK, which always calls confirm
                // and releases the page.
                new AlertDialog.Builder(view.getContext()).setTitle(context.getString(R.string.app_name)).setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setCancelable(false).create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(view.getContext())
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new AlertDialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new AlertDialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                }).create().show();
                return true;
            }
        });

        // The array order sets which index arrives in onClick: 0 View, 1 Save, 2 Cancel.
        final CharSequence[] popupItem = {"View", "Save", "Cancel"};
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // getExtra gives the URL of the element under the last touch, or null when it is
                // not a link or image.
                final String url = ((WebView)view).getHitTestResult().getExtra();
                if ((null != url)) {
                    // Only image links get the view/save popup
                    if (!((url.endsWith(".jpeg")) || (url.endsWith(".png")) || (url.endsWith(".jpg")))) {
                        return false;
                    }
                    final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setItems(popupItem,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    switch (which) {
                                        case 0:
                                            loadUrl(url);
                                            break;
                                        case 1:

                                            String[] arr = url.split("/");
                                            DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(url));
                                            downloadRequest.allowScanningByMediaScanner();
                                            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                            downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, arr[arr.length - 1]);
                                            downloadRequest.setTitle(arr[arr.length - 1]);
                                            DownloadManager downloadManager = (DownloadManager)view.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                            // The system service runs the download on its own; the
                                            // returned download id is not kept.
                                            downloadManager.enqueue(downloadRequest);
                                            break;
                                        case 2:
                                            dialog.cancel();
                                            break;
                                    }
                                }
                            });
                    builder.create().show();
                }
                // Returns false even after the popup is shown, so the long click is not reported
                // as consumed.
                return false;
            }
        });
        // Clears the app's notification with id 1 each time Setting runs.
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }


    public M2WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public M2WebView(Context context) {
        super(context);
        this.context = context;
    }
}
