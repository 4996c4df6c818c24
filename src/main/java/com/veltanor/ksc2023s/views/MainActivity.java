/*
 * Home screen with a menu button and nine tiles. onCreate binds the layout, asks for calendar and
 * storage permissions, wires every button through init and touches the Firebase token; each
 * onResume sends a non-null token, with the device id, to the token endpoint. Tiles bt1 to bt9 map
 * to indices 0 to 8 of GlobalS23.mainUrl, and moveActivity picks the target screen from the index:
 * a web glance page, a photo album, or the contents screen loading that URL.
 */
package com.veltanor.ksc2023s.views;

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
import com.veltanor.ksc.databinding.S2023ActivityMainBinding;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2023s.modules.GlobalS23;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private Bottom bottom;
    /**
     * Binding for s2023_activity_main; regObj reads its menu and bt1 to bt9 views.
     */
    S2023ActivityMainBinding binding; // data binding
    private Handler handler;
    /**
     * Created in init, which onCreate runs before the first onResume reads it.
     */
    private Custom_SharedPreferences csp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("dev", "S23 mainAcitivity Start!");
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.s2023_activity_main);
        binding.setS2023Main(this);
        permissionDemand();
        init();
        // The returned token is not kept here; onResume reads it again.
        FirebaseInstanceId.getInstance().getToken();

    }

    public void permissionDemand(){
        int permissionReadCalendar = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
        int permissionReadWriteExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // If either permission is missing, both are requested together with request code 1.
        if(permissionReadCalendar == PackageManager.PERMISSION_DENIED || permissionReadWriteExternal == PackageManager.PERMISSION_DENIED){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the server gets the current token each time the screen returns,
        // not only when it changes; the token is also saved under "token".
        if(FirebaseInstanceId.getInstance().getToken() != null){
            csp.put("token",FirebaseInstanceId.getInstance().getToken());
            HttpAsyncTask asyncTask = new HttpAsyncTask(MainActivity.this,new HttpInterface() {
                @Override
                public void onResult(String result) {
                }
            });
            asyncTask.execute(new HttpParam("url", "https://conference.example:4447/voting/php/token.php"),
                    new HttpParam("device","android"),  new HttpParam("code", GlobalS23.CODE),
                    new HttpParam("token",FirebaseInstanceId.getInstance().getToken()), new HttpParam("pushCode","ksc"),
                    new HttpParam("deviceid",Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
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
        binding.bt7.setOnClickListener(this);
        binding.bt8.setOnClickListener(this);
        binding.bt9.setOnClickListener(this);
    }

    private void init(){
        regObj();
        handler = new Handler();
        bottom = new Bottom(getLayoutInflater(), R.id.bottom, this, this);
        csp = new Custom_SharedPreferences(this);

    }

    /**
     * The index is 0 to 8 from the tiles, so mainUrl needs at least nine entries. An empty entry
     * shows the in-preparation toast for any index, including 0 and 7, whose targets never use the
     * URL.
     */
    private void moveActivity(int index){
        if(GlobalS23.mainUrl[index].equals("")){
            Toast.makeText(this, "준비중입니다.", Toast.LENGTH_SHORT).show();
        }else if(index == 0){
            Intent intent = new Intent(MainActivity.this, WebActivity.class);
            intent.putExtra("page", "https://conference.example:4447/voting_sync/php/session/glance.php");
            // default_tab is stored by the intro screen from the server's reply; when it was never
            // stored, the glance page opens on tab 1.
            intent.putExtra("tab", csp.getValue("default_tab", 1));
            intent.putExtra("isPop", true);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_right,R.anim.anim_slide_out_left); // intent전환시 효과
        }else if(index == 7){ // 사진첩
            Log.d("dev", "포토 들어옴");
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("page", "1");
            startActivity(intent);
        }
        else{
            // Other indices open ContentsActivity with their mainUrl entry; only 5 and 6 add the
            // isSub flag, with subtitle index 5 and 0 respectively.
            Intent intent = new Intent(MainActivity.this, ContentsActivity.class);
            intent.putExtra("paramUrl",GlobalS23.mainUrl[index]);

            if(index == 6){
                intent.putExtra("isSub", true);
                intent.putExtra("subTitle", 0);
            }else if(index == 5){
                intent.putExtra("isSub", true);
                intent.putExtra("subTitle", 5);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_right,R.anim.anim_slide_out_left); // intent전환시 효과
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.menu :
                startActivity(new Intent(this, MenuActivity.class));
                // The menu slides in from the left with no exit animation for this screen.
                overridePendingTransition(R.anim.anim_slide_in_left,0); // intent전환시 효과
                break;

            // Each tile passes the index one below its number, so bt1 opens index 0.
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
