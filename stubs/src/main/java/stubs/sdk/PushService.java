/*
 * Stand-in for the JPush push service (server and device channel) behind cn.jpush.android.api.JPushInterface, which
 * no registry serves. It keeps this device's registration id and alias, as JPushInterface sets them, and delivers
 * notifications the way JPush does: a broadcast NOTIFICATION_RECEIVED to the app's package (category: the package
 * name, as JPush's receivers declare it) with the JPush extras (title, alert, the custom extras as JSON under
 * cn.jpush.android.EXTRA, notification and message ids), and NOTIFICATION_OPENED with the same extras when the
 * notification is opened.
 */
package stubs.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class PushService {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private static Context context;
    private static String registrationId = "";
    private static String alias = "";
    private static int lastNotificationId;
    private static final Map<Integer, Bundle> delivered = new HashMap<>();

    private PushService() {}

    /** Registers the device (JPushInterface.init): it keeps its registration id across inits. */
    public static synchronized String register(Context ctx) {
        context = ctx.getApplicationContext();
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
        return registrationId;
    }

    public static synchronized String registrationId() {
        return registrationId;
    }

    public static synchronized String alias() {
        return alias;
    }

    public static synchronized void setAlias(String value) {
        alias = value == null ? "" : value;
    }

    /** Forgets the device (registration, alias, notifications). */
    public static synchronized void reset() {
        context = null;
        registrationId = "";
        alias = "";
        delivered.clear();
    }

    /**
     * Pushes a notification to the device registered under target (its registration id or alias).
     * Returns its notification id, or 0 when no registered device matches.
     */
    public static int push(String target, String title, String alert, String extraJson) {
        synchronized (PushService.class) {
            if (context == null || target == null || target.isEmpty()
                    || !(target.equals(registrationId) || target.equals(alias))) {
                return 0;
            }
        }
        return deliver(context, title, alert, extraJson);
    }

    /** Delivers a notification to this app's receivers (NOTIFICATION_RECEIVED); returns its notification id. */
    public static int deliver(Context ctx, String title, String alert, String extraJson) {
        Bundle extras = new Bundle();
        int id;
        synchronized (PushService.class) {
            id = ++lastNotificationId;
        }
        extras.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title);
        extras.putString("cn.jpush.android.ALERT", alert);
        extras.putString("cn.jpush.android.EXTRA", extraJson == null ? "{}" : extraJson);
        extras.putInt("cn.jpush.android.NOTIFICATION_ID", id);
        extras.putString("cn.jpush.android.MSG_ID", String.valueOf(id));
        extras.putString("cn.jpush.android.APPKEY", "");
        synchronized (PushService.class) {
            delivered.put(id, extras);
        }
        broadcast(ctx, ACTION_NOTIFICATION_RECEIVED, extras);
        return id;
    }

    /** Opens a delivered notification (NOTIFICATION_OPENED with its extras); false when there is none. */
    public static boolean open(Context ctx, int notificationId) {
        Bundle extras;
        synchronized (PushService.class) {
            extras = delivered.get(notificationId);
        }
        if (extras == null) {
            return false;
        }
        broadcast(ctx, ACTION_NOTIFICATION_OPENED, extras);
        return true;
    }

    private static void broadcast(Context ctx, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.addCategory(ctx.getPackageName());
        intent.setPackage(ctx.getPackageName());
        intent.putExtras(extras);
        ctx.sendBroadcast(intent);
    }
}
