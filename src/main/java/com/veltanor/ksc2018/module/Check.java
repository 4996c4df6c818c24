/*
 * Checks calendar-write and storage-write, and if either is missing it requests both in a single
 * call.
 */
package com.veltanor.ksc2018.module;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the calendar and storage permissions the screens need, as the later editions'
 * permissionDemand does.
 */
public class Check {

    private Activity activity;

    public Check(Activity activity) {
        this.activity = activity;
    }

    public void PermissionCheck() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 comes back to the activity's onRequestPermissionsResult. This call
            // returns at once, before the user answers.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
