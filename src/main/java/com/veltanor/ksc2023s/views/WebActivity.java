/*
 * Shows a conference web page in an M2WebView, building its URL from the intent's "page" extra
 * plus the event code, the device id and a tab number. A WebViewClient intercepts link loads and
 * sends documents, alarms, questions, popups, phone and mail links to native handlers; other links
 * load in the view. On glance pages an HttpAsyncTask fetches settings whose JSON builds the top
 * menu colours, bottom icons and day tabs at run time. Each built tab or icon starts a new
 * WebActivity with another page and finishes this one, so the selected tab travels only through
 * the intent's "tab" extra and the page URL.
 */
package com.veltanor.ksc2023s.views;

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

import com.veltanor.ksc2020f.modules.M2WebView;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2018.module.PDF;
import com.veltanor.ksc2018.module.Alarm;
import com.veltanor.ksc2023s.modules.GlobalS23;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends Activity implements View.OnClickListener {

    M2WebView webview;
    ImageView back;
    String device;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    String add_parm;
    LinearLayout bottom_layout, top_menu, days, day_type1, day_type2, sub_menu;
    ImageView voting;
    /**
     * Layout selector from the settings JSON: 1 builds text tabs in day_type1, 2 builds calendar
     * circles in days; any other value builds no day row.
     */
    int day_type = 0;
    int bottom_menu = 0;

    TextView month, top_menu_txt;

    /**
     * Selected tab from the intent extra, default 1; it is appended to the loaded URL and marks
     * the highlighted text tab when day_type is 1.
     */
    int tab = 1;

    LinearLayout guidLayout;
    /**
     * Set only when the page URL contains "session/glance"; it alone decides whether the settings
     * request is sent.
     */
    boolean glance = false;

    private Top topActivity;
    private Bottom bottom;

    /**
     * Taken from the intent; when true the guide overlay guidLayout starts visible until tapped.
     */
    boolean isPop = false;
    @Override
    protected void onResume(){
        super.onResume();
        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.s2023_web);
        guidLayout = findViewById(R.id.default_clickV);
        // The activity itself handles the overlay tap; the onClick switch hides it on
        // R.id.default_clickV.
        guidLayout.setOnClickListener(this);

        getWindow().setWindowAnimations(0);
        // Top and Bottom get this activity as click listener, so their buttons reach the shared
        // onClick switch below.
        topActivity = new Top(getLayoutInflater(), R.id.top, this, this, "");
        bottom = new Bottom(getLayoutInflater(), R.id.bottom, this, this);
        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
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

        // The ANDROID_ID string is sent to every page as the deviceid query value.
        device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        top_menu = (LinearLayout) findViewById(R.id.top_menu);
        days = (LinearLayout) findViewById(R.id.days);
        top_menu_txt = (TextView) findViewById(R.id.top_menu_txt);
        month = (TextView) findViewById(R.id.month);

        Intent intent = getIntent();
        // Chooses the query suffix. A page that already carries "code=" gets only "&deviceid=…".
        // Otherwise the code is added with "&" after an existing query or "?" when there is none.
        // For example ".../list.php" becomes ".../list.php?code=C&deviceid=D", and the load below
        // adds "&tab=1".
        if (intent.getStringExtra("page").contains("code=")) {
            if (intent.getStringExtra("page").contains("?")) add_parm = "&deviceid=" + device;
            else add_parm = "&deviceid=" + device;
        }
        else {
            if (intent.getStringExtra("page").contains("?")) add_parm = "&code=" + GlobalS23.CODE + "&deviceid=" + device;
            else add_parm = "?code=" + GlobalS23.CODE + "&deviceid=" + device;
        }


        day_type1 = (LinearLayout) findViewById(R.id.day_type1);
        day_type2 = (LinearLayout) findViewById(R.id.day_type2);

        tab = intent.getIntExtra("tab", 1);

        isPop = intent.getBooleanExtra("isPop", false);
        // The glance flag is fixed before the settings request at the end of onCreate checks it.
        if (intent.getStringExtra("page").contains("session/glance")) {
            glance = true;
        }
        if(isPop){
            guidLayout.setVisibility(View.VISIBLE);
        }
        // The WebViewClient is set right after this call, on the same thread. Link taps from the
        // first page therefore already pass through the handler below.
        webview.loadUrl(intent.getStringExtra("page") + add_parm+"&tab="+tab);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.d("f22_url", url);

                // new_url[0] is the URL up to its first '?', so file-type checks ignore the query
                // string; "a.pdf?x=1" still counts as a PDF.
                String[] new_url = url.split("\\?");

                // Session view pages stay in the WebView. This test comes first, so such a URL
                // never reaches the file-type or alarm branches below.
                if (url.contains("/session/view.php")) {
                    return false;
                }

                // back.php acts as a web back button: it steps back in WebView history, or closes
                // the activity when there is none.
                if (url.contains("back.php")) {
                    if (webview != null && webview.canGoBack()) webview.goBack();
                    else finish();

                    return true;
                }

                if (new_url[0].endsWith(".pdf")) {
                    // The PDF module receives the full URL, query included.
                    new PDF(WebActivity.this, url);
                    return true;
                }

                // Like the PDF check, this tests the URL before its query.
                if (new_url[0].endsWith(".doc") || new_url[0].endsWith(".docx")) {
                    // Word files are shown inside this WebView through the Google Docs viewer. The
                    // original URL is appended unencoded as its url parameter.
                    webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                    return true;
                }

                if (new_url[0].endsWith(".ppt") || new_url[0].endsWith(".hwp") || new_url[0].endsWith(".pptx")) {
                    // PowerPoint and HWP files go to whatever external app handles ACTION_VIEW for
                    // the URL.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // Glance pages load in place, unlike glance_sub.php, which opens a popup further
                // down. "glance_sub.php" does not contain "glance.php", so the two tests never
                // match the same URL.
                if (url.contains("glance.php")) {
                    return false;
                }

                if (url.contains("app_question.php")) {
                    // Everything after the first "sid=" becomes the session id, including any
                    // later query parameters.
                    String[] url_spl = url.split("sid=");
                    Intent intent = new Intent(getApplicationContext(), Question.class);
                    intent.putExtra("sid", "" + url_spl[1]);
                    intent.putExtra("isQuestion", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                    return true;
                }

                if (url.contains("add_alarm.php")) {
                    // Parameters are read by position, not by name: after splitting on '&',
                    // entries 0 to 3 must be sid, day, time and title in that order. Each value is
                    // the text after the entry's first '='.
                    String[] url_spl = url.split("&");
                    String sid = url_spl[0].split("=")[1];
                    String alarm_day = url_spl[1].split("=")[1];
                    // The time value is cut at its first '-', so a range "09:03-10:00" keeps only
                    // the start "09:03".
                    String alarm_time = url_spl[2].split("=")[1].split("-")[0];
                    String title = url_spl[3].split("=")[1];
                    // Day code "1" maps to 21 and "2" to 22; any other code keeps the default 21.
                    int day = 21;

                    Alarm alarm = new Alarm(WebActivity.this);
                    try {
                        if (alarm_day.equals("1")) day = 21;
                        if (alarm_day.equals("2")) day = 22;
                        // Schedules the alarm ten minutes before the start. Under 10 minutes
                        // borrows an hour: "09:03" gives hour 8, minute 53. Otherwise it subtracts
                        // 10 from the minute: "09:30" gives 9:20. The sid doubles as the alarm id,
                        // and the title is URL-decoded as UTF-8.
                        if (Integer.parseInt(alarm_time.split(":")[1]) < 10) {   //alarm time이 10값보다 작을때
                            //alarm day, time 10분 전으로 set (1-09:03 =====> 21  08:53)
                            alarm.InsertAlarm(2023, 3, day, Integer.parseInt(alarm_time.split(":")[0]) - 1, Integer.parseInt(alarm_time.split(":")[1]) + 50, Integer.parseInt(sid), URLDecoder.decode(title, "UTF-8"));
                        } else {    //10분전에 시간을 건드릴 필요가없을때.
                            // A non-numeric sid or time throws NumberFormatException, which this
                            // try does not catch; only the decoding exception is handled.
                            alarm.InsertAlarm(2023, 3, day, Integer.parseInt(alarm_time.split(":")[0]), Integer.parseInt(alarm_time.split(":")[1]) - 10, Integer.parseInt(sid), URLDecoder.decode(title, "UTF-8"));
                        }
                        Toast.makeText(WebActivity.this, "Add Alarm", Toast.LENGTH_SHORT).show();

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                if (url.contains("remove_alarm.php")) {
                    String[] url_spl = url.split("&");
                    // Only the first parameter, sid, is read; it must equal the id given to
                    // InsertAlarm for DelAlarm to match that alarm.
                    String sid = url_spl[0].split("=")[1];
                    Alarm alarm = new Alarm(WebActivity.this);
                    alarm.DelAlarm(Integer.parseInt(sid));
                    return true;
                }

                if (url.contains("glance_sub.php")) {
                    // Glance sub-pages open in WebPopupActivity with no transition animation.
                    // CLEAR_TOP reuses an existing popup activity in the task rather than stacking
                    // another.
                    Intent intent = new Intent(WebActivity.this, WebPopupActivity.class);
                    intent.putExtra("page", url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    return true;
                }

                // Matched with contains, so any URL holding "tel:" is treated as a phone link.
                if (url.contains("tel:")) {
                    Intent intent = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On Android 6 and later the permission is requested first and then
                        // checked. The request does not block, so the check sees the state from
                        // before this tap.
                        requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                        if (WebActivity.this.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // While the permission is missing, a second request goes out if a
                            // rationale is due; otherwise the dialer opens with the number, since
                            // ACTION_DIAL needs no permission.
                            if (WebActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                                requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                            } else {
                                intent = new Intent(Intent.ACTION_DIAL).setData(Uri.parse(url));
                                startActivity(intent);
                            }
                        } else {
                            // With CALL_PHONE granted, the number is called directly.
                            intent = new Intent(Intent.ACTION_CALL).setData(Uri.parse(url));
                            startActivity(intent);
                        }
                    } else {
                        // Before Android 6, permissions are granted at install, so the call starts
                        // directly.
                        intent = new Intent(Intent.ACTION_CALL).setData(Uri.parse(url));
                        startActivity(intent);
                    }

                    return true;
                }

                if (url.contains("mailto:")) {
                    Intent mailTo = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(mailTo);
                    return true;
                }
                // Returning false lets the WebView load any URL no branch above claimed.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        // The callback writes into views found earlier in onCreate, so those lookups must come
        // before the request is sent.
        HttpAsyncTask h = new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String result) {
                try {
                    Log.d("result!=", result);
                    // Any missing key or bad value raises JSONException, handled at the end of
                    // onResult. Views changed before the failing key keep their new state.
                    JSONObject j = new JSONObject(result);


                    // Colour values come without a leading '#', so one is prefixed before
                    // Color.parseColor.
                    top_menu.setBackgroundColor(Color.parseColor("#" + j.getString("session_topmenu_bg")));
                    top_menu_txt.setTextColor(Color.parseColor("#" + j.getString("session_topmenu_font")));
                    top_menu.setVisibility(View.VISIBLE);
                    month.setText(j.getString("mon"));

                    day_type = j.getInt("day_type");

                    // One LayoutParams object with weight 1 is shared by every bottom icon, so the
                    // icons split the bar's width equally; each has a 1-pixel left margin.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    lp.setMargins(1, 0, 0, 0);

                    // Each bottom-menu flag equal to "Y" adds one icon, in the order now, program,
                    // favourites, category. Every icon restarts this activity on the session list
                    // with a tab query of -1, none, -2 or -5. No "tab" extra is set, so the new
                    // activity's tab field is 1.
                    if (j.getString("bottom_menu_now").equals("Y")) {
                        bottom_layout.setVisibility(View.VISIBLE);
                        ImageView icon2 = new ImageView(getApplicationContext());
                        bottom_layout.addView(icon2);
                        icon2.setLayoutParams(lp);
                        icon2.setImageResource(R.drawable.bottom_menu01);
                        icon2.setBackgroundColor(Color.parseColor("#45455c"));
                        icon2.setPadding(50, 5, 50, 5);
                        icon2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://sessions.example:4447/voting_sync/php/session/list.php?code=" + GlobalS23.CODE + "&tab=-1");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                // Finishing after the start replaces this screen instead of
                                // stacking one activity per menu tap.
                                finish();
                            }
                        });
                    }
                    if (j.getString("bottom_menu_program").equals("Y")) {
                        bottom_layout.setVisibility(View.VISIBLE);
                        ImageView icon2 = new ImageView(getApplicationContext());
                        bottom_layout.addView(icon2);
                        icon2.setLayoutParams(lp);
                        icon2.setImageResource(R.drawable.bottom_menu02);
                        icon2.setBackgroundColor(Color.parseColor("#45455c"));
                        icon2.setPadding(50, 5, 50, 5);
                        icon2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://sessions.example:4447/voting_sync/php/session/list.php?code=" + GlobalS23.CODE);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });
                    }
                    if (j.getString("bottom_menu_myfav").equals("Y")) {
                        bottom_layout.setVisibility(View.VISIBLE);
                        ImageView icon2 = new ImageView(getApplicationContext());
                        bottom_layout.addView(icon2);
                        icon2.setLayoutParams(lp);
                        icon2.setImageResource(R.drawable.bottom_menu03);
                        icon2.setBackgroundColor(Color.parseColor("#45455c"));
                        icon2.setPadding(50, 5, 50, 5);
                        icon2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://sessions.example:4447/voting_sync/php/session/list.php?code=" + GlobalS23.CODE + "&tab=-2");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });
                    }
                    if (j.getString("bottom_menu_category").equals("Y")) {
                        bottom_layout.setVisibility(View.VISIBLE);
                        ImageView icon2 = new ImageView(getApplicationContext());
                        bottom_layout.addView(icon2);
                        icon2.setLayoutParams(lp);
                        icon2.setImageResource(R.drawable.bottom_menu02);
                        icon2.setBackgroundColor(Color.parseColor("#45455c"));
                        icon2.setPadding(50, 5, 50, 5);
                        icon2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("page", "https://sessions.example:4447/voting_sync/php/session/list.php?code=" + GlobalS23.CODE + "&tab=-5");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });
                    }


                    // The "day" value is a string holding a JSON array, parsed separately from the
                    // outer object.
                    final JSONArray day = new JSONArray(j.getString("day"));

                    //day_type 1 code
                    if (day_type == 1) {
                        day_type1.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);

                        // One weighted text tab per day entry. The entry whose "tab" equals this
                        // activity's tab field gets the "on" colours and bold type.
                        for (int i = 0; i < day.length(); i++) {
                            // Each listener needs its own loop index, hence the final copy.
                            final int finalI = i;
                            TextView day_t = new TextView(getApplicationContext());
                            day_type1.addView(day_t);
                            day_t.setLayoutParams(lp2);
                            day_t.setTextSize(14);
                            if (day.getJSONObject(i).getInt("tab") == tab) {
                                day_t.setTextColor(Color.parseColor("#" + j.getString("menu_font_on")));
                                day_t.setBackgroundColor(Color.parseColor("#" + j.getString("menu_bg_on")));
                                day_t.setTypeface(day_t.getTypeface(), Typeface.BOLD);
                            } else {
                                day_t.setTextColor(Color.parseColor("#" + j.getString("menu_font")));
                                day_t.setBackgroundColor(Color.parseColor("#" + j.getString("menu_bg")));
                                day_t.setTypeface(day_t.getTypeface(), Typeface.NORMAL);
                            }

                            day_t.setText(day.getJSONObject(i).getString("name"));
                            day_t.setGravity(Gravity.CENTER);
                            day_t.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                    try {
                                        Log.d("tatab==", "https://sessions.example:4447/voting_sync/php/session/glance.php?code=" + GlobalS23.CODE + "&tab=" + day.getJSONObject(finalI).getInt("tab"));
                                        // The tab goes both into the extra, which sets the next
                                        // activity's tab field, and into the page URL. If reading
                                        // it fails, the intent is still started without those
                                        // extras.
                                        intent.putExtra("tab",day.getJSONObject(finalI).getInt("tab"));
                                        intent.putExtra("page", "https://sessions.example:4447/voting_sync/php/session/glance.php?code=" + GlobalS23.CODE + "&tab=" + day.getJSONObject(finalI).getInt("tab"));


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.d("tatab=",e.toString());
                                    }
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    finish();
                                }
                            });

                        }


                    } else if (day_type == 2) {
                        Log.d("dayType", "타잎2");
                        // Type 2 adds its circles to the days container, not to day_type2, which
                        // is only made visible.
                        day_type2.setVisibility(View.VISIBLE);

                        for (int i = 0; i < day.length(); i++) {
                            final int finalI = i;

                            LinearLayout day_tt = new LinearLayout(getApplicationContext());
                            // Each view is added to its parent before its size is set, because
                            // getLayoutParams() returns the parent's default params only after
                            // addView; before that it would be null.
                            days.addView(day_tt);
                            day_tt.getLayoutParams().width = dpToPx(40);
                            day_tt.getLayoutParams().height = dpToPx(42);
                            day_tt.setGravity(Gravity.CENTER);
                            day_tt.setOrientation(LinearLayout.VERTICAL);

                            TextView week = new TextView(getApplicationContext());
                            day_tt.addView(week);
                            week.setGravity(Gravity.CENTER);
                            week.setTextSize(10);
                            week.setText(day.getJSONObject(i).getString("week"));
                            week.setTypeface(null, Typeface.BOLD);
                            week.setTextColor(Color.parseColor("#282828"));

                            FrameLayout day_fl = new FrameLayout(getApplicationContext());
                            day_tt.addView(day_fl);
                            day_fl.getLayoutParams().width = dpToPx(25);
                            day_fl.setPadding(0, 5, 0, 0);

                            ImageView cir = new ImageView(getApplicationContext());
                            day_fl.addView(cir);
                            cir.getLayoutParams().width = dpToPx(25);
                            cir.getLayoutParams().height = dpToPx(25);
                            cir.setImageResource(R.drawable.cir);
                            cir.setColorFilter(Color.parseColor("#e3e5ec"));

                            TextView day_ttsub = new TextView(getApplicationContext());
                            day_fl.addView(day_ttsub);
                            day_ttsub.getLayoutParams().width = dpToPx(25);
                            day_ttsub.getLayoutParams().height = dpToPx(25);
                            day_ttsub.setGravity(Gravity.CENTER);
                            day_ttsub.setTextSize(13);
                            day_ttsub.setText(day.getJSONObject(i).getString("day"));

                            // A day with tab -1 stays grey, with no click listener, so it cannot
                            // be selected.
                            if (day.getJSONObject(i).getInt("tab") == -1) {
                                day_ttsub.setTextColor(Color.parseColor("#9fa1a9"));
                            } else {
                                day_tt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                        try {
                                            Log.d("glanceTab", "https://sessions.example:4447/voting/php/session/glance.php?code=" + GlobalS23.CODE + "&tab=" + day.getJSONObject(finalI).getInt("tab"));
                                            intent.putExtra("page", "https://sessions.example:4447/voting_sync/php/session/glance.php?code=" + GlobalS23.CODE + "&tab=" + day.getJSONObject(finalI).getInt("tab"));
                                            intent.putExtra("tab", day.getJSONObject(finalI).getInt("tab") );
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                        finish();
                                    }
                                });

                                day_ttsub.setTypeface(null, Typeface.BOLD);

                                // The highlight compares with the "tab" value in the settings
                                // JSON, not with this activity's tab field as type 1 does. The
                                // chosen day gets white text on the session_day_bg circle.
                                if (day.getJSONObject(i).getInt("tab") == j.getInt("tab")) {
                                    day_ttsub.setTextColor(Color.parseColor("#ffffff"));
                                    cir.setColorFilter(Color.parseColor("#" + j.getString("session_day_bg")));
                                } else {
                                    day_ttsub.setTextColor(Color.parseColor("#282828"));
                                }
                            }
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        if (glance) {
            // Sent only for glance pages; other pages never build the top menu, bottom icons or
            // day row.
            h.execute(new HttpParam("url", "https://sessions.example:4447/voting_sync/php/session/get_set.php"),
                    new HttpParam("code", GlobalS23.CODE)

            );
        }
    }

    /**
     * Converts density-independent pixels using the screen density and truncates to int: at
     * density 2.0, 40 dp gives 80 px; at 1.5, 25 dp gives 37.5, stored as 37.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key walks WebView history first; only with no history left does the
        // default handling close the activity.
        if (webview != null && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Shared handler for the overlay and for the views Top and Bottom wire to this activity.
        switch (view.getId()){
            case R.id.back:
                if(webview!=null && webview.canGoBack()){
                    webview.goBack();
                }else{
                    finish();
                }
                break;
            case R.id.default_clickV:
                // Hiding the overlay only sets it to GONE; isPop stays as it was.
                guidLayout.setVisibility(View.GONE);
                break;
            case R.id.menu:
                Intent i = new Intent(WebActivity.this, MenuActivity.class);
                // CLEAR_TOP reuses an existing MenuActivity in the task instead of adding a second
                // one.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                break;
            case R.id.home:
                Intent h = new Intent(WebActivity.this, MainActivity.class);
                h.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(h);
                // The home button also finishes this activity, so back from home does not return
                // to this page.
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }
}
