/*
 * Runs the startup sequence: a version check, an optional series of timed banner images, device
 * registration, and then the hand-over to MainActivity. init creates the notification channel and
 * asks the server for the current version; a matching answer, a declined update dialog or a failed
 * request all lead to bannerDownload. bannerDownload fills bannerArray, changeIntro waits
 * introCountNum milliseconds before imageSet2 steps through the banners, and once they run out, or
 * if none arrived, deviceIdCreate registers the device and opens MainActivity. Every delayed step
 * goes through the shared handler, so onDestroy can cancel whatever is still pending.
 */
package com.veltanor.ksc2020f.views;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2018.s2020.BannerDTO;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2020f.modules.Global;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroActivity extends AppCompatActivity {
    private Activity activity = this;
    private ImageView introImg;
    private Handler handler;
    private ArrayList<BannerDTO> bannerArray;

    SharedPreferences prefs;
    /**
     * Index into bannerArray of the banner imageSet2 shows next; it only ever moves forward.
     */
    int introArrayCursor = 0;

    /**
     * Milliseconds to wait after the banner list is ready before the first banner is shown.
     */
    int introCountNum = 2000;

    private LinearLayout mainIntro;

    private Custom_SharedPreferences csp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro2);
        init();
        bannerArray = new ArrayList<>();
        handler = new Handler();

        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
        introImg = (ImageView)findViewById(R.id.intro_img);
        mainIntro = (LinearLayout)findViewById(R.id.mainIntro);
    }
    private void init(){
        csp = new Custom_SharedPreferences(this);
        // Setting isBanner to true lets MainActivity show its timed banner once after this
        // startup; MainActivity sets the flag back to false when it hides that banner.
        csp.put("isBanner", true);
        // Notification channels exist only from API 26, so older devices skip this block; the
        // channel id and its visible name both come from the same string resource.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(getString(R.string.channel_name), getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("channel description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{500, 1000, 500, 1000});
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            nm.createNotificationChannel(mChannel);
        }
        AndroidNetworking.get("https://server.example:4447/app/android_version_check.php?code="+ Global.CODE)
                .setPriority(Priority.LOW)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String returnResponse) {
                        Log.d("returnResponse", returnResponse);
                        // Once the activity is finishing, nothing more is started, and no dialog
                        // is shown on a window that is going away.
                        if (isFinishing()) return;
                        // Only an exact match with the expected version string skips the dialog;
                        // any other response, even one with extra whitespace, shows the update
                        // notice.
                        if("1.4.0".equals(returnResponse)){
                            bannerDownload();
                        }else {
                            new MaterialDialog.Builder(activity)
                                    .title("알림")
                                    .content("새로운 버전이 출시 되었습니다.")
                                    .positiveText("확인")
                                    .theme(Theme.LIGHT)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // Accepting opens the app's store page and finishes
                                            // the intro, so in that case no banners or
                                            // registration run.
                                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.veltanor.ksc"));
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .negativeText("취소")
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // Declining the update continues the normal startup
                                            // path.
                                            bannerDownload();
                                        }
                                    })
                                    .show();
                        }
                    }
                    // When the version check fails, startup goes on as if the update was declined.
                    @Override
                    public void onError(ANError error) {
                        bannerDownload();
                    }
                });

    }
    private void bannerDownload(){
        Log.d("bannerDownload==","inin");
        AndroidNetworking.get("https://server.example:4447/voting/php/banner/list.php?gubun=2&code="+ Global.CODE)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray returnResponse) {
                        Log.d("bannerResponse", returnResponse.toString()+"_");
                        // Each array element is parsed on its own: an element with a missing field
                        // or a wrong type is logged and skipped, and the rest are still added. For
                        // example, three elements where the second lacks "time" leave two banners.
                        int len = returnResponse.length();
                        for(int i = 0; i < len; i++){
                            try {
                                JSONObject json = (JSONObject) returnResponse.get(i);
                                bannerArray.add(new BannerDTO(json.getInt("sid")
                                        , json.getInt("gubun")
                                        , json.getString("image")
                                        , json.getString("linkurl")
                                        , json.getInt("time")));
                            } catch (JSONException e) {
                                Log.d("e!!=", e.toString());
                                e.printStackTrace();
                            }
                        }
                        changeIntro(introCountNum);
                    }
                    @Override
                    public void onError(ANError error) {
                        Log.d("error==", error.getErrorDetail());
                        // On failure bannerArray stays empty, so changeIntro goes straight to
                        // deviceIdCreate.
                        changeIntro(introCountNum);

                    }
                });
    }
    /**
     * With at least one banner, the first imageSet2 runs after i milliseconds; with none,
     * registration starts at once without a delay.
     */
    public void changeIntro(int i) {
        if (bannerArray != null && bannerArray.size() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageSet2();
                }
            }, i);
        } else {
            deviceIdCreate();
        }
    }
    public void imageSet2() {

        BannerDTO dto = null;
        // introArrayCursor is always in range here: it starts at 0, changeIntro calls this only
        // for a non-empty list, and the cursor advances only while another banner remains.
        dto = bannerArray.get(introArrayCursor);
        // The stored image path is appended to a fixed server host; a white background shows while
        // the image loads, and the launcher icon replaces an image that fails to load.
        Picasso.get().load("http://server.example" + dto.getImgUrl()).placeholder(R.drawable.white_bg).error(R.mipmap.ic_launcher).into(introImg);


        // Each banner stays on screen for its own time value in milliseconds before the next step.
        // Traced for three banners: at cursors 0 and 1 the cursor advances and imageSet2 is
        // rescheduled, and at cursor 2 the check 3 <= 3 holds, so deviceIdCreate is scheduled
        // after the last banner's time.
        if (bannerArray.size() <= introArrayCursor + 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceIdCreate();
                }
            }, dto.getTime());
        } else {
            introArrayCursor++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageSet2();
                }
            }, dto.getTime());
        }
    }

    public void deviceIdCreate(){
        // The device's ANDROID_ID is stored under "deviceid" and sent to the token endpoint
        // together with the push token saved under "registration_id", which is null if nothing was
        // saved.
        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
        csp.put("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String result) {
                Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        })
                .execute(new HttpParam("url", "https://server.example:4447/voting/php/token.php")
                        , new HttpParam("device", "android")
                        , new HttpParam("code", Global.CODE)
                        , new HttpParam("token", prefs.getString("registration_id", null))
                        , new HttpParam("pushCode", "ksc")
                        , new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping every pending callback keeps a banner step or the delayed deviceIdCreate from
        // running after the screen is gone, where it would still launch MainActivity.
        handler.removeCallbacksAndMessages(null);
    }
}
