/*
 * Schedules and cancels one-shot wake-up alarms whose broadcast carries a "msg" extra. Each call
 * fetches AlarmManager from the stored context, and both methods build the PendingIntent in the
 * same way, so the same id refers to the same alarm.
 */
package com.veltanor.ksc2018.module;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Session reminders: a broadcast to AlarmReceive at the given time (month 0-based), with the
 * request code id, so that DelAlarm(id) cancels it.
 */
public class Alarm {

    private Context context;

    public Alarm(Context context) {
        this.context = context;
    }

    private PendingIntent pendingIntent(int id, String msg) {
        Intent intent = new Intent(context, AlarmReceive.class);
        intent.putExtra("msg", msg);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras, so
        // InsertAlarm with an id already in use overwrites the message. DelAlarm's null message
        // still matches, because extras take no part in the match.
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void InsertAlarm(int year, int month, int day, int hour, int minute, int id, String msg) {
        Calendar calendar = Calendar.getInstance();
        // Seconds are set to 0, but milliseconds keep the current instant's value. The month is
        // 0-based: pass 9 for October.
        calendar.set(year, month, day, hour, minute, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at that wall-clock time; a time already in the past fires at
        // once.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent(id, msg));
    }

    public void DelAlarm(int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent(id, null));
    }
}
