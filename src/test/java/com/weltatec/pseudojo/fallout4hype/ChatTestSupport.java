/*
 * Shared helpers for the Robolectric tests. The app's Parse and Firebase calls go to local servers
 * and finish on other threads, so await polls while draining the main looper; the other helpers
 * create users, messages and pushes, or read rendered chat rows. Most of them block or idle the
 * looper themselves, so tests can assert right after calling them.
 */
package com.weltatec.pseudojo.fallout4hype;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltatec.pseudojo.fallout4hype.Models.Message;
import com.weltatec.pseudojo.fallout4hype.UI.MainActivity;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Waits for the app's background work against the local servers, and makes a signed-up citizen.
 */
public class ChatTestSupport {

    /** A chat row's time, "d MMM HH:mm". */
    public static final String TIME = "\\d{1,2} \\w{3} \\d{2}:\\d{2}";

    /** Runs the main looper until the value is there (not null, not false), for 20 s at most. */
    public static <T> T await(Callable<T> value) throws Exception {
        // The deadline is wall-clock time, so a slow server fails the test after 20 seconds
        // instead of hanging it.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Draining the main looper each round runs the callbacks the background work posted,
            // which is how results reach the UI under Robolectric.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            // A Boolean result counts as ready only when true; any other non-null value is
            // returned as is. An exception from the callable is not caught and ends the wait at
            // once.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    public static String uniqueEmail() {
        // nanoTime keeps emails unique across tests sharing one server, where a repeated username
        // would be rejected at sign-up.
        return "citizen" + System.nanoTime() + "@vault.test";
    }

    /** Signs up a citizen through Parse and leaves it logged in. */
    public static ParseUser signUp(String displayName, String vault) throws ParseException {
        ParseUser user = new ParseUser();
        String email = uniqueEmail();
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword("secret");
        user.put("displayName", displayName);
        user.put("vaultNumber", vault);
        // signUp blocks on the calling thread and makes the new user current, unlike the
        // background calls the app makes.
        user.signUp();
        return user;
    }

    /** Sets a node of the local Firebase database as another client would, through its REST API. */
    public static void putFirebase(String node, String value) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:5000/" + node + ".json").openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // quote turns the value into a JSON string, so the node holds the push data as text
            // rather than a nested object.
            out.write(JSONObject.quote(value).getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new AssertionError("firebase-server answered " + connection.getResponseCode());
        }
    }

    /** A chat push's data, as MainActivity sends it. */
    public static String chatData(String username, String vault, String message) throws Exception {
        return new JSONObject().put("action", "com.androidbook.parse.TestPushAction").put("custom_username", username)
                .put("custom_vault", vault).put("custom_message", message).toString();
    }

    /** The row view a list's adapter makes for a position, as the RecyclerView would. */
    public static View row(Activity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // Creating and binding a holder directly renders any position, including ones a real
        // layout would not have on screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Opens the chat and waits until the history has loaded. */
    public static ActivityController<MainActivity> openChat() throws Exception {
        ActivityController<MainActivity> chat = Robolectric.buildActivity(MainActivity.class).setup();
        // Relies on loading showing a dialog; the chat counts as ready once that dialog is gone.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return chat;
    }

    /** Presses the positive button of the dialog in front. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click runs whatever the button's handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int rows(MainActivity chat) {
        return ((RecyclerView) chat.findViewById(R.id.rv_chatroom)).getAdapter().getItemCount();
    }

    public static String rowText(MainActivity chat, int position, int viewId) {
        return ((TextView) row(chat, R.id.rv_chatroom, position).findViewById(viewId)).getText().toString();
    }

    public static Message saveMessage(String name, String vault, String body) throws Exception {
        Message message = new Message();
        message.setName(name);
        message.setVaultNumber(vault);
        message.setMessage(body);
        message.save();
        return message;
    }
}
