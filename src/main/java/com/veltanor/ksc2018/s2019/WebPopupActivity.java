/*
 * Shows a web page in a popup screen and turns some link clicks into app actions instead of page
 * loads. onCreate loads the URL from the "page" extra into the M2WebView and wires the close and
 * back icons. It then installs a WebViewClient whose shouldOverrideUrlLoading checks each clicked
 * URL in a fixed order. A back.php link steps back in history or closes, a .pdf link is handed to
 * PDF, add_alarm.php and remove_alarm.php links add or delete an Alarm entry, and any other link
 * loads normally. The hardware back key and the back icon follow the same go-back-or-close rule.
 */
package com.veltanor.ksc2018.s2019;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.Alarm;
import com.veltanor.ksc2020f.modules.M2WebView;
import com.veltanor.ksc2018.module.PDF;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebPopupActivity extends Activity implements View.OnClickListener {
    M2WebView webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2019_popup_web);

        webview = (M2WebView)findViewById(R.id.webview);
        webview.Setting(this);

        Intent i = getIntent();
        // Concatenating with "" always hands loadUrl a String, so a missing extra becomes the text
        // "null".
        webview.loadUrl(""+i.getStringExtra("page"));
        getWindow().setWindowAnimations(0);

        ((ImageView)findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((ImageView)findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks back through the page history first, and closes the popup only when there
                // is nothing left to go back to.
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();

                } else
                    finish();
            }
        });

        //웹뷰 밖으로 나가지않고 웹 내에서 이동시키는 기능(앱 사용중 다른 브라우저로 연결되지 않기위하여..)
        webview.setWebViewClient(new WebViewClient(){

            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The checks run in this order, so a URL that matches several patterns takes the
                // first matching branch. Returning true at the end tells the WebView not to load
                // the link itself.
                if (url.contains("back.php")) {
                    if (webview != null && webview.canGoBack()) {
                        webview.goBack();

                    } else
                        finish();
                } else if(url.endsWith(".pdf")) {
                    new PDF(WebPopupActivity.this, url);
                } else if (url.contains("add_alarm.php")) {
                    String sid="";
                    String section_type = "";
                    String session_time_str = "";
                    String session_title = "";
                    // Query pairs are read by position, not by name. The first piece before "&"
                    // still holds the path, but splitting it on "=" leaves the value at index 1:
                    // "...add_alarm.php?sid=12" gives "12".
                    String str = url.split("&")[0];
                    String[] array = str.split("=");
                    sid = array[1];

                    str = url.split("&")[1];
                    array = str.split("=");
                    section_type = array[1];

                    str = url.split("&")[2]; // session_time
                    array = str.split("=");

                    // Keeps only the part before the first "-", so a value such as "09:30-10:20"
                    // yields "09:30".
                    array = array[1].split("-");

                    str = array[0];

                    session_time_str = str;

                    str = url.split("&")[3]; // title
                    array = str.split("=");

                    session_title = array[1];


                    Alarm a = new Alarm(WebPopupActivity.this);
                    int dd;
                    // Any section type other than "46" or "47" falls back to the same value as
                    // "46".
                    if (section_type.equals("46")){
                        dd = 19;
                    }else if (section_type.equals("47")) {
                        dd = 20;
                    }else {
                        // Others
                        dd = 19;
                    }
                    try {
                        int min_temp = Integer.parseInt(session_time_str.split(":")[1]);
                        // Sets the alarm ten minutes before the session starts, borrowing an hour
                        // when the minute is under 10. For example, "14:05" gives hour 13 and
                        // minute 55, and "14:30" gives hour 14 and minute 20. The title is
                        // URL-decoded as UTF-8 before it is stored.
                        if (min_temp < 10) {
                           a.InsertAlarm(2019, 3, dd, Integer.parseInt(session_time_str.split(":")[0]) -1,
                                    Integer.parseInt(session_time_str.split(":")[1])+50,
                                    Integer.parseInt(sid),URLDecoder.decode(session_title, "UTF-8"));
                        } else {
                           a.InsertAlarm(2019, 3, dd, Integer.parseInt(session_time_str.split(":")[0]) ,
                                    Integer.parseInt(session_time_str.split(":")[1])-10,
                                    Integer.parseInt(sid),URLDecoder.decode(session_title, "UTF-8"));
                        }
                        Toast.makeText(WebPopupActivity.this, "Add Alarm", Toast.LENGTH_SHORT).show();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                } else if (url.contains("remove_alarm.php")) {
                    String sid="";
                    String str = url.split("&")[0];
                    String[] array = str.split("=");
                    sid = array[1];


                    Alarm a = new Alarm(WebPopupActivity.this);
                    a.DelAlarm(Integer.parseInt(sid));
                } else { // WebView
                    // Returning false lets the WebView load the link itself, so ordinary
                    // navigation stays inside the popup.
                    return false;
                }

                return true;


            }


        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when there is history to go back to; otherwise the default
        // handling runs and the activity closes.
        if (webview != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if(webview.canGoBack()){
                webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }
}
