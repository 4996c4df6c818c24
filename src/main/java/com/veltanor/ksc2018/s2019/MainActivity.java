/*
 * Home screen with nine menu tiles and a menu icon and a search icon, all handled by this
 * activity's onClick. Most tiles open WebActivity with a "page" extra made from a Global base
 * address plus a relative path; tile seven opens Question and tile eight opens PhotoActivity.
 * onCreate also runs a permission check and passes this activity to the bottom bar, which needs it
 * before it can respond to taps.
 */
package com.veltanor.ksc2018.s2019;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.Check;
import com.veltanor.ksc2018.voting.Question;

public class MainActivity extends Activity implements View.OnClickListener {

    LinearLayout menu1;
    LinearLayout menu2;
    LinearLayout menu3;
    LinearLayout menu4;
    LinearLayout menu5;
    LinearLayout menu6;
    LinearLayout menu7;
    LinearLayout menu8;
    LinearLayout menu9;
    /**
     * Private "m2comm" preferences, the same file that BottomMenu opens; nothing else in this
     * class reads them.
     */
    SharedPreferences prefs;
    ImageView menu;
    ImageView search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2019_main);

        prefs = getSharedPreferences("m2comm", Context.MODE_PRIVATE);

        menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(this);

        search = (ImageView)findViewById(R.id.search);
        search.setOnClickListener(this);

        menu1 = (LinearLayout) findViewById(R.id.menu1);
        menu1.setOnClickListener(this);
        menu2 = (LinearLayout) findViewById(R.id.menu2);
        menu2.setOnClickListener(this);
        menu3 = (LinearLayout) findViewById(R.id.menu3);
        menu3.setOnClickListener(this);
        menu4 = (LinearLayout) findViewById(R.id.menu4);
        menu4.setOnClickListener(this);
        menu5 = (LinearLayout) findViewById(R.id.menu5);
        menu5.setOnClickListener(this);
        menu6 = (LinearLayout) findViewById(R.id.menu6);
        menu6.setOnClickListener(this);
        menu7 = (LinearLayout) findViewById(R.id.menu7);
        menu7.setOnClickListener(this);
        menu8 = (LinearLayout) findViewById(R.id.menu8);
        menu8.setOnClickListener(this);
        menu9 = (LinearLayout) findViewById(R.id.menu9);
        menu9.setOnClickListener(this);
        Check ca = new Check(this);
        ca.PermissionCheck();


        // Gives the bottom bar declared in the layout this activity as its host; without this call
        // the bar's taps would have no activity to start screens from.
        BottomMenu btm = (BottomMenu) findViewById(R.id.bottom);
        btm.setting(this);
    }

    @Override
    public void onClick(View view) {
        // Unlike the bottom bar, these launches add no intent flags and keep the default
        // transition, except for the side menu.
        switch(view.getId()){
            // The side menu slides in from the left while this screen stays in place, using the
            // two animation resources.
            case R.id.menu:
                startActivity(new Intent(this, SideMenuActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                break;

            case R.id.menu1:
                Intent i1 = new Intent(this, WebActivity.class);
                // Only this tile also passes a "title" extra. The address is EZVURL with the path
                // appended, so changing EZVURL moves every tile built on it at once.
                i1.putExtra("page", Global.EZVURL + "php/faculty/list2.php?glanceYN=Y");
                i1.putExtra("title", "Invited Speakers");
                startActivity(i1);
                break;

            case R.id.menu2:
                Intent i2 = new Intent(this, WebActivity.class);
                i2.putExtra("page", Global.EZVURL + "php/session/list.php");
                startActivity(i2);
                break;

            case R.id.menu3:
                Intent i3 = new Intent(this, WebActivity.class);
                i3.putExtra("page", Global.EZVURL + "php/faculty/list.php");
                startActivity(i3);
                break;

            case R.id.menu4:
                Intent i4 = new Intent(this, WebActivity.class);
                // menu4 and menu6 build on Global.URL instead of EZVURL, so they follow the other
                // base address.
                i4.putExtra("page", Global.URL + "html/contents/floor.html");
                startActivity(i4);
                break;

            case R.id.menu5:
                Intent i5 = new Intent(this, WebActivity.class);
                i5.putExtra("page", Global.EZVURL + "php/session/list.php?tab=-1");
                startActivity(i5);
                break;

            case R.id.menu6:
                Intent i6 = new Intent(this, WebActivity.class);
                i6.putExtra("page",  Global.URL + "html/contents/sponsor.php");
                startActivity(i6);
                break;

            case R.id.menu7:
                Intent i7 = new Intent(this, Question.class);
                startActivity(i7);
                break;

            case R.id.menu8:
                Intent i8 = new Intent(this, PhotoActivity.class);
                // PhotoActivity receives "page" as the string "1", not as an address.
                i8.putExtra("page", "1");
                startActivity(i8);
                break;

            case R.id.menu9:
                Intent i9 = new Intent(this, WebActivity.class);
                i9.putExtra("page", Global.EZVURL + "php/bbs/list.php");
                startActivity(i9);
                break;

            case R.id.search:
                Intent is = new Intent(this, WebActivity.class);
                // Opens the same session list page as menu2, but with tab=-3 added, while menu2
                // sends no tab parameter.
                is.putExtra("page", Global.EZVURL + "php/session/list.php?tab=-3");
                startActivity(is);
                break;
        }
    }
}
