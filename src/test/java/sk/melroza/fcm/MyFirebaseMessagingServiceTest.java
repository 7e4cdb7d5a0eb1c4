/*
 * Pushes are built as RECEIVE intents from key/value extras and passed to handleIntent, and the
 * results are read back from the shadow NotificationManager. The app's foreground state is faked
 * by installing a single running-process entry with foreground or cached importance. Before each
 * test AppConfig.noIndex is set to 12, the same value the chat push sends as chat_idx. Together
 * with the foreground state, that decides whether a chat push appears.
 */
package sk.melroza.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Process;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import sk.melroza.MainActivity;

/** A push is delivered the way the system does: a RECEIVE intent handed to the service. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private MyFirebaseMessagingService service;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        notifications = service.getSystemService(NotificationManager.class);
        AppConfig.noIndex = 12;
        // Every test starts in the background; the suppression test switches state itself.
        setForeground(false);
    }

    private void setForeground(boolean foreground) {
        // A single process entry for this package and pid; its importance is what marks the app as
        // foreground or not.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                service.getPackageName(), Process.myPid(), null);
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(service.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(info));
    }

    /**
     * data alternates key and value, e.g. ("title", "Notice") sets the extra title=Notice.
     */
    private void deliver(String... data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        service.handleIntent(intent);
    }

    /**
     * Only badge varies between calls. badge2 stays at 3, and the first test shows that value
     * becomes the notification number.
     */
    private void deliverChat(String badge) {
        deliver("title", "New message", "body", "Hello", "badge", badge, "badge2", "3",
                "chat_idx", "12", "chat_url", "https://chat.example/room/12");
    }

    @Test
    public void chatMessageShowsNotificationToMainActivityAndAppliesBadge() {
        deliverChat("5");
        // The chat notification is posted under id 12, its chat_idx; the plain message uses id 0.
        Notification notification = shadowOf(notifications).getNotification(12);
        assertEquals("New message", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(service.getString(sk.melroza.R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel(notification.getChannelId()).getImportance());
        // Tapping the notification opens MainActivity with the room's chat_url.
        Intent content = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("https://chat.example/room/12", content.getStringExtra("chat_url"));
        // no launcher counts badges here, so the count goes on the notification
        assertEquals(3, notification.number);
    }

    @Test
    public void chatMessageForOpenRoomInForegroundShowsNothing() {
        // In the foreground with room 12 matching noIndex, nothing is posted. The same push in the
        // background posts exactly one notification.
        setForeground(true);
        deliverChat("5");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        setForeground(false);
        deliverChat("5");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void messageWithoutBadgeShowsPlainNotification() {
        deliver("title", "Notice", "body", "Service news");
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("Notice", notification.extras.getString(Notification.EXTRA_TITLE));
        // Without chat fields the content intent carries no chat_url.
        assertNull(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("chat_url"));
    }

    @Test
    public void badgeThatIsNotANumberShowsNothing() {
        // A badge that is not a number makes the service post nothing at all.
        deliverChat("many");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
