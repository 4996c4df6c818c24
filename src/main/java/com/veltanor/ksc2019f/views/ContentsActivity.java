/*
 * Hosts one web page between the top and bottom bars and decides, for each link, whether the
 * WebView loads it or the app handles it. onCreate places the fragments, wires the dialog client
 * and the routing client, then loads the start page with device parameters appended by urlSetting.
 * Back first walks the WebView history and only then closes the screen with a slide-out.
 */
package com.veltanor.ksc2019f.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.modules.common.ChromeclientPower;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2019f.modules.common.Download;
import com.veltanor.ksc2019f.modules.common.Download_PDFViewerActivity;
import com.veltanor.ksc2019f.modules.common.Globar;
import com.veltanor.ksc2019f.modules.customview.CustomWebview;

/**
 * One KSC 2019 (fall) page ("paramUrl") between the bars, with the glance screen's link routing.
 * "content" pages and pages with a "title" get the title bar.
 */
public class ContentsActivity extends AppCompatActivity {

    private CustomWebview webview;
    private Globar g;
    private Custom_SharedPreferences csp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contents);
        g = new Globar(this);
        csp = new Custom_SharedPreferences(this);
        String title = getIntent().getStringExtra("title");
        g.addFragment_Content_TopV(this, false);
        // A title extra or content=true adds the title bar; a title is trimmed, and content alone
        // shows CONTENT_TITLE.
        if (title != null || getIntent().getBooleanExtra("content", false)) {
            g.addFragment_Sub_TopV(this, title == null ? g.CONTENT_TITLE : title.trim());
        }
        g.addFragment_Content_BottomV(this, false);

        webview = (CustomWebview) findViewById(R.id.contents_webview);
        // JavaScript is on so pages can run scripts and raise the alerts and confirms that
        // ChromeclientPower shows.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new ChromeclientPower(this, this, webview));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String nowUrl) {
                // last is the text after the final slash, query included: for a link ending in
                // files/a.pdf it is a.pdf, and because split drops the trailing empty piece, a
                // link ending in list/ gives list.
                String[] url = nowUrl.split("/");
                String last = url[url.length - 1];
                // Checks run in order and the first match wins: the live scheme opens
                // MovieActivity, then any address outside mainUrl goes to an outside app, so the
                // file rules below apply only to in-app links.
                if (nowUrl.contains("live2019://")) {
                    startActivity(new Intent(ContentsActivity.this, MovieActivity.class));
                } else if (!nowUrl.startsWith(g.mainUrl)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nowUrl)));
                } else if (g.extPDFSearch(last)) {
                    startActivity(new Intent(ContentsActivity.this, Download_PDFViewerActivity.class).putExtra("url", nowUrl));
                } else if (g.extSearch(last)) {
                    // Office and archive files go to DownloadManager, saved under their last
                    // segment.
                    new Download(nowUrl, ContentsActivity.this, last);
                } else if (g.imgExtSearch(last) || nowUrl.contains("glance_sub.php") && csp.getValue("isLogin", false)) {
                    startActivity(new Intent(ContentsActivity.this, PopWebviewActivity.class).putExtra("paramUrl", nowUrl));
                    overridePendingTransition(R.anim.anim_slide_in_bottom_login, 0);
                } else if (nowUrl.contains("glance_sub.php")) {
                    g.loginMove(ContentsActivity.this);
                } else if (last.equals("back.php")) {
                    onBackPressed();
                } else {
                    // false lets the WebView load the link itself; every handled case falls
                    // through to true, which cancels the load.
                    return false;
                }
                return true;
            }
        });
        // paramUrl must be non-null, since urlSetting calls startsWith on it.
        webview.loadUrl(urlSetting(getIntent().getStringExtra("paramUrl")));
    }

    /** The page with the device parameters, as the glance screen sends them. */
    private String urlSetting(String url) {
        // A relative path is joined to baseUrl, and ? or & is chosen by whether a query already
        // exists: php/session/list.php?tab=99 becomes baseUrl followed by
        // php/session/list.php?tab=99&deviceid=... ; login is sent as the text true or false.
        return (url.startsWith("http") ? url : g.baseUrl + url) + (url.contains("?") ? "&" : "?")
                + "deviceid=" + csp.getValue("deviceid", "") + "&device=android&id=android&login=" + csp.getValue("isLogin", false) + "&code=" + g.code;
    }

    @Override
    public void onBackPressed() {
        // Page history comes first, so back undoes in-page navigation before leaving the screen.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
        }
    }
}
