/*
 * Stand-in for JPush's client API (cn.jpush.android.api.JPushInterface; no registry serves JPush), with the members
 * com.norvivel.zysx.sdk.push.PushSdk calls. The push service itself is stubs.sdk.PushService: it keeps the
 * registration id and alias and delivers notification broadcasts to the app's receivers.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;
import stubs.sdk.PushService;

public final class JPushInterface {

    private JPushInterface() {}

    /** The stand-in writes no log either way. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        PushService.register(context);
    }

    /** The channel only labels statistics on the push server, which the stand-in does not keep. */
    public static void setChannel(Context context, String value) {
    }

    /** The registration id, "" until init has registered the device. */
    public static String getRegistrationID(Context context) {
        return PushService.registrationId();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        PushService.setAlias(alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        PushService.setAlias("");
    }

    /** Opens the system's notification settings of this app. */
    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 1 when the app's notifications are enabled, 0 when not. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }
}
