/*
 * Wraps the system NotificationManager for the app's notifications. createBuilder sets the fields
 * every notification shares, buildNotification and buildExtendedNotification turn a builder into a
 * Notification, and showNotification and cancelNotification address it by integer id. The channel
 * methods do nothing, or report false, below Android O. On O and later a notification posted to a
 * channel id that was never created is not shown, so createChannel must run before the first
 * notification for that channel.
 */
package ru.melritra.pan.pandorabt.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ru.melritra.pan.pandorabt.Application;

/**
 * Builds, shows and cancels the app's notifications and manages their channels (Android O+).
 */
public class NotificationUtils {

    private final Context context;
    private final NotificationManager notificationManager;

    public NotificationUtils(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A builder with icons, texts, lock-screen visibility, priority, tap intent and channel set.
     */
    public NotificationCompat.Builder createBuilder(Bitmap largeIcon, int smallIcon, String ticker, String title,
                                                    String text, int visibility, int priority,
                                                    PendingIntent intent, String channelId) {
        // The channel id is used only on Android O and later. BigTextStyle repeats the text so a
        // long message can be expanded rather than cut to one line. Auto cancel removes the
        // notification when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setVisibility(visibility)
                .setPriority(priority)
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        return builder;
    }

    public Notification buildNotification(Bitmap largeIcon, int smallIcon, String ticker, String title, String text,
                                          int visibility, int priority, PendingIntent intent, String channelId) {
        return createBuilder(largeIcon, smallIcon, ticker, title, text, visibility, priority, intent, channelId).build();
    }

    /**
     * An event notification with time stamp and accent colour. Below Android O, where channels do
     * not exist, vibration and sound come from the flags; an important event plays the alarm
     * ringtone instead of the notification one.
     */
    public Notification buildExtendedNotification(Bitmap largeIcon, Integer smallIcon, String ticker, String title,
                                                  String text, long when, int visibility, int priority, int color,
                                                  boolean vibrate, boolean sound, boolean important,
                                                  PendingIntent intent, String channelId) {
        // setShowWhen makes the time stamp visible; when is in milliseconds since the epoch, as
        // from System.currentTimeMillis.
        NotificationCompat.Builder builder = createBuilder(largeIcon, smallIcon, ticker, title, text, visibility,
                priority, intent, channelId)
                .setWhen(when)
                .setShowWhen(true)
                .setColor(color);
        if (important) {
            // The alarm category marks the notification as an alarm for the system's ranking and
            // interruption filtering.
            builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        }
        if (vibrate) {
            // setDefaults replaces the default flags, so only vibration comes from the defaults
            // and sound is set separately. These builder settings take effect only below O; on O
            // and later the channel's settings decide.
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
        if (sound) {
            // Ringtones are read from SettingManager at build time, so a changed choice applies to
            // the next notification. A silent choice gives null, which leaves the notification
            // without sound.
            SettingManager settingManager = Application.getInstance().getSettingManager();
            builder.setSound(important ? settingManager.getAlarmRingtone() : settingManager.getNotificationRingtone());
        }
        return builder.build();
    }

    public void showNotification(Notification notification, int id) {
        // Posting with an id that is already shown replaces that notification rather than adding a
        // second one.
        notificationManager.notify(id, notification);
    }

    public void cancelNotification(int id) {
        notificationManager.cancel(id);
    }

    public void cancelAll() {
        notificationManager.cancelAll();
    }

    public boolean hasChannel(String channelId) {
        // Below O there are no channels, so this returns false even though notifications can still
        // be shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        return notificationManager.getNotificationChannel(channelId) != null;
    }

    /**
     * Creates a channel; lights in the given colour, vibration, badge and sound as asked, and the
     * lock-screen visibility. A null sound leaves the channel silent.
     */
    public void createChannel(String name, String channelId, int importance, boolean lights, int lightColor,
                              boolean vibrate, boolean badge, Uri sound, int visibility) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // If a channel with this id already exists, creating it again keeps that channel's
        // importance, lights, vibration and sound. Changed settings therefore need deleteChannels
        // first.
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);
        channel.enableLights(lights);
        channel.setLightColor(lightColor);
        channel.enableVibration(vibrate);
        channel.setShowBadge(badge);
        channel.setLockscreenVisibility(visibility);
        // Notification usage with the sonification content type makes the system play the sound as
        // a notification sound.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        channel.setSound(sound, attributes);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Deletes every channel of the app, so they can be created again with new settings.
     */
    public void deleteChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Covers every channel the app owns. Afterwards hasChannel returns false for any id until
        // createChannel runs again.
        for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
            notificationManager.deleteNotificationChannel(channel.getId());
        }
    }
}
