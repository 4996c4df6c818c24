/*
 * Shows a web page in a WebView between the shared top and bottom bars, and turns taps on special
 * links into native actions. onCreate reads the "paramUrl" extra, and init() builds the bars, the
 * optional sub-title strip and the WebView settings. It then loads the address after urlSetting
 * has appended device and login parameters for the conference host. WebviewCustomClient decides
 * for each navigation whether a link opens another screen, goes to an external app, changes an
 * alarm or stays in the WebView. Picking another sub page goes through S2023SubActivity and
 * returns in onActivityResult, which reloads the WebView with the chosen address.
 */
package com.veltanor.ksc2023s.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.Alarm;
import com.veltanor.ksc2019f.modules.common.ChromeclientPower;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2019f.modules.common.Download;
import com.veltanor.ksc2019f.modules.common.Download_PDFViewerActivity;
import com.veltanor.ksc2019f.views.MovieActivity;
import com.veltanor.ksc2019f.views.PopWebviewActivity;
import com.veltanor.ksc2023s.modules.GlobalS23;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

public class ContentsActivity extends AppCompatActivity {

    private String paramUrl;
    private WebView wv;

    private boolean isPdf = false;
    private ChromeclientPower chromeclient;
    private Custom_SharedPreferences csp;

    private Top topActivity;
    private Bottom bottom;

    /**
     * Both fields point at the activity itself, which gives the anonymous listeners below a
     * context without naming the outer class.
     */
    private Context longCLickContext = ContentsActivity.this;
    private Activity activity = ContentsActivity.this;

    private LinearLayout subClickView;
    private TextView subText;
    private ImageView btnFold;
    private ImageView backBt;

    /**
     * Request code for S2023SubActivity; onActivityResult acts only on results that carry this
     * value.
     */
    private static int SUB_TYPE = 999;
    private LinearLayout subView;
    public boolean isBottom = false;
    public boolean isContent;

    /**
     * Long-pressing an image offers to download it. The listener returns false, so the press is
     * not consumed and the WebView's own long-press handling still runs alongside the dialog.
     */
    public void viewReset(){

        wv.setLongClickable(true);
        wv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                Log.d("contentLongClick", "long");
                WebView.HitTestResult hr = wv.getHitTestResult();

                // Type 5 is WebView.HitTestResult.IMAGE_TYPE, whose extra holds the image's source
                // address.
                if (hr.getType() == 5) {
                    final String typeUrl = hr.getExtra();
                    // The file name is the text after the last slash, so a source ending in
                    // /img/a.png gives a.png. Because split drops trailing empty strings, an
                    // address ending in /img/ gives img.
                    String[] list = typeUrl.split("/");
                    final String fileNames = list[list.length - 1];

                    new MaterialDialog.Builder(longCLickContext)
                            .title("Image")
                            .content("Do you want to download the image?")
                            .positiveText("OK")
                            .negativeText("Cancel")
                            .theme(Theme.LIGHT)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    new Download(typeUrl, longCLickContext, fileNames);
                                }
                            })
                            .show();
                }
                return false;
            }
        });
    }

    /**
     * Matches the exact host or any subdomain, ignoring case; the leading dot keeps a host like
     * "xconference.example" from matching. A URL with no host (relative or malformed) gives false.
     */
    private static boolean isHostOf(String url, String domain) {
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    public String urlSetting(String url) {
        // Only addresses on the conference host or its subdomains get the extra query. Every other
        // address, including the congress host, is returned unchanged.
        if (!isHostOf(url, "conference.example")) return url;
        String deviceId = csp.getValue("deviceid", "");
        // The separator joins any existing query: a.php becomes a.php?code=…, while a.php?tab=1
        // becomes a.php?tab=1&code=….
        if (url.contains("?")) url += "&";
        else url += "?";
        // The device id defaults to an empty string and the login flag to false when nothing has
        // been stored, so all four parameters are always present.
        url += "code=" + GlobalS23.CODE + "&deviceid=" + deviceId + "&device=android&login=" + csp.getValue("isLogin", false);
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glo_activity_contents);

        Log.d("ContentsLog", "contentsAcitivity");

        getWindow().setWindowAnimations(0);
        // This copy is only used to read paramUrl; init() reads getIntent() again for the sub-page
        // extras.
        Intent intent = new Intent(getIntent());
        paramUrl = intent.getStringExtra("paramUrl");

        wv = (WebView) findViewById(R.id.content_Webview);

        init();
        viewReset();
    }

    private void init() {

        csp = new Custom_SharedPreferences(this);

        topActivity = new Top(getLayoutInflater(), R.id.top, this, this, "");
        // Bottom looks up R.id.bottom in this activity, so it must be built after setContentView.
        bottom = new Bottom(getLayoutInflater(), R.id.bottom, this, this);

        subView = (LinearLayout) findViewById(R.id.subView);
        subClickView = (LinearLayout) findViewById(R.id.subClickView);
        backBt = (ImageView) findViewById(R.id.backBt);
        btnFold = (ImageView) findViewById(R.id.btn_fold);

        // A tap on the strip opens the sub-page chooser and waits for the choice under SUB_TYPE,
        // while the Floor Plan title returns early and gets no chooser. subText is assigned
        // further down in init(), but taps can only arrive after init() has finished.
        subClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subText.getText().toString().equals("Floor Plan")) {
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), S2023SubActivity.class);
                startActivityForResult(intent, SUB_TYPE);
                // Zero for both transitions makes the chooser appear without animation.
                overridePendingTransition(0, 0);
            }
        });

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
            }
        });

        subText = (TextView) findViewById(R.id.subText);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("isSub", false)) {
            subView.setVisibility(View.VISIBLE);
            int index = intent.getIntExtra("subTitle", 0);
            // Index 5 hides the fold arrow; INVISIBLE keeps its space so the title does not shift.
            // The index must lie within GlobalS23.subTitle; it defaults to 0.
            if (index == 5) {
                btnFold.setVisibility(View.INVISIBLE);
            }
            subText.setText(GlobalS23.subTitle[index]);
        } else {
            subView.setVisibility(View.GONE);
        }

        chromeclient = new ChromeclientPower(ContentsActivity.this, ContentsActivity.this, wv);
        wv.setWebViewClient(new WebviewCustomClient());
        wv.setWebChromeClient(chromeclient);
        // The wide viewport with overview mode zooms the page out to fit its full width, and
        // SINGLE_COLUMN reflows content to the width of the view.
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // javascript가 window.open()을 사용할 수 있도록 설정
        wv.getSettings().setSupportMultipleWindows(false); // 멀티 윈도우 사용 여부
        wv.getSettings().setDomStorageEnabled(true); // 로컬저장소 허용 여부
        wv.getSettings().setBuiltInZoomControls(true); // 화면 확대 축소 허용 여부
        wv.getSettings().setDisplayZoomControls(false); // 돋보기 있는 줌 허용 여부
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // urlSetting runs twice, once for the log and once for the load. Both calls give the same
        // string because it only reads stored values.
        Log.d("ContentsLog", urlSetting(paramUrl));

        wv.loadUrl(urlSetting(paramUrl));
        // Text renders at 90 percent of its normal size.
        wv.getSettings().setTextZoom(90);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and cancelled results, leave the current page as it is.
        if (requestCode == SUB_TYPE) {
            if (resultCode == RESULT_OK) {
                // S2023SubActivity always attaches data with RESULT_OK. Its position indexes both
                // GlobalS23.subTitle and that screen's list, so the two must stay in the same
                // order.
                int result = data.getIntExtra("position", 0);
                String url = data.getStringExtra("url");
                subText.setText(GlobalS23.subTitle[result]);
                // The returned address goes through urlSetting like the first load, so conference
                // pages receive the same device parameters.
                wv.loadUrl(urlSetting(url));
            }
        }
    }

    public void api21Code() {
        wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(wv, true);
    }

    @Override
    public void onBackPressed() {
        // 뒤로가기 버튼 이벤트
        if (wv.canGoBack()) {
            wv.goBack();
            return;
        } else {
            finish();
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
        }
    }

    /**
     * When shouldOverrideUrlLoading returns true, the WebView does not load the address. When it
     * returns false, the address loads in place.
     */
    private class WebviewCustomClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The last path segment drives the file-type checks below. For a page with a query,
            // such as a.php?x=1, the segment includes the query.
            String[] list = url.split("/");

            String fileName = list[list.length - 1];

            // The player check runs before the host check and is a plain substring match, so those
            // links always leave the app through ACTION_VIEW.
            if (url.contains("https://player.vimeo")) {
                Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(urlIntent);
                return true;
            } else if (isHostOf(url, "congress.example") || isHostOf(url, "conference.example")) {

                // Branch order matters here. The segment is first tested for "pdf" as a substring,
                // so a name such as pdfview.php goes to the PDF viewer before any later check sees
                // it.
                if (list[list.length - 1].contains("pdf")) {
                    isPdf = true;
                    Intent intent = new Intent(getApplicationContext(), Download_PDFViewerActivity.class);
                    intent.putExtra("url", url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_bottom_login, 0);
                    return true;
                } else if (GlobalS23.imgExtSearch(list[list.length - 1])) {
                    Intent intent = new Intent(getApplicationContext(), PopWebviewActivity.class);
                    intent.putExtra("paramUrl", url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_bottom_login, 0);
                    return true;
                } else if (fileName.endsWith(".ppt") || fileName.endsWith(".hwp") || fileName.endsWith(".pptx")) {
                    Intent intentOpenFile = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intentOpenFile);
                    return false;
                } else if (url.contains("add_alarm.php")) {
                    // The four '&'-separated parameters are read by position, not by name, in the
                    // order id, channel, time, subject. For example,
                    // add_alarm.php?i=7&c=2&t=14:05-14:30&s=Talk gives id 7, channel 2, start
                    // 14:05 (the part before '-') and subject Talk. A missing part throws
                    // ArrayIndexOutOfBoundsException, and a non-numeric id or time throws
                    // NumberFormatException; neither is caught.
                    String[] alarmStr = url.split("&");
                    String[] keyAndid = alarmStr[0].split("=");
                    String id = keyAndid[1];
                    String[] channelStr = alarmStr[1].split("=");
                    String channel = channelStr[1];
                    String[] timeStr = alarmStr[2].split("=");
                    timeStr = timeStr[1].split("-");
                    String time = timeStr[0];
                    String[] subjectStr = alarmStr[3].split("=");
                    String subject = subjectStr[1];

                    Alarm alarm = new Alarm(ContentsActivity.this);
                    int type = 21;

                    // Channels 1 and 2 map to the meeting's days; any other channel keeps the first.
                    if (channel.equals("1")) {
                        type = 21;
                    } else if (channel.equals("2")) {
                        type = 22;
                    }
                    try {
                        Log.d("subject =", "" + URLDecoder.decode(subject, "UTF-8"));
                        // alarm fires 10 minutes before the start time
                        if (Integer.parseInt(time.split(":")[1]) < 10) {
                            // Minutes under 10 borrow an hour, so 09:05 becomes hour 8, minute 55
                            // (9-1 and 5+50). The else branch turns 14:30 into 14:20.
                            alarm.InsertAlarm(2023, 3, type, Integer.parseInt(time.split(":")[0]) - 1, Integer.parseInt(time.split(":")[1]) + 50, Integer.parseInt(id), URLDecoder.decode(subject, "UTF-8") + " 10분 후에 시작합니다.");
                        } else {
                            alarm.InsertAlarm(2023, 3, type, Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1]) - 10, Integer.parseInt(id), URLDecoder.decode(subject, "UTF-8") + " 10분 후에 시작합니다.");
                        }
                        Toast.makeText(ContentsActivity.this, "Add Alram complete.", Toast.LENGTH_SHORT).show();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.contains("remove_alarm.php")) {
                    // Removal needs only the id, taken from the first parameter in the same way as
                    // in the add branch.
                    String[] alarmStr = url.split("&");
                    String[] keyAndid = alarmStr[0].split("=");
                    String id = keyAndid[1];
                    Alarm alarm = new Alarm(ContentsActivity.this);
                    alarm.DelAlarm(Integer.parseInt(id));
                    Toast.makeText(ContentsActivity.this, "Remove Alram complete.", Toast.LENGTH_SHORT).show();
                    return true;
                } else if (url.contains("glance.php")) {
                    return true;
                } else if (url.contains("app_question.php")) {
                    // The text after the first "sid=" and before any later one is passed to
                    // Question. An address without that marker throws
                    // ArrayIndexOutOfBoundsException.
                    String[] question = url.split("sid=");
                    Intent intent = new Intent(getApplicationContext(), Question.class);
                    intent.putExtra("sid", "" + question[1]);
                    intent.putExtra("isQuestion", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                    return true;
                } else if (url.contains("session/view.php") || url.contains("abstract/view.php")) {
                    return false;
                } else if (list[list.length - 1].equals("back.php")) {
                    finish();
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
                    return true;
                } else if (url.contains("live2019://")) {
                    Intent intent = new Intent(getApplicationContext(), MovieActivity.class);
                    startActivity(intent);
                    return true;
                }
                return false;
            } else {
                Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(urlIntent);
                return true;
            }
        }

        /**
         * The three callbacks below only log the address after deferring to the base class.
         */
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
         * On a load error, a toast reports that the server connection was lost and the page is
         * replaced with about:blank.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Toast.makeText(getApplicationContext(), "서버와 연결이 끊어졌습니다", Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");
        }
    }
}
