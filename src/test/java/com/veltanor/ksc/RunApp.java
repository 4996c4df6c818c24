/*
 * Walks the app screen by screen: it picks the first activity, builds it through setup, prints the
 * texts visible on it, then waits for the next in-app activity that screen starts and repeats with
 * that intent. The loop ends after run.screens screens (2 by default) or when no such activity
 * starts within run.wait milliseconds (8000 by default). Texts are gathered depth-first from the
 * window's decor view.
 */
package com.veltanor.ksc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app's launcher activity (the launcher entry of highest priority, or
 * -Dstart=<activity class>) with the stand-in server up,
 * waits like a user on the splash, and prints each screen it reaches with its visible texts.
 * Not a test (surefire's default includes skip it): mvn -q test -Dtest=RunApp [-Dstart=...].
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() throws Exception {
        AppRun.serverUp();
        String start = System.getProperty("start");
        if (start == null || start.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // Sorts by descending priority, so launcher entries of priority 10 and 0 put the 10
            // first; get(0) then fails if the package has no launcher activity.
            launchers.sort((a, b) -> b.priority - a.priority);
            start = launchers.get(0).activityInfo.name;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(start));
        int screens = Integer.getInteger("run.screens", 2);
        for (int i = 0; i < screens && intent != null; i++) {
            // The activity class comes from the intent's component, which the wait below makes
            // sure is set.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            print(screen);
            Activity current = screen;
            intent = AppRun.awaitOrNull(() -> {
                Intent next = shadowOf(current).getNextStartedActivity();
                // Started intents without a component, such as ones for other apps, are consumed
                // and skipped; a null result after the wait ends the loop.
                return next == null || next.getComponent() != null ? next : null;
            }, Long.getLong("run.wait", 8000));
        }
    }

    static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("[app] screen " + screen.getClass().getName() + " " + texts);
    }

    static void collect(View view, List<String> texts) {
        // A hidden or gone view drops its whole subtree, children included, and empty texts are
        // left out below.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
