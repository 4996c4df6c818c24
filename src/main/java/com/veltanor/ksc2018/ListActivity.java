/*
 * A menu screen of event tiles: onCreate binds the close button and each tile to this activity as
 * click listener, and onClick dispatches on the clicked view's id. Close only finishes. The f2017
 * tile launches a separately installed app, or opens its store page when that app cannot be
 * launched; f2018 always opens a store page. Every other tile starts an activity inside this app
 * with FLAG_ACTIVITY_CLEAR_TOP and then finishes this menu, so Back from the chosen screen does
 * not return to it.
 */
package com.veltanor.ksc2018;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltanor.ksc.R;

public class ListActivity extends Activity implements View.OnClickListener{

    ImageView close;
    /**
     * Each tile is found by an id of the same name; a new tile needs both a binding in onCreate
     * and a case in onClick, or clicks on it fall through the switch and do nothing.
     */
    LinearLayout f2017, f2018, f2019, f2020, f2022, f2023, s2019, s2020, s2023;
    SharedPreferences prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2019_activity_list);


        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(this);
        f2023 = (LinearLayout) findViewById(R.id.f2023);
        f2023.setOnClickListener(this);
        s2023 = (LinearLayout) findViewById(R.id.s2023);
        s2023.setOnClickListener(this);
        f2022 = (LinearLayout) findViewById(R.id.f2022);
        f2022.setOnClickListener(this);

        f2020 = (LinearLayout) findViewById(R.id.f2020);
        f2020.setOnClickListener(this);
        s2020 = (LinearLayout) findViewById(R.id.s2020);
        s2020.setOnClickListener(this);
        f2019 = (LinearLayout) findViewById(R.id.f2019);
        f2019.setOnClickListener(this);
        s2019 = (LinearLayout) findViewById(R.id.s2019);
        s2019.setOnClickListener(this);
        f2018 = (LinearLayout) findViewById(R.id.f2018);
        f2018.setOnClickListener(this);
        f2017 = (LinearLayout) findViewById(R.id.f2017);
        f2017.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.f2017:
                // getLaunchIntentForPackage gives null when the package is not installed or has no
                // launcher activity, which sends the user to the store page instead.
                Intent intent2 = this.getPackageManager().getLaunchIntentForPackage("com.veltanor.ksc2017");
                if(intent2 != null)
                    startActivity(intent2);
                else{
                    intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse("market://details?id=com.veltanor.ksc2017"));
                    startActivity(intent2);
                }
                break;
            case R.id.f2018:
                // intent2 is still in scope here because the whole switch body is one block; it is
                // assigned before use, since the f2017 case's declaration does not run on this
                // path.
                intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("market://details?id=com.veltanor.ksc2018"));
                startActivity(intent2);
                break;
            case R.id.f2019:
                // Fully qualified because this package has its own IntroActivity, which the s2019
                // case uses.
                intent= new Intent(this, com.veltanor.ksc2019f.modules.common.IntroActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.s2019:
                // This package's IntroActivity sends the push token again and then moves on to
                // BannerActivity.
                intent = new Intent(this, IntroActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.f2020:
                intent = new Intent(this, com.veltanor.ksc2020f.views.MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.s2020:
                intent = new Intent(this, com.veltanor.ksc2018.s2020.MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

            case R.id.f2022:
                intent = new Intent(this, com.veltanor.ksc2022f.views.MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.f2023:
                intent = new Intent(this, com.veltanor.ksc2023f.views.MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

            case R.id.s2023:
                intent = new Intent(this, com.veltanor.ksc2023s.views.MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

}
