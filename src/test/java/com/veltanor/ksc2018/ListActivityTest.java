/*
 * Checks the edition list screen: each of seven rows opens its edition's first screen and finishes
 * the list, while the two oldest editions open their store pages.
 */
package com.veltanor.ksc2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veltanor.ksc.AppRun;
import com.veltanor.ksc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Test
    public void eachRowOpensItsEdition() {
        // Rows and expected screens are paired by index, so both arrays must keep the same length
        // and order.
        int[] rows = {R.id.f2019, R.id.s2019, R.id.f2020, R.id.s2020, R.id.f2022, R.id.f2023, R.id.s2023};
        Class<?>[] screens = {com.veltanor.ksc2019f.modules.common.IntroActivity.class, IntroActivity.class,
                com.veltanor.ksc2020f.views.MainActivity.class, com.veltanor.ksc2018.s2020.MainActivity.class,
                com.veltanor.ksc2022f.views.MainActivity.class, com.veltanor.ksc2023f.views.MainActivity.class,
                com.veltanor.ksc2023s.views.MainActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // A new list screen is started for each row because each tap finishes the previous
            // one.
            ListActivity list = AppRun.start(ListActivity.class);
            Intent next = AppRun.tap(list, rows[i]);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertTrue(list.isFinishing());
        }
    }

    @Test
    public void olderEditionsOpenTheirStorePage() {
        ListActivity list = AppRun.start(ListActivity.class);
        list.findViewById(R.id.f2017).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check reads the
        // intent of the second tap.
        assertEquals("market://details?id=com.veltanor.ksc2017", shadowOf(list).getNextStartedActivity().getDataString());
        list.findViewById(R.id.f2018).performClick();
        assertEquals("market://details?id=com.veltanor.ksc2018", shadowOf(list).getNextStartedActivity().getDataString());
    }
}
