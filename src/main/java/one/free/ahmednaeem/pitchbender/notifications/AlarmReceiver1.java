/*
 * Reacts to a broadcast by starting NotificationService1, using startForegroundService on Android
 * 8.0 (API 26) and later and startService before that. Each start carries a data URI holding the
 * current time in milliseconds.
 */
package one.free.ahmednaeem.pitchbender.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class AlarmReceiver1 extends BroadcastReceiver {
    private static final String TAG = "AlarmReceiver1";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "BroadcastReceiver");
        Intent serviceIntent = new Intent(context, NotificationService1.class);

        serviceIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(serviceIntent);
        else
            context.startService(serviceIntent);
    }
}
