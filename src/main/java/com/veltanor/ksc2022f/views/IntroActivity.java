/*
 * Splash screen that shows one of two bundled banners, registers the device, and then opens
 * MainActivity. init() creates the notification channel on Android 8+ and then fires a version
 * check. Whatever the result, after 1500 ms imageSet() shows a banner and calls deviceIdCreate().
 * Through a stored flag, imageSet() switches between the two banners on each launch.
 * deviceIdCreate() sends the push token and ANDROID_ID to the server. After another 1500 ms it
 * asks for the session settings, stores the "tab" value, and starts MainActivity. A separate
 * remote-banner chain (bannerDownload → changeIntro → imageSet2) steps through server-supplied
 * banners, each shown for its own time, and then also ends in deviceIdCreate().
 */
package com.veltanor.ksc2022f.views;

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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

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
import com.veltanor.ksc2022f.modules.GlobalF22;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroActivity extends AppCompatActivity
{
    SharedPreferences prefs;
    private ImageView introImg;
    private Handler handler;
    private Activity activity = this;
    private ArrayList<BannerDTO> bannerArray;
    /**
     * Index into bannerArray of the remote banner that imageSet2 shows next.
     */
    int introArrayCursor = 0;
    /**
     * Delay in milliseconds before the first remote banner is shown.
     */
    int introCountNum = 2500;
    private Custom_SharedPreferences csp;
    private LinearLayout mainIntro;

    /**
     * The two bundled banners. imageSet picks index 0 or 1 from the stored flag.
     */
    private int[] img = {
            R.drawable.bannerf22_1,
            R.drawable.bannerf22_2
    };

    protected void onCreate(Bundle savedInstanceState) {
        Log.d("appLog", "22f intro Start!!!");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro2);

        bannerArray = new ArrayList<BannerDTO>();

        handler = new Handler();

        prefs = getSharedPreferences("m2comm", Context.MODE_PRIVATE);
        introImg = (ImageView) findViewById(R.id.intro_img);


        mainIntro = (LinearLayout) findViewById(R.id.mainIntro);

        init();
    }

    private void init() {
        csp = new Custom_SharedPreferences(this);

        // Notification channels exist only from API 26. The channel name string is used as both
        // the channel id and the visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(getString(R.string.channel_name), getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("channel description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{500, 1000, 500, 1000});
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(mChannel);
        }
        AndroidNetworking.get("https://api.example:4447/app/android_version_check.php?code="+ GlobalF22.CODE)
                .setPriority(Priority.LOW)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // The response body is only logged. Any reply, or a failed check, leads
                        // to the banner after 1500 ms.
                        Log.d("returnResponse", response);
                        // The Handler was created in onCreate, so the delayed banner step runs on
                        // the UI thread. The 1500 ms count starts once the posted runnable runs.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The default is true, so the first launch shows img[0]
                                        // and stores false. The next launch then shows img[1].
                                        imageSet(csp.getValue("choiceBanner", true));
                                    }
                                }, 1500);
                            }
                        });
                    }
                    @Override
                    public void onError(ANError error) {
                        // A failed check is routed through onResponse with an empty body, so
                        // failure takes the same path as success.
                        onResponse("");
                    }
                });
    }

    private void  bannerDownload() {
        Log.d("bannerDownload==", "inin");
        AndroidNetworking.get("https://api.example:4447/voting/php/banner/list.php?gubun=2&code="+ GlobalF22.CODE)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("bannerResponse", response.toString() + "_");
                        // Each element becomes a BannerDTO. An entry with a missing or mistyped
                        // field throws JSONException, is logged, and is skipped, while the loop
                        // goes on to the next one.
                        int leng = response.length();

                        for(int i = 0; i < leng; i++) {
                            try {
                                JSONObject obj = (JSONObject)response.get(i);
                                BannerDTO dto = new BannerDTO(obj.getInt("sid"), obj.getInt("gubun"),
                                        obj.getString("image"),obj.getString("linkurl"),obj.getInt("time"));
                                bannerArray.add(dto);
                            } catch (JSONException e) {
                                Log.d("e!!=", e.toString()+"");
                                e.printStackTrace();
                            }
                        }

                        // Runs on both success and error, so an empty or failed download still
                        // moves on, because changeIntro goes straight to deviceIdCreate when the
                        // list is empty.
                        changeIntro(introCountNum);

                    }

                    @Override
                    public void onError(ANError error) {
                        Log.d("error==", error.getErrorDetail());
                        changeIntro(introCountNum);
                    }
                });
    }


    public void changeIntro(int time) {
        // With no banners there is nothing to show, so registration and the move to the main
        // screen start at once.
        if (bannerArray == null || bannerArray.size() <= 0) {
            deviceIdCreate();
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageSet2();
            }
        }, time);
    }

    public void imageSet2() {
        final BannerDTO introDTO = bannerArray.get(introArrayCursor);
        // The banner path is appended to the host. The white background shows while loading, and
        // the launcher icon shows if loading fails.
        Picasso.get().load("http://api.example" + introDTO.getImgUrl()).placeholder(R.drawable.white_bg).error(R.mipmap.ic_launcher).into(introImg);

        // Checks whether the cursor is on the last banner. Example with 3 banners: cursor 0 → 1,
        // then 1 → 2, and at cursor 2, 3 <= 3, so deviceIdCreate runs after the last banner's
        // time.
        if (bannerArray.size() <= introArrayCursor + 1) {
            //딜레이뒤 스플래쉬 삭제
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceIdCreate();
                }
            }, introDTO.getTime());
            return;
        } else {
            // The cursor moves before the next call is scheduled, so that call shows the following
            // banner.
            ++introArrayCursor;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageSet2();
                }
            }, introDTO.getTime());
        }
    }

    public void deviceIdCreate() {
        // Reopens the same "m2comm" preferences. Its "registration_id" value goes out as the token
        // and may be null if it was never stored.
        prefs = getSharedPreferences("m2comm", Context.MODE_PRIVATE);


        csp.put("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        // The result of the token registration is ignored. The screen moves on whether or not the
        // call succeeds.
        new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String response) {

            }
        }).execute(new HttpParam("url", "https://api.example:4447/voting/php/token.php"), new HttpParam("device", "android"), new HttpParam("code", GlobalF22.CODE), new HttpParam("token", prefs.getString("registration_id", null)), new HttpParam("pushCode", "ksc"), new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A POST with no body. The returned "tab" is stored as "default_tab", which
                // MainActivity reads when it opens the glance page. The call is asynchronous and
                // MainActivity starts right after it is queued, so the stored value can arrive
                // after the main screen is already open.
                AndroidNetworking.post("https://api.example:4447/voting_sync/php/session/get_set.php?code=" + GlobalF22.CODE)
                        .setPriority(Priority.LOW)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    int tab = response.getInt("tab");

                                    csp.put("default_tab", tab);

                                    Log.d("appLog", "intro tab: " + tab);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onError(ANError error) {
                            }
                        });



                Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity in the task.
                // Calling finish() afterwards removes the intro from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }
        }, 1500);
    }


    private void imageSet(boolean ran){
        if(ran){
            introImg.setImageResource(img[0]);
            // Flips the stored flag, so the next launch shows the other banner.
            csp.put("choiceBanner",false);
        }else{
            introImg.setImageResource(img[1]);
            csp.put("choiceBanner",true);
        }

        // Bundled banners show for no fixed extra time: registration starts at once, and its own
        // 1500 ms delay is how long the banner stays up.
        deviceIdCreate();
    }


}
