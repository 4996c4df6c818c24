/*
 * Turns each received broadcast into a notification whose text is the "msg" extra and whose tap
 * opens MainActivity from the s2019 package. On Android 8.0 and later the platform builder posts
 * to the "ksc" channel, which IntroActivity creates; older versions use NotificationCompat with a
 * big-text style so long messages can expand.
 */
package com.veltanor.ksc2018.module;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.s2019.MainActivity;

public class AlarmReceive extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MainActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, which is updated in place rather than duplicated.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 오레오 버전과 하위버전을 구별해서 생성합니다
            Notification.Builder builder;
            builder = new Notification.Builder(context, "ksc")
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(intent.getStringExtra("msg"))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true);
            builder.setContentIntent(contentIntent);
            // A random id below 99999999 almost always gives each notification its own slot, so a
            // new message does not replace the previous one; for example, a draw of 0.5 gives id
            // 49999999.
            notificationManager.notify((int) (Math.random() * 99999999), builder.build());
        } else {
            NotificationCompat.Builder builder;
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra("msg")))
                    .setContentText(intent.getStringExtra("msg"));
            builder.setContentIntent(contentIntent);
            notificationManager.notify((int) (Math.random() * 99999999), builder.build());
        }

    }
}
