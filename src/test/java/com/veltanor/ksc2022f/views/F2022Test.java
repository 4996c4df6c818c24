/*
 * Drives this package's activities under Robolectric and checks them mostly through the intents
 * that taps, list rows and web links produce, read back with AppRun and Robolectric shadows. Each
 * test starts its own activities through AppRun.start. Screens that return a result, such as the
 * sub-page chooser and the lecture picker, are driven in two steps. First the child is started
 * from the intent the parent emitted and clicked. Then its result intent is handed back to the
 * parent with receiveResult. Values that appear later are waited on with AppRun.await conditions:
 * stored preferences, header views and adapters.
 */
package com.veltanor.ksc2022f.views;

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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanor.ksc.AppRun;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.PdfActivity;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2019f.views.MovieActivity;
import com.veltanor.ksc2022f.modules.GlobalF22;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** KSC 2022: splash, home, bars, side menu, web pages and links, contents, Q & A, photos. */
@RunWith(RobolectricTestRunner.class)
public class F2022Test {

    private static final String GLANCE = "https://api.example:4447/voting_sync/php/session/glance.php";

    @Test
    public void splashRegistersTakesTheDefaultTabAndOpensHome() {
        IntroActivity intro = AppRun.start(IntroActivity.class);
        assertEquals(MainActivity.class.getName(), AppRun.next(intro).getComponent().getClassName());
        Custom_SharedPreferences csp = new Custom_SharedPreferences(intro);
        // default_tab is read with a default of 0, so the condition holds only once the preference
        // has actually been stored as 2.
        AppRun.await(() -> csp.getValue("default_tab", 0) == 2);
    }

    @Test
    public void homeButtonsOpenGlanceContentsAndSubPages() {
        MainActivity home = AppRun.start(MainActivity.class);
        assertEquals(GLANCE, AppRun.tap(home, R.id.bt1).getStringExtra("page"));
        assertEquals(GlobalF22.mainUrl[1], AppRun.tap(home, R.id.bt2).getStringExtra("paramUrl"));
        // The default of -1 makes a missing subTitle extra fail the check instead of passing as a
        // real index.
        assertEquals(5, AppRun.tap(home, R.id.bt8).getIntExtra("subTitle", -1));
        assertEquals(MenuActivity.class.getName(), AppRun.tap(home, R.id.menu).getComponent().getClassName());
    }

    @Test
    public void barsLeadToTheMenuHomeAndLists() {
        WebActivity web = AppRun.start(WebActivity.class, new Intent().putExtra("page", GlobalF22.mainUrl[1]));
        // menuBt and menu must both lead to MenuActivity, and topText and home must both lead to
        // MainActivity, so the top and bottom bars are checked as pairs of routes to the same
        // screens.
        assertEquals(MenuActivity.class.getName(), AppRun.tap(web, R.id.menuBt).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), AppRun.tap(web, R.id.topText).getComponent().getClassName());
        assertTrue(AppRun.tap(web, R.id.bt4).getStringExtra("paramUrl").endsWith("list.php?tab=-2"));
        assertEquals(MenuActivity.class.getName(), AppRun.tap(web, R.id.menu).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), AppRun.tap(web, R.id.home).getComponent().getClassName());
    }

    @Test
    public void sideMenuOpensPhotosAndTogglesPush() {
        MenuActivity menu = AppRun.start(MenuActivity.class);
        AppRun.togglesPush(menu);
        ExpandableListView list = menu.findViewById(R.id.listView);
        Intent photos = AppRun.row(menu, list, 7);
        assertEquals(PhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("1", photos.getStringExtra("page"));
    }

    @Test
    public void glancePageBuildsItsHeaderAndHandlesLinks() {
        WebActivity web = AppRun.start(WebActivity.class, new Intent().putExtra("page", GLANCE));
        LinearLayout days = web.findViewById(R.id.day_type1);
        // The day header is awaited rather than asserted at once, and it must be visible with
        // exactly three children.
        AppRun.await(() -> days.getVisibility() == View.VISIBLE && days.getChildCount() == 3);
        WebView view = web.findViewById(R.id.webview);
        // AppRun.link must return true for each URL, and the intent started next is checked
        // straight after it, so each link must be followed by its own check in this order.
        assertTrue(AppRun.link(view, "https://sessions.example:4447/pdf/program.pdf"));
        assertEquals(PdfActivity.class.getName(), AppRun.next(web).getComponent().getClassName());
        assertTrue(AppRun.link(view, "https://sessions.example:4447/voting_sync/php/session/glance_sub.php?sid=5"));
        assertEquals(WebPopupActivity.class.getName(), AppRun.next(web).getComponent().getClassName());
        assertTrue(AppRun.link(view, "https://sessions.example:4447/app_question.php?sid=101"));
        assertEquals(Question.class.getName(), AppRun.next(web).getComponent().getClassName());
        assertTrue(AppRun.link(view, "https://sessions.example:4447/files/guide.docx"));
        // The document link is checked through the WebView shadow rather than a started intent:
        // the last loaded URL must begin with the viewer prefix.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("https://docs.google.com/gview"));
    }

    @Test
    public void bottomButtonOpensTheListOfItsOwnTab() {
        WebActivity web = AppRun.start(WebActivity.class, new Intent().putExtra("page", GLANCE));
        LinearLayout bottom = web.findViewById(R.id.bottom_layout);
        AppRun.await(() -> bottom.getChildCount() > 0);
        bottom.getChildAt(0).performClick();
        WebActivity list = AppRun.start(WebActivity.class, AppRun.next(web));
        String url = shadowOf((WebView) list.findViewById(R.id.webview)).getLastLoadedUrl();
        // Counts the occurrences of tab=, using the URL itself as the failure message. The limit
        // -1 keeps trailing empty pieces. A URL such as list.php?tab=3 splits into two pieces,
        // giving a count of 1. One with tab= added twice gives three pieces, a count of 2, and
        // fails.
        assertEquals(url, 1, url.split("tab=", -1).length - 1);
    }

    @Test
    public void contentsRoutesSubPagesRemindersDocumentsAndLive() {
        ContentsActivity contents = AppRun.start(ContentsActivity.class, new Intent().putExtra("paramUrl", GlobalF22.mainUrl[6]).putExtra("isSub", true).putExtra("subTitle", 0));
        Intent choose = AppRun.tap(contents, R.id.subClickView);
        F2022SubActivity sub = AppRun.start(F2022SubActivity.class, choose);
        ((android.widget.ListView) sub.findViewById(R.id.listview)).performItemClick(null, 3, 3);
        // Hands the sub screen's result intent back to contents as a RESULT_OK answer to the
        // choose request. Chooser position 3 must map to the Overview title checked next.
        shadowOf(contents).receiveResult(choose, Activity.RESULT_OK, shadowOf(sub).getResultIntent());
        assertEquals("Overview", ((TextView) contents.findViewById(R.id.subText)).getText().toString());

        WebView view = contents.findViewById(R.id.content_Webview);
        // add_alarm must schedule exactly one alarm, and remove_alarm with the same id 7 must
        // cancel it, leaving none.
        assertTrue(AppRun.link(view, "https://sessions.example:4447/add_alarm.php?id=7&channel=2&time=09:05-09:50&subject=A%20B"));
        AlarmManager alarms = (AlarmManager) contents.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(AppRun.link(view, "https://sessions.example:4447/remove_alarm.php?id=7"));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(AppRun.link(view, "https://sessions.example:4447/live2019://stream"));
        assertEquals(MovieActivity.class.getName(), AppRun.next(contents).getComponent().getClassName());
        assertTrue(AppRun.link(view, "live2019://stream"));
        assertEquals(MovieActivity.class.getName(), AppRun.next(contents).getComponent().getClassName());
    }

    @Test
    public void questionPicksALectureAndIsSent() {
        Question question = AppRun.start(Question.class, new Intent().putExtra("sid", "101"));
        Intent pick = AppRun.tap(question, R.id.tv3_1);
        com.veltanor.ksc2023s.views.Lecture lecture = AppRun.start(com.veltanor.ksc2023s.views.Lecture.class, pick);
        ExpandableListView lectures = lecture.findViewById(R.id.menu_list);
        AppRun.await(() -> lectures.getExpandableListAdapter().getGroupCount() == 1);
        android.widget.ExpandableListAdapter rows = lectures.getExpandableListAdapter();
        // Expanding group 0 sets the flat positions: the group is at 0 and its children follow. So
        // child 1 of group 0 is clicked at flat position 2.
        lectures.performItemClick(rows.getGroupView(0, false, null, lectures), 0, 0);
        lectures.performItemClick(rows.getChildView(0, 1, false, null, lectures), 2, 2);
        shadowOf(question).receiveResult(pick, Activity.RESULT_OK, shadowOf(lecture).getResultIntent());
        ((TextView) question.findViewById(R.id.et3_1)).setText("Which device?");
        question.findViewById(R.id.btn3_1).performClick();
        android.app.AlertDialog sent = AppRun.await(() -> (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog());
        assertEquals(question.getString(R.string.quest_success), shadowOf(sent).getMessage().toString());
    }

    @Test
    public void galleryShowsTheFirstDay() {
        PhotoActivity photos = AppRun.start(PhotoActivity.class, new Intent().putExtra("page", "1"));
        GridView grid = photos.findViewById(R.id.gridview);
        // The grid must hold exactly one item for day 1 before the first cell is clicked and the
        // viewer is started from that click's intent.
        AppRun.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).performClick();
        PhotoViewActivity viewer = AppRun.start(PhotoViewActivity.class, AppRun.next(photos));
        AppRun.likeInViewer(viewer);
    }
}
