/*
 * Drives the programme-at-a-glance screen. The constructor sets up the header and footer
 * fragments, wires the click handlers, configures the embedded WebView and requests the top-menu
 * JSON. The response is parsed into one of two DTOs depending on day_type. buttonSetting then
 * shows the matching tab bar, colours it and loads the selected tab page into the WebView. Later
 * tab taps go through tabclick or type2Click, which recolour the bar and reload the WebView with a
 * URL built by urlSetting. Links inside the page are routed by the nested WebViewClient to
 * external apps, a PDF viewer, a download, a popup WebView, login or back navigation.
 */
package com.veltanor.ksc2019f.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.ActivityGlanceBinding;
import com.veltanor.ksc2019f.model.GlanceTopDTO;
import com.veltanor.ksc2019f.model.GlanceTopDTO_type1;
import com.veltanor.ksc2019f.model.Glance_sub_top;
import com.veltanor.ksc2019f.model.Glance_sub_top_type1;
import com.veltanor.ksc2019f.modules.common.ChromeclientPower;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2019f.modules.common.Download;
import com.veltanor.ksc2019f.modules.common.Download_PDFViewerActivity;
import com.veltanor.ksc2019f.modules.common.Globar;
import com.veltanor.ksc2019f.views.PopWebviewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is its own click listener for the tab buttons and the overlay, and onClick dispatches
 * on the view id.
 */
public class GlanceViewModel implements View.OnClickListener{
    private Activity activity;
    private Globar g;
    private Context c;
    private ActivityGlanceBinding binding;
    private Custom_SharedPreferences csp;
    /**
     * Each successful response sets one of these two fields, chosen by day_type, and buttonSetting
     * treats a null glanceTopDTO as meaning the type1 layout.
     */
    private GlanceTopDTO glanceTopDTO;
    private GlanceTopDTO_type1 glanceTopDTO_type1;
    private ChromeclientPower chromeclient;

    /**
     * Registers the three buttons of the bar driven by glanceTopDTO_type1 and the default_clickV
     * overlay; the day3 and day4 tabs are registered separately in init.
     */
    private void listenerRegister() {
        binding.bt1V.setOnClickListener(this);
        binding.bt2V.setOnClickListener(this);
        binding.bt3V.setOnClickListener(this);

        binding.defaultClickV.setOnClickListener(this);
    }


    public GlanceViewModel(ActivityGlanceBinding binding, Context c, Activity activity) {
        this.binding = binding;
        this.c = c;
        this.activity = activity;
        init();
    }

    private void init() {
        g = new Globar(c);
        csp = new Custom_SharedPreferences(c);

        g.addFragment_Content_TopV(c, true);
        g.addFragment_Sub_TopV(c, "Program at a Glance");
        g.addFragment_Content_BottomV(c, false);

        listenerRegister();

        // The request only enqueues work and its callback comes later, so the WebView clients and
        // settings below are in place before any tab page is loaded.
        getProgram();

        binding.day3.setOnClickListener(this);
        binding.day4.setOnClickListener(this);

        chromeclient = new ChromeclientPower(activity, c, binding.glanceWebview);

        binding.glanceWebview.setWebViewClient(new WebviewCustomClient());
        binding.glanceWebview.setWebChromeClient(chromeclient);


        // Wide viewport together with overview mode lets pages laid out for wide screens fit the
        // screen width when they first load.
        binding.glanceWebview.getSettings().setUseWideViewPort(true);
        binding.glanceWebview.getSettings().setJavaScriptEnabled(true);
        binding.glanceWebview.getSettings().setLoadWithOverviewMode(true);
        binding.glanceWebview.getSettings().setDefaultTextEncodingName("utf-8");


        //자바스크립트 관련
        binding.glanceWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // With multiple-window support off, window.open and target=_blank links load in this same
        // WebView instead of asking for a new window.
        binding.glanceWebview.getSettings().setSupportMultipleWindows(false);

        //DomStorage 사용
        binding.glanceWebview.getSettings().setDomStorageEnabled(true);

        //줌사용여부
        binding.glanceWebview.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        binding.glanceWebview.getSettings().setDisplayZoomControls(false);

        binding.glanceWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Page text is drawn at 90% of its default size.
        binding.glanceWebview.getSettings().setTextZoom(90);
    }


    /**
     * Fetches the glance top-menu JSON for g.code at low priority. Every top-level key read below,
     * and each entry's keys, must be present as strings. A missing key throws JSONException, which
     * is only logged. In that case no DTO is built, buttonSetting never runs and no tab page is
     * loaded. A network failure shows a Toast instead, with no retry.
     */
    private void getProgram() {
        AndroidNetworking.get(g.baseUrl + g.urls.get("glance_top"))
                .addQueryParameter("code", g.code)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject glance_Obj) {
                        try {
                            Log.d("glance_Obj", "" + glance_Obj);
                            // A day_type of "1" yields entries holding tab and name. Any other
                            // value yields entries holding tab, day and week, and fills
                            // glanceTopDTO instead.
                            if (glance_Obj.getString("day_type").equals("1")) {
                                ArrayList<Glance_sub_top_type1> glance_sub_arrayLists = new ArrayList<>();
                                // An empty day array gives an empty list, not an error.
                                int end = glance_Obj.getJSONArray("day").length();
                                for (int i = 0; i < end; i++) {
                                    JSONObject object = glance_Obj.getJSONArray("day").getJSONObject(i);

                                    glance_sub_arrayLists.add(new Glance_sub_top_type1(object.getString("tab"), object.getString("name")));
                                }
                                glanceTopDTO_type1 = new GlanceTopDTO_type1(glance_Obj.getString("day_type"), glance_Obj.getString("bottom_menu"), glance_Obj.getString("bottom_menu_now"), glance_Obj.getString("bottom_menu_program"), glance_Obj.getString("bottom_menu_glance"), glance_Obj.getString("bottom_menu_myfav"), glance_Obj.getString("bottom_menu_category")
                                        , glance_Obj.getString("session_topmenu_bg"), glance_Obj.getString("session_topmenu_font")
                                        , glance_Obj.getString("menu_bg"), glance_Obj.getString("menu_bg_on")
                                        , glance_Obj.getString("menu_font"), glance_Obj.getString("menu_font_on"),
                                        glance_Obj.getString("session_day_bg"), glance_Obj.getString("tab"), glance_Obj.getString("mon"), glance_sub_arrayLists);
                            } else {
                                ArrayList<Glance_sub_top> glance_sub_arrayList = new ArrayList<>();
                                int end = glance_Obj.getJSONArray("day").length();
                                for (int i = 0; i < end; i++) {
                                    JSONObject object = glance_Obj.getJSONArray("day").getJSONObject(i);

                                    glance_sub_arrayList.add(new Glance_sub_top(object.getString("tab"), object.getString("day"), object.getString("week")));
                                }
                                glanceTopDTO = new GlanceTopDTO(glance_Obj.getString("day_type"), glance_Obj.getString("bottom_menu"), glance_Obj.getString("bottom_menu_now"), glance_Obj.getString("bottom_menu_program"), glance_Obj.getString("bottom_menu_glance"), glance_Obj.getString("bottom_menu_myfav"), glance_Obj.getString("bottom_menu_category")
                                        , glance_Obj.getString("session_topmenu_bg"), glance_Obj.getString("session_topmenu_font")
                                        , glance_Obj.getString("menu_bg"), glance_Obj.getString("menu_bg_on")
                                        , glance_Obj.getString("menu_font"), glance_Obj.getString("menu_font_on"),
                                        glance_Obj.getString("session_day_bg"), glance_Obj.getString("tab"), glance_Obj.getString("mon"), glance_sub_arrayList);
                            }
                            // This is reached only after parsing succeeded, so buttonSetting can
                            // rely on one of the two DTOs being non-null.
                            buttonSetting();
                        } catch (JSONException ex) {
                            Log.d("jsonException", ex.toString());
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(c, "Program Error", Toast.LENGTH_LONG).show();
                    }
                });
    }

    //타입에 따라 버튼 세팅
    private void buttonSetting() {
        // A non-null glanceTopDTO shows the two-tab bar, colours it and selects the tab sent by
        // the server. Otherwise the three-button bar is shown. session_topmenu_bg is parsed as it
        // is, so it must already be a full colour string such as "#RRGGBB". The menu_font and
        // menu_bg values elsewhere get "#" prepended. Color.parseColor throws on any other format.
        if (glanceTopDTO != null) {
            binding.glanceSelectBox.setVisibility(View.VISIBLE);
            binding.glanceSelectBoxType2.setVisibility(View.GONE);

            binding.glanceSelectBox.setBackgroundColor(Color.parseColor(glanceTopDTO.getSession_topmenu_bg()));

            tabclick(glanceTopDTO.getTab());

        } else {
            binding.glanceSelectBox.setVisibility(View.GONE);
            binding.glanceSelectBoxType2.setVisibility(View.VISIBLE);
            // Passing false makes type2Click discard the server's tab and take one from dateToTab
            // instead.
            type2Click(glanceTopDTO_type1.getTab(),false);
        }

    }

    //타입1
    private void tabclick(String tab) {
        // Tab "99" highlights day3: its circle is shown and it uses the menu_font_on colour, while
        // day4 is dimmed. Any other value, such as "100" from onClick or the server's default tab,
        // highlights day4 instead. Colours are read from glanceTopDTO, so it must already be set.
        if (tab.equals("99")) {
            binding.day3Cir.setVisibility(View.VISIBLE);
            binding.day3Txt.setTextColor(Color.parseColor("#" + glanceTopDTO.getMenu_font_on()));

            binding.day4Cir.setVisibility(View.GONE);
            binding.day4Txt.setTextColor(Color.parseColor("#" + glanceTopDTO.getMenu_font()));
        } else {
            binding.day3Cir.setVisibility(View.GONE);
            binding.day3Txt.setTextColor(Color.parseColor("#" + glanceTopDTO.getMenu_font()));

            binding.day4Cir.setVisibility(View.VISIBLE);
            binding.day4Txt.setTextColor(Color.parseColor("#" + glanceTopDTO.getMenu_font_on()));
        }

        // For tab "99" the path becomes the "glance" entry of g.urls plus "?tab=99". urlSetting
        // then prefixes baseUrl if that path is relative and appends its own parameters with "&".
        binding.glanceWebview.loadUrl(urlSetting(g.urls.get("glance")+"?tab="+tab));
    }

    //타입2
    private void type2Click(String tab,boolean sel){
        reSetBt();
        if(!sel) {
            tab  = dateToTab();
        }
        if(tab.equals("92")){
            changeBtColor(binding.bt1Text,binding.bt1Bottom);
        }else if (tab.equals("93")){
            changeBtColor(binding.bt2Text,binding.bt2Bottom);
        }else{
            changeBtColor(binding.bt3Text,binding.bt3Bottom);
        }
        binding.glanceWebview.loadUrl(urlSetting(g.urls.get("glance")+"?tab="+tab));
    }

    /**
     * Picks a tab by comparing the current time against fixed cut-off strings. SimpleDateFormat
     * parses them in the device's default time zone. Before the first cut-off the result is "92".
     * From the first cut-off up to, but not including, the second it is "93". From the second
     * cut-off on it is "94".
     */
    private String dateToTab(){
        String tab;
        Date nowTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.KOREA);

        try{
            Date day1start = sdf.parse("2019-10-18 23:59");
            Date day1End = sdf.parse("2019-10-18 23:59");

            Date day2start = sdf.parse("2019-10-19 23:59");
            Date day2End = sdf.parse("2019-04-19 23:59");

            Date day3start = sdf.parse("2019-10-20 23:59");
            Date day3End = sdf.parse("2019-10-20 23:59");

            // Example: a time one minute past day1start is >= day1start and < day2start, so tab
            // becomes "93".
            if(nowTime.getTime() >= day1start.getTime()){
                if(nowTime.getTime() < day2start.getTime()){
                    tab = "93";
                }else{
                    tab = "94";
                }
            }else{
                tab = "92";
            }
        }catch (Exception ex){
            // If any cut-off string fails to parse, the first tab is used.
            tab = "92";
        }
        return tab;
    }

    /**
     * Returns all three buttons to the menu_font and menu_bg colours and hides their underlines,
     * so changeBtColor can then mark exactly one. It reads glanceTopDTO_type1, which must already
     * be set.
     */
    public void reSetBt(){
        binding.bt1Text.setTextColor(Color.parseColor("#"+glanceTopDTO_type1.getMenu_font()));
        binding.bt2Text.setTextColor(Color.parseColor("#"+glanceTopDTO_type1.getMenu_font()));
        binding.bt3Text.setTextColor(Color.parseColor("#"+glanceTopDTO_type1.getMenu_font()));

        binding.bt1Text.setBackgroundColor(Color.parseColor("#"+glanceTopDTO_type1.getMenu_bg()));
        binding.bt2Text.setBackgroundColor(Color.parseColor("#"+glanceTopDTO_type1.getMenu_bg()));
        binding.bt3Text.setBackgroundColor(Color.parseColor("#"+glanceTopDTO_type1.getMenu_bg()));

        binding.bt1Bottom.setVisibility(View.GONE);
        binding.bt2Bottom.setVisibility(View.GONE);
        binding.bt3Bottom.setVisibility(View.GONE);
    }
    /**
     * Keeps a URL that starts with "http" and prefixes any other with g.baseUrl. It then appends
     * deviceid, the fixed device and id values, the stored login flag and g.code. Example:
     * "page?tab=92" becomes baseUrl + "page?tab=92&deviceid=<stored
     * id>&device=android&id=android&login=false&code=" + g.code. A device id that was never stored
     * gives an empty deviceid value.
     */
    public String urlSetting(String url){
        String deviceId = csp.getValue("deviceid", "");
        String resultUrl;
        if(url.startsWith("http")||url.startsWith("https")){
            resultUrl = url;
        }else
            resultUrl = g.baseUrl+url;

        // Testing url instead of resultUrl gives the same answer, because only a prefix was added.
        if (url.contains("?")) {
            resultUrl += "&";

        } else {
            resultUrl += "?";
        }

        resultUrl = resultUrl + "deviceid=" + deviceId + "&device=android&id=android&login=" + csp.getValue("isLogin", false) + "&code=" + g.code;

        return resultUrl;
    }

    /**
     * Marks one button as selected with the "on" colours and shows its bottom bar. Call it after
     * reSetBt so that only this one stays highlighted.
     */
    private void changeBtColor(TextView bt,LinearLayout bt_bottom){
        bt.setTextColor(Color.parseColor("#"+glanceTopDTO_type1.getMenu_font_on()));
        bt.setBackgroundColor(Color.parseColor("#"+glanceTopDTO_type1.getMenu_bg_on()));
        bt_bottom.setVisibility(View.VISIBLE);
    }




    //웹뷰클라이언트
    private class WebviewCustomClient extends WebViewClient {
        /**
         * Decides how a link clicked in the page is handled. A URL that does not start with
         * g.mainUrl is handed to the system with ACTION_VIEW. For same-site URLs the checks run in
         * this order: PDF viewer, download, image popup, glance_sub.php (login first if not logged
         * in, otherwise popup), then back.php. Returning true stops the WebView from loading the
         * URL itself. Returning false lets it load in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String nowUrl) {
            // The last element is the file name, e.g. "a.pdf" for ".../docs/a.pdf". split drops
            // trailing empty strings, so a URL ending in "/" yields the segment before the slash.
            // Any query string stays attached, so "back.php?x=1" fails the equals check further
            // down.
            String[] url = nowUrl.split("/");
            Log.d("NowUrl", nowUrl);
            if (!nowUrl.startsWith(g.mainUrl)) {
                //외부 URL
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(nowUrl));
                activity.startActivity(i);

                return true;
            } else {
                if (g.extPDFSearch(url[url.length - 1])) {
                        Intent intent = new Intent(c, Download_PDFViewerActivity.class);
                        intent.putExtra("url", nowUrl);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.anim_slide_in_bottom_login,0);
                    return true;
                } else if (g.extSearch(url[url.length - 1])) {
                    // The Download object is created only for what its constructor does; no
                    // reference is kept.
                    new Download(nowUrl, c, url[url.length - 1]);
                    return true;
                } else if (g.imgExtSearch(url[url.length - 1])) {
                    Intent intent = new Intent(c, PopWebviewActivity.class);
                    intent.putExtra("paramUrl", nowUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.anim_slide_in_bottom_login,0);
                    return true;
                }else if(nowUrl.contains("glance_sub.php")){
                    if(!csp.getValue("isLogin",false)){
                        g.loginMove(activity);

                        return true;
                    }else{
                        Intent intent = new Intent(c,PopWebviewActivity.class);
                        intent.putExtra("paramUrl",nowUrl);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.anim_slide_in_bottom_login,0);
                        return true;
                    }
                }else if (url[url.length - 1].equals("back.php")) {
                    // back.php works as an in-page back button: it steps back through the WebView
                    // history first, and when none is left it closes the screen with a slide-right
                    // animation.
                    if (binding.glanceWebview.canGoBack()) {
                        binding.glanceWebview.goBack();
                    } else {
                        activity.finish();
                        activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
                    }
                    return true;
                }
                return false;
            }
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("onPageStarted", url);

        }
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.d("onLoadResource", url);

        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("onPageFinished", url);

        }
        /**
         * This overload runs for main-frame load failures. It shows a server-disconnected message
         * and loads about:blank, so the WebView's own error page is not left on screen.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Toast.makeText(c, "서버와 연결이 끊어졌습니다", Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");
        }
    }
    @Override
    public void onClick(View v) {
        // The cast runs before the switch on every click, so c must be an Activity even for taps
        // that never use it.
        Activity a = (Activity) c;
        switch (v.getId()) {
            case R.id.day3:
                tabclick("99");
                break;
            case R.id.day4:
                tabclick("100");
                break;
            case R.id.bt1V:
                type2Click("92",true);
                break;
            case R.id.bt2V:
                type2Click("93",true);
                break;
            case R.id.bt3V:
                type2Click("94",true);
                break;
            case R.id.default_clickV:
                binding.defaultClickV.setVisibility(View.GONE);
                break;
            case R.id.login_closeBt:
                a.finish();
                a.overridePendingTransition(0,R.anim.anim_slide_out_bottom_login);
                break;
        }
    }
}
