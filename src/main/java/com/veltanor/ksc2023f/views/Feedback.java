/*
 * Shows the voting server's feedback page for the current meeting code in an embedded web view,
 * with a close control that ends the screen.
 */
package com.veltanor.ksc2023f.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.veltanor.ksc.R;
import com.veltanor.ksc2020f.modules.M2WebView;
import com.veltanor.ksc2023f.modules.GlobalF23;

/**
 * KSC 2023 feedback: the voting server's feedback page.
 */
public class Feedback extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voting_feedback);
        M2WebView webview = (M2WebView) findViewById(R.id.webview);
        webview.Setting(this);
        // The address is the voting server base, then the feedback path, then the meeting code as
        // the code query value, joined as plain text with no encoding.
        webview.loadUrl(GlobalF23.EZVURL + "php/feedback/view.php?code=" + GlobalF23.CODE);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen started this one.
                finish();
            }
        });
    }
}
