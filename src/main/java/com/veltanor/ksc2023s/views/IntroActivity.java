/*
 * Shows a splash image, registers the device for push messages and then hands off to MainActivity.
 * On start it creates the notification channel and calls a version-check endpoint; whether that
 * call succeeds or fails, after 2500 ms it shows one of two bundled images, alternating between
 * launches through the "choiceBanner" preference, and moves on to deviceIdCreate. deviceIdCreate
 * stores the device id, posts the push token, and 1500 ms later requests the default tab and opens
 * MainActivity. A server-driven slideshow path (bannerDownload, changeIntro, imageSet2) fills
 * bannerArray and walks it with introArrayCursor before reaching the same deviceIdCreate step.
 */
package com.veltanor.ksc2023s.views;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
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
import com.veltanor.ksc2023s.modules.GlobalS23;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroActivity extends AppCompatActivity {

    /**
     * Preference store shared with MainActivity, which later reads the "default_tab" value written
     * here.
     */
    private Custom_SharedPreferences csp;
    private Activity activity = this;
    private ImageView introImg;
    /**
     * Created in onCreate on the main thread; every delayed step of this screen is posted on it so
     * onDestroy can drop them together.
     */
    private Handler handler;
    /**
     * Preferences file "m2comm"; only its "registration_id" entry is read, as the push token sent
     * in deviceIdCreate.
     */
    SharedPreferences prefs;
    private ConstraintLayout mainIntro;
    /**
     * Filled only by bannerDownload; changeIntro treats an empty list as a reason to skip the
     * slideshow entirely.
     */
    private ArrayList<BannerDTO> bannerArray;

    /**
     * Index of the banner imageSet2 shows next; it only grows and stops at the last index of
     * bannerArray.
     */
    int introArrayCursor = 0;
    /**
     * Delay in ms before the first server banner appears, passed to changeIntro by both
     * bannerDownload callbacks.
     */
    int introCountNum = 2500;
    /**
     * The two bundled splash images that imageSet alternates between.
     */
    private int[] img = {R.drawable.banners23_1,R.drawable.banners23_2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("dev", "23s intro Start!!!");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s23intro);
        bannerArray = new ArrayList<>();
        handler = new Handler();
        prefs = getSharedPreferences("m2comm",MODE_PRIVATE);
        introImg = findViewById(R.id.intro_img);
        mainIntro = findViewById(R.id.mainIntro);
        init();
    }
    private void init() {
        csp =  new Custom_SharedPreferences(this);
        // Notification channels exist only from API 26 (O); the channel id and visible name are
        // both the channel_name string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.channel_name),getString(R.string.channel_name),NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{500, 1000, 500, 1000});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The response body is only logged, and the error path feeds the same handler, so this
        // check never stops startup.
        AndroidNetworking.get("https://conference.example:4447/app/android_version_check.php?code="+ GlobalS23.CODE)
                .setPriority(Priority.LOW)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("returnResponse",response);
                        // Scheduling through the handler puts the 2500 ms splash delay on the main
                        // looper, where onDestroy can cancel it.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // choiceBanner defaults to true, so the very first launch
                                        // shows the first image.
                                        imageSet(csp.getValue("choiceBanner",true));
                                    }
                                },2500);
                            }
                        });
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request is treated as an empty response, so startup continues
                        // exactly as on success.
                        onResponse("");
                    }
                });
    }
    /**
     * Fetches the banner list and turns each object into a BannerDTO of sid, gubun, image path,
     * link url and display time.
     */
    private void bannerDownload(){

        Log.d("bannerDownload==", "inin");
        AndroidNetworking.get("https://conference.example:4447/voting/php/banner/list.php?gubun=2&code="+GlobalS23.CODE)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("bannerResponse",response.toString()+"_");
                        int responseLength = response.length();
                        for(int i = 0; i < responseLength; i++){
                            try {
                                JSONObject loopObj = (JSONObject) response.get(i);
                                bannerArray.add(new BannerDTO(loopObj.getInt("sid"), loopObj.getInt("gubun"), loopObj.getString("image"), loopObj.getString("linkurl"), loopObj.getInt("time")));
                            } catch (JSONException e) {
                                Log.d("e!!=",e.toString());
                                e.printStackTrace();
                            }
                        }
                        // Runs after parsing whether or not any banner was kept; changeIntro then
                        // chooses between the slideshow and moving straight on.
                        changeIntro(introCountNum);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d("error==",anError.getErrorDetail());
                        // A failed request leaves bannerArray empty, so changeIntro goes straight
                        // to deviceIdCreate.
                        changeIntro(introCountNum);

                    }
                });
    }

    /**
     * With banners present, the slideshow starts after time ms; with none, deviceIdCreate runs at
     * once without waiting.
     */
    public void changeIntro(int time){
        if(bannerArray != null&&bannerArray.size() > 0){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageSet2();
                }
            }, time);
        }else{
            deviceIdCreate();
        }
    }

    /**
     * Shows the banner at introArrayCursor and schedules the next step after that banner's own
     * time. With three banners: at cursor 0, 3 <= 1 fails so the cursor becomes 1; at 1 it becomes
     * 2; at 2, 3 <= 3 holds and deviceIdCreate follows after banner 2's time.
     */
    public void imageSet2(){
        final BannerDTO dto = bannerArray.get(introArrayCursor);
                // Server image paths are relative and get this host prefixed; white_bg shows while
                // loading and the launcher icon on failure.
                Picasso.get()
                        .load("http://conference.example"+dto.getImgUrl())
                        .placeholder(R.drawable.white_bg)
                        .error(R.mipmap.ic_launcher)
                        .into(introImg);

        if(bannerArray.size() <= introArrayCursor + 1){

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceIdCreate();
                }
            }, dto.getTime());
        }else{
            introArrayCursor++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageSet2();
                }
            }, dto.getTime());
        }
    }

    /**
     * Registers the device, then after 1500 ms asks for the default tab and opens MainActivity in
     * place of this screen.
     */
    public void deviceIdCreate(){
        prefs = getSharedPreferences("m2comm",MODE_PRIVATE);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Stored for other screens; the same ANDROID_ID is read again for the request below.
        csp.put("deviceid", deviceId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(IntroActivity.this,new HttpInterface() {
            @Override
            public void onResult(String result) {

            }
        });

        // The token is read from "registration_id" and is null when nothing stored it; the empty
        // callback ignores the server's answer.
        asyncTask.execute(new HttpParam("url", "https://conference.example:4447/voting/php/token.php"),
                new HttpParam("device","android"),  new HttpParam("code", GlobalS23.CODE),
                new HttpParam("token",prefs.getString("registration_id",null)), new HttpParam("pushCode","ksc"), new HttpParam("deviceid",Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Navigation below does not wait for this reply, so default_tab is stored whenever
                // the response arrives, possibly after this screen has finished; MainActivity
                // reads it only when its first tile is pressed.
                AndroidNetworking.post("https://conference.example:4447/voting_sync/php/session/get_set.php?code="+GlobalS23.CODE)
                        .setPriority(Priority.LOW)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                int defaultTab = 0;
                                try {
                                    // A reply without "tab" throws here and leaves any earlier
                                    // stored default_tab unchanged.
                                    defaultTab = response.getInt("tab");
                                    csp.put("default_tab", defaultTab);
                                    Log.d("dev", "intro tab: " + defaultTab);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ANError anError) {

                            }
                        });
                Intent mainIntent = new Intent(IntroActivity.this, MainActivity.class);
                // CLEAR_TOP drops activities above an existing MainActivity in the task, and
                // finish removes the splash so Back does not return to it.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
            }
        },1500);
    }

    /**
     * Shows one bundled image and stores the opposite flag, so the next launch shows the other
     * image, then continues straight to deviceIdCreate.
     */
    private void imageSet(boolean choiceBanner){
        introImg.setVisibility(View.VISIBLE);
        if(choiceBanner){
            introImg.setImageResource(img[0]);
            csp.put("choiceBanner",false);
        }else{
            introImg.setImageResource(img[1]);
            csp.put("choiceBanner",true);
        }
        deviceIdCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback on this handler, so queued slideshow steps
        // and the delayed MainActivity launch are dropped.
        handler.removeCallbacksAndMessages(null);
    }
}
