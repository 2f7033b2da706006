/*
 * Posts the daily notification through Notification.showNotification, using the application
 * context, each time the service is started. It returns null from onBind, so it can only be
 * started, not bound. When destroyed, it broadcasts to AlarmReceiver1, which starts it again.
 */
package one.free.ahmednaeem.pitchbender.notifications;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class NotificationService1 extends Service {

    private static final String TAG = "NotificationService1";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "onStartCommand");

        Notification.showNotification(getApplicationContext());
        // START_STICKY asks the system to recreate the service after the process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent broadcastIntent = new Intent(this, AlarmReceiver1.class);
        sendBroadcast(broadcastIntent);
    }
}
