/*
 * Turns a Parse push's JSON payload into either a MessageEvent posted on the default EventBus or a
 * system notification that reopens the app at LoginActivity. Two booleans in the default shared
 * preferences choose the path.
 */
package com.weltatec.pseudojo.fallout4hype;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weltatec.pseudojo.fallout4hype.Models.MessageEvent;
import com.weltatec.pseudojo.fallout4hype.UI.LoginActivity;
import com.weltatec.pseudojo.fallout4hype.Utils.MyConstants;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the chat push that ParsePushBroadcastReceiver rebroadcasts under its action: hands it
 * to the open chat, or else shows a notification while notifications are on.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            JSONObject data = new JSONObject(intent.getStringExtra("com.parse.Data"));
            // getString throws JSONException for a missing key, so a payload without a username or
            // message is only logged below and shows nothing.
            String username = data.getString("custom_username");
            String message = data.getString("custom_message");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The chat path wins whenever Constants.PREFS_BOOL is true, even with notifications
            // off; custom_vault is read only here, so a push without it can still notify.
            if (preferences.getBoolean(Constants.PREFS_BOOL, false)) {
                // The time is taken on arrival, not sent with the push, and the month abbreviation
                // follows the default locale.
                String time = new SimpleDateFormat("d MMM HH:mm").format(new Date());
                EventBus.getDefault().post(new MessageEvent(username, message, time, data.getString("custom_vault")));
            } else if (preferences.getBoolean(Constants.PREFS_BOOL_NOTIFICATION_ON, true)) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Creating a channel whose ID already exists does not add a second one, so this
                // runs on every push.
                manager.createNotificationChannel(new NotificationChannel(MyConstants.NOTIFICATIONS, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
                PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, LoginActivity.class), PendingIntent.FLAG_IMMUTABLE);
                Notification notification = new Notification.Builder(context, MyConstants.NOTIFICATIONS)
                        .setSmallIcon(R.drawable.icon_nuclear)
                        .setContentTitle(username)
                        .setContentText(message)
                        .setContentIntent(openApp)
                        .setAutoCancel(true)
                        .build();
                // The fixed id 0 makes each push replace the previous notification instead of
                // stacking.
                manager.notify(0, notification);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
