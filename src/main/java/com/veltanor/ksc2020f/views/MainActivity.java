/*
 * Home screen: it binds the main layout, asks for calendar and storage permissions, and routes
 * taps on six buttons and a menu icon to other screens. onCreate sets up the handler, the
 * preferences wrapper and the click listeners in init before onResume uses them. Each onResume
 * picks a random banner background and shows it for bannerTime milliseconds, but only while the
 * isBanner flag set by IntroActivity is true. It also re-sends the current push token to the
 * server whenever one is available.
 */
package com.veltanor.ksc2020f.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.iid.FirebaseInstanceId;
import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.F2020ActivityMainBinding;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2020f.modules.Global;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    F2020ActivityMainBinding binding;

    private Handler handler;
    private Bottom bottom;

    /**
     * Milliseconds the main banner stays visible before the timer hides it.
     */
    private int bannerTime = 2000;
    private Custom_SharedPreferences csp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.f2020_activity_main);
        binding.setF2020Main(this);
        permissionDemand();
        init();

        // The returned token is discarded here; onResume reads the token again before registering
        // it.
        FirebaseInstanceId.getInstance().getToken();
    }

    public void permissionDemand() {
        int calendar   = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
        int storage     = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Both permissions are requested together whenever either one is denied, under request
        // code 1.
        if(calendar == PackageManager.PERMISSION_DENIED || storage == PackageManager.PERMISSION_DENIED ) {
            // 허용안되어있을때
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Math.random()*10+1 lies in [1, 11), so the cast gives 1 to 10 with equal odds: b4 and b3
        // get one value each (10%), and b2 and b1 get four values each (40%). For example, 0.55
        // gives 6.5, cast to 6, which picks b2.
        int x = (int)(Math.random()*10+1);

        switch(x){
            case 1: binding.mainbanner.setBackgroundResource(R.drawable.f2020_b4); break;
            case 2: binding.mainbanner.setBackgroundResource(R.drawable.f2020_b3); break;
            case 3: case 4: case 5: case 6: binding.mainbanner.setBackgroundResource(R.drawable.f2020_b2); break;
            case 7: case 8: case 9: case 10: binding.mainbanner.setBackgroundResource(R.drawable.f2020_b1); break;
        }

        TimerTask bannerTimerTask  = new TimerTask() {
            @Override
            public void run()
            {
                // The TimerTask runs on the Timer's own thread, so the view change is posted to
                // the main-thread handler created in init.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {


                        // Clearing isBanner first means later onResume calls skip the banner until
                        // IntroActivity sets the flag again.
                        csp.put("isBanner", false);
                        binding.mainbanner.setVisibility(View.GONE);
                    }
                });
            }
        };


        // The default is false, so the banner is never shown or scheduled unless IntroActivity has
        // set the flag.
        if(csp.getValue("isBanner", false)) {
            binding.mainbanner.setVisibility(View.VISIBLE);
            new Timer().schedule(bannerTimerTask, bannerTime);
        }

        // The token is saved under "token" and registered with the server on every resume,
        // together with the device's ANDROID_ID; the server's reply is ignored.
        if(FirebaseInstanceId.getInstance().getToken() != null) {
            csp.put("token", FirebaseInstanceId.getInstance().getToken());
            new HttpAsyncTask(this, new HttpInterface() {
                @Override
                public void onResult(String result) {

                }
            })
                    .execute(new HttpParam("url", "https://server.example:4447/voting/php/token.php")
                            , new HttpParam("device", "android")
                            , new HttpParam("code", Global.CODE)
                            , new HttpParam("token", FirebaseInstanceId.getInstance().getToken())
                            , new HttpParam("pushCode", "ksc")
                            , new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
        }

    }
    private void regObj(){
        binding.menu.setOnClickListener(this);
        binding.bt1.setOnClickListener(this);
        binding.bt2.setOnClickListener(this);
        binding.bt3.setOnClickListener(this);
        binding.bt4.setOnClickListener(this);
        binding.bt5.setOnClickListener(this);
        binding.bt6.setOnClickListener(this);
    }

    private void init(){
        regObj();
        handler = new Handler();
        bottom = new Bottom(getLayoutInflater(), R.id.bottom, this, this);
        csp = new Custom_SharedPreferences(this);
    }

    private void moveActivity(int pos){
        // An empty entry in Global.mainUrl marks a page that is not ready yet; a short toast is
        // shown instead of opening ContentsActivity.
        if(Global.mainUrl[pos].equals("")){
            Toast.makeText(this, "준비중입니다.", Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(this, ContentsActivity.class);
            intent.putExtra("paramUrl", Global.mainUrl[pos]);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        }
    }
    @Override
    public void onClick(View view) {
        // bt1 to bt6 map to mainUrl indices 0 to 5, and the menu icon opens MenuActivity sliding
        // in from the left.
        switch (view.getId()){
            case R.id.bt1:
                moveActivity(0);
                break;
            case R.id.bt2:
                moveActivity(1);
                break;
            case R.id.bt3:
                moveActivity(2);
                break;
            case R.id.bt4:
                moveActivity(3);
                break;
            case R.id.bt5:
                moveActivity(4);
                break;
            case R.id.bt6:
                moveActivity(5);
                break;
            case R.id.menu:
                Intent intent = new Intent(this, MenuActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, 0);
                break;

        }

    }


}
