/*
 * Home screen of the 2023 conference section. onCreate binds a layout of nine tile buttons and a
 * menu button, asks for calendar and storage permissions, and sets up the shared-preferences
 * wrapper. Each onResume stores the server's default tab in preferences and registers the device
 * push token. Tile clicks pass through onClick to moveActivity, which reads that stored tab and
 * the GlobalF23.mainUrl table to choose and start the next screen. init must run in onCreate
 * before the first onResume, because both network callbacks write through csp.
 */
package com.veltanor.ksc2023f.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.databinding.DataBindingUtil;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.F2023ActivityMainBinding;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2023f.modules.GlobalF23;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate. The layout variable f2023Main is given this activity, so the layout can
     * refer to it.
     */
    F2023ActivityMainBinding binding;

    private Handler handler;
    private Bottom bottom;

    /**
     * Created in init. The onResume callbacks and moveActivity read and write through it, so it
     * has to exist before the first onResume.
     */
    private Custom_SharedPreferences csp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("yjh","F23 mainAcitivity Start!");
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.f2023_activity_main);
        binding.setF2023Main(this);
        permissionDemand();
        init();
        FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * Asks for both permissions together, with request code 1, when either one is denied. When
     * both are already granted nothing is requested.
     */
    public void permissionDemand(){
        int writeCal = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CALENDAR");
        int writeStorage = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if(writeCal == PermissionChecker.PERMISSION_DENIED
                || writeStorage == PermissionChecker.PERMISSION_DENIED){
            ActivityCompat.requestPermissions(this, new String[] {
                    "android.permission.WRITE_CALENDAR"
                    ,"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    @Override
    protected void onResume() {
        // Asks the server for the default tab of the conference identified by GlobalF23.CODE. The
        // code travels in the query string even though the request is a POST.
        final ANRequest.PostRequestBuilder requestBuilder = AndroidNetworking.post("https://conference.example:4447/voting_sync/php/session/get_set.php?code=" + GlobalF23.CODE)
                .setPriority(Priority.LOW);

        requestBuilder.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int tab = response.getInt("tab");
                    // moveActivity passes this stored tab for the first two tiles. On a JSON or
                    // network error the previous value, or the default 1, stays in use.
                    csp.put("default_tab", tab);
                    Log.d("yjh", "intro tab: " + tab);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ANError error) {
            }
        });
        super.onResume();
        // push token
        String token = FirebaseInstanceId.getInstance().getToken();
        // Registration is skipped while Firebase has no token yet, and is tried again on the next
        // resume.
        if (token != null) {
            Log.d("token=!=", token);

            csp.put("token", token);
            HttpAsyncTask asyncTask;
            asyncTask = new HttpAsyncTask(MainActivity.this, new HttpInterface() {
                @Override
                public void onResult(String resultMsg) {
                }
            });

            // Sends the device type, conference code, token, a push code and the Android ID to the
            // token endpoint. The reply is ignored.
            asyncTask.execute(
                    new HttpParam("url", "https://conference.example:4447/voting/php/token.php"),
                    new HttpParam("device", "android"),
                    new HttpParam("code", GlobalF23.CODE),
                    new HttpParam("token", FirebaseInstanceId.getInstance().getToken()),
                    new HttpParam("pushCode", "ksc"),
                    new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)
                    ));
        }
    }

    /**
     * The menu button and all nine tiles share onClick, which tells them apart by view id.
     */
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

        bottom = new Bottom(getLayoutInflater(), R.id.bottom,this,this);
        csp = new Custom_SharedPreferences(this);
    }

    /**
     * index is the tile position, 0 to 8, chosen in onClick, and also the row in
     * GlobalF23.mainUrl. An empty entry shows a short toast and stops. That check runs before the
     * special cases, so tile 0 still needs a non-empty entry even though it opens a fixed page.
     */
    private void moveActivity(int index) {
        if (GlobalF23.mainUrl[index].equals("")) {
            Toast.makeText(this, "준비중입니다.", Toast.LENGTH_SHORT).show();
        } else if (index == 0) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("page", "https://conference.example:4447/voting_sync/php/session/glance.php");
            // The tab stored by onResume is passed on, or 1 when the server has never answered.
            intent.putExtra("tab", csp.getValue("default_tab", 1));
            intent.putExtra("isPop", true);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        } else if(index == 1){
            Intent intent = new Intent(this, ContentsActivity.class);
            // With a stored tab of 2, the extra becomes mainUrl[1] followed by "&tab=2".
            intent.putExtra("paramUrl", GlobalF23.mainUrl[index] + "&tab=" + csp.getValue("default_tab", 1));
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        } else {
            Intent intent = new Intent(this, ContentsActivity.class);
            intent.putExtra("paramUrl", GlobalF23.mainUrl[index]);
            // Index 6 and index 7 open the content screen in sub mode, with sub titles 0 and 5.
            // Every other index passes only the URL.
            if (index == 6) {
                intent.putExtra("isSub", true);
                intent.putExtra("subTitle", 0);
            } else if (index == 7) {
                intent.putExtra("isSub", true);
                intent.putExtra("subTitle", 5);
            }

            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);

        }
    }

    @Override
    public void onClick(View v) {
        // Maps bt1 to bt9 onto indexes 0 to 8. The menu button opens MenuActivity sliding in from
        // the left, with no exit animation.
        switch (v.getId()) {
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

            case R.id.bt7:
                moveActivity(6);
                break;

            case R.id.bt8:
                moveActivity(7);
                break;

            case R.id.bt9:
                moveActivity(8);
                break;

            case R.id.menu: {
                Intent intent = new Intent(this, MenuActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, 0);
                break;
            }



        }
    }
}
