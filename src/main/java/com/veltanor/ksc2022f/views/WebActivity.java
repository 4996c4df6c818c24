/*
 * Shows a server page in an embedded web view, adding the event code, the device id and a tab to
 * its address, and turns some links the page opens into native actions: document viewers, alarms,
 * a question screen, a popup, dialling and mail. On glance pages it also fetches display settings
 * from the server. From the JSON reply it colours the top menu, adds up to four bottom buttons and
 * builds a row of day tabs. Every bottom button and day tab starts a fresh instance of this
 * activity with another page and finishes the current one. The back key, the back image and a
 * back.php link all step back through the web view's history first, and close the activity only
 * when no history is left.
 */
package com.veltanor.ksc2022f.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2018.module.PDF;
import com.veltanor.ksc2018.module.Alarm;
import com.veltanor.ksc2022f.modules.GlobalF22;
import com.veltanor.ksc2020f.modules.M2WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick method handles the home, menu and back ids. The
 * activity passes itself as both arguments to Top and Bottom.
 */
public class WebActivity extends Activity implements View.OnClickListener {

    /**
     * Null-checked before every history call, because key and click events can arrive when no view
     * has been bound.
     */
    M2WebView webview;
    ImageView back, voting;
    /**
     * The device's Android ID, added to every loaded address as the deviceid parameter.
     */
    String device;

    LinearLayout bottom_layout,top_menu,day_type1,day_type2;
    LinearLayout days,sub_menu;

    TextView top_menu_txt,month;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Query suffix built once in onCreate and added to the page address on the first load.
     */
    String add_parm;

    /**
     * Set from the server reply: 1 builds a row of text tabs, 2 builds a calendar strip, and any
     * other value shows neither.
     */
    int day_type = 0;
    int bottom_menu = 0;
    /**
     * Selected day tab from the "tab" extra, defaulting to 1. The type 1 tab row highlights the
     * entry whose "tab" equals this value.
     */
    int tab = 1;

    /**
     * True only when the page address contains "session/glance". It alone decides whether the
     * settings request is sent.
     */
    boolean glance = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the same "m2comm" preferences file every time the activity returns to the
        // foreground.
        prefs = this.getSharedPreferences("m2comm", Context.MODE_PRIVATE);
    }
    private Top topActivity;
    private Bottom bottom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.f2022_web);

        // Turns off window animations so that, together with overridePendingTransition(0,0) on
        // each restart, swapping pages looks instant.
        getWindow().setWindowAnimations(0);
        topActivity = new Top(getLayoutInflater(), R.id.top, this, this, "");
        bottom = new Bottom(getLayoutInflater(), R.id.bottom, this, this);


        prefs = this.getSharedPreferences("m2comm", Context.MODE_PRIVATE);
        editor = prefs.edit();

        webview = findViewById(R.id.webview);
        webview.Setting(this);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once per creation and reused for every address this instance builds.
        device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        bottom_layout = findViewById(R.id.bottom_layout);
        top_menu = findViewById(R.id.top_menu);
        days = findViewById(R.id.days);

        top_menu_txt = findViewById(R.id.top_menu_txt);
        month = findViewById(R.id.month);

        // The "page" extra is required, because each contains check below would throw
        // NullPointerException without it. When the page already holds "code=", only "&deviceid="
        // is added. Otherwise the code and the device id are added, starting with "&" if a "?" is
        // present and "?" if not. For example, "a.php?x=1" becomes "a.php?x=1&code=C&deviceid=D".
        Intent intent = getIntent();

        //glance 에서 add param 이 이미 포함되어있음
        if(intent.getStringExtra("page").contains("code=")){
            if(intent.getStringExtra("page").contains("?")){
                add_parm = "&deviceid="+device;
            }else{
                add_parm = "&deviceid="+device;
            }
        }else{
            if(intent.getStringExtra("page").contains("?")){
                add_parm = "&code="+ GlobalF22.CODE+"&deviceid="+device;
            }else{
                add_parm = "?code="+ GlobalF22.CODE+"&deviceid="+device;
            }
        }

        day_type1 = findViewById(R.id.day_type1);
        day_type2 = findViewById(R.id.day_type2);

        // Used for the first load's "&tab=" parameter and for highlighting in the type 1 tab row.
        tab = intent.getIntExtra("tab",1);

        if(intent.getStringExtra("page").contains("session/glance")){
            glance = true;
        }

        // The tab is appended with "&", which relies on add_parm having opened the query, unless
        // the page names its own tab. For example, "list.php" with tab 1 loads
        // "list.php?code=C&deviceid=D&tab=1".
        webview.loadUrl(intent.getStringExtra("page")+add_parm+(intent.getStringExtra("page").contains("tab=") ? "" : "&tab="+tab));

        // Checks run top to bottom and the first match wins. A back.php address is therefore never
        // tested for a file extension, and tel: or mailto: are found anywhere in the URL, because
        // contains is used.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {

                Log.d("f22_devA",url);
                // Splitting on "?" lets the extension tests look at the path alone, so
                // "x/file.pdf?v=2" is tested as "x/file.pdf". The session view and glance.php
                // branches do nothing and reach return false, so the web view loads those pages
                // itself.
                String[] parsed_url = url.split("\\?");

                //세션상세
                if(url.contains("/session/view.php")){



                } else if(url.contains("back.php")){

                    // Works like the hardware back key: it goes one page back in the web view's
                    // history, or closes the activity on the first page.
                    if(webview != null && webview.canGoBack()) {
                        webview.goBack();
                    } else {

                        finish();

                    }

                    return true;

                }else if(parsed_url[0].endsWith(".pdf")) {
                    // The PDF helper receives the full address, query included.
                    new PDF(WebActivity.this, url);
                    return true;
                } else if (parsed_url[0].endsWith(".doc") || parsed_url[0].endsWith(".docx")) {
                    // Loads the Google Docs viewer in this same web view, with the whole document
                    // address added as its url parameter.
                    webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                    return true;
                }else if(parsed_url[0].endsWith(".ppt") || parsed_url[0].endsWith(".hwp") || parsed_url[0].endsWith(".pptx")){
                    // Slide and hwp files go to whichever installed app handles ACTION_VIEW for
                    // the address.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if(url.contains("glance.php")){



                } else if(url.contains("app_question.php")){



                    // Everything after the first "sid=" becomes the session id, so
                    // "app_question.php?sid=42" passes "42" to the question screen.
                    String[] param = url.split("sid=");

                    Intent intent = new Intent(getApplicationContext(), Question.class);
                    intent.putExtra("sid", "" + param[1]);
                    intent.putExtra("isQuestion", true);

                    startActivity(intent);

                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);

                    return true;

                } else if(url.contains("add_alarm.php")){

                    // Parameters are read by position and not by name: sid, at, st and et, each as
                    // name=value. For example,
                    // "...add_alarm.php?sid=7&at=2&st=09:05-10:00&et=Talk%20A" gives sid "7", at
                    // "2", st "09:05" (the part before "-") and et "Talk%20A", which is later
                    // decoded to "Talk A".
                    String[] data = url.split("&");

                    String sid = data[0].split("=")[1];
                    String at = data[1].split("=")[1];
                    String st = data[2].split("=")[1].split("-")[0];
                    String et = data[3].split("=")[1];

                    Alarm alarm = new Alarm(WebActivity.this);



                    // Maps at 1, 2 and 3 to 23, 24 and 25. Any other value keeps 23, and the
                    // result is passed to InsertAlarm as its third argument.
                    int type = 23;
                    if(at.equals("1")) {
                        type = 23;
                    } else if(at.equals("2")) {
                        type = 24;
                    } else if(at.equals("3")) {
                        type = 25;
                    }

                    try {

                        // Sets the alarm ten minutes before the start time. When the minute is
                        // under 10, one hour is borrowed: 09:05 gives hour 8, minute 55. Otherwise
                        // ten is subtracted directly: 14:30 gives 14:20.
                        if(Integer.parseInt(st.split(":")[1]) < 10) {

                            alarm.InsertAlarm(2022, 8, type, Integer.parseInt(st.split(":")[0]) - 1, Integer.parseInt(st.split(":")[1]) + 50, Integer.parseInt(sid), URLDecoder.decode(et, "UTF-8"));

                        } else {

                            alarm.InsertAlarm(2022, 8, type, Integer.parseInt(st.split(":")[0]), Integer.parseInt(st.split(":")[1]) - 10, Integer.parseInt(sid), URLDecoder.decode(et, "UTF-8"));

                        }

                        // Shown only after InsertAlarm has returned.
                        Toast.makeText(WebActivity.this, "Add Alarm", Toast.LENGTH_SHORT).show();

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    return true;

                } else if(url.contains("remove_alarm.php")){

                    // Only the first parameter is read, and it is parsed as the integer id that
                    // DelAlarm receives.
                    String[] data = url.split("&");

                    String sid = data[0].split("=")[1];

                    Alarm alarm = new Alarm(WebActivity.this);
                    alarm.DelAlarm(Integer.parseInt(sid));

                    return true;

                }else if(url.contains("glance_sub.php")){

                    // FLAG_ACTIVITY_CLEAR_TOP means that if a WebPopupActivity is already in the
                    // task, everything above it is cleared, instead of a second popup being
                    // stacked.
                    Intent mIntent = new Intent(WebActivity.this, WebPopupActivity.class);
                    mIntent.putExtra("page", url);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);

                    return true;

                }else if(url.contains("tel:")) {

                    // ACTION_DIAL only opens the dialer with the number filled in; it places no
                    // call and needs no call permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);

                    return true;
                }else if(url.contains("mailto:")){

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);

                    return true;
                }else{
                }

                // Returning false lets the web view load any address that no branch claimed.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                if(url.contains(GlobalF22.URL)) {


                }

            }
        });

        // All parsing runs inside one try. A missing key raises JSONException and stops the
        // remaining layout steps, while views already added stay on screen.
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String rs) {
                try {
                    Log.d("result!=",rs);
                    JSONObject result = new JSONObject(rs);

                    // The server sends colours as hex digits without "#", so "45455c" becomes
                    // "#45455c" before parsing.
                    top_menu.setBackgroundColor(Color.parseColor("#"+result.getString("session_topmenu_bg")));
                    top_menu_txt.setTextColor(Color.parseColor("#"+result.getString("session_topmenu_font")));
                    top_menu.setVisibility(View.VISIBLE);
                    month.setText(result.getString("mon"));

                    day_type = result.getInt("day_type");

                    // One weighted params object is shared by every bottom button, so the buttons
                    // split the bar's width equally (three buttons each take a third). The 1px
                    // left margin leaves a thin gap between them.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f );
                    param.setMargins(1,0,0,0);
                    // Buttons are added in the fixed order now, program, favourites, category. The
                    // bar becomes visible as soon as any flag is "Y".
                    if(result.getString("bottom_menu_now").equals("Y")){
                        bottom_layout.setVisibility(View.VISIBLE);

                        ImageView now = new ImageView(getApplicationContext());
                        bottom_layout.addView(now);
                        now.setLayoutParams(param);
                        now.setImageResource(R.drawable.bottom_menu01);
                        now.setBackgroundColor(Color.parseColor("#45455c"));
                        now.setPadding(50,5,50,5);
                        now.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Each bottom button reopens this activity on the list page and
                                // finishes the current one, so the back stack does not grow. The
                                // page names its tab, so no "tab" extra is needed.
                                Intent intent_w = new Intent(WebActivity.this, WebActivity.class);
                                intent_w.putExtra("page", "https://vote-server.example:4447/voting_sync/php/session/list.php?code=" + GlobalF22.CODE+"&tab=-1");
                                startActivity(intent_w);
                                overridePendingTransition(0,0);
                                finish();
                            }
                        });
                    }

                    if(result.getString("bottom_menu_program").equals("Y")){
                        bottom_layout.setVisibility(View.VISIBLE);

                        ImageView program = new ImageView(getApplicationContext());
                        bottom_layout.addView(program);
                        program.setLayoutParams(param);
                        program.setImageResource(R.drawable.bottom_menu02);
                        program.setBackgroundColor(Color.parseColor("#45455c"));
                        program.setPadding(50,5,50,5);

                        program.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent_w = new Intent(WebActivity.this, WebActivity.class);
                                // This page has no tab, so the new instance adds "&tab=1" on load.
                                // "list.php?code=C" holds "code=" and gets "&deviceid=D", then
                                // lacks "tab=", so it loads "list.php?code=C&deviceid=D&tab=1".
                                intent_w.putExtra("page", "https://vote-server.example:4447/voting_sync/php/session/list.php?code=" + GlobalF22.CODE);
                                startActivity(intent_w);
                                overridePendingTransition(0,0);
                                finish();

                            }
                        });
                    }

                    if(result.getString("bottom_menu_myfav").equals("Y")){
                        bottom_layout.setVisibility(View.VISIBLE);

                        ImageView myfav = new ImageView(getApplicationContext());
                        bottom_layout.addView(myfav);
                        myfav.setLayoutParams(param);
                        myfav.setImageResource(R.drawable.bottom_menu03);
                        myfav.setBackgroundColor(Color.parseColor("#45455c"));
                        myfav.setPadding(50,5,50,5);

                        myfav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent_w = new Intent(WebActivity.this, WebActivity.class);
                                // The page names its own tab, -2, so no "&tab=" is added on load,
                                // while the intent's default tab of 1 still drives highlighting.
                                intent_w.putExtra("page", "https://vote-server.example:4447/voting_sync/php/session/list.php?code=" + GlobalF22.CODE+"&tab=-2");
                                startActivity(intent_w);
                                overridePendingTransition(0,0);
                                finish();
                            }
                        });
                    }

                    if(result.getString("bottom_menu_category").equals("Y")){
                        bottom_layout.setVisibility(View.VISIBLE);

                        ImageView category = new ImageView(getApplicationContext());
                        bottom_layout.addView(category);
                        category.setLayoutParams(param);
                        category.setImageResource(R.drawable.bottom_menu02);
                        category.setBackgroundColor(Color.parseColor("#45455c"));
                        category.setPadding(50,5,50,5);

                        category.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent_w = new Intent(WebActivity.this, WebActivity.class);
                                // Uses tab -5, with the same restart pattern as the other buttons.
                                intent_w.putExtra("page", "https://vote-server.example:4447/voting_sync/php/session/list.php?code=" + GlobalF22.CODE+"&tab=-5");
                                startActivity(intent_w);
                                overridePendingTransition(0,0);
                                finish();

                            }
                        });
                    }
                    // The "day" value arrives as a string holding JSON array text, so it is parsed
                    // a second time.
                    JSONArray day = new JSONArray(result.getString("day"));

                    // Type 1 gives one equally weighted text tab per day entry. The tab whose
                    // "tab" equals this.tab gets the "_on" colours and bold text.
                    if(day_type == 1){

                        day_type1.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f );

                        for(int i =0; i<day.length(); i++){

                            TextView day_type1_item = new TextView(getApplicationContext());
                            day_type1.addView(day_type1_item);
                            day_type1_item.setLayoutParams(param1);
                            day_type1_item.setTextSize(14);
                            if(day.getJSONObject(i).getInt("tab") == tab){
                                day_type1_item.setTextColor(Color.parseColor("#"+result.getString("menu_font_on")));
                                day_type1_item.setBackgroundColor(Color.parseColor("#"+result.getString("menu_bg_on")));
                                day_type1_item.setTypeface(day_type1_item.getTypeface(), Typeface.BOLD);
                            }else{
                                day_type1_item.setTextColor(Color.parseColor("#"+result.getString("menu_font")));
                                day_type1_item.setBackgroundColor(Color.parseColor("#"+result.getString("menu_bg")));
                                day_type1_item.setTypeface(day_type1_item.getTypeface(), Typeface.NORMAL);
                            }
                            day_type1_item.setText(day.getJSONObject(i).getString("name"));
                            day_type1_item.setGravity(Gravity.CENTER);

                            // An effectively final copy of the loop index, so the click listener
                            // reads the entry it was built for.
                            int finalI = i;

                            day_type1_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The new instance gets the tab both as an extra and inside
                                    // the page address. Because the address already holds "tab=",
                                    // the first load adds no second tab, and the extra sets the
                                    // highlight.
                                    Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                    try {
                                        Log.d("tatab==","https://vote-server.example:4447/voting_sync/php/session/glance.php?code=" + GlobalF22.CODE+"&tab=" + day.getJSONObject(finalI).getInt("tab"));
                                        intent.putExtra("tab", day.getJSONObject(finalI).getInt("tab"));
                                        intent.putExtra("page", "https://vote-server.example:4447/voting_sync/php/session/glance.php?code=" + GlobalF22.CODE+"&tab=" + day.getJSONObject(finalI).getInt("tab"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.d("tatab=",e.toString());
                                    }
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    finish();
                                }
                            });
                        }

                    }else if(day_type == 2){
                        // Type 2 builds a calendar strip. Each day is a 40×42 dp column with a
                        // weekday label above a 25 dp circle holding the day number.
                        Log.d("devA","타입2");
                        day_type2.setVisibility(View.VISIBLE);

                        for(int i = 0; i<day.length(); i++){

                            LinearLayout day_item = new LinearLayout(getApplicationContext());
                            days.addView(day_item);
                            // getLayoutParams returns parameters only after addView has attached
                            // the view, which is why each child is added before it is sized.
                            day_item.getLayoutParams().width = dpToPx(40);
                            day_item.getLayoutParams().height = dpToPx(42);
                            day_item.setGravity(Gravity.CENTER);
                            day_item.setOrientation(LinearLayout.VERTICAL);

                            TextView week = new TextView(getApplicationContext());
                            day_item.addView(week);
                            week.setGravity(Gravity.CENTER);
                            week.setTextSize(10);
                            week.setText(day.getJSONObject(i).getString("week"));
                            week.setTypeface(null, Typeface.BOLD);
                            week.setTextColor(Color.parseColor("#282828"));

                            FrameLayout cir_frame = new FrameLayout(getApplicationContext());
                            day_item.addView(cir_frame);
                            cir_frame.getLayoutParams().width = dpToPx(25);
                            cir_frame.setPadding(0,5,0,0);

                            ImageView cir = new ImageView(getApplicationContext());
                            cir_frame.addView(cir);
                            cir.getLayoutParams().width = dpToPx(25);
                            cir.getLayoutParams().height = dpToPx(25);
                            cir.setImageResource(R.drawable.cir);
                            cir.setColorFilter(Color.parseColor("#e3e5ec"));

                            TextView day_num = new TextView(getApplicationContext());
                            cir_frame.addView(day_num);
                            day_num.getLayoutParams().width = dpToPx(25);
                            day_num.getLayoutParams().height = dpToPx(25);
                            day_num.setGravity(Gravity.CENTER);
                            day_num.setTextSize(13);
                            day_num.setText(day.getJSONObject(i).getString("day"));

                            // Days whose tab is -1 are greyed and get no click listener, so they
                            // cannot be selected.
                            if(day.getJSONObject(i).getInt("tab") == -1){
                                day_num.setTextColor(Color.parseColor("#9fa1a9"));
                            }else{
                                int finalI = i;
                                day_item.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                        try {
                                            Log.d("devB","https://vote-server.example:4447/voting/php/session/glance.php?code=" + GlobalF22.CODE+"&tab=" + day.getJSONObject(finalI).getInt("tab"));
                                            intent.putExtra("page", "https://vote-server.example:4447/voting_sync/php/session/glance.php?code=" + GlobalF22.CODE+"&tab=" + day.getJSONObject(finalI).getInt("tab"));
                                            intent.putExtra("tab", day.getJSONObject(finalI).getInt("tab"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        startActivity(intent);
                                        overridePendingTransition(0,0);
                                        finish();
                                    }
                                });


                                day_num.setTypeface(null, Typeface.BOLD);

                                // Unlike type 1, the highlighted day comes from the reply's own
                                // "tab" value and not from the intent extra. It gets white text
                                // and a circle tinted with session_day_bg.
                                if(day.getJSONObject(i).getInt("tab") == result.getInt("tab")){
                                    day_num.setTextColor(Color.parseColor("#ffffff"));
                                    cir.setColorFilter(Color.parseColor("#"+result.getString("session_day_bg")));
                                }else{
                                    day_num.setTextColor(Color.parseColor("#282828"));
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Only glance pages send this request with the event code, so other pages never show the
        // menus and day tabs built from its reply.
        if(glance){
            httpAsyncTask.execute(new HttpParam("url","https://vote-server.example:4447/voting_sync/php/session/get_set.php"),
                    new HttpParam("code", GlobalF22.CODE));
        }
    }

    /**
     * Converts density-independent pixels to pixels for this screen, dropping the fraction. At
     * density 2.0, dpToPx(40) returns 80 and dpToPx(12.6f) returns 25.
     */
    private int dpToPx(final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * A back press moves through the web view's history first. Only on the first page, or for any
     * other key, does the default handling run, and for back that closes the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(webview != null && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Home reopens MainActivity with CLEAR_TOP, which removes the activities above it, and then
     * finishes this one. Menu slides MenuActivity in and keeps this page underneath. Back behaves
     * like a back.php link.
     */
    public void onClick(View view) {

        switch(view.getId()) {
            case R.id.home:
                Intent home = new Intent(this, MainActivity.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.menu:
                Intent menu = new Intent(this, MenuActivity.class);
                menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(menu);
                overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                break;
            case R.id.back:
                if(webview != null && webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

}
