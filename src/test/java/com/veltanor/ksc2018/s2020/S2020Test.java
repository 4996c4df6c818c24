/*
 * Drives the spring 2020 conference screens under Robolectric, starting each activity through
 * AppRun and checking either the Intent it fires next or the state its views reach once server
 * data arrives. Navigation is compared by target class name, and page targets by the page, title
 * or sid extras. Results that arrive later, such as banners, grid contents and toggled labels, are
 * polled with AppRun.await before any assertion. Tests that look up records by device id write
 * Settings.Secure.ANDROID_ID first so the value is known. No test shares fields or activities with
 * another.
 */
package com.veltanor.ksc2018.s2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanor.ksc.AppRun;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.ListActivity;
import com.veltanor.ksc2018.module.PdfActivity;
import com.veltanor.ksc2018.voting.Feedback;
import com.veltanor.ksc2018.voting.Question;
import com.veltanor.ksc2020f.modules.M2WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 2020 spring: splash banners, home, footer, side menu, web pages and links, photos. */
@RunWith(RobolectricTestRunner.class)
public class S2020Test {

    /**
     * Builds the Intent that WebActivity, WebPopupActivity and PhotoActivity are started with; for
     * the photo screen the page value is a tab number such as "1" rather than a URL.
     */
    private static Intent page(String page) {
        return new Intent().putExtra("page", page);
    }

    @Test
    public void splashShowsTheServersBannersThenHomeAndRegistersTheDevice() {
        // Fixes the device id so the registration the splash makes can be found afterwards under
        // the same value.
        Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "splash-s2020");
        IntroActivity intro = AppRun.start(IntroActivity.class);
        ImageView banner = intro.findViewById(R.id.intro_img);
        // The banner counts as loaded only once its drawable is Picasso's own drawable class, so
        // an empty ImageView or a plain placeholder does not pass.
        AppRun.await(() -> banner.getDrawable() != null && banner.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertEquals(MainActivity.class.getName(), AppRun.next(intro).getComponent().getClassName());
        // Proves registration happened: the server holds a token for the conference code paired
        // with the device id set above.
        assertNotEquals(null, standin.ConferenceServer.token(Global.CODE, "splash-s2020"));
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        MainActivity home = AppRun.start(MainActivity.class);
        // Each tile is checked by one distinctive thing on its Intent: the title extra for menu1,
        // the target class for menu7 and the side menu, and a page extra of "1" for menu8.
        assertEquals("Invited Speakers", AppRun.tap(home, R.id.menu1).getStringExtra("title"));
        assertEquals(Feedback.class.getName(), AppRun.tap(home, R.id.menu7).getComponent().getClassName());
        assertEquals("1", AppRun.tap(home, R.id.menu8).getStringExtra("page"));
        assertEquals(SideMenuActivity.class.getName(), AppRun.tap(home, R.id.menu).getComponent().getClassName());
    }

    @Test
    public void footerOpensGlanceAndLists() {
        MainActivity home = AppRun.start(MainActivity.class);
        // Footer links are matched by substring, so only the path and the named query part are
        // fixed; the glance link must carry the ksc2020s code.
        assertTrue(AppRun.tap(home, R.id.foot2).getStringExtra("page").contains("php/session/glance.php?code=ksc2020s"));
        assertTrue(AppRun.tap(home, R.id.foot5).getStringExtra("page").contains("list.php?tab=-2"));
    }

    @Test
    public void sideMenuTogglesPushAndLeadsToTheChooser() {
        SideMenuActivity menu = AppRun.start(SideMenuActivity.class);
        TextView push = menu.findViewById(R.id.push_txt);
        // Waits for the label to be filled first, so the comparison after the click is against the
        // loaded text rather than an empty initial one.
        String before = AppRun.await(() -> push.getText().length() > 0 ? push.getText().toString() : null);
        menu.findViewById(R.id.push).performClick();
        // Only a change of text is required, so the test passes whichever state the toggle starts
        // in.
        AppRun.await(() -> !push.getText().toString().equals(before));
        assertEquals(ListActivity.class.getName(), AppRun.tap(menu, R.id.before).getComponent().getClassName());
    }

    @Test
    public void glancePageBuildsItsHeaderFromTheServer() {
        WebActivity web = AppRun.start(WebActivity.class, page(Global.EZVURL + "php/session/glance.php"));
        LinearLayout days = web.findViewById(R.id.day_type1);
        // The wait needs both the row visible and exactly three day buttons in it before the top
        // menu is checked.
        AppRun.await(() -> days.getVisibility() == View.VISIBLE && days.getChildCount() == 3);
        assertEquals(View.VISIBLE, web.findViewById(R.id.top_menu).getVisibility());
    }

    @Test
    public void pageLinksOpenPdfRemindersPopupAndQuestion() {
        WebActivity web = AppRun.start(WebActivity.class, page(Global.EZVURL + "php/session/list.php"));
        M2WebView view = web.findViewById(R.id.webview);
        // Each AppRun.link call must report the URL as handled; the following assertion checks
        // what that handling started.
        assertTrue(AppRun.link(view, "https://vote.example:4447/pdf/program.pdf"));
        assertEquals(PdfActivity.class.getName(), AppRun.next(web).getComponent().getClassName());
        // The add_alarm query carries session id, date, time span and title; handling it must
        // leave exactly one alarm scheduled with AlarmManager.
        assertTrue(AppRun.link(view, "https://vote.example:4447/add_alarm.php?sid=5&date=191&time=10:00-10:30&title=ECG"));
        assertEquals(1, shadowOf((AlarmManager) web.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        assertTrue(AppRun.link(view, Global.EZVURL + "php/session/glance_sub.php?sid=3"));
        assertEquals(WebPopupActivity.class.getName(), AppRun.next(web).getComponent().getClassName());
        // The app_question link opens the native Question screen, and its sid query value 77 is
        // passed on as the sid string extra.
        assertTrue(AppRun.link(view, Global.EZVURL + "php/app_question.php?sid=77"));
        Intent question = AppRun.next(web);
        assertEquals(Question.class.getName(), question.getComponent().getClassName());
        assertEquals("77", question.getStringExtra("sid"));
    }

    @Test
    public void speakersTabKeepsOneQueryOnAPageWithoutOne() {
        // Starts on a static page under Global.URL whose address has no query string.
        WebActivity web = AppRun.start(WebActivity.class, page(Global.URL + "html/contents/overview.html"));
        web.findViewById(R.id.sub_menu1).performClick();
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The expected URL holds exactly one question mark, so the tab must build its own query
        // rather than append to the current page's; deviceid is expected as the literal text null.
        assertEquals(Global.EZVURL + "php/faculty/list2.php?glanceYN=Y&code=" + Global.CODE + "&deviceid=null", url);
    }

    @Test
    public void popupOpensTheQuestionOfItsSession() {
        WebPopupActivity popup = AppRun.start(WebPopupActivity.class, page(Global.EZVURL + "php/session/glance_sub.php?sid=3"));
        // Inside the popup, the sid 9 from the link is passed on to the question screen.
        assertTrue(AppRun.link(popup.findViewById(R.id.webview), Global.EZVURL + "php/app_question.php?sid=9"));
        assertEquals("9", AppRun.next(popup).getStringExtra("sid"));
    }

    @Test
    public void galleryUploadsFromTheAlbumAndTheOwnerDeletesInTheViewer() {
        // The uploading device's id; the viewer's delete button is later checked against the photo
        // this device uploaded.
        Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-s2020");
        PhotoActivity photos = AppRun.start(PhotoActivity.class, page("1"));
        GridView grid = photos.findViewById(R.id.gridview);
        // With page "1" the grid must hold one photo once loaded.
        AppRun.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        photos.findViewById(R.id.menu3).performClick();
        // menu3 switches to a tab that must start empty and show the add button.
        AppRun.await(() -> photos.findViewById(R.id.add).getVisibility() == View.VISIBLE && grid.getAdapter().getCount() == 0);
        photos.findViewById(R.id.add).performClick();
        photos.findViewById(R.id.album).performClick();
        AppRun.pickImage(photos);
        AppRun.await(() -> grid.getAdapter().getCount() == 1);
        assertEquals("저장되었습니다.", ShadowToast.getTextOfLatestToast());
        // A fresh cell is taken from the adapter so the heart click acts on a bound view.
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.heart_off).performClick();
        AppRun.await(() -> ((TextView) cell.findViewById(R.id.fav_cnt)).getText().toString().equals("1"));
        // Asking the adapter again for position 0 shows the like survives rebinding: count 1 and
        // the filled heart visible.
        View again = grid.getAdapter().getView(0, null, grid);
        assertEquals("1", ((TextView) again.findViewById(R.id.fav_cnt)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.heart_on).getVisibility());

        again.performClick();
        // Tapping the cell only fires an Intent, so the viewer is started by hand with it.
        PhotoViewActivity viewer = AppRun.start(PhotoViewActivity.class, AppRun.next(photos));
        // Delete must be visible for the uploading device.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.del).getVisibility());
        AppRun.likeInViewer(viewer);
        viewer.findViewById(R.id.del).performClick();
        AppRun.await(viewer::isFinishing);
        // Reselecting menu3 reloads the tab; after the deletion it must be empty again yet still
        // have an adapter.
        photos.findViewById(R.id.menu3).performClick();
        AppRun.await(() -> grid.getAdapter().getCount() == 0);
        assertNotEquals(null, grid.getAdapter());
    }

    @Test
    public void cameraShotUploadsAfterTheScreenIsRebuilt() {
        // The returned PhotoActivity was recreated while the camera was open; request code 101
        // with RESULT_OK and no data Intent is then delivered, so the upload cannot rely on the
        // result's data.
        PhotoActivity photos = AppRun.shootWhileRebuilt(PhotoActivity.class, page("1"));
        photos.onActivityResult(101, android.app.Activity.RESULT_OK, null);
        AppRun.await(() -> "저장되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
