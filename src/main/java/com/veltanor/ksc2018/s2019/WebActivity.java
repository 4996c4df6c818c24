/*
 * Hosts a conference web page in an embedded web view and adds native controls around it: a top
 * bar, a four-item submenu, an optional bottom menu and optional day tabs. onCreate reads the
 * required "page" extra, appends the event code and device id, and loads the page. A WebViewClient
 * turns special links into native actions: back navigation, PDF and Word viewing, adding and
 * removing alarms, and opening popups. On session glance pages it also requests display settings
 * from the server and builds the bottom menu and day tabs from the JSON reply. The back key, the
 * back button and back.php links all step back through web history first and close the activity
 * only when no history is left.
 */
package com.veltanor.ksc2018.s2019;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.Alarm;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2020f.modules.M2WebView;
import com.veltanor.ksc2018.module.PDF;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native navigation from this screen (bottom buttons and day tabs) starts a fresh WebActivity and
 * then finishes the current one, so repeated taps replace this screen instead of stacking copies
 * of it.
 */
public class WebActivity extends Activity implements OnClickListener {


    /**
     * Set once in onCreate and then used by the link handler, onKeyDown and onClick.
     */
    M2WebView webview;
    ImageView menu, voting, back;
    /**
     * Query suffix for the first page load; it starts with "&" when the page URL already has a
     * query string and with "?" otherwise.
     */
    String add_parm;
    LinearLayout top_menu, side_menu, sub_menu, bottom_layout, days;
    LinearLayout day_type1, day_type2;
    TextView sub_menu1, sub_menu2, sub_menu3, sub_menu4, top_menu_txt, month;
    /**
     * The device's ANDROID_ID, sent as deviceid on the first page load and on the Invited Speakers
     * submenu page.
     */
    String device;
    /**
     * Filled from the get_set reply: 1 builds text day tabs, 2 builds calendar-style day cells,
     * and any other value builds no day tabs.
     */
    int day_type = 0;
    /**
     * Also from the get_set reply: 1 adds three bottom buttons, 2 adds four, and any other value
     * leaves the bottom bar hidden.
     */
    int bottom_menu = 0;
    BottomMenu bottom;
    /**
     * Taken from the "tab" extra (default 0) and sent to get_set; the reply's own tab value
     * decides which day is highlighted.
     */
    int tab = 0;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * True only when the page URL contains "session/glance"; it gates the settings request, so on
     * other pages the bottom menu and day tabs are never built.
     */
    boolean glance = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2019_web);


        getWindow().setWindowAnimations(0); // no window animations
        bottom = (BottomMenu) findViewById(R.id.bottom);
        bottom.setting(this);
        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
        editor = prefs.edit();


            webview = (M2WebView) findViewById(R.id.webview);
            webview.Setting(this);

        menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(this);
        ((TextView) findViewById(R.id.home)).setOnClickListener(this);


            sub_menu = (LinearLayout) findViewById(R.id.sub_menu);
            sub_menu1 = (TextView) findViewById(R.id.sub_menu1);
            sub_menu1.setOnClickListener(this);
            sub_menu2 = (TextView) findViewById(R.id.sub_menu2);
            sub_menu2.setOnClickListener(this);
            sub_menu3 = (TextView) findViewById(R.id.sub_menu3);
            sub_menu3.setOnClickListener(this);
            sub_menu4 = (TextView) findViewById(R.id.sub_menu4);
            sub_menu4.setOnClickListener(this);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);


        device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);  //디바이스 id

        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);

        top_menu = (LinearLayout) findViewById(R.id.top_menu);
        days = (LinearLayout) findViewById(R.id.days);


        top_menu_txt = (TextView) findViewById(R.id.top_menu_txt);
        month = (TextView) findViewById(R.id.month);

        // The "page" extra is required, because contains() is called on it directly and a missing
        // extra would throw a NullPointerException here. For example, a page "list.php?x=1" gets
        // "&code=…&deviceid=…" appended, while "overview.html" gets "?code=…&deviceid=…".
        Intent intent = getIntent();
        if(intent.getStringExtra("page").contains("?"))
            add_parm = "&code="+Global.CODE+"&deviceid="+device;
        else
            add_parm = "?code="+Global.CODE+"&deviceid="+device;


        // Each of four exact titles shows the submenu and the top bar and highlights its own item
        // with a blue background and white text, using the same colours as onClick. Any other
        // title, or no title, leaves both bars as the layout defines them.
        if(intent.getStringExtra("title")!=null){
           if(intent.getStringExtra("title").equals("Invited Speakers")){
                sub_menu.setVisibility(View.VISIBLE);
                sub_menu1.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu1.setTextColor(Color.parseColor("#ffffff"));

                top_menu.setVisibility(View.VISIBLE);
                top_menu_txt.setText(intent.getStringExtra("title"));
            }else if(intent.getStringExtra("title").equals("On-Site Registration")){
                sub_menu.setVisibility(View.VISIBLE);
                sub_menu2.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu2.setTextColor(Color.parseColor("#ffffff"));
               top_menu.setVisibility(View.VISIBLE);
               top_menu_txt.setText(intent.getStringExtra("title"));
            }else if(intent.getStringExtra("title").equals("Overview")){
                sub_menu.setVisibility(View.VISIBLE);
                sub_menu3.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu3.setTextColor(Color.parseColor("#ffffff"));
               top_menu.setVisibility(View.VISIBLE);
               top_menu_txt.setText(intent.getStringExtra("title"));
            }else if(intent.getStringExtra("title").equals("Contact Us")){
                sub_menu.setVisibility(View.VISIBLE);
                sub_menu4.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu4.setTextColor(Color.parseColor("#ffffff"));
               top_menu.setVisibility(View.VISIBLE);
               top_menu_txt.setText(intent.getStringExtra("title"));
            }
        }

        day_type1 = (LinearLayout) findViewById(R.id.day_type1);
        day_type2 = (LinearLayout) findViewById(R.id.day_type2);

        tab = intent.getIntExtra("tab",0);

        if(intent.getStringExtra("page").contains("session/glance")){
            glance = true;
        }

        // Loads the page with the code and device id appended; the client installed below
        // intercepts the links the page then navigates to.
        webview.loadUrl(intent.getStringExtra("page") + add_parm);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("appdebug", url);
                // The checks run in order and the first match wins. Returning true stops the web
                // view from loading the URL, and returning false lets it load normally. A back.php
                // link only signals navigation and is never loaded: it steps back in web history,
                // or closes the activity when there is no history.
                if(url.contains("back.php")){

                    if(webview !=null && webview.canGoBack()) {
                        webview.goBack();
                    }else {
                        finish();
                    }
                    return true;// 이 코드가 들어가는 순간 하이퍼링크로 작동하지 않습니다.
                }
                else if(url.endsWith(".pdf")){// PDF
                    // The PDF object is created for its effect only and is not kept.
                    new PDF(WebActivity.this, url);
                    return true;
                }
                else if(url.endsWith(".doc") || url.endsWith(".docx")){// Word documents via the Google Docs viewer
                    // Word files load through the Google Docs viewer, with the raw URL appended as
                    // its url parameter and not encoded.
                    webview.loadUrl("https://docs.google.com/gview?embedded=true&url="+url);
                    return true;
                }
                else if(url.contains("glance.php")){
                    // glance.php links load as ordinary pages inside this web view.
                    return false;
                }else if(url.contains("add_alarm.php")){
                    // Parameters are read by position, not by name. The URL is split on "&", and
                    // each piece is split on "=" with the value after the first "=" kept. For
                    // example, "add_alarm.php?cd=12&day=46&time=09:05-10:00&txt=Opening%20Talk"
                    // gives alarm_cd "12", day_cd "46", time "09:05" (the part after "-" is
                    // dropped) and txt "Opening%20Talk". If the server sends the parameters in a
                    // different order, the wrong values are read.
                    String[] parm_list = url.split("&");
                    String alarm_cd = parm_list[0].split("=")[1];
                    String day_cd = parm_list[1].split("=")[1];
                    String time = parm_list[2].split("=")[1].split("-")[0];
                    String txt = parm_list[3].split("=")[1];

                    Alarm alarm = new Alarm(WebActivity.this);
                    try {
                        // The day of month defaults to 19. day_cd "46" maps to 19 and "47" maps to
                        // 20; any other code keeps 19.
                        int day = 19;

                        if(day_cd.equals("46")){
                            day = 19;
                        }else if(day_cd.equals("47")){
                            day = 20;
                        }

                        // schedule the alarm 10 minutes before the session starts
                        if(Integer.parseInt(time.split(":")[1]) < 10){
                            // Minutes below 10 borrow an hour, so "09:05" gives hour 8 and minute
                            // 55, which is ten minutes earlier. Year 2019 and month 3 are passed
                            // to Alarm exactly as written. The alarm id is the parsed alarm_cd,
                            // the same number that a remove_alarm.php link passes to DelAlarm.
                            alarm.InsertAlarm(2019, 3, day, Integer.parseInt(time.split(":")[0])-1, Integer.parseInt(time.split(":")[1])+50, Integer.parseInt(alarm_cd), URLDecoder.decode(txt,"UTF-8"));
                        }else {
                            // Otherwise ten is simply subtracted from the minutes, so "14:30"
                            // gives 14:20. The text is URL-decoded before it is passed on, so
                            // "Opening%20Talk" becomes "Opening Talk".
                            alarm.InsertAlarm(2019, 3, day, Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1])-10, Integer.parseInt(alarm_cd), URLDecoder.decode(txt,"UTF-8"));
                        }
                        // The toast is shown only after InsertAlarm returns. If decoding fails,
                        // InsertAlarm is never called, and the exception is only printed.
                        Toast.makeText(WebActivity.this, "Add Alarm",Toast.LENGTH_SHORT).show();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return true;
                }else if(url.contains("remove_alarm.php")){
                    // Only the first parameter is read, by the same positional rule as
                    // add_alarm.php, and it is parsed as the id of the alarm to delete; no toast
                    // is shown.
                    String[] parm_list = url.split("&");
                    String alarm_cd = parm_list[0].split("=")[1];

                    Alarm alarm = new Alarm(WebActivity.this);
                    alarm.DelAlarm(Integer.parseInt(alarm_cd));
                    return true;
                }else if(url.contains("glance_sub.php")){
                    // glance_sub.php opens in WebPopupActivity instead of this web view, with no
                    // transition animation; this activity is not finished and stays beneath it.
                    Intent intent = new Intent(WebActivity.this, WebPopupActivity.class);
                    intent.putExtra("page",url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    return true;
                }
                else
                    return false;
            };

            @Override
            public void onPageFinished(WebView view, String url) { // 웹페이지 로딩이 끝나면 호출됨.
            }
        });

        // Callback for the settings request sent at the end of onCreate, so it runs only when
        // glance is true. data must be a JSON object. A missing key or bad JSON throws a
        // JSONException, which is caught at the end, and the views keep whatever had been built up
        // to that point.
        HttpAsyncTask task = new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String data) {
                try {
                    JSONObject row = new JSONObject(data);

                    // The server sends colours without the leading "#", so it is added before
                    // parsing.
                    top_menu.setBackgroundColor(Color.parseColor("#"+row.getString("session_topmenu_bg")));
                    top_menu_txt.setTextColor(Color.parseColor("#"+row.getString("session_topmenu_font")));
                    top_menu.setVisibility(View.VISIBLE);
                    month.setText(row.getString("mon"));
                    day_type = row.getInt("day_type");
                    bottom_menu = row.getInt("bottom_menu");
                    // One LayoutParams object is shared by all bottom buttons. Weight 1 with
                    // WRAP_CONTENT width splits the bar's spare width evenly, and the 1 px left
                    // margin leaves a thin gap between buttons.
                    LinearLayout.LayoutParams below = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    below.setMargins(1,0,0,0);

                    if(bottom_menu == 1 || bottom_menu == 2){
                        bottom_layout.setVisibility(View.VISIBLE);

                        // Buttons are added from left to right: a list page with tab -1, then the
                        // plain list page, then tab -2, and for bottom_menu 2 a fourth with tab
                        // -5. Each button opens a new WebActivity without a "tab" extra and
                        // finishes this one. Because the list pages do not contain
                        // "session/glance", the new screen does not request settings.
                        ImageView nowMenu = new ImageView(getApplicationContext());
                        bottom_layout.addView(nowMenu);
                        nowMenu.setLayoutParams(below);
                        nowMenu.setImageResource(R.drawable.bottom_menu01);
                        nowMenu.setBackgroundColor(Color.parseColor("#45455c"));
                        nowMenu.setPadding(50,5,50,5);
                        nowMenu.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://event-host.example:4447/voting/php/session/list.php?code="+Global.CODE+"&tab=-1");
                                startActivity(intent);
                                overridePendingTransition(0,0);
                                finish();

                            }
                        });
                        // Built in the same way as the first button; only the drawable and the
                        // page's tab parameter differ.
                        ImageView schedule = new ImageView(getApplicationContext());
                        bottom_layout.addView(schedule);
                        schedule.setLayoutParams(below);
                        schedule.setImageResource(R.drawable.bottom_menu02);
                        schedule.setBackgroundColor(Color.parseColor("#45455c"));
                        schedule.setPadding(50,5,50,5);
                        schedule.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://event-host.example:4447/voting/php/session/list.php?code="+Global.CODE);
                                startActivity(intent);
                                overridePendingTransition(0,0);
                                finish();

                            }
                        });

                        ImageView message = new ImageView(getApplicationContext());
                        bottom_layout.addView(message);
                        message.setLayoutParams(below);
                        message.setImageResource(R.drawable.bottom_menu03);
                        message.setBackgroundColor(Color.parseColor("#45455c"));
                        message.setPadding(50,5,50,5);
                        message.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://event-host.example:4447/voting/php/session/list.php?code="+Global.CODE+"&tab=-2");
                                startActivity(intent);
                                overridePendingTransition(0,0);
                                finish();

                            }
                        });
                        if(bottom_menu == 2){
                            // The fourth button appears only for bottom_menu 2, and it reuses the
                            // second button's drawable.
                            ImageView planner = new ImageView(getApplicationContext());
                            bottom_layout.addView(planner);
                            planner.setLayoutParams(below);
                            planner.setImageResource(R.drawable.bottom_menu02);
                            planner.setBackgroundColor(Color.parseColor("#45455c"));
                            planner.setPadding(50,5,50,5);
                            planner.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                    intent.putExtra("page", "https://event-host.example:4447/voting/php/session/list.php?code="+Global.CODE+"&tab=-5");
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    finish();

                                }
                            });
                        }
                    }

                    // The "day" field holds a JSON array as a string, so it is parsed again here.
                    // It is final because the click listeners below read it after this method
                    // returns.
                    final JSONArray day_info = new JSONArray(row.getString("day"));


                    // Adds one equal-width text tab per array entry inside day_type1. The entry
                    // whose tab equals the reply's tab gets the "on" colours and bold text; the
                    // others get the normal colours.
                    if(day_type ==1){
                        day_type1.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams below1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        for(int count=0; count<day_info.length(); count++){

                            TextView dayTxt = new TextView(getApplicationContext());
                            day_type1.addView(dayTxt);
                            dayTxt.setLayoutParams(below1);
                            dayTxt.setTextSize(16);
                            if(day_info.getJSONObject(count).getInt("tab") == row.getInt("tab")){
                                dayTxt.setTextColor(Color.parseColor("#"+row.getString("menu_font_on")));
                                dayTxt.setBackgroundColor(Color.parseColor("#"+row.getString("menu_bg_on")));
                                dayTxt.setTypeface(dayTxt.getTypeface(), Typeface.BOLD);
                            }else{
                                dayTxt.setTextColor(Color.parseColor("#"+row.getString("menu_font")));
                                dayTxt.setBackgroundColor(Color.parseColor("#"+row.getString("menu_bg")));
                                dayTxt.setTypeface(dayTxt.getTypeface(), Typeface.NORMAL);
                            }
                            dayTxt.setText(day_info.getJSONObject(count).getString("name"));
                            // A final copy of the loop index, because the listener cannot capture
                            // the changing count.
                            final int finalI = count;
                            dayTxt.setGravity(Gravity.CENTER);
                            dayTxt.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the glance page for the tapped day. Its tab goes into
                                    // both the page query and the "tab" extra, so the new screen
                                    // sends it to get_set and highlights that day. The activity is
                                    // started even if reading the tab fails.
                                    Intent i = new Intent(WebActivity.this, WebActivity.class);
                                    try {
                                        i.putExtra("tab",day_info.getJSONObject(finalI).getInt("tab"));
                                        i.putExtra("page", "https://event-host.example:4447/voting/php/session/glance.php?code="+Global.CODE+"&tab="+day_info.getJSONObject(finalI).getInt("tab"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    startActivity(i);
                                    overridePendingTransition(0,0);
                                    finish();
                                }
                            });
                        }
                    }else if(day_type ==2){
                        // Adds a 40×42 dp cell per entry inside days. Each cell has a weekday
                        // label above a 25 dp circle image, with the date drawn over the circle in
                        // a FrameLayout.
                        day_type2.setVisibility(View.VISIBLE);
                        for(int count=0; count<day_info.length(); count++){

                            LinearLayout dayTxt = new LinearLayout(getApplicationContext());
                            days.addView(dayTxt);
                            // A child's LayoutParams exist only after addView, so each view is
                            // added to its parent before its size is set.
                            dayTxt.getLayoutParams().width = dpToPx(40);
                            dayTxt.getLayoutParams().height = dpToPx(42);

                            dayTxt.setGravity(Gravity.CENTER);
                            dayTxt.setOrientation(LinearLayout.VERTICAL);
                            TextView week = new TextView(getApplicationContext());
                            dayTxt.addView(week);
                            week.setGravity(Gravity.CENTER);
                            week.setTextSize(10);
                            week.setText(day_info.getJSONObject(count).getString("week"));
                            week.setTypeface(null, Typeface.BOLD);
                            week.setTextColor(Color.parseColor("#282828"));

                            FrameLayout frame = new FrameLayout(getApplicationContext());
                            dayTxt.addView(frame);
                            frame.getLayoutParams().width = dpToPx(25);
                            frame.setPadding(0,5,0,0);
                            ImageView round = new ImageView(getApplicationContext());
                            frame.addView(round);
                            round.getLayoutParams().width = dpToPx(25);
                            round.getLayoutParams().height = dpToPx(25);
                            round.setImageResource(R.drawable.cir);
                            round.setColorFilter(Color.parseColor("#e3e5ec"));

                            TextView date = new TextView(getApplicationContext());
                            frame.addView(date);
                            date.getLayoutParams().width = dpToPx(25);
                            date.getLayoutParams().height = dpToPx(25);
                            date.setGravity(Gravity.CENTER);
                            date.setTextSize(13);
                            date.setText(day_info.getJSONObject(count).getString("day"));
                            // Entries with tab -1 show a grey date and get no click listener. All
                            // other entries are bold and clickable, and the one whose tab equals
                            // the reply's tab gets white text on a circle tinted with
                            // session_day_bg.
                            if(day_info.getJSONObject(count).getInt("tab") == -1){
                                date.setTextColor(Color.parseColor("#9fa1a9"));
                            }else {
                                final int finalI = count;
                                dayTxt.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(WebActivity.this, WebActivity.class);
                                        try {
                                            Log.d("appdebug","https://event-host.example:4447/voting/php/session/glance.php?code="+Global.CODE+"&tab="+day_info.getJSONObject(finalI).getInt("tab"));
                                            i.putExtra("page", "https://event-host.example:4447/voting/php/session/glance.php?code="+Global.CODE+"&tab="+day_info.getJSONObject(finalI).getInt("tab"));
                                            i.putExtra("tab",day_info.getJSONObject(finalI).getInt("tab"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        startActivity(i);
                                        overridePendingTransition(0,0);
                                        finish();
                                    }
                                });
                                date.setTypeface(null, Typeface.BOLD);
                                if(day_info.getJSONObject(count).getInt("tab") == row.getInt("tab")){
                                    date.setTextColor(Color.parseColor("#ffffff"));
                                    round.setColorFilter(Color.parseColor("#"+row.getString("session_day_bg")));
                                }else {
                                    date.setTextColor(Color.parseColor("#282828"));
                                }
                            }


                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Settings are requested only for glance pages, with the current tab and the event code
        // sent to get_set.
        if(glance == true){
            task.execute(
                    new HttpParam("url", "https://event-host.example:4447/voting/php/session/get_set.php"),
                    new HttpParam("tab", tab+""),
                    new HttpParam("code", Global.CODE));
        }

    }
    /**
     * Converts density-independent pixels to pixels for the current screen, dropping any fraction.
     * At density 2.0, 40 dp becomes 80 px; at density 1.5, 25 dp is 37.5, which becomes 37.
     */
    private int dpToPx(int dp)
    {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    //뒤로 페이지 뒤로 이동
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        // The hardware back key steps back through the web view's history. When there is no
        // history, default handling runs, which closes the activity. All other keys go straight to
        // the default handler.
        if(webview !=null && keyCode == KeyEvent.KEYCODE_BACK) {

            if(webview.canGoBack()) {
                webview.goBack();
                return true;

            } else {

                return super.onKeyDown(keyCode, event);

            }

        } else {

            return super.onKeyDown(keyCode, event);

        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Handles the top bar and the four submenu items; the bottom buttons and day tabs have
        // their own listeners.
        switch(v.getId()){
            case R.id.menu: // menu버튼
                // The side menu slides in over this screen, which is not finished, so closing the
                // menu returns here.
                intent = new Intent(this, SideMenuActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.stay);


                break;
            case R.id.home: // home button
                // CLEAR_TOP removes any activities above an existing MainActivity, and this
                // activity is finished as well.
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.back:
                // Uses the same rule as back.php links and the back key: web history first, then
                // close.
                if(webview !=null && webview.canGoBack()) {

                    webview.goBack();

                } else {

                    finish();

                }
                break;

            case R.id.sub_menu1:
            {

                // Each submenu case repaints all four items so that exactly one is highlighted,
                // then loads its page into the same web view and updates the title. The colours
                // match those onCreate uses for the starting title.
                sub_menu1.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu3.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu4.setBackgroundColor(Color.parseColor("#ecf0f5"));

                sub_menu1.setTextColor(Color.parseColor("#ffffff"));
                sub_menu2.setTextColor(Color.parseColor("#454545"));
                sub_menu3.setTextColor(Color.parseColor("#454545"));
                sub_menu4.setTextColor(Color.parseColor("#454545"));

                // Unlike the other three items, this page is built from Global.EZVURL and carries
                // glanceYN, the event code and the device id. The other three load fixed HTML
                // pages from Global.URL with no query string.
                webview.loadUrl(Global.EZVURL + "php/faculty/list2.php?glanceYN=Y&code=" + Global.CODE+"&deviceid="+device);
                top_menu_txt.setText("Invited Speakers");

            }
            break;
            case R.id.sub_menu2:
            {
                sub_menu2.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu1.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu3.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu4.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu2.setTextColor(Color.parseColor("#ffffff"));
                sub_menu1.setTextColor(Color.parseColor("#454545"));
                sub_menu3.setTextColor(Color.parseColor("#454545"));
                sub_menu4.setTextColor(Color.parseColor("#454545"));

               webview.loadUrl(Global.URL + "html/contents/registInfo.html");
                top_menu_txt.setText("On-Site Registration");
            }
            break;

            case R.id.sub_menu3:
            {
                sub_menu3.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu1.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu4.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu3.setTextColor(Color.parseColor("#ffffff"));
                sub_menu2.setTextColor(Color.parseColor("#454545"));
                sub_menu1.setTextColor(Color.parseColor("#454545"));
                sub_menu4.setTextColor(Color.parseColor("#454545"));

                webview.loadUrl(Global.URL + "html/contents/overview.html");
                top_menu_txt.setText("Overview");
            }
            break;

            case R.id.sub_menu4:
            {
                sub_menu4.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu3.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu1.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu4.setTextColor(Color.parseColor("#ffffff"));
                sub_menu2.setTextColor(Color.parseColor("#454545"));
                sub_menu3.setTextColor(Color.parseColor("#454545"));
                sub_menu1.setTextColor(Color.parseColor("#454545"));
               webview.loadUrl(Global.URL + "html/contents/contactUs.html");
               top_menu_txt.setText("Contact Us");
            }
            break;

            default:
                break;
        }
    }


}
