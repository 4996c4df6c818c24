package com.veltanor.ksc2019f.modules.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.views.MainActivity;

/**
 * KSC 2019 (fall) splash: keeps the device id that every request of this edition sends, then
 * opens the home screen.
 */
public class IntroActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro2);
        new Custom_SharedPreferences(this).put("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
