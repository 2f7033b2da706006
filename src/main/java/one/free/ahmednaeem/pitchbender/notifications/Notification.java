package one.free.ahmednaeem.pitchbender.notifications;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;
import java.util.Random;

import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.view.HomeActivity2;

/**
 * Setup alarm to run repeated notifications daily
 */
public class Notification {

    /**
     * A fixed ID, so each notification replaces the previous one instead of stacking.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String TAG = "Notification";
    /**
     * Set by init or showNotification; setupAlarm, buildNotification and createNotificationChannel
     * read it, so one of those must run first.
     */
    private static Context context;
    private static String[] strings;
    private static final String CHANNEL_ID = "1";

    public static void init(Context context) {
        Notification.context = context;
        strings = context.getResources().getStringArray(R.array.notification_title_quotes);

        setupAlarm();
        createNotificationChannel();
    }

    public static void setupAlarm() {

        // When context is your current activity or application
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Intent that we want to be fired by the alarm may be for broadcast receiver or for a service.
        // PendingIntent is a token for that intent
        Intent intent = new Intent(context, AlarmReceiver1.class);
        // Same component and request code 0, so this matches earlier pending intents and the
        // cancel below clears any alarm already scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));

        manager.cancel(pendingIntent);

        /* Set the alarm to start at approximately 8:00 p.m. */

        // Set the alarm's trigger time
        // create a Calendar instance, set to current time
        Calendar calendarTime = Calendar.getInstance();
        Calendar curTime = Calendar.getInstance();

        calendarTime.set(Calendar.HOUR_OF_DAY, 20);
        calendarTime.set(Calendar.MINUTE, 0); // start at 0 minutes past
        calendarTime.set(Calendar.SECOND, 0); // start at 0 seconds past

        // check if current time is past 8pm, if it is set alarm to 8pm next day
        if (curTime.after(calendarTime)) {
            // add 1 day to calendar
            calendarTime.add(Calendar.DATE, 1);
        }

        // Set the alarm to fire at approximately 8:00 p.m, according to the device's
        // clock, and to repeat once a day.
        manager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendarTime.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent);
    }

    public static NotificationCompat.Builder buildNotification() {

        Intent intent = new Intent(context, HomeActivity2.class);
        // The tap opens HomeActivity2 alone in a fresh task; NEW_TASK is needed because it starts
        // from outside an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        Random rand = new Random();

        // The quotes array must be non-empty; nextInt(0) throws IllegalArgumentException.
        int selectQuote = rand.nextInt(strings.length);
        String quote = strings[selectQuote];

        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.menu_app_icon)
                .setContentTitle(quote)
                .setContentText(context.getString(R.string.notification_message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false);
    }

    /**
     * Replaces the stored context on every call, as the service passes its application context.
     */
    public static void showNotification(Context context) {
        Notification.context = context;
        Log.d(TAG, "showNotification");

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(NOTIFICATION_ID, buildNotification().build());
    }

    public static void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // CHANNEL_ID must match the ID used in buildNotification. Creating an existing channel
            // again leaves its importance unchanged.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
