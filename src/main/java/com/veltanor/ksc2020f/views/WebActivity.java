/*
 * Shows a web page in an M2WebView, with a native header, day selector and bottom menu built from
 * server settings. onCreate reads the required "page" extra, appends code and deviceid query
 * parameters, loads the result, and installs a WebViewClient. That client intercepts links on two
 * hosts, plus tel: and mailto: links, to go back, open PDFs or Word files, set or remove session
 * alarms, open a popup, dial or send mail. For glance pages it also fetches a JSON settings
 * object, and its callback colours the top menu and adds bottom buttons and day tabs. Each of
 * those buttons and tabs starts a fresh WebActivity and finishes this one, while the back key and
 * back controls step through WebView history before finishing.
 */
package com.veltanor.ksc2020f.views;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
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
import com.veltanor.ksc2020f.modules.Global;
import com.veltanor.ksc2020f.modules.M2WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//웹 페이지를 불러오는 액티비티
public class WebActivity extends Activity implements View.OnClickListener {

    /**
     * The single WebView for this screen; the link handler, back key handler and back button all
     * read its history through canGoBack.
     */
    M2WebView webview;
    /**
     * device holds the ANDROID_ID read in onCreate, and add_parm holds the query suffix appended
     * to the "page" extra before the first load.
     */
    String device, add_parm;

    /**
     * Copied from the server's "day_type" in the settings callback; only 1 (text tabs in
     * day_type1) and 2 (date circles in days) build a selector, and any other value builds
     * neither.
     */
    int day_type = 0; // 1.운영 날짜 없음 => 메뉴 노출 2.운영 날짜 있음 => 날짜 선택해야함
    LinearLayout sub_menu;
    ImageView voting;

    /**
     * Re-read in onResume; editor is taken once from the instance obtained in onCreate.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    private Top topActivity;
    private Bottom bottom;

    LinearLayout top_menu, days, bottom_layout, day_type1, day_type2;
    TextView top_menu_txt, month;
    ImageView back;
    int bottom_menu = 0;

    /**
     * Tab number requested through the intent, defaulting to 1; the settings callback compares it
     * with each day entry's "tab" to pick the highlighted item.
     */
    int tab = 1;

    /**
     * Set only when the page URL contains "session/glance"; it gates the settings request at the
     * end of onCreate, so other pages never get the day selector or bottom buttons.
     */
    boolean glance= false;

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the same "m2comm" preferences again on every resume, after the first fetch in
        // onCreate.
        prefs = getSharedPreferences("m2comm", Activity.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.f2020_web);
        // Turns off window animations, matching the overridePendingTransition(0, 0) calls used
        // when this screen replaces itself.
        getWindow().setWindowAnimations(0);

        topActivity = new Top(getLayoutInflater(), R.id.top, this, this, "");
        bottom = new Bottom(getLayoutInflater(), R.id.bottom, this, this);

        // Private "m2comm" preferences; the editor is obtained here once so later writes go
        // through the same editor.
        prefs = getSharedPreferences("m2comm", Activity.MODE_PRIVATE);
        editor = prefs.edit();

        webview = (M2WebView) findViewById(R.id.webview);
        webview.Setting(this);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A per-device identifier from Settings.Secure, sent to the server as the deviceid query
        // parameter on the first load.
        device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        top_menu = (LinearLayout) findViewById(R.id.top_menu);
        days = (LinearLayout) findViewById(R.id.days);
        top_menu_txt = (TextView) findViewById(R.id.top_menu_txt);
        month = (TextView) findViewById(R.id.month);
        // The caller must supply a "page" string extra, because every check below calls contains
        // on it directly and a missing extra fails on the first call.
        final Intent intent = getIntent();

        // ? 유무 따라  parameter 설정
        if (intent.getStringExtra("page").contains("code=")) {
            // page 링크에 코드가 이미 있으면 deviceid 만 추가
            if (intent.getStringExtra("page").contains("?"))
                add_parm = "&deviceid=" + device;
            else
                add_parm = "&deviceid=" + device;
        } else {
            // Without code= in the page, both code and deviceid are added, and the separator
            // depends on whether a query already exists: a page ending in list.php gets
            // "?code=C&deviceid=D", while list.php?tab=2 gets "&code=C&deviceid=D".
            if (intent.getStringExtra("page").contains("?"))
                add_parm = "&code=" + Global.CODE + "&deviceid=" + device;
            else
                add_parm = "?code=" + Global.CODE + "&deviceid=" + device;
        }

        // Containers for the two day-selector styles; the settings callback makes one of them
        // visible according to day_type.
        day_type1 = (LinearLayout) findViewById(R.id.day_type1);
        day_type2 = (LinearLayout) findViewById(R.id.day_type2);

        // Defaults to 1 when the starting intent carries no "tab"; tabs and date circles built
        // later pass their own tab value back in here.
        tab = intent.getIntExtra("tab", 1);

        // The substring also matches glance.php addresses, so every glance page triggers the
        // settings request.
        if (intent.getStringExtra("page").contains("session/glance"))
            glance = true;

        Log.d("yjh", "url: " + intent.getStringExtra("page") + add_parm);

        //parameter 합쳐서 불러옴
        webview.loadUrl(intent.getStringExtra("page") + add_parm);

        //웹뷰 내부 링크 처리
        webview.setWebViewClient(new WebViewClient() {

            // Returning true stops the WebView from loading the URL because this code handled it;
            // returning false lets the WebView load it normally.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.d("hgkim", url);
                // Splitting on "?" gives the path without its query, so the extension checks below
                // still match when parameters follow: "a/file.pdf?x=1" yields "a/file.pdf".
                String[] url_scheme = url.split("\\?");

                // Only links on these two hosts, and phone and mail links, are handled here, and
                // session/view.php is excluded. Every other URL falls through to return false and
                // loads normally in the WebView.
                if ((url.contains("society.example") || url.contains("voting.example") || url.startsWith("tel:") || url.startsWith("mailto:")) && !url.contains("/session/view.php")) {

                    // A link to back.php acts like the back key: it steps back in WebView history,
                    // or closes the activity when there is none.
                    if (url.contains("back.php")) { // 이전 버튼: history 가 있으면 뒤로, 없으면 종료
                        if (webview != null && webview.canGoBack()) {
                            webview.goBack();
                        } else {
                            finish();
                        }
                        return true;
                    }

                    // PDF links are handed to the PDF helper with the full URL, query included,
                    // and are not loaded in the WebView.
                    if (url_scheme[0].endsWith(".pdf")) {
                        new PDF(WebActivity.this, url);
                        return true;
                    }

                    // 다른 확장자에 대한 처리
                    if (url_scheme[0].endsWith(".doc") || url_scheme[0].endsWith(".docx")) {
                        // Word documents are reloaded through an embedded online viewer, with the
                        // original URL appended as its url parameter.
                        webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                        return true;
                    }

                    // glance.php links skip all the handlers below and fall through to return
                    // false, so they load inside this WebView.
                    if (!url.contains("glance.php")) {
                        // The alarm link is read by position after splitting on "&": piece 0 gives
                        // the session index, piece 1 the alarm index, piece 2 the start time (text
                        // before "-"), piece 3 the URL-encoded title. For example,
                        // "...add_alarm.php?idx=12&alarm=2&time=09:05-09:50&content=Opening" gives
                        // 12, 2, 09:05 and Opening.
                        if (url.contains("add_alarm.php")) {
                            Toast toast;
                            String[] get_url = url.split("&");
                            // Taking [1] after splitting on "=" keeps only the value, so the path
                            // and "?" that sit in piece 0 are dropped; piece 0 must contain
                            // exactly one "=" before the value.
                            String session_idx = get_url[0].split("=")[1];
                            String alarm_index = get_url[1].split("=")[1];
                            String time = get_url[2].split("=")[1].split("-")[0];
                            String content = get_url[3].split("=")[1];
                            Alarm alarm = new Alarm(WebActivity.this);

                            // Maps alarm index 1, 2 and 3 to 16, 17 and 18; any other value falls
                            // back to 16.
                            int add_time = (alarm_index.equals("1") ? 16 : (alarm_index.equals("2") ? 17
                                    : (alarm_index.equals("3") ? 18 : 16)));
                            try {
                                // The alarm is set ten minutes before the start time. When the
                                // minute is below 10, the hour is lowered by one and the minute
                                // wraps, so 09:05 becomes hour 8, minute 60 - (10 - 5) = 55, while
                                // 14:30 becomes hour 14, minute 20.
                                if (Integer.parseInt(time.split(":")[1]) < 10) {
                                    alarm.InsertAlarm(2020, 9, add_time, Integer.parseInt(time.split(":")[0]) - 1, 60 - (10 - Integer.parseInt(time.split(":")[1])),
                                            Integer.parseInt(session_idx), URLDecoder.decode(content, "UTF-8"));
                                } else {
                                    alarm.InsertAlarm(2020, 9, add_time, Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1]) - 10,
                                            Integer.parseInt(session_idx), URLDecoder.decode(content, "UTF-8"));
                                }
                                // The toast is shown only after InsertAlarm returns; a decoding
                                // failure skips it, and the link still counts as handled.
                                toast = Toast.makeText(WebActivity.this, "Add Alarm", Toast.LENGTH_SHORT);
                                toast.show();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            return true;
                        }

                        // Only the session index from the first "&" piece is needed to delete the
                        // alarm, matching the index used when it was added.
                        if (url.contains("remove_alarm.php")) {
                            String[] get_url = url.split("&");
                            String session_idx = get_url[0].split("=")[1];

                            Alarm alarm = new Alarm(WebActivity.this);
                            alarm.DelAlarm(Integer.parseInt(session_idx));
                            return true;
                        }

                        // This check runs after the glance.php exclusion and does not match it,
                        // because "glance_sub.php" does not contain "glance.php". The page opens
                        // in WebPopupActivity with no transition, and this activity stays
                        // underneath.
                        if (url.contains("glance_sub.php")) {
                            Intent intent = new Intent(WebActivity.this, WebPopupActivity.class);
                            intent.putExtra("page", url);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            return true;
                        }

                        // From API 23 (M), the CALL_PHONE permission is requested first. If it is
                        // already granted the number is called directly. If not, the request is
                        // repeated when a rationale should be shown; otherwise the dialer opens
                        // with the number filled in and nothing is called. Below API 23 the call
                        // starts directly.
                        if (url.contains("tel:")) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                    } else {
                                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                                    }
                                } else {
                                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(url)));
                                }
                            } else {
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(url)));
                            }
                            return true;
                        }

                        // mailto: links go to whatever app handles ACTION_VIEW for that URI; no
                        // chooser is built here.
                        if (url.contains("mailto:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }

                    }
                }
                // Reached for URLs outside the two hosts, session/view.php pages, glance.php pages
                // and host links that matched no handler above; all of these load in the WebView.
                return false;
            }

            public void onPageFinished(WebView webview, String url) {

                if (url.contains(Global.URL)) {

                }
            }

        });

        // The callback receives the response body of the settings request made at the end of
        // onCreate. Any missing key or malformed JSON throws JSONException, which ends the build
        // at that point and leaves the views added so far in place.
        HttpAsyncTask task = new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String result) {
                try {
                    Log.d("result!=", result);
                    final JSONObject obj = new JSONObject(result);

                    // Colour values arrive as hex digits without a leading "#", so one is prefixed
                    // before parsing.
                    top_menu.setBackgroundColor(Color.parseColor("#" + obj.getString("session_topmenu_bg")));  //top menu
                    top_menu_txt.setTextColor(Color.parseColor("#" + obj.getString("session_topmenu_font")));
                    top_menu.setVisibility(View.VISIBLE);

                    month.setText(obj.getString("mon"));

                    day_type = obj.getInt("day_type");

                    // One LayoutParams object is shared by all bottom buttons; a weight of 1 with
                    // wrap-content width makes the buttons share the bar's width, and the 1-pixel
                    // left margin leaves a thin gap between them.
                    LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            1.0f
                    );
                    param3.setMargins(1, 0, 0, 0);

                    // bottom menu
                    if (obj.getString("bottom_menu_now").equals("Y")) {   // 진행중 세션
                        // Each of the four flags that equals "Y" adds one button, in the fixed
                        // order shown here, so the bar holds between zero and four buttons and
                        // stays hidden when none is enabled.
                        bottom_layout.setVisibility(View.VISIBLE);
                        ImageView bottom_menu1 = new ImageView(getApplicationContext());
                        // The view is added before setLayoutParams so the shared weighted
                        // parameters replace the defaults the container assigned.
                        bottom_layout.addView(bottom_menu1);
                        bottom_menu1.setLayoutParams(param3);
                        bottom_menu1.setImageResource(R.drawable.bottom_menu01);
                        bottom_menu1.setBackgroundColor(Color.parseColor("#45455c"));
                        bottom_menu1.setPadding(50, 5, 50, 5);
                        bottom_menu1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every bottom button opens the session list in a new WebActivity
                                // with a different tab value (-1 here, none, -2 or -5) and
                                // finishes this one. The list URL has code= but no deviceid=, so
                                // the new activity adds only deviceid.
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://voting.example:4447/voting_sync/php/session/list.php?code=" + Global.CODE + "&tab=-1");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });

                    }

                    if (obj.getString("bottom_menu_program").equals("Y")) {   // 프로그램 전체
                        bottom_layout.setVisibility(View.VISIBLE);
                        ImageView bottom_menu1 = new ImageView(getApplicationContext());
                        bottom_layout.addView(bottom_menu1);
                        bottom_menu1.setLayoutParams(param3);
                        bottom_menu1.setImageResource(R.drawable.bottom_menu02);
                        bottom_menu1.setBackgroundColor(Color.parseColor("#45455c"));
                        bottom_menu1.setPadding(50, 5, 50, 5);
                        bottom_menu1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://voting.example:4447/voting_sync/php/session/list.php?code=" + Global.CODE);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });

                    }
                    if (obj.getString("bottom_menu_myfav").equals("Y")) {   // 내 즐겨찾기
                        bottom_layout.setVisibility(View.VISIBLE);
                        ImageView bottom_menu1 = new ImageView(getApplicationContext());
                        bottom_layout.addView(bottom_menu1);
                        bottom_menu1.setLayoutParams(param3);
                        bottom_menu1.setImageResource(R.drawable.bottom_menu03);
                        bottom_menu1.setBackgroundColor(Color.parseColor("#45455c"));
                        bottom_menu1.setPadding(50, 5, 50, 5);
                        bottom_menu1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://voting.example:4447/voting_sync/php/session/list.php?code=" + Global.CODE + "&tab=-2");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });

                    }

                    if (obj.getString("bottom_menu_category").equals("Y")) {   // 카테고리별
                        bottom_layout.setVisibility(View.VISIBLE);
                        ImageView bottom_menu1 = new ImageView(getApplicationContext());
                        bottom_layout.addView(bottom_menu1);
                        bottom_menu1.setLayoutParams(param3);
                        bottom_menu1.setImageResource(R.drawable.bottom_menu02);
                        bottom_menu1.setBackgroundColor(Color.parseColor("#45455c"));
                        bottom_menu1.setPadding(50, 5, 50, 5);
                        bottom_menu1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://voting.example:4447/voting_sync/php/session/list.php?code=" + Global.CODE + "&tab=-5");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });

                    }

                    // The day list is rebuilt from the string form of the "day" value; each entry
                    // supplies "tab" and "name" for text tabs, or "week", "day" and "tab" for date
                    // circles.
                    final JSONArray days_info = new JSONArray(obj.getString("day"));

                    if (day_type == 1) { // 날짜 없을때 => 메뉴
                        day_type1.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                1.0f
                        );

                        // One weighted text tab is added per day entry, so the entries share the
                        // row's width equally.
                        for (int i = 0; i < days_info.length(); i++) {
                            TextView menu1 = new TextView(getApplicationContext());
                            day_type1.addView(menu1);
                            menu1.setLayoutParams(param);
                            menu1.setTextSize(14);

                            // The tab is highlighted when the entry's tab equals the tab this
                            // activity was started with, which is 1 by default.
                            if (days_info.getJSONObject(i).getInt("tab") == tab) { // 선택된 탭
                                menu1.setTextColor(Color.parseColor("#" + obj.getString("menu_font_on")));
                                menu1.setBackgroundColor(Color.parseColor("#" + obj.getString("menu_bg_on")));
                                menu1.setTypeface(menu1.getTypeface(), Typeface.BOLD);
                            } else { // 선택되지 않은 탭
                                menu1.setTextColor(Color.parseColor("#" + obj.getString("menu_font")));
                                menu1.setBackgroundColor(Color.parseColor("#" + obj.getString("menu_bg")));
                                menu1.setTypeface(menu1.getTypeface(), Typeface.NORMAL);
                            }
                            menu1.setText(days_info.getJSONObject(i).getString("name"));
                            menu1.setGravity(Gravity.CENTER);
                            // The loop index is copied to a final local so the click listener can
                            // look up its own entry later.
                            final int finalI = i;
                            menu1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The new glance page carries its tab in both the URL and the
                                    // "tab" extra, so the next instance highlights the same entry.
                                    // If the lookup throws, the activity still starts, without
                                    // "page", and that new instance then fails on its first page
                                    // check.
                                    Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                    try {
                                        Log.d("tatab==", "https://voting.example:4447/voting_sync/php/session/glance.php?code=" + Global.CODE + "&tab=" + days_info.getJSONObject(finalI).getInt("tab"));
                                        intent.putExtra("tab", days_info.getJSONObject(finalI).getInt("tab"));
                                        intent.putExtra("page", "https://voting.example:4447/voting_sync/php/session/glance.php?code=" + Global.CODE + "&tab=" + days_info.getJSONObject(finalI).getInt("tab"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.d("tatab=", e.toString());
                                    }
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    finish();
                                }
                            });
                        }
                    } else if (day_type == 2) { // 날짜 있을때 => 날짜 선택
                        day_type2.setVisibility(View.VISIBLE);

                        // Each date becomes a 40x42 dp vertical column, with the weekday label
                        // above a 25 dp circle that holds the day number.
                        for (int i = 0; i < days_info.length(); i++) {
                            LinearLayout ll = new LinearLayout(getApplicationContext());
                            days.addView(ll);
                            // Width and height are set through getLayoutParams only after addView,
                            // because the parent supplies the LayoutParams object when the child
                            // is added.
                            ll.getLayoutParams().width = dpToPx(40);
                            ll.getLayoutParams().height = dpToPx(42);
                            ll.setGravity(Gravity.CENTER);
                            ll.setOrientation(LinearLayout.VERTICAL);

                            TextView day_txt = new TextView(getApplicationContext());
                            ll.addView(day_txt);
                            day_txt.setGravity(Gravity.CENTER);
                            day_txt.setTextSize(10);
                            day_txt.setText(days_info.getJSONObject(i).getString("week"));
                            day_txt.setTypeface(null, Typeface.BOLD);
                            day_txt.setTextColor(Color.parseColor("#282828"));

                            FrameLayout fl = new FrameLayout(getApplicationContext());
                            ll.addView(fl);
                            fl.getLayoutParams().width = dpToPx(25);
                            fl.setPadding(0, 5, 0, 0);

                            ImageView day_circle = new ImageView(getApplicationContext());
                            fl.addView(day_circle);
                            day_circle.getLayoutParams().width = dpToPx(25);
                            day_circle.getLayoutParams().height = dpToPx(25);
                            day_circle.setImageResource(R.drawable.cir);
                            day_circle.setColorFilter(Color.parseColor("#e3e5ec"));

                            TextView day_circle_txt = new TextView(getApplicationContext());
                            fl.addView(day_circle_txt);
                            day_circle_txt.getLayoutParams().width = dpToPx(25);
                            day_circle_txt.getLayoutParams().height = dpToPx(25);
                            day_circle_txt.setGravity(Gravity.CENTER);
                            day_circle_txt.setTextSize(13);
                            day_circle_txt.setText(days_info.getJSONObject(i).getString("day"));

                            // An entry with tab -1 is drawn in grey and gets no click listener, so
                            // it cannot be selected.
                            if (days_info.getJSONObject(i).getInt("tab") == -1) { //비활성
                                day_circle_txt.setTextColor(Color.parseColor("#9fa1a9"));
                            } else {
                                final int finalI = i;
                                ll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                        try {
                                            // Only the log line uses the voting path; the page
                                            // actually opened below uses voting_sync.
                                            Log.d("hgkim", "https://voting.example:4447/voting/php/session/glance.php?code=" + Global.CODE + "&tab=" + days_info.getJSONObject(finalI).getInt("tab"));
                                            intent.putExtra("page", "https://voting.example:4447/voting_sync/php/session/glance.php?code=" + Global.CODE + "&tab=" + days_info.getJSONObject(finalI).getInt("tab"));
                                            intent.putExtra("tab", days_info.getJSONObject(finalI).getInt("tab"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                        finish();
                                    }
                                });
                                day_circle_txt.setTypeface(null, Typeface.BOLD);

                                // The selected date follows the intent's tab when one was passed,
                                // otherwise the server's "tab". For example, with tab 3 in the
                                // intent, the entry with tab 3 gets white text on a circle tinted
                                // with session_day_bg.
                                if (days_info.getJSONObject(i).getInt("tab") == (getIntent().hasExtra("tab") ? tab : obj.getInt("tab"))) {
                                    day_circle_txt.setTextColor(Color.parseColor("#ffffff"));
                                    day_circle.setColorFilter(Color.parseColor("#" + obj.getString("session_day_bg")));
                                } else {
                                    day_circle_txt.setTextColor(Color.parseColor("#282828"));
                                }
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Only glance pages send the request, with the settings endpoint and Global.CODE as its
        // two HttpParam pairs; the callback above runs only after it answers.
        if (glance)
            task.execute(new HttpParam("url", "https://voting.example:4447/voting_sync/php/session/get_set.php"), new HttpParam("code", Global.CODE));
    }

    /**
     * Converts density-independent pixels to pixels using the current display metrics and
     * truncates toward zero: at density 2.0, 40 dp gives 80 px, and at 1.5, 25 dp gives 37.5,
     * stored as 37.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    //하드웨어 Back 버튼 클릭 시 이벤트
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through WebView history while there is any; otherwise the
        // default handling runs, which finishes the activity.
        if (webview != null && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Views that were given this activity as their click listener are routed here by id.
        switch (v.getId()) {
            //상단 menu 버튼
            case R.id.menu:
                // CLEAR_TOP reuses an existing MenuActivity in the task. This activity is not
                // finished, so closing the menu returns here.
                Intent intent = new Intent(WebActivity.this, MenuActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                //갔다가 나올때 좌에서부터 생김
                overridePendingTransition(R.anim.slide_in_left, R.anim.stay);

                break;

            //상단 home 버튼
            case R.id.home:
                // Home clears everything above an existing MainActivity and also finishes this
                // activity.
                Intent intent2 = new Intent(WebActivity.this, MainActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();
                overridePendingTransition(0, 0);

                break;

            case R.id.back:
                // Same rule as a back.php link: go back in WebView history, or close when there is
                // nothing left.
                if (webview != null && webview.canGoBack())
                    webview.goBack();
                else
                    this.finish();
                break;

            default:
                break;
        }
    }

}
