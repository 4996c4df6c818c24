/*
 * Shows the intro layout, registers the "ksc" notification channel on Android 8.0 and later, then
 * after one second sends this device's push token and details to the server through HttpAsyncTask.
 * When HttpInterface.onResult is called, the result string is not read: the activity opens
 * BannerActivity and finishes itself, so the screen only moves on once the request reports back.
 * The "m2comm" preferences supply the saved registration id that is sent as the token.
 */
package com.veltanor.ksc2018;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2018.s2019.BannerActivity;
import com.veltanor.ksc2018.s2019.Global;
import com.veltanor.ksc2019f.modules.common.CustomHandler;

import java.util.Timer;
import java.util.TimerTask;

public class IntroActivity extends Activity {

    private int time = 2000;
    private CustomHandler customHandler;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2019_activity_intro);
        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
        //푸시 채널 설정
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The id "ksc" must match the channel id AlarmReceive passes to Notification.Builder
            // on Android 8.0 and later, because notifications posted to a channel that does not
            // exist are not shown.
            NotificationChannel channel = new NotificationChannel("ksc",
                    "ksc",
                    NotificationManager.IMPORTANCE_DEFAULT);

            channel.setDescription("channel description");
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            // The pattern is off/on pairs in milliseconds: wait 500, vibrate 1000, wait 500,
            // vibrate 1000.
            channel.setVibrationPattern(new long[]{500, 1000, 500, 1000});
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
        }

        // The task runs once, on the timer's own background thread, after 1000 ms; cancelling
        // inside run stops that thread from waiting for further tasks.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                prefs =  getSharedPreferences("m2comm", MODE_PRIVATE);
                HttpInterface http = new HttpInterface() {
                    @Override
                    public void onResult(String result) {
                        Intent intent = new Intent(IntroActivity.this, BannerActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // Finishing removes the intro from the back stack, so Back from the banner
                        // does not return here.
                        finish();
                    }
                };
                HttpAsyncTask httpAsyncTask = new HttpAsyncTask(IntroActivity.this, http);
                // A saved registration id is sent; without one, the install's push token.
                httpAsyncTask.execute(new HttpParam("url", "https://api.example:4447/voting/php/token.php"), new HttpParam("device", "android"), new HttpParam("code", Global.CODE) , new HttpParam("token",prefs.getString("registration_id", FirebaseInstanceId.getInstance().getToken()) ), new HttpParam("pushCode", "ksc"),
                        new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))  );
            }
        },1000);

    }
}
