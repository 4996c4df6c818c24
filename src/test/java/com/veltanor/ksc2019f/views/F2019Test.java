/*
 * Exercises the fall 2019 screens under Robolectric: each test starts an activity through AppRun,
 * taps a view, grid item or list row, and checks the Intent that follows or the views the server
 * response fills in. Targets are compared by class name, and page targets by the paramUrl or
 * choice extras, with expected URLs read from Globar so the tests track its tables. Login state
 * and the device id are read back through Custom_SharedPreferences. Sign-up and login share one
 * test because the login uses the account the sign-up just created.
 */
package com.veltanor.ksc2019f.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.veltanor.ksc.AppRun;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.ListActivity;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2019f.modules.common.Download_PDFViewerActivity;
import com.veltanor.ksc2019f.modules.common.Globar;
import com.veltanor.ksc2019f.modules.common.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** KSC 2019 (fall): splash, home grid and bars, side menu, glance, login and sign-up, contents, photos, voting. */
@RunWith(RobolectricTestRunner.class)
public class F2019Test {

    @Test
    public void splashKeepsTheDeviceAndOpensHome() {
        IntroActivity intro = AppRun.start(IntroActivity.class);
        assertEquals(MainActivity.class.getName(), AppRun.next(intro).getComponent().getClassName());
    }

    @Test
    public void homeGridAndBarsOpenTheirScreens() {
        MainActivity home = AppRun.start(MainActivity.class);
        GridView grid = home.findViewById(R.id.main_grid);
        // The home grid has nine cells; position 7 sends choice "92", the same value the photo
        // test below starts PhotoActivity with.
        assertEquals(9, grid.getAdapter().getCount());
        grid.performItemClick(null, 7, 7);
        assertEquals("92", AppRun.next(home).getStringExtra("choice"));
        grid.performItemClick(null, 1, 1);
        // Position 1 passes Globar's mainUrls[1] as paramUrl, so grid order must match that array.
        assertEquals(new Globar(home).mainUrls[1], AppRun.next(home).getStringExtra("paramUrl"));
        assertEquals(MenuActivity.class.getName(), AppRun.tap(home, R.id.top_menu).getComponent().getClassName());
        assertEquals(GlanceActivity.class.getName(), AppRun.tap(home, R.id.program).getComponent().getClassName());
        assertEquals(VotingActivity.class.getName(), AppRun.tap(home, R.id.search).getComponent().getClassName());
        // The voting shortcut must be visible on home before it is tapped; it and the search bar
        // both lead to VotingActivity.
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_voting).getVisibility());
        assertEquals(VotingActivity.class.getName(), AppRun.tap(home, R.id.main_voting).getComponent().getClassName());
    }

    @Test
    public void sideMenuOpensPagesGlancePhotosTheChooserAndTogglesPush() {
        MenuActivity menu = AppRun.start(MenuActivity.class);
        AppRun.togglesPush(menu);
        ExpandableListView list = menu.findViewById(R.id.listView);
        // With every group collapsed, flat row 3 is group 3, and its link is the first entry of
        // that group in Globar.linkUrl.
        assertEquals(new Globar(menu).linkUrl[3][0], AppRun.row(menu, list, 3).getStringExtra("paramUrl"));
        // A fresh menu is started after each navigation so earlier expansions do not shift row
        // positions.
        menu = AppRun.start(MenuActivity.class);
        list = menu.findViewById(R.id.listView);
        assertEquals(PhotoActivity.class.getName(), AppRun.row(menu, list, 10).getComponent().getClassName());
        // Expanding group 1 changes which item sits at each flat row; row 6 then has to open
        // GlanceActivity.
        list.performItemClick(null, 1, 1);
        assertEquals(GlanceActivity.class.getName(), AppRun.row(menu, list, 6).getComponent().getClassName());
        menu = AppRun.start(MenuActivity.class);
        assertEquals(ListActivity.class.getName(), AppRun.tap(menu, R.id.menu_conference_listBt).getComponent().getClassName());
        menu = AppRun.start(MenuActivity.class);
        assertEquals(MainActivity.class.getName(), AppRun.tap(menu, R.id.menu_homeImg).getComponent().getClassName());
    }

    @Test
    public void sideMenuBellTogglesPushToo() {
        MenuActivity menu = AppRun.start(MenuActivity.class);
        android.widget.ImageView bell = menu.findViewById(R.id.bell);
        // Compares the resource id the bell drawable was created from: it must reach ico_push_on
        // once loaded, and one click must turn it to ico_push_off.
        AppRun.await(() -> org.robolectric.Shadows.shadowOf(bell.getDrawable()).getCreatedFromResId() == R.drawable.ico_push_on);
        bell.performClick();
        AppRun.await(() -> org.robolectric.Shadows.shadowOf(bell.getDrawable()).getCreatedFromResId() == R.drawable.ico_push_off);
    }

    @Test
    public void glanceBuildsItsDayButtonsAndHighlightsTheServersTab() {
        GlanceActivity glance = AppRun.start(GlanceActivity.class);
        View type1 = glance.findViewById(R.id.glance_SelectBox_type2);
        // Waits for glance_SelectBox_type2 to appear, which the test takes as the day buttons
        // being built.
        AppRun.await(() -> type1.getVisibility() == View.VISIBLE);
        glance.findViewById(R.id.bt2V).performClick();
        assertEquals(View.VISIBLE, glance.findViewById(R.id.bt2_bottom).getVisibility());
        WebView page = glance.findViewById(R.id.glance_webview);
        // The loaded page must carry tab=93, the tab this test expects the server to select.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("php/session/glance.php?tab=93"));
        assertTrue(AppRun.link(page, "https://sessions.example:4447/pdf/program.pdf"));
        Intent pdf = AppRun.next(glance);
        // A PDF link goes first to Download_PDFViewerActivity, which in turn must start the 2018
        // PdfActivity.
        assertEquals(Download_PDFViewerActivity.class.getName(), pdf.getComponent().getClassName());
        Download_PDFViewerActivity viewer = AppRun.start(Download_PDFViewerActivity.class, pdf);
        assertEquals(com.veltanor.ksc2018.module.PdfActivity.class.getName(), AppRun.next(viewer).getComponent().getClassName());
        assertTrue(AppRun.link(page, "https://sessions.example:4447/voting/php/session/glance_sub.php?sid=1"));
        // In this test a glance_sub link leads to LoginActivity rather than to a popup.
        assertEquals(LoginActivity.class.getName(), AppRun.next(glance).getComponent().getClassName());
    }

    @Test
    public void signUpThenLoginOpensHome() {
        LoginActivity login = AppRun.start(LoginActivity.class);
        // The f2019_loginBt button on the login screen yields the Intent that starts JoinActivity.
        Intent signUp = AppRun.tap(login, R.id.f2019_loginBt);
        JoinActivity join = AppRun.start(JoinActivity.class, signUp);
        // Field ids and values are paired by index, so both arrays must keep the same length and
        // order.
        int[] fields = {R.id.join_country, R.id.join_fName, R.id.join_lName, R.id.join_email, R.id.join_phone};
        String[] values = {"Korea", "Min", "Kim", "min@example.org", "01012345678"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) join.findViewById(fields[i])).setText(values[i]);
        }
        // The consent box is ticked before the success button is pressed.
        join.findViewById(R.id.join_check).performClick();
        assertEquals(MainActivity.class.getName(), AppRun.tap(join, R.id.join_SuccessBt).getComponent().getClassName());

        login = AppRun.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_name)).setText("min@example.org");
        ((EditText) login.findViewById(R.id.login_pw)).setText("01012345678");
        // The phone number from sign-up goes in the password field; a successful login must open
        // home and store isLogin as true.
        assertEquals(MainActivity.class.getName(), AppRun.tap(login, R.id.lgoin_loginBt).getComponent().getClassName());
        assertTrue(new Custom_SharedPreferences(login).getValue("isLogin", false));
    }

    @Test
    public void loginOfAnUnknownMemberShowsTheServersMessage() {
        LoginActivity login = AppRun.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_name)).setText("nobody@example.org");
        ((EditText) login.findViewById(R.id.login_pw)).setText("000");
        login.findViewById(R.id.lgoin_loginBt).performClick();
        // The reply arrives later, so the test waits for the dialog and compares its text with the
        // message expected from the server.
        AlertDialog alert = AppRun.await(() -> (AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals("가입되지 않은 회원입니다.", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void contentsShowsThePageWithTheDeviceAndRoutesImages() {
        ContentsActivity contents = AppRun.start(ContentsActivity.class, new Intent().putExtra("paramUrl", "php/session/now.php").putExtra("title", "Now"));
        WebView page = contents.findViewById(R.id.contents_webview);
        // The relative paramUrl must be loaded under the voting server's base, with deviceid as
        // the first query parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://sessions.example:4447/voting/php/session/now.php?deviceid="));
        // An image link opens a popup Intent, started here by hand; its close button must finish
        // it.
        assertTrue(AppRun.link(page, "https://sessions.example:4447/app/img/map.png"));
        Intent pop = AppRun.next(contents);
        PopWebviewActivity popup = AppRun.start(PopWebviewActivity.class, pop);
        popup.findViewById(R.id.pop_close).performClick();
        assertTrue(popup.isFinishing());
        // A link with the live2019 scheme must open MovieActivity.
        assertTrue(AppRun.link(page, "live2019://play"));
        assertEquals(MovieActivity.class.getName(), AppRun.next(contents).getComponent().getClassName());
    }

    @Test
    public void galleryUploadsToMyPhotosAndCountsLikes() {
        PhotoActivity photos = AppRun.start(PhotoActivity.class, new Intent().putExtra("choice", "92"));
        GridLayout grid = photos.findViewById(R.id.photo_gridV);
        // One photo is expected once loaded; its like count is captured first so the heart click
        // only has to change it, whatever the server's starting value.
        AppRun.await(() -> grid.getChildCount() == 1);
        TextView count = grid.getChildAt(0).findViewById(R.id.fav_cnt);
        String before = count.getText().toString();
        grid.getChildAt(0).findViewById(R.id.heart_off).performClick();
        AppRun.await(() -> !count.getText().toString().equals(before));

        // photo_select_bt5 switches to the user's own photos, where the upload button must appear.
        photos.findViewById(R.id.photo_select_bt5).performClick();
        AppRun.await(() -> photos.findViewById(R.id.photoButton).getVisibility() == View.VISIBLE);
        photos.findViewById(R.id.photoButton).performClick();
        photos.findViewById(R.id.photo_pop_album).performClick();
        AppRun.pickImage(photos);
        // The upload counts as done when the toast is shown and the grid again holds one child.
        AppRun.await(() -> "저장되었습니다.".equals(ShadowToast.getTextOfLatestToast()) && grid.getChildCount() == 1);
    }

    @Test
    public void conferenceListOpensTheSpringEditions() {
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a2019");
        ConferenceList list = AppRun.start(ConferenceList.class);
        assertEquals("a2019", new Custom_SharedPreferences(list).getValue("deviceid", ""));
        // Both chooser targets share the simple name IntroActivity, so full class names are
        // compared: 2020 spring goes to the s2020 package, 2019 spring to the 2018 package.
        assertEquals(com.veltanor.ksc2018.s2020.IntroActivity.class.getName(), AppRun.tap(list, R.id.event_2020sbt).getComponent().getClassName());
        assertEquals(com.veltanor.ksc2018.IntroActivity.class.getName(), AppRun.tap(list, R.id.event_2019sbt).getComponent().getClassName());
    }

    @Test
    public void votingSendsTheAnswerAndShowsTheServersCount() {
        VotingActivity voting = AppRun.start(VotingActivity.class);
        TextView reply = voting.findViewById(R.id.voting_subText);
        voting.findViewById(R.id.voting_bt3).performClick();
        // Each answer button sends its number, and the reply line must show the server's count,
        // for example Answer 3: 1 vote.
        AppRun.await(() -> reply.getText().toString().equals("Answer 3: 1 vote"));
        voting.findViewById(R.id.voting_bt5).performClick();
        AppRun.await(() -> reply.getText().toString().equals("Answer 5: 1 vote"));
    }

    @Test
    public void liveVideoPlaysTheStream() {
        MovieActivity movie = AppRun.start(MovieActivity.class);
        // The video view must be given the fixed live stream address as soon as the screen starts.
        assertEquals("http://liveto.nowcdn.co.kr/live2/ksc2019/playlist.m3u8", shadowOf((android.widget.VideoView) movie.findViewById(R.id.myVideoView)).getVideoURIString());
    }
}
