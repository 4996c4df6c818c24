/*
 * Holds one edition's server addresses, event code and page tables as instance fields, plus the
 * helpers screens call: fragment placement into fixed containers, design-unit scaling, a blocking
 * text GET, alerts, the move to login and file-type tests on link names. Each screen builds its
 * own Globar with itself as context, and every field is rebuilt per instance, so nothing is shared
 * between them. The context must be an activity for the dialog helper, and the fragment helpers
 * take an AppCompatActivity as their own argument.
 */
package com.veltanor.ksc2019f.modules.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.views.Bottom;
import com.veltanor.ksc2019f.views.CTop;
import com.veltanor.ksc2019f.views.LoginActivity;
import com.veltanor.ksc2019f.views.SubTop;
import com.veltanor.ksc2019f.views.Top;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * KSC 2019 (fall) settings: the servers, the event code, the pages of the home grid and the side
 * menu, and the helpers the screens share.
 */
public class Globar {
    /**
     * Root of every address; link routing also uses it to tell in-app pages from outside ones.
     */
    public String mainUrl = "https://sessions.example:4447";
    /**
     * baseUrl and contentUrl are computed once from mainUrl when the object is built, so assigning
     * mainUrl later leaves them and both tables unchanged. baseUrl ends in a slash, so paths
     * joined to it start without one, while paths on contentUrl start with one.
     */
    public String baseUrl = mainUrl + "/voting/";
    public String contentUrl = mainUrl + "/app";
    /**
     * Event code sent as the code parameter of page and photo requests.
     */
    public String code = "ksc2019";
    /**
     * Fallback title bar text for content pages that arrive with content set but no title extra.
     */
    public String CONTENT_TITLE = "KSC 2019";

    /**
     * Named addresses filled in the constructor: now, mySchedule and search are full addresses,
     * and the rest are bare paths with no server part.
     */
    public Map<String, String> urls = new HashMap<>();

    /** Home grid tiles 0..8 (7 is the photo gallery). */
    public String[] mainUrls = {
            contentUrl + "/php/about/index_eng.php"
            , baseUrl + "php/session/list.php"
            , baseUrl + "php/abstract/category.php"
            , baseUrl + "php/faculty/list.php"
            , contentUrl + "/php/about/live.php"
            , contentUrl + "/php/about/venue_eng.php"
            , contentUrl + "/php/about/sponsor_eng.php"
            , ""
            , baseUrl + "php/bbs/list.php"
    };

    /** Side-menu rows in group order; childless groups use [g][0]. */
    public String[][] linkUrl = {
            {contentUrl + "/php/about/index_eng.php", contentUrl + "/php/about/sub1_eng.php", contentUrl + "/php/about/sub2_eng.php", contentUrl + "/php/about/sub3_eng.php", contentUrl + "/php/about/registInfo_eng.php"}
            , {baseUrl + "php/session/list.php?tab=99", baseUrl + "php/session/list.php?tab=100", baseUrl + "php/session/list.php?tab=101", baseUrl + "php/session/now.php"}
            , {baseUrl + "php/abstract/category.php?parent=1", baseUrl + "php/abstract/category.php?parent=2", baseUrl + "php/abstract/category.php?parent=3", baseUrl + "php/abstract/category.php?parent=4"}
            , {baseUrl + "php/faculty/list.php"}
            , {contentUrl + "/php/video/list.php", contentUrl + "/php/video/interview.php"}
            , {contentUrl + "/php/about/floor_eng.php", contentUrl + "/php/about/venue_eng.php", contentUrl + "/php/about/transportation_eng.php", contentUrl + "/php/about/accommodation_eng.php"}
            , {baseUrl + "php/feedback/view.php"}
            , {contentUrl + "/php/bbs/daily.php"}
            , {contentUrl + "/php/about/sponsor_eng.php", contentUrl + "/php/about/exhibitor_eng.php"}
            , {baseUrl + "php/bbs/list.php"}
    };

    /**
     * Used by y for the screen width and by baseAlertMessage as the dialog's owner.
     */
    private Context context;

    public Globar(Context context) {
        this.context = context;
        urls.put("now", baseUrl + "php/session/now.php");
        urls.put("mySchedule", baseUrl + "php/session/my_schedule.php");
        urls.put("search", baseUrl + "php/session/search.php");
        urls.put("glance_top", "php/session/glance_top.php");
        urls.put("glance", "php/session/glance.php");
        urls.put("login", "/php/member/login.php");
        urls.put("setToken", "php/token.php");
        urls.put("getPush", "php/bbs/get_push.php");
        urls.put("setPush", "php/bbs/set_push.php");
        urls.put("setVoting", "php/voting/set_voting.php");
    }

    /**
     * replace empties the container before adding, so calling a helper twice leaves one fragment;
     * commit is queued and runs on a later main-thread pass. c must be an AppCompatActivity or the
     * cast throws.
     */
    private void addFragment(Context c, int containerId, Fragment fragment) {
        ((AppCompatActivity) c).getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public void addFragmentTopV(Context c) {
        addFragment(c, R.id.fragmentTop, new Top());
    }

    public void addFragment_BottomV(Context c) {
        addFragment(c, R.id.fragment_Bottom, new Bottom());
    }

    public void addFragment_Content_TopV(Context c, boolean isPhoto) {
        // isPhoto reaches CTop through its arguments bundle.
        addFragment(c, R.id.fragment_C_Top, CTop.newInstance(isPhoto));
    }

    public void addFragment_Sub_TopV(Context c, String title) {
        addFragment(c, R.id.fragment_S_Top, SubTop.newInstance(title));
    }

    public void addFragment_Content_BottomV(Context c, boolean isPhoto) {
        // Places the same Bottom bar as addFragment_BottomV, but into the content screens'
        // container.
        addFragment(c, R.id.fragment_C_Bottom, new Bottom());
    }

    /** Design units (a 360-unit-wide screen) to pixels. */
    public float y(int designUnits) {
        // Multiplies as int before dividing as float: on a 1080-pixel-wide screen, y(20) is 20 *
        // 1080 / 360 = 60.0.
        return designUnits * context.getResources().getDisplayMetrics().widthPixels / 360f;
    }

    /** A blocking GET; the body as text. */
    public String getParser(String url) throws Exception {
        // Blocks on network I/O, so callers must run it off the main thread, where Android throws
        // NetworkOnMainThreadException.
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at end of stream, which ends the loop; each chunk of up to 8192 bytes is
        // appended as it arrives.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The whole body is decoded as UTF-8 only at the end, so multi-byte characters split
        // across chunks come out whole.
        return out.toString("UTF-8");
    }

    public void baseAlertMessage(String title, String message) {
        // A null listener makes OK just close the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public void loginMove(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Slides the login screen up from the bottom with no exit animation here; LoginActivity's
        // back press plays the matching slide down.
        activity.overridePendingTransition(R.anim.anim_slide_in_bottom_login, 0);
    }

    /**
     * A substring test, not a suffix test: the name matches when any entry occurs anywhere in it,
     * so report.docx matches doc, and an empty list never matches.
     */
    private static boolean extIn(String fileName, String[] exts) {
        for (String ext : exts) {
            if (fileName.contains(ext)) {
                return true;
            }
        }
        return false;
    }

    public boolean extPDFSearch(String fileName) {
        return extIn(fileName, new String[]{"pdf"});
    }

    public boolean extSearch(String fileName) {
        // ContentsActivity checks extPDFSearch first, so a name that matches both pdf and one of
        // these entries is opened as a PDF.
        return extIn(fileName, new String[]{"doc", "ppt", "xls", "hwp", "zip"});
    }

    public boolean imgExtSearch(String fileName) {
        // contains is case-sensitive, so a name such as photo.PNG does not match.
        return extIn(fileName, new String[]{"jpeg", "gif", "jpg", "png"});
    }
}
