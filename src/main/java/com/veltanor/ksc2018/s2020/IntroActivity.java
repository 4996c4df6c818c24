/*
 * Runs the splash sequence. It registers a notification channel, fetches a banner list, shows each
 * banner image for that banner's own time, then registers the device's push token and opens
 * MainActivity. Control moves through Handler callbacks: bannerDownload fills bannerArray and
 * calls changeIntro. changeIntro either starts imageSet2 after a delay or, when there are no
 * banners, goes straight to deviceIdCreate. imageSet2 advances the shared introArrayCursor and
 * reposts itself until the last banner, whose timer ends in deviceIdCreate. The callback set up in
 * deviceIdCreate starts MainActivity and finishes this screen whatever the server returns.
 */
package com.veltanor.ksc2018.s2020;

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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2019f.modules.common.CustomHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroActivity extends Activity {
    Activity activity = this;
    private Handler handler;
    private CustomHandler customHandler;
    private FrameLayout mainIntro;
    private ImageView introImg;
    private ArrayList<BannerDTO> bannerArray;
    /**
     * Index of the banner being shown; only imageSet2 moves it, one step per call.
     */
    int introArrayCursor = 0;
    /**
     * Delay handed to changeIntro when the download fails. With no banners loaded it has no
     * effect, because changeIntro then skips the timer.
     */
    int introCountNum = 1000;

    SharedPreferences prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2020_intro);
        mainIntro = (FrameLayout)findViewById(R.id.mainIntro);
        introImg = (ImageView)findViewById(R.id.intro_img);
        bannerArray = new ArrayList<>();
        customHandler = new CustomHandler(this);
        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);

        handler = new Handler();

        // Notification channels exist only from API 26, so older devices skip this block. The
        // channel id and its visible name are both the channel_name string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.channel_name), getString(R.string.channel_name),NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{500, 1000, 500, 1000});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        bannerDownload();
    }

    private void bannerDownload() {
        AndroidNetworking.get(Global.EZVURL+"php/banner/list.php?gubun=2&code="+Global.CODE)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray jArray) {
                        Log.d("yjh",jArray.toString());
                        int size = jArray.length();

                        BannerDTO bannerDTO = null;

                        // A malformed entry is logged and skipped, so the loop keeps the valid
                        // banners. If every entry fails, the list stays empty and changeIntro
                        // moves on without showing any image.
                        for(int i=0; i<size; i++){
                            try {
                                JSONObject object = (JSONObject) jArray.get(i);

                                bannerDTO = new BannerDTO(object.getInt("sid"), object.getInt("gubun"), object.getString("image"), object.getString("linkurl"), object.getInt("time"));
                                bannerArray.add(bannerDTO);
                            } catch (JSONException e) {
                        Log.d("yjh","e="+e.toString());
                                e.printStackTrace();
                            }
                        }

                        // The first banner appears 1.5 seconds after the list arrives.
                        changeIntro(1500);
                    }

                    @Override
                    public void onError(ANError anError) {
                    changeIntro(introCountNum);
                    }
                });
    }

    public void changeIntro(int time){

       // handler was created on the UI thread in onCreate, so the delayed imageSet2 runs there and
       // may update introImg.
       if(bannerArray != null && bannerArray.size()>0){
           Log.d("yjh","changeIntro");
           handler.postDelayed(new Runnable() {
               @Override
               public void run() {
                   imageSet2();
               }
           }, time);
       }else{
           Log.d("yjh","deviceIdCreate");
           deviceIdCreate();
       }
    }
    public void imageSet2(){
        Log.d("yjh","imageSet");
           // The image address is a fixed host plus the banner's image path. A white placeholder
           // shows while the image loads, and a failed load shows the launcher icon.
           BannerDTO banner = bannerArray.get(introArrayCursor);
           Picasso.get().load("http://vote.example"+banner.getImgUrl()).placeholder(R.drawable.white_bg).error(R.mipmap.ic_launcher).into(introImg);

           // With three banners, the cursor goes 0, 1, 2. At 2 the check 3 <= 3 holds, so after
           // that banner's time the flow ends in deviceIdCreate instead of another image.
           if(bannerArray.size() <= introArrayCursor +1){
               handler.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       deviceIdCreate();
                   }
               }, banner.getTime());
           }else{
               introArrayCursor = introArrayCursor + 1;
               handler.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       imageSet2();
                   }
               }, banner.getTime());
           }


    }


    public void deviceIdCreate(){

        // The token comes from the registration_id preference and is null if none has been stored.
        // The device is identified by ANDROID_ID.
        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(IntroActivity.this, new HttpInterface() {
            @Override
            public void onResult(String result) {
                // The result string is not read. finish removes the splash, so pressing back from
                // MainActivity does not return to it.
                Intent i  = new Intent(activity, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i) ;
                finish();
            }
        });
        httpAsyncTask.execute(new HttpParam("url", Global.EZVURL+"php/token.php")
                ,new HttpParam("device", "android")
                ,new HttpParam("code", Global.CODE)
                ,new HttpParam("token", prefs.getString("registration_id", null))
                ,new HttpParam("pushCode", "ksc")
                ,new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));


    }
}
