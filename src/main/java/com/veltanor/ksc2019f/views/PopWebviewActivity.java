/*
 * Loads the URL from the "paramUrl" extra into a WebView with JavaScript on, and closes with a
 * slide-down exit. The close button calls onBackPressed, so the button and the back key leave the
 * screen the same way.
 */
package com.veltanor.ksc2019f.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veltanor.ksc.R;

/**
 * A page ("paramUrl") in a sheet opened from below.
 */
public class PopWebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_webview);
        WebView webview = (WebView) findViewById(R.id.pop_webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of being handed to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("paramUrl"));
        findViewById(R.id.pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        // Runs after finish. Enter animation 0 leaves the screen below still while this one slides
        // out to the bottom.
        overridePendingTransition(0, R.anim.anim_slide_out_bottom_login);
    }
}
