/*
 * Main menu screen. It binds the layout with data binding and routes the menu icon and nine
 * buttons through one click handler. Buttons bt1–bt9 map to indices 0–8 of GlobalF22.mainUrl. An
 * empty entry shows a not-ready toast. Index 0 opens the glance page in WebActivity with the
 * "default_tab" stored by the intro screen. The other indices open ContentsActivity, with 6 and 7
 * marked as sub pages. On every resume, if a Firebase token is available, it is saved and sent to
 * the server with ANDROID_ID.
 */
package com.veltanor.ksc2022f.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.iid.FirebaseInstanceId;
import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.F2022ActivityMainBinding;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2022f.modules.GlobalF22;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    F2022ActivityMainBinding binding;
    private Handler handler;
    private Bottom bottom;

    private Custom_SharedPreferences csp;

    protected void onCreate(Bundle savedInstanceState) {
        Log.d("appLog", "F22 mainAcitivity Start!");
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.f2022_activity_main);
        binding.setF2022Main(this);

        permissionDemand();
        // init() creates csp, which onResume uses. onCreate always runs before onResume, so this
        // order keeps csp set when onResume reads it.
        init();

        // The returned token is discarded here. onResume asks for it again.
        FirebaseInstanceId.getInstance().getToken();
    }

    public void permissionDemand() {
        int calendar = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
        int sdCard = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Both permissions are requested together if either one is denied, with request code 1.
        if(calendar == PackageManager.PERMISSION_DENIED || sdCard == PackageManager.PERMISSION_DENIED){
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1
            );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token can be null, for example before one has been issued. In that case nothing is
        // stored or sent on this resume.
        if(FirebaseInstanceId.getInstance().getToken() != null) {
            csp.put("token", FirebaseInstanceId.getInstance().getToken());
            new HttpAsyncTask(this, new HttpInterface() {
                @Override
                public void onResult(String response) {

                }
            }).execute(
                    new HttpParam("url", "https://api.example:4447/voting/php/token.php"),
                    new HttpParam("device", "android"), new HttpParam("code", GlobalF22.CODE),
                    new HttpParam("token", FirebaseInstanceId.getInstance().getToken()),
                    new HttpParam("pushCode", "ksc"),
                    new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
        }
    }

    private void regObj() {
        binding.menu.setOnClickListener(this);
        binding.bt1.setOnClickListener(this);
        binding.bt2.setOnClickListener(this);
        binding.bt3.setOnClickListener(this);
        binding.bt4.setOnClickListener(this);
        binding.bt5.setOnClickListener(this);
        binding.bt6.setOnClickListener(this);
        binding.bt7.setOnClickListener(this);
        binding.bt8.setOnClickListener(this);
        binding.bt9.setOnClickListener(this);
    }

    private void init() {
        regObj();
        handler = new Handler();
        bottom = new Bottom(getLayoutInflater(), R.id.bottom, this, this);
        csp = new Custom_SharedPreferences(this);
    }

    private void moveActivity(int position) {

        // Every position, 0 included, is checked for an empty entry first. So an empty mainUrl[0]
        // shows the toast even though index 0 opens a fixed URL. mainUrl must hold at least 9
        // entries for the indices onClick passes.
        if (GlobalF22.mainUrl[position].equals("")) {
            Toast.makeText(this, "준비중입니다.", Toast.LENGTH_SHORT).show();
        } else {
           //글랜스
            if(position == 0){
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("page", "https://api.example:4447/voting_sync/php/session/glance.php");
                // Falls back to tab 1 if the intro screen never stored a value.
                intent.putExtra("tab", csp.getValue("default_tab",1));

                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }else{
                Intent intent = new Intent(this, ContentsActivity.class);
                intent.putExtra("paramUrl", GlobalF22.mainUrl[position]);
                // Button bt7 (index 6) opens sub title 0, and bt8 (index 7) opens sub title 5.
                // Other indices send no sub-page extras.
                if(position == 6){
                    intent.putExtra("isSub",true);
                    intent.putExtra("subTitle",0);
                } else if( position == 7){
                    intent.putExtra("isSub",true);
                    intent.putExtra("subTitle",5);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            }

        }
    }

    public void onClick(View v) {
        // Views whose ids match no case are ignored.
        switch (v.getId()) {
            case R.id.menu :
                Intent intent = new Intent(MainActivity.this, MenuActivity.class);
                startActivity(intent);
                // Only an enter animation is given, so the menu slides in from the left while this
                // screen stays still.
                overridePendingTransition(R.anim.anim_slide_in_left, 0);
                break;
            case R.id.bt1 :
                moveActivity(0);
                break;
            case R.id.bt2 :
                moveActivity(1);
                break;
            case R.id.bt3 :
                moveActivity(2);
                break;
            case R.id.bt4 :
                moveActivity(3);
                break;
            case R.id.bt5 :
                moveActivity(4);
                break;
            case R.id.bt6 :
                moveActivity(5);
                break;
            case R.id.bt7 :
                moveActivity(6);
                break;
            case R.id.bt8 :
                moveActivity(7);
                break;
            case R.id.bt9 :
                moveActivity(8);
                break;
        }
    }
}
