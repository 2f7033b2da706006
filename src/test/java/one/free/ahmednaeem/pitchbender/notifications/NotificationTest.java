/*
 * Follows the daily reminder from start to finish. Building the home screen has to leave exactly
 * one repeating wake-up alarm for the next 20:00. Firing that alarm's broadcast by hand must start
 * the notification service, and running the service must post one notification whose title is one
 * of the quote strings and whose tap opens the home screen. Each stage takes its input from the
 * intent the stage before it saved.
 */
package one.free.ahmednaeem.pitchbender.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.view.HomeActivity2;

/** The app's start schedules the 20:00 reminder; alarm -> receiver -> service -> notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void appStartSchedulesTheDailyReminderWhichPostsAQuoteOpeningHome() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Idling the looper lets any work the home screen posts run before the alarms are
        // inspected.
        Robolectric.buildActivity(HomeActivity2.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm, so a second start path scheduling again would show up as a failure.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
        // The trigger must lie in the future at whatever time the test runs, so a 20:00 already
        // past today cannot be accepted.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver1.class.getName(), broadcast.getComponent().getClassName());

        // The receiver is called directly with the alarm's own intent rather than waiting for the
        // alarm to go off.
        new AlarmReceiver1().onReceive(app, broadcast);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService1.class.getName(), service.getComponent().getClassName());

        // Flags 0 and start id 1 mimic a first ordinary start of the service.
        Robolectric.buildService(NotificationService1.class, service).create().startCommand(0, 1);
        List<android.app.Notification> posted =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        List<String> quotes = Arrays.asList(app.getResources().getStringArray(R.array.notification_title_quotes));
        // The title must be one of the quote array's entries; which one is chosen is not fixed.
        assertTrue(quotes.contains(String.valueOf(posted.get(0).extras.getCharSequence(NotificationCompat.EXTRA_TITLE))));
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(HomeActivity2.class.getName(), open.getComponent().getClassName());
    }
}
