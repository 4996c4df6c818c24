/*
 * Shows a conference web page in a WebView and turns some of the page's links into native app
 * actions. The page URL arrives in the "page" extra, and the code and device id are appended to it
 * as query parameters. A WebViewClient looks at each link the user follows and decides what to do
 * with it: alarms, documents, the question screen and the popup page are handled natively, the two
 * conference hosts load in place, and any other link is handed to an external app. For
 * session-glance pages, a settings request to the server supplies the colours, the day tabs and
 * the bottom buttons. Tapping a day tab or a bottom button starts a fresh instance of this
 * activity with a new page and then finishes the current one. The four header sub-menu tabs
 * instead reload the same WebView in place.
 */
package com.veltanor.ksc2018.s2020;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.veltanor.ksc2018.voting.Question;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the back, home, menu and four sub-menu views, which onClick
 * tells apart by view id.
 */
public class WebActivity extends Activity implements View.OnClickListener {

    M2WebView webview;
    TextView sub_menu1;
    TextView sub_menu2;
    TextView sub_menu3;
    TextView sub_menu4;
    ImageView back;
    /**
     * Holds the ANDROID_ID read in onCreate; it is sent with every page as the deviceid query
     * parameter.
     */
    String device;
    LinearLayout side_menu;
    TextView top_menu_txt;
    TextView month;
    LinearLayout days;

    BottomMenu bottom;

    ImageView menu;
    LinearLayout sub_menu;

    /**
     * Only one of these two day-tab containers is made visible, and which one depends on day_type
     * from the settings response.
     */
    LinearLayout day_type1,day_type2;
    /**
     * Stays 0 unless the settings response sets it; 0, or any value other than 1 or 2, builds no
     * day tabs at all.
     */
    int day_type = 0;
    LinearLayout bottom_layout;
    LinearLayout top_menu;
    /**
     * Holds "1" for three bottom buttons or "2" for four; any other value leaves the bottom bar
     * hidden.
     */
    String bottom_menu = "0";
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Holds the query suffix that starts with '?' or '&', depending on whether the page already
     * has a query string; sub_menu1 strips its first character so it can follow another parameter.
     */
    String add_parm;
    /**
     * Holds the day tab requested by whoever started this activity, defaulting to 0; it is sent as
     * the "tab" parameter of the settings request.
     */
    int tab = 0;

    ImageView voting;

    /**
     * Is set when the page is a session-glance page, and only then is the settings request sent in
     * onCreate.
     */
    boolean glance = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2020_web);

        // Clears the window animation style, so together with overridePendingTransition(0, 0) the
        // restarts on tab taps appear instantly.
        getWindow().setWindowAnimations(0);

        bottom = findViewById(R.id.bottom);
        bottom.setting(this);

        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
        editor = prefs.edit();

        webview = (M2WebView) findViewById(R.id.webview);
        webview.Setting(this);

        menu = findViewById(R.id.menu);
        menu.setOnClickListener(this);

        TextView home = findViewById(R.id.home);
        home.setOnClickListener(this);

        sub_menu = findViewById(R.id.sub_menu);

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

        // Reads the per-device id that identifies this install to the server through add_parm.
        device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);

        top_menu = findViewById(R.id.top_menu);
        days = findViewById(R.id.days);
        top_menu_txt = (TextView) findViewById(R.id.top_menu_txt);
        month = (TextView) findViewById(R.id.month);

        Intent intent = getIntent();
        // The "page" extra must be present, because contains is called on it directly. For
        // example, "list.php" becomes "list.php?code=…&deviceid=…", while "list.php?tab=1" gets
        // "&code=…" instead.
        if(intent.getStringExtra("page").contains("?")) {
            add_parm = "&code=" + Global.CODE + "&deviceid=" + device;
        }else{
            add_parm = "?code=" + Global.CODE + "&deviceid=" + device;
        }
        // A title matching one of the four sub-menu labels shows the sub-menu and the top bar, and
        // highlights the matching tab. Any other title, or no title, leaves both as the layout
        // sets them.
        if (intent.getStringExtra("title") != null) {
            if (intent.getStringExtra("title").equals("Invited Speakers")) {
                sub_menu.setVisibility(View.VISIBLE);
                sub_menu1.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu1.setTextColor(Color.parseColor("#ffffff"));

                top_menu.setVisibility(View.VISIBLE);
                top_menu_txt.setText(intent.getStringExtra("title"));
            } else if (intent.getStringExtra("title").equals("Pre Registration")) {
                sub_menu.setVisibility(View.VISIBLE);
                sub_menu2.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu2.setTextColor(Color.parseColor("#ffffff"));

                top_menu.setVisibility(View.VISIBLE);
                top_menu_txt.setText(intent.getStringExtra("title"));
            } else if (intent.getStringExtra("title").equals("Overview")) {
                sub_menu.setVisibility(View.VISIBLE);
                sub_menu3.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu3.setTextColor(Color.parseColor("#ffffff"));

                top_menu.setVisibility(View.VISIBLE);
                top_menu_txt.setText(intent.getStringExtra("title"));
            } else if (intent.getStringExtra("title").equals("Contact Us")) {
                sub_menu.setVisibility(View.VISIBLE);
                sub_menu4.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu4.setTextColor(Color.parseColor("#ffffff"));

                top_menu.setVisibility(View.VISIBLE);
                top_menu_txt.setText(intent.getStringExtra("title"));
            }
        }

        day_type1 = findViewById(R.id.day_type1);
        day_type2 = findViewById(R.id.day_type2);
        // This value is forwarded to the server so the response can say which day tab is current;
        // see the comparisons against json "tab" below.
        tab = intent.getIntExtra("tab", 0);

        // Only pages whose path contains "session/glance" need the day tabs and bottom bar, so the
        // settings request is made only for them.
        if(intent.getStringExtra("page").contains("session/glance"))
        {
            glance = true;
        }

        // The page is loaded with add_parm, so every first load carries the code and device id.
        webview.loadUrl(intent.getStringExtra("page") + add_parm);

        webview.setWebViewClient(new WebViewClient() {
            // Returning true means the app handled the link and the WebView must not load it.
            // Returning false lets the WebView load it itself. The checks run in this order and
            // the first match wins, so a back.php link is never treated as a document or alarm
            // link.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("appdebug", url);

                // The page asks to go back this way. It steps back through the WebView history, or
                // closes the activity when there is no history, the same as the back button in
                // onClick.
                if(url.contains("back.php")){
                    if(webview != null && webview.canGoBack()) {
                        webview.goBack();
                    }else{
                        finish();
                    }
                    return true;
                }

                // Only the URL suffix is checked, so a PDF link with query parameters after ".pdf"
                // falls through to the later checks.
                if (url.endsWith(".pdf")) {
                    new PDF(WebActivity.this, url);
                    return true;
                } else if (url.endsWith(".doc") || url.endsWith(".docx")) {
                    // Word files can't be shown by the WebView directly, so the link is wrapped in
                    // an embedded online viewer page and loaded in place.
                    webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                    return true;
                } else if (url.contains("glance.php")) {
                    return false;
                } else if (url.contains("add_alarm.php")) {
                    String[] sp = url.split("&");
                    String id = sp[0].split("=")[1];
                    String date = sp[1].split("=")[1];
                    String time = sp[2].split("=")[1].split("-")[0];
                    String title = sp[3].split("=")[1];

                    Alarm alarm = new Alarm(WebActivity.this);

                    // The date code picks the day of the month: "190" gives 17, "191" gives 18,
                    // and any other value also gives 17.
                    int d;
                    try {
                        if (date.equals("190"))
                            d = 17;
                        else if (date.equals("191"))
                            d = 18;
                        else
                            d = 17;

                        // the alarm fires ten minutes before the session starts
                        if (Integer.parseInt(time.split(":")[1]) < 10) {
                            // When the minute is under 10, the hour is lowered by one and 50 is
                            // added to the minute. For example, 09:05 becomes 8:55, and the
                            // URL-decoded title is stored under the parsed id.
                            alarm.InsertAlarm(2020, 3, d, Integer.parseInt(time.split(":")[0]) - 1, Integer.parseInt(time.split(":")[1]) + 50, Integer.parseInt(id), URLDecoder.decode(title, "UTF-8"));
                        } else {
                            // For example, 14:30 becomes 14:20. The same id later lets
                            // remove_alarm.php delete this alarm.
                            alarm.InsertAlarm(2020, 3, d, Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1]) - 10, Integer.parseInt(id), URLDecoder.decode(title, "UTF-8"));
                        }

                        Toast.makeText(WebActivity.this, "Add Alarm", Toast.LENGTH_SHORT).show();

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    return true;
                } else if (url.contains("remove_alarm.php")) {
                    String[] sp = url.split("&");
                    String id = sp[0].split("=")[1];

                    Alarm alarm = new Alarm(WebActivity.this);
                    alarm.DelAlarm(Integer.parseInt(id));

                    return true;
                } else if (url.contains("glance_sub.php")) {
                    Intent in = new Intent(WebActivity.this, WebPopupActivity.class);
                    in.putExtra("page", url);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                    overridePendingTransition(0, 0);
                    return true;
                } else if (url.contains("app_question.php")) {
                    String[] sp = url.split("sid=");

                    Intent in = new Intent(getApplicationContext(), Question.class);
                    in.putExtra("sid", "" + sp[1]);
                    startActivity(in);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                    return true;
                }else if(url.contains("/contents/invited.php")){
                    if(url.contains("?")) {
                        view.loadUrl(url + "&glanceYN=Y");
                    }else{
                        view.loadUrl(url + "?glanceYN=Y");
                    }
                    return true;
                } else if(url.contains("conference-host.example") || url.contains("society-site.example")) {
                    return false;
                }else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        // Receives the settings JSON for glance pages and builds the top bar colours, the bottom
        // buttons and the day tabs. A missing key or a bad colour throws JSONException, which
        // stops the build at that point; any views already added stay in place.
        HttpAsyncTask task = new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String result) {
                try {
                    JSONObject json = new JSONObject(result);

                    // The server sends colours without the leading '#', so it is added before
                    // parsing.
                    top_menu.setBackgroundColor(Color.parseColor("#" + json.getString("session_topmenu_bg")));
                    top_menu_txt.setTextColor(Color.parseColor("#" + json.getString("session_topmenu_font")));

                    top_menu.setVisibility(View.VISIBLE);

                    month.setText(json.getString("mon"));
                    day_type = json.getInt("day_type");
                    bottom_menu = json.getString("bottom_menu");

                    // This single params object is shared by every bottom button. Its weight of 1
                    // splits the bar evenly, and the 1px left margin leaves a gap between the
                    // buttons.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    param.setMargins(1, 0, 0, 0);

                    // Each button restarts this activity on the session list with its own tab
                    // value and then finishes the current instance, so switching does not grow the
                    // back stack. The values are: first -1, second none, third -2.
                    if(bottom_menu.equals("1") || bottom_menu.equals("2")) {
                        bottom_layout.setVisibility(View.VISIBLE);

                        // The view is added before its params are set, and the order in which the
                        // buttons are added fixes their left-to-right order.
                        ImageView menu1 = new ImageView(getApplicationContext());
                        bottom_layout.addView(menu1);
                        menu1.setLayoutParams(param);
                        menu1.setImageResource(R.drawable.bottom_menu01);
                        menu1.setBackgroundColor(Color.parseColor("#45455c"));
                        menu1.setPadding(50, 5, 50, 5);
                        menu1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://conference-host.example:4447/voting/php/session/list.php?code=" + Global.CODE + "&tab=-1");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });

                        ImageView menu2 = new ImageView(getApplicationContext());
                        bottom_layout.addView(menu2);
                        menu2.setLayoutParams(param);
                        menu2.setImageResource(R.drawable.bottom_menu02);
                        menu2.setBackgroundColor(Color.parseColor("#45455c"));
                        menu2.setPadding(50, 5, 50, 5);
                        menu2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://conference-host.example:4447/voting/php/session/list.php?code=" + Global.CODE);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });

                        ImageView menu3 = new ImageView(getApplicationContext());
                        bottom_layout.addView(menu3);
                        menu3.setLayoutParams(param);
                        menu3.setImageResource(R.drawable.bottom_menu03);
                        menu3.setBackgroundColor(Color.parseColor("#45455c"));
                        menu3.setPadding(50, 5, 50, 5);
                        menu3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://conference-host.example:4447/voting/php/session/list.php?code=" + Global.CODE + "&tab=-2");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });

                        // Only "2" adds a fourth button, which opens the session list with tab -5.
                        if (bottom_menu.equals("2")) {
                            ImageView menu4 = new ImageView(getApplicationContext());
                            bottom_layout.addView(menu4);
                            menu4.setLayoutParams(param);
                            menu4.setImageResource(R.drawable.bottom_menu02);
                            menu4.setBackgroundColor(Color.parseColor("#45455c"));
                            menu4.setPadding(50, 5, 50, 5);
                            menu4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                    intent.putExtra("page", "https://conference-host.example:4447/voting/php/session/list.php?code=" + Global.CODE + "&tab=-5");
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    finish();
                                }
                            });
                        }
                    }

                    // The "day" value is a JSON array given as a string, so it is parsed a second
                    // time. Each entry carries a name or week and day label, plus a tab number.
                    JSONArray day_info = new JSONArray(json.getString("day"));

                    // Type 1 gives one equally weighted text tab per day entry, in array order.
                    if(day_type==1){
                        day_type1.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        for(int i = 0; i < day_info.length() ; i++){
                            TextView day_txt = new TextView(getApplicationContext());
                            day_type1.addView(day_txt);

                            day_txt.setLayoutParams(param2);
                            day_txt.setTextSize(16.0f);

                            // The entry whose tab equals the response's "tab" is drawn with the
                            // "_on" colours in bold; all others use the normal colours.
                            if(day_info.getJSONObject(i).getInt("tab")==json.getInt("tab")) {
                                day_txt.setTextColor(Color.parseColor("#" + json.getString("menu_font_on")));
                                day_txt.setBackgroundColor(Color.parseColor("#" + json.getString("menu_bg_on")));
                                day_txt.setTypeface(day_txt.getTypeface(), Typeface.BOLD);
                            }else{
                                day_txt.setTextColor(Color.parseColor("#" + json.getString("menu_font")));
                                day_txt.setBackgroundColor(Color.parseColor("#" + json.getString("menu_bg")));
                                day_txt.setTypeface(day_txt.getTypeface(), Typeface.NORMAL);
                            }
                            day_txt.setText(day_info.getJSONObject(i).getString("name"));
                            day_txt.setGravity(Gravity.CENTER);

                            // Copied into a final local so the click listener captures this
                            // entry's index and not the loop variable.
                            final int finalI = i;

                            // Starts a new instance on the glance page for this day and finishes
                            // the current one. The tab extra feeds the next settings request, so
                            // the new screen highlights this day.
                            day_txt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                    try {
                                        intent.putExtra("tab", day_info.getJSONObject(finalI).getInt("tab"));
                                        intent.putExtra("page", "https://conference-host.example:4447/voting/php/session/glance.php?code=" + Global.CODE + "&tab=" + day_info.getJSONObject(finalI).getInt("tab"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    finish();
                                }
                            });
                        }
                    }else if(day_type==2){
                        // Type 2 gives a fixed-size item per day in the days container: a small
                        // week label above a circle that holds the day number.
                        day_type2.setVisibility(View.VISIBLE);
                        for(int i = 0; i < day_info.length() ; i++) {
                            // Items are added before their sizes are set, because addView gives
                            // them default layout params; getLayoutParams would return null before
                            // that.
                            LinearLayout day_item = new LinearLayout(getApplicationContext());
                            days.addView(day_item);

                            // Each item is 40 by 42 dp, converted to pixels for this screen.
                            day_item.getLayoutParams().width = dpToPx(40);
                            day_item.getLayoutParams().height = dpToPx(42);

                            day_item.setGravity(Gravity.CENTER);
                            day_item.setOrientation(LinearLayout.VERTICAL);

                            TextView day_txt = new TextView(getApplicationContext());
                            day_item.addView(day_txt);
                            day_txt.setGravity(Gravity.CENTER);
                            day_txt.setTextSize(10.0f);
                            day_txt.setText(day_info.getJSONObject(i).getString("week"));
                            day_txt.setTypeface(null, Typeface.BOLD);
                            day_txt.setTextColor(Color.parseColor("#282828"));

                            // The frame stacks the 25dp circle image and the day number, so the
                            // number sits centred on the circle.
                            FrameLayout d_f = new FrameLayout(getApplicationContext());
                            day_item.addView(d_f);
                            d_f.getLayoutParams().width = dpToPx(25);
                            d_f.setPadding(0, 5, 0, 0);

                            ImageView d_img = new ImageView(getApplicationContext());
                            d_f.addView(d_img);
                            d_img.getLayoutParams().width = dpToPx(25);
                            d_img.getLayoutParams().height = dpToPx(25);
                            d_img.setImageResource(R.drawable.cir);
                            d_img.setColorFilter(Color.parseColor("#e3e5ec"));

                            TextView d_day_txt = new TextView(getApplicationContext());
                            d_f.addView(d_day_txt);
                            d_day_txt.getLayoutParams().width = dpToPx(25);
                            d_day_txt.getLayoutParams().height = dpToPx(25);
                            d_day_txt.setGravity(Gravity.CENTER);
                            d_day_txt.setTextSize(13.0f);
                            d_day_txt.setText(day_info.getJSONObject(i).getString("day"));

                            // a tab of -1 marks a day without sessions
                            if(day_info.getJSONObject(i).getInt("tab")==-1) {
                                d_day_txt.setTextColor(Color.parseColor("#9fa1a9"));
                            }else {
                                // Only days with sessions get a click listener, so a day with tab
                                // -1 stays inert.
                                final int finalI = i;
                                day_item.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                        try {
                                            Log.d("appdebug", "https://conference-host.example:4447/voting/php/session/glance.php?code=" + Global.CODE + "&tab=" + day_info.getJSONObject(finalI).getInt("tab"));
                                            intent.putExtra("page", "https://conference-host.example:4447/voting/php/session/glance.php?code=" + Global.CODE + "&tab=" + day_info.getJSONObject(finalI).getInt("tab"));
                                            intent.putExtra("tab", day_info.getJSONObject(finalI).getInt("tab"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                        finish();
                                    }
                                });

                                d_day_txt.setTypeface(null, Typeface.BOLD);
                                // The current day gets white text on a circle tinted with
                                // session_day_bg; other days keep the grey circle and dark text.
                                if (day_info.getJSONObject(i).getInt("tab") == json.getInt("tab")) {
                                    d_day_txt.setTextColor(Color.parseColor("#ffffff"));
                                    d_img.setColorFilter(Color.parseColor("#" + json.getString("session_day_bg")));
                                } else {
                                    d_day_txt.setTextColor(Color.parseColor("#282828"));
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A malformed response only logs; the screen keeps whatever was built before
                    // the failure.
                    e.printStackTrace();
                }
            }
        });

        // The task is always created but only executed for glance pages, so other pages keep the
        // layout's default bar and no day tabs.
        if(glance)
            task.execute(new HttpParam("url", "https://conference-host.example:4447/voting/php/session/get_set.php"), new HttpParam("tab", "" + tab), new HttpParam("code", Global.CODE));
    }
    /**
     * Scales a dp value by the display density and truncates the result. For example, at density
     * 2.0, 40dp gives 80px; at 1.5, 25dp gives 37.5, which becomes 37.
     */
    private int dpToPx(int dp) {
        Resources resources = getResources();

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
    /**
     * The hardware back key steps back through the WebView history first. Only when there is no
     * history does it fall through to the default handling, which leaves the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webview != null) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack())/*Check if the key event was the Back button and if there's history*/ {
                webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The four sub-menu cases each highlight the tapped tab, reset the other three, load that
     * tab's page in place and retitle the top bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The on-screen back arrow steps back through the history too, but finishes the
            // activity itself when there is none.
            case R.id.back:
                if(webview != null && webview.canGoBack()) {
                    webview.goBack();
                }else{
                    finish();
                }
                break;
            // CLEAR_TOP returns to an existing main screen instead of stacking a new one, and this
            // activity is finished as well.
            case R.id.home:
                Intent in = new Intent(WebActivity.this, MainActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();
                overridePendingTransition(0, 0);
                break;
            // Opens the side menu over this screen without finishing it, so closing the menu
            // returns here.
            case R.id.menu:
                Intent in2 = new Intent(WebActivity.this, SideMenuActivity.class);
                in2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in2);
                overridePendingTransition(R.anim.slide_in_left, R.anim.stay);

                break;
            case R.id.sub_menu1:
                sub_menu1.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu3.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu4.setBackgroundColor(Color.parseColor("#ecf0f5"));

                sub_menu1.setTextColor(Color.parseColor("#ffffff"));
                sub_menu2.setTextColor(Color.parseColor("#454545"));
                sub_menu3.setTextColor(Color.parseColor("#454545"));
                sub_menu4.setTextColor(Color.parseColor("#454545"));

                // This is the only tab that sends the code and device id. substring(1) drops
                // add_parm's leading '?' or '&' so the suffix follows "glanceYN=Y&" cleanly.
                webview.loadUrl(Global.EZVURL + "php/faculty/list2.php?glanceYN=Y&" + add_parm.substring(1));
                top_menu_txt.setText("Invited Speakers");
                break;
            case R.id.sub_menu2:
                sub_menu2.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu1.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu3.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu4.setBackgroundColor(Color.parseColor("#ecf0f5"));

                sub_menu2.setTextColor(Color.parseColor("#ffffff"));
                sub_menu1.setTextColor(Color.parseColor("#454545"));
                sub_menu3.setTextColor(Color.parseColor("#454545"));
                sub_menu4.setTextColor(Color.parseColor("#454545"));

                // This and the next two tabs load static pages from Global.URL without the code or
                // device id parameters.
                webview.loadUrl(Global.URL+"html/contents/registInfo.html");
                top_menu_txt.setText("Pre Registration");
                break;
            // Selects the Overview tab, resets the other three and loads its static page in place.
            case R.id.sub_menu3:
                sub_menu3.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu1.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu4.setBackgroundColor(Color.parseColor("#ecf0f5"));

                sub_menu3.setTextColor(Color.parseColor("#ffffff"));
                sub_menu2.setTextColor(Color.parseColor("#454545"));
                sub_menu1.setTextColor(Color.parseColor("#454545"));
                sub_menu4.setTextColor(Color.parseColor("#454545"));

                webview.loadUrl(Global.URL+"html/contents/overview.html");
                top_menu_txt.setText("Overview");
                break;
            // Selects the Contact Us tab, resets the other three and loads its static page in
            // place.
            case R.id.sub_menu4:
                sub_menu4.setBackgroundColor(Color.parseColor("#3762aa"));
                sub_menu2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu3.setBackgroundColor(Color.parseColor("#ecf0f5"));
                sub_menu1.setBackgroundColor(Color.parseColor("#ecf0f5"));

                sub_menu4.setTextColor(Color.parseColor("#ffffff"));
                sub_menu2.setTextColor(Color.parseColor("#454545"));
                sub_menu3.setTextColor(Color.parseColor("#454545"));
                sub_menu1.setTextColor(Color.parseColor("#454545"));

                webview.loadUrl(Global.URL+"html/contents/contactUs.html");
                top_menu_txt.setText("Contact Us");
                break;
        }
    }
}
