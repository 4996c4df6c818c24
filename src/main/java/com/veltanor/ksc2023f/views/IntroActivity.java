/*
 * Start-up splash screen that moves on to MainActivity. onCreate creates the shared Handler and
 * calls init, which registers a notification channel on Android O and above and sends a version
 * check. On success or error, imageSet runs 2.5 s later: it shows one of two bundled banners,
 * switching between them on each launch, and calls deviceIdCreate. deviceIdCreate stores
 * ANDROID_ID, sends the push-token registration, and 1.5 s later asks for the default tab, starts
 * MainActivity and finishes. bannerDownload, changeIntro and imageSet2 form a second chain that
 * shows server banners before deviceIdCreate.
 */
package com.veltanor.ksc2023f.views;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2018.s2020.BannerDTO;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2023f.modules.GlobalF23;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroActivity extends AppCompatActivity {

    /**
     * Filled by bannerDownload; changeIntro checks its size and imageSet2 reads it by
     * introArrayCursor.
     */
    private ArrayList<BannerDTO> bannerArray;
    /**
     * Every delayed step goes through this one Handler, so onDestroy can cancel all of them in a
     * single call.
     */
    private Handler handler;
    private ImageView introImg;
    private ConstraintLayout mainIntro;
    private Custom_SharedPreferences csp;
    SharedPreferences prefs;

    private Activity activity = this;
    /**
     * Index of the banner imageSet2 shows next; it only moves forward while a later banner exists.
     */
    int introArrayCursor = 0;
    /**
     * Delay in ms before the first downloaded banner appears.
     */
    int introCountNum = 2500;

    /**
     * The two bundled banners that imageSet switches between.
     */
    private int[] img = {R.drawable.banner23f_1, R.drawable.banner23f_2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("yjh", "23s intro Start!!!");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f2023_intro);

        bannerArray = new ArrayList<>();
        handler = new Handler();
        // These preferences supply "registration_id" for the token request.
        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);

        introImg = findViewById(R.id.intro_img);
        mainIntro = findViewById(R.id.mainIntro);

        init();

    }

    private void init() {
        csp = new Custom_SharedPreferences(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel id and the visible name use the same string. Creating it again on a
            // later launch does not add a second channel.
            NotificationChannel mChannel = new NotificationChannel(getString(R.string.channel_name), getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("channel description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[] { 500, 1000, 500, 1000 });
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            manager.createNotificationChannel(mChannel);
        }

        // The response is only logged and does not change the next step.
        AndroidNetworking.get("https://app-server.example:4447/shin/android_version_check.php?code=" + GlobalF23.CODE)
                .setPriority(Priority.LOW)
                .build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                Log.d("returnResponse", response);
                // The Handler was created on the main thread, so the delayed imageSet call touches
                // views on that thread. The 2500 ms delay is written as a literal here rather than
                // read from introCountNum.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Defaults to true, so a first launch shows img[0].
                                imageSet(csp.getValue("choiceBanner", true));
                            }
                        }, 2500);
                    }
                });
            }
            @Override
            public void onError(ANError anError) { onResponse(""); }
        });
    }

    private void bannerDownload() {
        Log.d("bannerDownload==", "inin");

        AndroidNetworking.get("https://app-server.example:4447/voting/php/banner/list.php?gubun=2&code=" + GlobalF23.CODE)
                .setPriority(Priority.LOW)
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("bannerResponse", response.toString() +"_");
                int count = response.length();
                for (int i = 0; i < count; i++) {
                    try {
                        // An entry missing any of the five fields throws JSONException. It is
                        // logged and skipped, so bannerArray can be shorter than the response.
                        JSONObject jObject = (JSONObject) response.get(i);
                        bannerArray.add(new BannerDTO(jObject.getInt("sid"), jObject.getInt("gubun"), jObject.getString("image"), jObject.getString("linkurl"), jObject.getInt("time")));

                    } catch (JSONException e) {
                        Log.d("e!!=", e.toString());
                        e.printStackTrace();
                    }

                }
                // Success and error both end in changeIntro, which handles an empty list.
                changeIntro(introCountNum);
            }
            @Override
            public void onError(ANError anError) {
                Log.d("error==", anError.getErrorDetail());
                changeIntro(introCountNum);
            }
        });
    }

    /**
     * With at least one banner, imageSet2 starts after time ms; with a null or empty list it goes
     * straight to deviceIdCreate.
     */
    public void changeIntro(final int time) {
        if (bannerArray != null && bannerArray.size() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageSet2();
                }
            }, time);
        } else {
            deviceIdCreate();
        }
    }

    /**
     * Each call shows one banner and schedules the next step after that banner's getTime() ms.
     * With three banners: cursor 0 is shown and 3 > 1, so cursor becomes 1; at cursor 1, 3 > 2, so
     * it becomes 2; at cursor 2, 3 <= 3, so deviceIdCreate follows.
     */
    public void imageSet2() {
        final BannerDTO banner = bannerArray.get(introArrayCursor);
        Picasso.get()
                .load("http://app-server.example" + banner.getImgUrl())
                .placeholder(R.drawable.white_bg)
                .error(R.mipmap.ic_launcher)
                .into(introImg);

        // True only when the current banner is the last one.
        if (bannerArray.size() <= introArrayCursor + 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceIdCreate();
                }
            }, banner.getTime());
        } else {
            introArrayCursor++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageSet2();
                }
            }, banner.getTime());
        }
    }

    public void deviceIdCreate() {
        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);

        // ANDROID_ID is stored under "deviceid" and sent again in the request below.
        csp.put("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        // The registration result is ignored, and the intro continues either way.
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String response) {

            }
        });
        httpAsyncTask.execute(
                new HttpParam("url", "https://app-server.example:4447/voting/php/token.php"),
                new HttpParam("device", "android"),
                new HttpParam("code", GlobalF23.CODE),
                new HttpParam("token", prefs.getString("registration_id", null)),
                new HttpParam("pushCode", "ksc"),
                new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))
        );

        // Navigation happens 1.5 s after the registration starts, without waiting for its result.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 기본 탭 설정
                AndroidNetworking.post("https://app-server.example:4447/voting_sync/php/session/get_set.php?code=" + GlobalF23.CODE)
                        .setPriority(Priority.LOW)
                        .build().getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            int defaultTab = jsonObject.getInt("tab");
                            csp.put("default_tab", defaultTab);
                            Log.d("yjh", "intro tab: " + defaultTab);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });

                Intent i2 = new Intent(IntroActivity.this, MainActivity.class);
                i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i2);
                // Finishing removes the intro from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }, 1500);
    }

    /**
     * Alternates banners across launches: a stored true shows img[0] and saves false, and the next
     * launch shows img[1] and saves true.
     */
    private void imageSet(boolean choiceBanner) {
        introImg.setVisibility(View.VISIBLE);
        // 실행할 때마다 두 배너를 번갈아 표시
        if(choiceBanner) {
            introImg.setImageResource(img[0]);
            csp.put("choiceBanner",false);
        } else {
            introImg.setImageResource(img[1]);
            csp.put("choiceBanner",true);
        }
        deviceIdCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, so a scheduled imageSet or MainActivity
        // start does not run after the intro is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
