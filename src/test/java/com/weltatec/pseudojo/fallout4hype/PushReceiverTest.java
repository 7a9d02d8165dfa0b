/*
 * Drives PushReceiver end to end by broadcasting the intent a device gets for a Parse push, then
 * checks whether the message landed in the open chat's list or in NotificationManager. Each test
 * signs up a fresh user so the chat can open.
 */
package com.weltatec.pseudojo.fallout4hype;

import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.chatData;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.openChat;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.weltatec.pseudojo.fallout4hype.UI.LoginActivity;
import com.weltatec.pseudojo.fallout4hype.UI.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private Context app;
    /**
     * Robolectric's shadow of this manager records every posted notification, which the tests read
     * back.
     */
    private NotificationManager notifications;

    @Before
    public void signUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ChatTestSupport.signUp("Nate", "111");
        // Firebase gets a message before any chat opens, since a chat's first snapshot is not
        // shown.
        ChatTestSupport.putFirebase("pipchat", chatData("Earlier", "1", "before the chat opened " + System.nanoTime()));
    }

    /** Delivers a chat push as the device does, to Parse's push receiver. */
    private void push(String username, String message) throws Exception {
        // The action is Parse's receive action, not PushReceiver's, so the rebroadcast is covered
        // too; setPackage keeps the broadcast inside the app.
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", chatData(username, "7", message)));
        // Idling runs the receivers and the EventBus delivery before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushGoesToTheOpenChatElseToANotification() throws Exception {
        ActivityController<MainActivity> controller = openChat();
        MainActivity chat = controller.get();
        String text = "Pushed to the open chat " + System.nanoTime();
        push("Piper", text);
        // Row 0 holds the pushed text, so a pushed message goes to the top of the list.
        assertEquals(text, rowText(chat, 0, R.id.tv_chatText));
        assertTrue(rowText(chat, 0, R.id.tv_date).matches(ChatTestSupport.TIME));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // After pause and stop the same kind of push must become a notification, while the chat's
        // top row stays unchanged.
        controller.pause().stop();
        push("Piper", "While you were away");
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Piper", shadowOf(notification).getContentTitle());
        assertEquals("While you were away", shadowOf(notification).getContentText());
        // The notification's tap intent opens LoginActivity, which forwards a logged-in user on to
        // the chat.
        assertEquals(LoginActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(text, rowText(chat, 0, R.id.tv_chatText));
    }

    @Test
    public void toggleFlipsIconAndPreferenceAndSilencesPushes() throws Exception {
        ActivityController<MainActivity> controller = openChat();
        MainActivity chat = controller.get();
        View toggle = chat.findViewById(R.id.bt_notification);
        // One click turns notifications off: the toast, the stored flag and the button background
        // change together.
        toggle.performClick();
        assertEquals("Notifications Off", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("MyPrefsBoolNotificationOn", true));
        assertEquals(R.drawable.ic_notifications_off_white_24dp, shadowOf(toggle.getBackground()).getCreatedFromResId());
        controller.pause().stop();
        // With the chat stopped and the flag off, a push posts no notification.
        push("Piper", "Nobody hears this");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // The chat is brought back to the front before toggling again, which sets the flag back to
        // true.
        controller.start().resume();
        toggle.performClick();
        assertEquals("Notifications On", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("MyPrefsBoolNotificationOn", false));
        assertEquals(R.drawable.ic_notifications_active_white_24dp, shadowOf(toggle.getBackground()).getCreatedFromResId());
    }
}
