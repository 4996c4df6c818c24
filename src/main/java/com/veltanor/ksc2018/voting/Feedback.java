/*
 * Shows a web page: the layout's M2WebView is set up with Setting(this), FEEDBACK_URL is loaded
 * into it, and the close view finishes the activity.
 */
package com.veltanor.ksc2018.voting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.veltanor.ksc.R;
import com.veltanor.ksc2020f.modules.M2WebView;

/**
 * The voting server's feedback page.
 */
public class Feedback extends Activity {

    /**
     * Public and not final, so other code can change which page opens, as long as it does so
     * before onCreate runs.
     */
    public static String FEEDBACK_URL = "https://vote.example:4447/voting/php/feedback/view.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voting_feedback);
        M2WebView webview = (M2WebView) findViewById(R.id.webview);
        webview.Setting(this);
        webview.loadUrl(FEEDBACK_URL);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
