/*
 * Runs this package's screens under Robolectric. It checks the intents that home and bar buttons,
 * side menu rows and web links produce, and the preference the splash flips on each run. It also
 * covers alarm scheduling, question sending and the photo upload toast. Choosers and the lecture
 * picker are driven by starting the child from the parent's intent, clicking in it and passing its
 * result back with receiveResult. The ask helper holds the typing, sending and dialog-reading
 * steps used by the question test.
 */
package com.veltanor.ksc2023s.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanor.ksc.AppRun;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.PdfActivity;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2023s.modules.GlobalS23;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The 2023 cardiology joint meeting: splash, home, bars, side menu, web pages, lectures and questions, photos. */
@RunWith(RobolectricTestRunner.class)
public class S2023Test {

    private static final String GLANCE = "https://conference.example:4447/voting_sync/php/session/glance.php";

    @Test
    public void splashAlternatesItsBannerAndOpensHome() {
        IntroActivity intro = AppRun.start(IntroActivity.class);
        assertEquals(MainActivity.class.getName(), AppRun.next(intro).getComponent().getClassName());
        Custom_SharedPreferences csp = new Custom_SharedPreferences(intro);
        // The value is read, a second splash is started and advanced, and the value must then
        // differ. So each splash run must flip choiceBanner: true after one run must be false
        // after the next.
        boolean shown = csp.getValue("choiceBanner", true);
        AppRun.next(AppRun.start(IntroActivity.class));
        assertNotEquals(shown, csp.getValue("choiceBanner", true));
        AppRun.await(() -> csp.getValue("default_tab", 0) == 2);
    }

    @Test
    public void homeButtonsOpenGlanceContentsAndPhotos() {
        MainActivity home = AppRun.start(MainActivity.class);
        assertEquals(GLANCE, AppRun.tap(home, R.id.bt1).getStringExtra("page"));
        assertEquals(GlobalS23.mainUrl[1], AppRun.tap(home, R.id.bt2).getStringExtra("paramUrl"));
        // The default of -1 lets the expected 0 come only from a real subTitle extra.
        assertEquals(0, AppRun.tap(home, R.id.bt7).getIntExtra("subTitle", -1));
        assertEquals(PhotoActivity.class.getName(), AppRun.tap(home, R.id.bt8).getComponent().getClassName());
        assertEquals(MenuActivity.class.getName(), AppRun.tap(home, R.id.menu).getComponent().getClassName());
    }

    @Test
    public void barsLeadToTheMenuHomeAndGlance() {
        // In this package the bars are checked on ContentsActivity, where bt1 leads to
        // MainActivity and bt2 to the glance page.
        ContentsActivity contents = AppRun.start(ContentsActivity.class, new Intent().putExtra("paramUrl", GlobalS23.mainUrl[4]));
        assertEquals(MenuActivity.class.getName(), AppRun.tap(contents, R.id.menuBt).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), AppRun.tap(contents, R.id.bt1).getComponent().getClassName());
        assertEquals(GLANCE, AppRun.tap(contents, R.id.bt2).getStringExtra("page"));
    }

    @Test
    public void sideMenuOpensPagesSubPagesAndPhotos() {
        MenuActivity menu = AppRun.start(MenuActivity.class);
        ExpandableListView list = menu.findViewById(R.id.listView);
        // Row 5 must carry subTitle 5. The menu is then restarted, so rows 7 and 2 below are
        // counted on a fresh list.
        Intent floor = AppRun.row(menu, list, 5);
        assertEquals(5, floor.getIntExtra("subTitle", -1));
        menu = AppRun.start(MenuActivity.class);
        list = menu.findViewById(R.id.listView);
        assertEquals("1", AppRun.row(menu, list, 7).getStringExtra("page"));
        // Position 0 is clicked first, so the row 2 that must carry linkUrl[0][1] and subTitle 1
        // is found in the list state this click leaves.
        list.performItemClick(null, 0, 0);
        Intent about = AppRun.row(menu, list, 2);
        assertEquals(GlobalS23.linkUrl[0][1], about.getStringExtra("paramUrl"));
        assertEquals(1, about.getIntExtra("subTitle", -1));
    }

    @Test
    public void sideMenuTogglesPush() {
        MenuActivity menu = AppRun.start(MenuActivity.class);
        AppRun.togglesPush(menu);
    }

    @Test
    public void contentsChoosesItsSubPage() {
        ContentsActivity contents = AppRun.start(ContentsActivity.class, new Intent().putExtra("paramUrl", GlobalS23.linkUrl[0][0]).putExtra("isSub", true).putExtra("subTitle", 0));
        Intent choose = AppRun.tap(contents, R.id.subClickView);
        S2023SubActivity sub = AppRun.start(S2023SubActivity.class, choose);
        android.widget.ListView rows = sub.findViewById(R.id.listview);
        // Chooser position 1 must map to the Organizing Committee title and to a loaded URL
        // containing sub2_eng.php.
        rows.performItemClick(null, 1, 1);
        // The same choose intent identifies the request whose result is delivered back to
        // contents.
        shadowOf(contents).receiveResult(choose, Activity.RESULT_OK, shadowOf(sub).getResultIntent());
        assertEquals("Organizing Committee", ((TextView) contents.findViewById(R.id.subText)).getText().toString());
        assertTrue(shadowOf((WebView) contents.findViewById(R.id.content_Webview)).getLastLoadedUrl().contains("sub2_eng.php"));
    }

    @Test
    public void glancePageAndItsLinks() {
        WebActivity web = AppRun.start(WebActivity.class, new Intent().putExtra("page", GLANCE));
        LinearLayout days = web.findViewById(R.id.day_type1);
        AppRun.await(() -> days.getVisibility() == View.VISIBLE && days.getChildCount() == 3);
        WebView view = web.findViewById(R.id.webview);
        assertTrue(AppRun.link(view, "https://conference.example:4447/pdf/program.pdf"));
        assertEquals(PdfActivity.class.getName(), AppRun.next(web).getComponent().getClassName());
        assertTrue(AppRun.link(view, "https://conference.example:4447/voting_sync/php/session/glance_sub.php?sid=4"));
        assertEquals(WebPopupActivity.class.getName(), AppRun.next(web).getComponent().getClassName());
        // This page's alarm link uses sid, day, time and title parameters, and exactly one alarm
        // must be scheduled.
        assertTrue(AppRun.link(view, "https://conference.example:4447/add_alarm.php?sid=8&day=1&time=13:00-14:00&title=Imaging"));
        assertEquals(1, shadowOf((AlarmManager) web.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        assertTrue(AppRun.link(view, "tel:0212345678"));
        // Read with getNextStartedActivity, and only the dial action is compared.
        assertEquals(Intent.ACTION_DIAL, shadowOf(web).getNextStartedActivity().getAction());
        assertTrue(AppRun.link(view, "https://conference.example:4447/app_question.php?sid=102"));
        assertEquals(Question.class.getName(), AppRun.next(web).getComponent().getClassName());
        // The bar checks run last on the same screen, after every link above has been tried.
        assertEquals(MenuActivity.class.getName(), AppRun.tap(web, R.id.menu).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), AppRun.tap(web, R.id.home).getComponent().getClassName());
    }

    /**
     * Types a fixed question, presses send, and returns the message of the latest AlertDialog,
     * which it obtains through AppRun.await.
     */
    private static String ask(Question question) {
        ((TextView) question.findViewById(R.id.et3_1)).setText("Which stent?");
        question.findViewById(R.id.btn3_1).performClick();
        AlertDialog reply = AppRun.await(() -> (AlertDialog) ShadowAlertDialog.getLatestDialog());
        return shadowOf(reply).getMessage().toString();
    }

    @Test
    public void questionOnAChosenLectureIsSent() {
        Question question = AppRun.start(Question.class, new Intent().putExtra("sid", "102"));
        Intent pick = AppRun.tap(question, R.id.tv3_1);
        Lecture lecture = AppRun.start(Lecture.class, pick);
        ExpandableListView lectures = lecture.findViewById(R.id.menu_list);
        AppRun.await(() -> lectures.getExpandableListAdapter().getGroupCount() == 1);
        ExpandableListAdapter rows = lectures.getExpandableListAdapter();
        lectures.performItemClick(rows.getGroupView(0, false, null, lectures), 0, 0);
        // With group 0 expanded, the group sits at flat position 0 and its first child at 1, so
        // the first lecture is clicked at position 1.
        lectures.performItemClick(rows.getChildView(0, 0, false, null, lectures), 1, 1);
        shadowOf(question).receiveResult(pick, Activity.RESULT_OK, shadowOf(lecture).getResultIntent());
        // The reply must equal the quest_success string resource.
        assertEquals(question.getString(R.string.quest_success), ask(question));
    }

    @Test
    public void galleryShowsTheFirstDayAndOpensTheViewer() {
        PhotoActivity photos = AppRun.start(PhotoActivity.class, new Intent().putExtra("page", "1"));
        GridView grid = photos.findViewById(R.id.gridview);
        // Exactly one photo must be listed for day 1 before its cell is clicked and the viewer is
        // started from the resulting intent.
        AppRun.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).performClick();
        PhotoViewActivity viewer = AppRun.start(PhotoViewActivity.class, AppRun.next(photos));
        AppRun.likeInViewer(viewer);
    }

    @Test
    public void cameraShotUploadsAfterTheScreenIsRebuilt() {
        // onActivityResult is called directly on the screen that AppRun.shootWhileRebuilt returns,
        // with request code 101, RESULT_OK and no data intent.
        PhotoActivity photos = AppRun.shootWhileRebuilt(PhotoActivity.class, new Intent().putExtra("page", "1"));
        photos.onActivityResult(101, Activity.RESULT_OK, null);
        // Calling equals on the constant means a null latest toast simply fails the condition
        // instead of throwing.
        AppRun.await(() -> "저장되었습니다.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
