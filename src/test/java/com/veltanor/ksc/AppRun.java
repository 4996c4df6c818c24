package com.veltanor.ksc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

import standin.ConferenceServer;

/** What the host does for the app under Robolectric: the stand-in server up, providers touched, time passing. */
public final class AppRun {

    private AppRun() {
    }

    public static void serverUp() {
        ConferenceServer.ensureStarted();
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.veltanor.ksc.com.squareup.picasso").close();
    }

    /** Starts a screen with the stand-in server up, as the app would. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        serverUp();
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The next screen this one opens (waiting for it), skipping intents of other apps. */
    public static Intent next(Activity from) {
        return await(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            return next == null || next.getComponent() != null ? next : null;
        });
    }

    /** Taps the view and gives the screen it opens. */
    public static Intent tap(Activity on, int id) {
        on.findViewById(id).performClick();
        return next(on);
    }

    /** A page link tapped in the web view: true when the app handles it itself. */
    public static boolean link(WebView webView, String url) {
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    /** Taps a row of a (side-menu) list by its flat position and gives the screen it opens. */
    public static Intent row(Activity on, android.widget.AbsListView list, int position) {
        list.performItemClick(null, position, position);
        return next(on);
    }

    /** The side menu's bell starts on, and each tap turns it over as the server answers: on, off, on. */
    public static void togglesPush(Activity menu) {
        android.widget.ImageView bell = menu.findViewById(com.veltanor.ksc.R.id.bell);
        await(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == com.veltanor.ksc.R.drawable.ico_push_on);
        menu.findViewById(com.veltanor.ksc.R.id.menu_push).performClick();
        await(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == com.veltanor.ksc.R.drawable.ico_push_off);
        menu.findViewById(com.veltanor.ksc.R.id.menu_push).performClick();
        await(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == com.veltanor.ksc.R.drawable.ico_push_on);
    }

    /**
     * Taps the photo viewer's heart (whichever shows), waits for the server's new count, "N like", and checks that
     * the count stays when the viewer moves away and back.
     */
    public static void likeInViewer(Activity viewer) {
        android.widget.TextView likes = viewer.findViewById(com.veltanor.ksc.R.id.fav_cnt);
        String before = likes.getText().toString();
        android.view.View off = viewer.findViewById(com.veltanor.ksc.R.id.heart_off);
        (off.getVisibility() == android.view.View.VISIBLE ? off : viewer.findViewById(com.veltanor.ksc.R.id.heart_on)).performClick();
        await(() -> likes.getText().toString().endsWith(" like") && !likes.getText().toString().equals(before));
        String liked = likes.getText().toString();
        viewer.findViewById(com.veltanor.ksc.R.id.next).performClick();
        viewer.findViewById(com.veltanor.ksc.R.id.before).performClick();
        if (!liked.equals(likes.getText().toString())) {
            throw new AssertionError("back on the photo it shows " + likes.getText() + ", not " + liked);
        }
    }

    /** Hands the screen an album pick of a small PNG, as the gallery app would answer its request 100. */
    public static void pickImage(Activity screen) {
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/media/" + System.nanoTime());
        holdsPng(screen, uri);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Starts the screen, taps its camera row, and rebuilds the screen while the camera app writes a small PNG to
     * the file it was given (as when the system reclaims the screen on low memory). Gives the rebuilt screen.
     */
    public static <T extends Activity> T shootWhileRebuilt(Class<T> screen, Intent intent) {
        serverUp();
        try {
            // FileProvider keeps the folders of the first test that used it; each test here has its own.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        org.robolectric.android.controller.ActivityController<T> controller =
                Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        controller.get().findViewById(com.veltanor.ksc.R.id.cam).performClick();
        Intent shot = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        try (java.io.OutputStream file = controller.get().getContentResolver()
                .openOutputStream(shot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            file.write(png());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return controller.recreate().get();
    }

    private static void holdsPng(Activity screen, android.net.Uri uri) {
        byte[] png = png();
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(png));
    }

    private static byte[] png() {
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Lets the main looper and the clock run until the supplier gives a value (10 s at most). */
    public static <T> T await(Supplier<T> until) {
        T value = awaitOrNull(until, 10_000);
        if (value == null) {
            throw new AssertionError("nothing came in 10 s");
        }
        return value;
    }

    /** The same, giving null when nothing came within the given time. */
    public static <T> T awaitOrNull(Supplier<T> until, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = until.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
