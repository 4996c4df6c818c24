/*
 * The home screen: a grid of nine menu tiles plus menu and search icons, with a BottomMenu bar at
 * the bottom. Each tile or icon opens a web page in WebActivity or another screen. onCreate wires
 * every tile to the single onClick switch, runs the permission check, and hands this activity to
 * the BottomMenu so its tabs can start screens. Each onResume sends the current push token and
 * ANDROID_ID to the token endpoint again, so the upload repeats whenever the screen comes back to
 * the front.
 */
package com.veltanor.ksc2018.s2020;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.Check;
import com.veltanor.ksc2018.voting.Feedback;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;

public class MainActivity extends Activity implements View.OnClickListener{
    ImageView menu, search;
    LinearLayout menu1,menu2,menu3,menu4,menu5,menu6,menu7,menu8,menu9;

    Global g;
    Custom_SharedPreferences csp;

    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2020_main);

        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
        g = new Global();
        csp = new Custom_SharedPreferences(this);
        menu = (ImageView)findViewById(R.id.menu);
        menu.setOnClickListener(this);
        search = (ImageView)findViewById(R.id.search);
        search.setOnClickListener(this);

        menu1 = (LinearLayout)findViewById(R.id.menu1); menu1.setOnClickListener(this);
        menu2 = (LinearLayout)findViewById(R.id.menu2); menu2.setOnClickListener(this);
        menu3 = (LinearLayout)findViewById(R.id.menu3); menu3.setOnClickListener(this);
        menu4 = (LinearLayout)findViewById(R.id.menu4); menu4.setOnClickListener(this);
        menu5 = (LinearLayout)findViewById(R.id.menu5); menu5.setOnClickListener(this);
        menu6 = (LinearLayout)findViewById(R.id.menu6); menu6.setOnClickListener(this);
        menu7 = (LinearLayout)findViewById(R.id.menu7); menu7.setOnClickListener(this);
        menu8 = (LinearLayout)findViewById(R.id.menu8); menu8.setOnClickListener(this);
        menu9 = (LinearLayout)findViewById(R.id.menu9); menu9.setOnClickListener(this);

        new Check(this).PermissionCheck();

        BottomMenu bn = (BottomMenu)findViewById(R.id.bottom);
        // Without this call the bottom bar's taps would have no activity to start screens from.
        bn.setting(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        tokenResume();
    }

    public void tokenResume(){

        // The token is null until the messaging service has issued one. In that case nothing is
        // stored or sent, and the next resume checks again.
        if(FirebaseInstanceId.getInstance().getToken() != null) {
            // The token and device id are cached through Custom_SharedPreferences before the
            // request is sent.
            csp.put("token", FirebaseInstanceId.getInstance().getToken());
            csp.put("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            AndroidNetworking.get(Global.EZVURL + "php/token.php")
                    .addQueryParameter("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))
                    .addQueryParameter("device", "android")
                    .addQueryParameter("code", g.CODE)
                    .addQueryParameter("token", FirebaseInstanceId.getInstance().getToken())
                    .addQueryParameter("pushCode", "ksc")
                    .build()
                    .getAsString(new StringRequestListener() {
                        // The reply is only logged and errors are dropped, so a failed upload
                        // leaves no trace; the next resume sends it again.
                        @Override
                        public void onResponse(String response) {
                            Log.d("response=", response.toString());
                        }

                        @Override
                        public void onError(ANError error) {
                        }
                    });

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch(id){
            case R.id.search:
                // Opens the list page with tab=-3, like the bottom bar's fourth tab but without
                // the code parameter.
                Intent i2 = new Intent(this, WebActivity.class);
                i2.putExtra("page", Global.EZVURL+"php/session/list.php?tab=-3");
                startActivity(i2);
                break;

            case R.id.menu1:
                Intent i1 = new Intent(this, WebActivity.class);
                i1.putExtra("page", Global.EZVURL+"php/faculty/list2.php?glanceYN=Y");
                // Only this tile passes a title extra alongside the page.
                i1.putExtra("title", "Invited Speakers");
                startActivity(i1);
                break;

            case R.id.menu2:
                Intent i3 = new Intent(this, WebActivity.class);
                i3.putExtra("page", Global.EZVURL+"php/session/list.php");
                startActivity(i3);
                break;

            case R.id.menu3:
                Intent i4 = new Intent(this, WebActivity.class);
                i4.putExtra("page", Global.EZVURL+"php/faculty/list.php");
                startActivity(i4);
                break;

            case R.id.menu4:
                Intent i9 = new Intent(this, WebActivity.class);
                i9.putExtra("page", Global.URL+"html/contents/floor.html");
                startActivity(i9);
                break;

            case R.id.menu5:
                Intent i5 = new Intent(this, WebActivity.class);
                // The same fixed live page as the bottom bar's third tab.
                i5.putExtra("page", "https://www.society.example:4443/workshop/2020spring/app/html/contents/live.html");
                startActivity(i5);
                break;

            case R.id.menu6:
                Intent i6 = new Intent(this, WebActivity.class);
                i6.putExtra("page", Global.URL+"html/contents/sponsor.html");
                startActivity(i6);
                break;

            case R.id.menu7:
                startActivity(new Intent(this, Feedback.class));
                break;
            case R.id.menu8:
                Intent i8 = new Intent(this, PhotoActivity.class);
                // PhotoActivity gets the string "1" as its page extra rather than a URL.
                i8.putExtra("page", "1");
                startActivity(i8);
                break;

            case R.id.menu9:
                Intent i10 = new Intent(this, WebActivity.class);
                i10.putExtra("page", Global.EZVURL+"php/bbs/list.php");
                startActivity(i10);
                break;

            case R.id.menu:
                startActivity(new Intent(this, SideMenuActivity.class));
                // Slides the side menu in from the left, paired with the stay animation for this
                // screen.
                overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                break;

        }

    }

}
