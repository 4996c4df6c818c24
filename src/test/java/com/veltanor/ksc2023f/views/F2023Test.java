/*
 * Exercises this package's screens under Robolectric, asserting on the intents from taps, menu
 * rows and web links, and on stored preferences, permission requests, scheduled alarms and
 * dialogs. Unlike the F2022Test checks, home is expected to append the stored default tab to its
 * contents URL and to mark the glance intent with isPop. For that reason default_tab must be
 * stored before those buttons are checked. Result-returning screens are driven by starting the
 * child from the parent's intent, clicking in it and passing its result back with receiveResult.
 */
package com.veltanor.ksc2023f.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.veltanor.ksc2018.ListActivity;
import com.veltanor.ksc2018.module.PdfActivity;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2023f.modules.GlobalF23;
import com.veltanor.ksc2023s.views.Lecture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** KSC 2023, the launcher edition: splash, home, bars, side menu, web pages and links, Q & A, photos. */
@RunWith(RobolectricTestRunner.class)
public class F2023Test {

    private static final String GLANCE = "https://conference.example:4447/voting_sync/php/session/glance.php";

    @Test
    public void splashChecksTheVersionRegistersAndOpensHomeOnTheServersTab() {
        IntroActivity intro = AppRun.start(IntroActivity.class);
        assertEquals(MainActivity.class.getName(), AppRun.next(intro).getComponent().getClassName());
        Custom_SharedPreferences csp = new Custom_SharedPreferences(intro);
        AppRun.await(() -> csp.getValue("default_tab", 0) == 2);
    }

    @Test
    public void homeTakesTheServersTabAndItsButtonsOpenGlanceAndContents() {
        MainActivity home = AppRun.start(MainActivity.class);
        // The wait comes before the taps because bt2's expected URL ends in &tab=2, which matches
        // this stored value: with default_tab at 2, mainUrl[1] must become mainUrl[1] followed by
        // &tab=2.
        AppRun.await(() -> new Custom_SharedPreferences(home).getValue("default_tab", 0) == 2);
        // Only the first permission of the most recent request is checked, and it must be calendar
        // write access.
        assertTrue(shadowOf(home).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.WRITE_CALENDAR));
        Intent glance = AppRun.tap(home, R.id.bt1);
        assertEquals(WebActivity.class.getName(), glance.getComponent().getClassName());
        // The false default makes a missing isPop extra fail the check.
        assertTrue(glance.getBooleanExtra("isPop", false));
        assertEquals(GlobalF23.mainUrl[1] + "&tab=2", AppRun.tap(home, R.id.bt2).getStringExtra("paramUrl"));
        assertEquals(5, AppRun.tap(home, R.id.bt8).getIntExtra("subTitle", 0));
        assertEquals(MenuActivity.class.getName(), AppRun.tap(home, R.id.menu).getComponent().getClassName());
    }

    @Test
    public void barsLeadHomeToTheMenuAndToTheGlance() {
        WebActivity web = AppRun.start(WebActivity.class, new Intent().putExtra("page", GlobalF23.mainUrl[4]));
        assertEquals(MenuActivity.class.getName(), AppRun.tap(web, R.id.menuBt).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), AppRun.tap(web, R.id.topText).getComponent().getClassName());
        assertEquals(GLANCE, AppRun.tap(web, R.id.bt2).getStringExtra("page"));
        assertTrue(AppRun.tap(web, R.id.bt4).getStringExtra("paramUrl").endsWith("list.php?tab=-2"));
        assertEquals(MenuActivity.class.getName(), AppRun.tap(web, R.id.menu).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), AppRun.tap(web, R.id.home).getComponent().getClassName());
    }

    @Test
    public void sideMenuOpensPagesPhotosFeedbackAndTheChooser() {
        MenuActivity menu = AppRun.start(MenuActivity.class);
        ExpandableListView list = menu.findViewById(R.id.listView);
        // Row 2 must carry linkUrl[2][0] as paramUrl. The menu and list are then started afresh,
        // so the row indices after this are counted on a new menu.
        assertEquals(GlobalF23.linkUrl[2][0], AppRun.row(menu, list, 2).getStringExtra("paramUrl"));
        menu = AppRun.start(MenuActivity.class);
        list = menu.findViewById(R.id.listView);
        assertEquals(PhotoActivity.class.getName(), AppRun.row(menu, list, 7).getComponent().getClassName());
        assertEquals(Feedback.class.getName(), AppRun.row(menu, list, 9).getComponent().getClassName());
        // Position 1 is clicked before row 5 is read, so the row 5 that must open the glance page
        // is found in the list state this click leaves.
        list.performItemClick(null, 1, 1);
        assertEquals(GLANCE, AppRun.row(menu, list, 5).getStringExtra("page"));
        assertEquals(ListActivity.class.getName(), AppRun.tap(menu, R.id.menu_conference_listBt).getComponent().getClassName());
    }

    @Test
    public void sideMenuTogglesPush() {
        MenuActivity menu = AppRun.start(MenuActivity.class);
        AppRun.togglesPush(menu);
    }

    @Test
    public void glancePageBuildsDaysAndButtonsAndDropsItsGuideOnTap() {
        // Started with isPop true, as home starts it. The day header is awaited, while the bottom
        // layout is then asserted at once to hold four buttons.
        WebActivity web = AppRun.start(WebActivity.class, new Intent().putExtra("page", GLANCE).putExtra("isPop", true));
        LinearLayout days = web.findViewById(R.id.day_type1);
        AppRun.await(() -> days.getVisibility() == View.VISIBLE && days.getChildCount() == 3);
        assertEquals(4, ((LinearLayout) web.findViewById(R.id.bottom_layout)).getChildCount());
        // Clicking default_clickV must hide it completely: GONE, not INVISIBLE.
        web.findViewById(R.id.default_clickV).performClick();
        assertEquals(View.GONE, web.findViewById(R.id.default_clickV).getVisibility());
        ((LinearLayout) web.findViewById(R.id.bottom_layout)).getChildAt(0).performClick();
        WebActivity list = AppRun.start(WebActivity.class, AppRun.next(web));
        String url = shadowOf((WebView) list.findViewById(R.id.webview)).getLastLoadedUrl();
        // As in F2022Test, the list URL opened from the first bottom button must contain tab=
        // exactly once. The URL itself is the failure message.
        assertEquals(url, 1, url.split("tab=", -1).length - 1);
    }

    @Test
    public void pageLinksOpenPdfQuestionPopupAndReminders() {
        WebActivity web = AppRun.start(WebActivity.class, new Intent().putExtra("page", GlobalF23.mainUrl[1]));
        WebView view = web.findViewById(R.id.webview);
        assertTrue(AppRun.link(view, "https://conference.example:4447/pdf/program.pdf?v=2"));
        assertEquals(PdfActivity.class.getName(), AppRun.next(web).getComponent().getClassName());
        assertTrue(AppRun.link(view, "https://conference.example:4447/app_question.php?sid=101"));
        assertEquals("101", AppRun.next(web).getStringExtra("sid"));
        assertTrue(AppRun.link(view, "https://conference.example:4447/voting_sync/php/session/glance_sub.php?sid=4"));
        assertEquals(WebPopupActivity.class.getName(), AppRun.next(web).getComponent().getClassName());
        // This alarm link uses seq, date, time and title parameters, unlike the id, channel and
        // subject set of F2022Test. Exactly one alarm must be scheduled.
        assertTrue(AppRun.link(view, "https://conference.example:4447/add_alarm.php?seq=31&date=2&time=08:50-10:20&title=TAVI"));
        AlarmManager alarms = (AlarmManager) web.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(shadowOf(alarms).getScheduledAlarms().get(0).getTriggerAtMs());
        // The trigger time is converted through a Calendar in the default time zone, and only its
        // year is compared with the expected value.
        assertEquals(2023, at.get(java.util.Calendar.YEAR));
        assertTrue(AppRun.link(view, "https://conference.example:4447/remove_alarm.php?seq=31"));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(AppRun.link(view, "tel:0212345678"));
        // The dial intent is read with getNextStartedActivity rather than AppRun.next, and only
        // its action is checked.
        assertEquals(Intent.ACTION_DIAL, shadowOf(web).getNextStartedActivity().getAction());
    }

    @Test
    public void questionPicksALectureAndIsSent() {
        Question question = AppRun.start(Question.class, new Intent().putExtra("sid", "101"));
        Intent pick = AppRun.tap(question, R.id.tv3_1);
        Lecture lecture = AppRun.start(Lecture.class, pick);
        ExpandableListView lectures = lecture.findViewById(R.id.menu_list);
        AppRun.await(() -> lectures.getExpandableListAdapter().getGroupCount() == 1);
        android.widget.ExpandableListAdapter rows = lectures.getExpandableListAdapter();
        lectures.performItemClick(rows.getGroupView(0, false, null, lectures), 0, 0);
        // With group 0 expanded, flat position 0 is the group and 1 is its first child, so child 0
        // is clicked at position 1.
        lectures.performItemClick(rows.getChildView(0, 0, false, null, lectures), 1, 1);
        shadowOf(question).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(lecture).getResultIntent());
        // The chosen lecture's title must appear in tv3_1 once its result has been delivered.
        assertEquals("New drugs for heart failure", ((TextView) question.findViewById(R.id.tv3_1)).getText().toString());
        ((TextView) question.findViewById(R.id.et3_1)).setText("Which patients?");
        question.findViewById(R.id.btn3_1).performClick();
        android.app.AlertDialog sent = AppRun.await(() -> (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog());
        assertEquals(question.getString(R.string.quest_success), shadowOf(sent).getMessage().toString());
        // Pressing back on the success dialog must leave it showing, so back cannot dismiss it.
        sent.onBackPressed();
        assertTrue(sent.isShowing());
    }

    @Test
    public void contentsShowsItsSubTitleAndOpensImagesInTheViewer() {
        ContentsActivity contents = AppRun.start(ContentsActivity.class, new Intent().putExtra("paramUrl", GlobalF23.mainUrl[7]).putExtra("isSub", true).putExtra("subTitle", 5));
        assertEquals("Floor Plan", ((TextView) contents.findViewById(R.id.subText)).getText().toString());
        // A png link must produce the intent that ImageViewActivity is started from, and that
        // viewer's close button must then finish it.
        assertTrue(AppRun.link(contents.findViewById(R.id.content_Webview), "https://congress.example:4457/app/img/floor.png"));
        Intent image = AppRun.next(contents);
        ImageViewActivity viewer = AppRun.start(ImageViewActivity.class, image);
        viewer.findViewById(R.id.close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void galleryShowsTheFirstDayAndItsViewerLikes() {
        // Here page is passed as the int 1, where the other gallery tests pass the string "1".
        PhotoActivity photos = AppRun.start(PhotoActivity.class, new Intent().putExtra("page", 1));
        GridView grid = photos.findViewById(R.id.gridview);
        // The grid must hold two items before the second cell, at index 1, is clicked.
        AppRun.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.getAdapter().getView(1, null, grid).performClick();
        PhotoViewActivity viewer = AppRun.start(PhotoViewActivity.class, AppRun.next(photos));
        AppRun.likeInViewer(viewer);
        viewer.findViewById(R.id.before).performClick();
        // The viewer is opened on index 1 of 2 and must show 1/2 after the before button. Spaces
        // are removed first, so a counter written as 1 / 2 also passes.
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.cnt)).getText().toString().replace(" ", ""));
    }
}
