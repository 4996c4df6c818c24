/*
 * Drives the 2019 spring edition's screens under Robolectric against the local conference server
 * and checks what each tap, page link or server reply leads to. Tests start a screen through
 * AppRun, act on it, then read the next started intent and its extras, a view's text, or a shadow
 * of a system service (alarms, notifications, downloads). Anything tied to a server reply goes
 * through AppRun.await, which retries for up to 10 s before failing.
 */
package com.veltanor.ksc2018.s2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanor.ksc.AppRun;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.IntroActivity;
import com.veltanor.ksc2018.module.AlarmReceive;
import com.veltanor.ksc2018.module.PdfActivity;
import com.veltanor.ksc2018.voting.Question;
import com.veltanor.ksc2020f.modules.M2WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** 2019 spring: splash, home, footer, side menu, web pages and their links, reminders, photos. */
@RunWith(RobolectricTestRunner.class)
public class S2019Test {

    /**
     * Web, popup and photo screens read their content from the "page" extra.
     */
    private static Intent page(String page) {
        return new Intent().putExtra("page", page);
    }

    @Test
    public void splashRegistersThenShowsTheBannerThenHome() {
        // A fixed device id lets the token check below look up the registration the server
        // received for device "s2019".
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "s2019");
        IntroActivity intro = AppRun.start(IntroActivity.class);
        Intent banner = AppRun.next(intro);
        // The splash must have sent the Firebase token to the server under Global.CODE and this
        // device id.
        assertEquals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken(), standin.ConferenceServer.token(Global.CODE, "s2019"));
        assertEquals(BannerActivity.class.getName(), banner.getComponent().getClassName());
        // The banner screen is built from the exact intent the splash started.
        BannerActivity banners = AppRun.start(BannerActivity.class, banner);
        assertEquals(MainActivity.class.getName(), AppRun.next(banners).getComponent().getClassName());
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        MainActivity home = AppRun.start(MainActivity.class);
        Intent speakers = AppRun.tap(home, R.id.menu1);
        // menu1 opens a web page whose address must match exactly, glanceYN=Y included.
        assertEquals(Global.EZVURL + "php/faculty/list2.php?glanceYN=Y", speakers.getStringExtra("page"));
        assertEquals(Question.class.getName(), AppRun.tap(home, R.id.menu7).getComponent().getClassName());
        // menu8 passes the bare value "1" rather than an address, the same value the photo tests
        // give PhotoActivity.
        assertEquals("1", AppRun.tap(home, R.id.menu8).getStringExtra("page"));
        assertEquals(SideMenuActivity.class.getName(), AppRun.tap(home, R.id.menu).getComponent().getClassName());
    }

    @Test
    public void footerOpensTheGlance() {
        MainActivity home = AppRun.start(MainActivity.class);
        Intent glance = AppRun.tap(home, R.id.foot2);
        assertTrue(glance.getStringExtra("page").endsWith("php/session/glance.php"));
    }

    @Test
    public void sideMenuShowsAndTogglesPush() {
        SideMenuActivity menu = AppRun.start(SideMenuActivity.class);
        TextView push = menu.findViewById(R.id.push_txt);
        // Waits until the server's answer fills the push label, then keeps that text to compare
        // after the tap.
        String before = AppRun.await(() -> push.getText().length() > 0 ? push.getText().toString() : null);
        menu.findViewById(R.id.push).performClick();
        AppRun.await(() -> !push.getText().toString().equals(before));
        assertNotEquals(before, push.getText().toString());
    }

    @Test
    public void venueRowsOpenTheirOwnPages() {
        SideMenuActivity menu = AppRun.start(SideMenuActivity.class);
        android.widget.ExpandableListView list = menu.findViewById(R.id.menu_list);
        // With only group 3 expanded, flat positions 0 to 3 are the group headers and 4 onward its
        // children, so position 5 is its second child.
        list.expandGroup(3);
        Intent shuttle = AppRun.row(menu, list, 5);
        assertEquals("Shuttle Bus", shuttle.getStringExtra("title"));
        assertTrue(shuttle.getStringExtra("page").endsWith("shuttle_01.html"));
    }

    @Test
    public void glancePageBuildsItsDaysAndButtonsFromTheServer() {
        WebActivity web = AppRun.start(WebActivity.class, page(Global.EZVURL + "php/session/glance.php"));
        LinearLayout days = web.findViewById(R.id.day_type1);
        // The day row is built from the server reply, so the wait needs both visibility and its
        // three buttons.
        AppRun.await(() -> days.getVisibility() == View.VISIBLE && days.getChildCount() == 3);
        assertEquals(3, ((LinearLayout) web.findViewById(R.id.bottom_layout)).getChildCount());
    }

    @Test
    public void pageLinksOpenPdfPopupAndReminders() {
        WebActivity web = AppRun.start(WebActivity.class, page(Global.EZVURL + "php/session/list.php"));
        M2WebView view = web.findViewById(R.id.webview);
        // link returns true only when the page's client handles the URL itself instead of loading
        // it.
        assertTrue(AppRun.link(view, "https://voting.example:4447/pdf/program.pdf"));
        assertEquals(PdfActivity.class.getName(), AppRun.next(web).getComponent().getClassName());
        assertTrue(AppRun.link(view, Global.EZVURL + "php/session/glance_sub.php?sid=3"));
        assertEquals(WebPopupActivity.class.getName(), AppRun.next(web).getComponent().getClassName());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) web.getSystemService(Context.ALARM_SERVICE));
        // Adding a reminder must schedule exactly one alarm, and removing it by the same sid 12
        // must leave none.
        assertTrue(AppRun.link(view, "https://voting.example:4447/add_alarm.php?sid=12&day=47&time=09:05-09:50&title=Heart%20Failure"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(AppRun.link(view, "https://voting.example:4447/remove_alarm.php?sid=12"));
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void reminderBecomesANotification() throws Exception {
        WebActivity web = AppRun.start(WebActivity.class, page(Global.EZVURL + "php/session/list.php"));
        AppRun.link(web.findViewById(R.id.webview), "https://voting.example:4447/add_alarm.php?sid=7&day=46&time=14:30-15:00&title=Imaging");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) web.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm's PendingIntent holds the broadcast intent, which is then handed straight to
        // AlarmReceive instead of waiting for the alarm time.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceive.class.getName(), fired.getComponent().getClassName());
        new AlarmReceive().onReceive(RuntimeEnvironment.getApplication(), fired);
        NotificationManager notifications = (NotificationManager) web.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification text is the title decoded from the link, Imaging.
        assertEquals("Imaging", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));
    }

    @Test
    public void popupPageClosesOnBackLink() {
        WebPopupActivity popup = AppRun.start(WebPopupActivity.class, page(Global.EZVURL + "php/session/glance_sub.php?sid=3"));
        // The popup starts with no page history, so the back link closes it.
        assertTrue(AppRun.link(popup.findViewById(R.id.webview), Global.EZVURL + "back.php"));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void galleryShowsTheDayAndCountsALike() {
        PhotoActivity photos = AppRun.start(PhotoActivity.class, page("1"));
        GridView grid = photos.findViewById(R.id.gridview);
        // The server returns one photo for day "1", so the grid is ready once its adapter reports
        // a count of 1.
        AppRun.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        View cell = grid.getAdapter().getView(0, null, grid);
        TextView count = cell.findViewById(R.id.fav_cnt);
        String before = count.getText().toString();
        (cell.findViewById(R.id.heart_off).getVisibility() == View.VISIBLE ? cell.findViewById(R.id.heart_off) : cell.findViewById(R.id.heart_on)).performClick();
        AppRun.await(() -> !count.getText().toString().equals(before));
        assertNotEquals(before, count.getText().toString());
        cell.performClick();
        assertEquals(PhotoViewActivity.class.getName(), AppRun.next(photos).getComponent().getClassName());
    }

    @Test
    public void viewerLikesMovesAndSaves() {
        PhotoActivity photos = AppRun.start(PhotoActivity.class, page("1"));
        GridView grid = photos.findViewById(R.id.gridview);
        AppRun.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // Tapping the first cell starts the viewer, which is then built from that intent.
        grid.getAdapter().getView(0, null, grid).performClick();
        PhotoViewActivity viewer = AppRun.start(PhotoViewActivity.class, AppRun.next(photos));
        TextView cnt = viewer.findViewById(R.id.cnt);
        String first = cnt.getText().toString();
        viewer.findViewById(R.id.next).performClick();
        // With a single photo, moving next leaves the "n / total" counter unchanged.
        assertEquals(first, cnt.getText().toString());
        AppRun.likeInViewer(viewer);
        // Saving must queue one download and leave the viewer open.
        viewer.findViewById(R.id.save).performClick();
        android.app.DownloadManager downloads = (android.app.DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void viewerKeepsAPhotoTheServerDidNotDelete() {
        // The device id is set to match the photo's "device" entry "s2019" in the intent below.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "s2019");
        java.util.ArrayList<String> image = new java.util.ArrayList<>(java.util.List.of("gone.png"));
        Intent photo = new Intent().putExtra("url", "gone.png").putStringArrayListExtra("array", image)
                .putStringArrayListExtra("device", new java.util.ArrayList<>(java.util.List.of("s2019")))
                .putStringArrayListExtra("sidList", new java.util.ArrayList<>(java.util.List.of("999")))
                .putIntegerArrayListExtra("cntList", new java.util.ArrayList<>(java.util.List.of(0)))
                .putIntegerArrayListExtra("myfavList", new java.util.ArrayList<>(java.util.List.of(0)));
        PhotoViewActivity viewer = AppRun.start(PhotoViewActivity.class, photo);
        // Deleting sid 999, which the server does not remove, must neither close the viewer nor
        // drop the photo from the counter.
        viewer.findViewById(R.id.del).performClick();
        // Waits up to 2 s; a null result here means the viewer stayed open and is not a failure.
        AppRun.awaitOrNull(viewer::isFinishing, 2000);
        assertFalse(viewer.isFinishing());
        assertEquals("1 / 1", ((TextView) viewer.findViewById(R.id.cnt)).getText().toString());
    }
}
