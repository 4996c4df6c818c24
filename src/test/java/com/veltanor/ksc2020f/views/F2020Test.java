/*
 * Covers the fall 2020 screens: splash, home buttons, the bars of WebActivity, the expandable side
 * menu, link handling in the glance page and the sub page chooser of ContentsActivity. Expected
 * addresses come from Global.mainUrl and Global.linkUrl, so each control is checked for passing
 * its matching table entry. Screens that wait on server data are polled with AppRun.await, and the
 * chooser's result is fed back by hand with receiveResult.
 */
package com.veltanor.ksc2020f.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanor.ksc.AppRun;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.PdfActivity;
import com.veltanor.ksc2020f.modules.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** KSC 2020: splash, home, bars, side menu, web pages and links, contents with its sub pages. */
@RunWith(RobolectricTestRunner.class)
public class F2020Test {

    /**
     * The exact page the bar's bt2 must pass, and the start page of the link test.
     */
    private static final String GLANCE = "https://vote.example:4447/voting_sync/php/session/glance.php";

    @Test
    public void splashOnTheCurrentVersionShowsTheBannerThenHome() {
        IntroActivity intro = AppRun.start(IntroActivity.class);
        ImageView banner = intro.findViewById(R.id.intro_img);
        AppRun.await(() -> banner.getDrawable() != null && banner.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertEquals(MainActivity.class.getName(), AppRun.next(intro).getComponent().getClassName());
    }

    @Test
    public void homeButtonsOpenTheirPages() {
        MainActivity home = AppRun.start(MainActivity.class);
        // The home banner must stay hidden on this edition.
        assertEquals(View.GONE, home.findViewById(R.id.mainbanner).getVisibility());
        // Button numbers map to array indexes minus one: bt1 passes mainUrl[0] and bt6 passes
        // mainUrl[5].
        assertEquals(Global.mainUrl[0], AppRun.tap(home, R.id.bt1).getStringExtra("paramUrl"));
        assertEquals(Global.mainUrl[5], AppRun.tap(home, R.id.bt6).getStringExtra("paramUrl"));
        assertEquals(MenuActivity.class.getName(), AppRun.tap(home, R.id.menu).getComponent().getClassName());
    }

    @Test
    public void barsLeadToTheMenuHomeAndGlance() {
        // Any table page will do here; only the bars are under test.
        WebActivity web = AppRun.start(WebActivity.class, new Intent().putExtra("page", Global.mainUrl[2]));
        assertEquals(MenuActivity.class.getName(), AppRun.tap(web, R.id.menuBt).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), AppRun.tap(web, R.id.topText).getComponent().getClassName());
        assertEquals(GLANCE, AppRun.tap(web, R.id.bt2).getStringExtra("page"));
        assertEquals(MenuActivity.class.getName(), AppRun.tap(web, R.id.menu).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), AppRun.tap(web, R.id.home).getComponent().getClassName());
    }

    @Test
    public void sideMenuOpensSubPagesAndTogglesPush() {
        MenuActivity menu = AppRun.start(MenuActivity.class);
        AppRun.togglesPush(menu);
        ExpandableListView list = menu.findViewById(R.id.listView);
        // Expanding group 0 puts its children at flat rows 1 onward, so row 6 is child index 5:
        // linkUrl[0][5], with subTitle 5 selecting that sub page.
        list.performItemClick(null, 0, 0);
        Intent floor = AppRun.row(menu, list, 6);
        assertEquals(Global.linkUrl[0][5], floor.getStringExtra("paramUrl"));
        assertEquals(5, floor.getIntExtra("subTitle", -1));
        menu = AppRun.start(MenuActivity.class);
        list = menu.findViewById(R.id.listView);
        // With groups 0 and 1 collapsed, group 2 sits at row 2 and its children start at row 3, so
        // row 5 is child index 2 and must pass linkUrl[2][2].
        list.performItemClick(null, 2, 2);
        assertEquals(Global.linkUrl[2][2], AppRun.row(menu, list, 5).getStringExtra("paramUrl"));
    }

    @Test
    public void glancePageBuildsItsHeaderAndHandlesLinks() {
        WebActivity web = AppRun.start(WebActivity.class, new Intent().putExtra("page", GLANCE));
        LinearLayout days = web.findViewById(R.id.day_type1);
        AppRun.await(() -> days.getVisibility() == View.VISIBLE && days.getChildCount() == 3);
        WebView view = web.findViewById(R.id.webview);
        // A PDF link with a query string must still open PdfActivity.
        assertTrue(AppRun.link(view, "https://voting.example:4447/pdf/program.pdf?v=1"));
        assertEquals(PdfActivity.class.getName(), AppRun.next(web).getComponent().getClassName());
        assertTrue(AppRun.link(view, "https://voting.example:4447/voting_sync/php/session/glance_sub.php?sid=2"));
        assertEquals(WebPopupActivity.class.getName(), AppRun.next(web).getComponent().getClassName());
        // This edition's alarm link carries a day number instead of a date; one alarm must be
        // scheduled.
        assertTrue(AppRun.link(view, "https://voting.example:4447/add_alarm.php?sid=3&day=2&time=09:00-10:00&title=PCI"));
        assertEquals(1, shadowOf((AlarmManager) web.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        // A tel link must start a dial action, and a mailto link must pass its whole address on as
        // the Intent data.
        assertTrue(AppRun.link(view, "tel:0212345678"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(web).getNextStartedActivity().getAction());
        assertTrue(AppRun.link(view, "mailto:office@example.org"));
        assertEquals("mailto:office@example.org", shadowOf(web).getNextStartedActivity().getDataString());
    }

    @Test
    public void contentsChoosesItsSubPageAndOpensImages() {
        // isSub with subTitle 0 starts the screen on its first sub page.
        ContentsActivity contents = AppRun.start(ContentsActivity.class, new Intent().putExtra("paramUrl", Global.linkUrl[0][0]).putExtra("isSub", true).putExtra("subTitle", 0));
        Intent choose = AppRun.tap(contents, R.id.subClickView);
        F2020SubActivity sub = AppRun.start(F2020SubActivity.class, choose);
        ((android.widget.ListView) sub.findViewById(R.id.listview)).performItemClick(null, 4, 4);
        // The chooser's result after picking row 4 is delivered back by hand, and ContentsActivity
        // must then title itself Registration.
        shadowOf(contents).receiveResult(choose, Activity.RESULT_OK, shadowOf(sub).getResultIntent());
        assertEquals("Registration", ((TextView) contents.findViewById(R.id.subText)).getText().toString());
        // An image link inside the content page must open ImageViewActivity.
        assertTrue(AppRun.link(contents.findViewById(R.id.content_Webview), "https://congress.example:4457/app/img/hall.jpg"));
        assertEquals(ImageViewActivity.class.getName(), AppRun.next(contents).getComponent().getClassName());
    }
}
