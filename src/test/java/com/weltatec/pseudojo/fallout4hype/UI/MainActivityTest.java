/*
 * Runs MainActivity, the chat screen, against local Parse and Firebase servers. Opening loads
 * server settings and message history, sending validates and writes to both servers, Firebase
 * changes arrive live, and logout, expired sessions and outside links are checked. Each test
 * starts with a freshly signed-up user whose display name is also stored locally, as a login
 * through LoginActivity would leave it.
 */
package com.weltatec.pseudojo.fallout4hype.UI;

import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.await;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.saveMessage;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.rowText;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.rows;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.confirm;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.openChat;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.chatData;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltatec.pseudojo.fallout4hype.ChatTestSupport;
import com.weltatec.pseudojo.fallout4hype.Constants;
import com.weltatec.pseudojo.fallout4hype.Models.Message;
import com.weltatec.pseudojo.fallout4hype.R;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ParseUser user;

    @Before
    public void signUp() throws Exception {
        // nanoTime makes the display name unique, so this user's messages are told apart from
        // other tests' rows on the shared server.
        user = ChatTestSupport.signUp("Nick" + System.nanoTime(), "81");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("MyPrefsFile", user.getString("displayName")).commit();
        // Firebase's first snapshot is skipped, so the node holds a message before the chat opens.
        ChatTestSupport.putFirebase("pipchat", chatData("Earlier", "1", "before the chat opened " + System.nanoTime()));
    }

    @Test
    public void chatOpensWithNewsAndHistoryNewestFirst() throws Exception {
        // Saved in this order, the user's own message is newest and must come first.
        saveMessage("Hollister: Vault Overseer", "0", "Stay indoors.");
        saveMessage("Raider", "13", "Caps or else.");
        saveMessage(user.getString("displayName"), "81", "Hello, vault.");
        // Setting the limit to 7 before opening means that reading 200 later proves the chat
        // loaded it from the server.
        Constants.MAX_MESSAGE_LENGTH = 7;
        MainActivity chat = openChat().get();

        TextView news = (TextView) chat.findViewById(R.id.server_message);
        // The news line comes from the server, so it is awaited rather than read at once.
        await(() -> news.getText().toString().equals("Welcome to the wasteland chat, citizen."));
        assertEquals(200, Constants.MAX_MESSAGE_LENGTH);
        // At least three rows, since other tests may have left messages on the same server.
        assertTrue(rows(chat) >= 3);
        assertEquals("Hello, vault.", rowText(chat, 0, R.id.tv_chatText));
        // The name row joins the sender's name with the vault number.
        assertEquals(user.getString("displayName") + ": Citizen of Vault 81", rowText(chat, 0, R.id.tv_chatName));
        assertTrue(rowText(chat, 0, R.id.tv_date).matches(ChatTestSupport.TIME));
        int[] colours = new int[3];
        for (int i = 0; i < 3; i++) {
            colours[i] = ((TextView) row(chat, R.id.rv_chatroom, i).findViewById(R.id.tv_chatName)).getCurrentTextColor();
        }
        // The own-name row, the Raider row and the overseer row each have their own expected name
        // colour.
        assertEquals(Color.parseColor("#CF822A"), colours[0]);
        assertEquals(Color.parseColor("#0E773B"), colours[1]);
        assertEquals(Color.parseColor("#3A738F"), colours[2]);

        // The settings load again after PARSE_SETTINGS_POLLING_IN_MILLISECONDS.
        Constants.MAX_MESSAGE_LENGTH = 7;
        // idleFor advances the looper's clock past the polling interval, so the scheduled reload
        // runs without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.PARSE_SETTINGS_POLLING_IN_MILLISECONDS));
        await(() -> Constants.MAX_MESSAGE_LENGTH == 200);
    }

    @Test
    public void sendChecksLengthAndCoolDownThenReachesParseAndFirebase() throws Exception {
        Constants.TIME_BETWEEN_MESSAGE_IN_MILLISECONDS = 1000;
        // Built without waiting, so the first send happens while the history is still loading.
        MainActivity chat = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText input = (EditText) chat.findViewById(R.id.et_message);
        Button send = (Button) chat.findViewById(R.id.bt_sendMessage);
        // Robolectric tracks the focused view only when told, as typing into the field would.
        shadowOf(chat).setCurrentFocus(input);
        String text = "Anyone out there? " + System.nanoTime();

        input.setText(text);
        send.performClick();
        // A send during loading is refused with this toast.
        assertEquals("Please Stand By", ShadowToast.getTextOfLatestToast());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The send button's active icon marks the screen as ready to send.
        await(() -> shadowOf(send.getBackground()).getCreatedFromResId() == R.drawable.icon_nuclear);
        // Seven characters with the spaces but three without, so the length is checked after
        // trimming.
        input.setText("  hey  ");
        send.performClick();
        assertEquals("At least 5 letters", ShadowToast.getTextOfLatestToast());
        // A new char array is all NUL characters; replacing them yields 201 letters, one over the
        // limit.
        input.setText(new String(new char[201]).replace('\0', 'a'));
        send.performClick();
        assertEquals("Must be less than 200", ShadowToast.getTextOfLatestToast());

        input.setText(text);
        send.performClick();
        // A valid send empties the field and switches the button to its inactive icon for the
        // cool-down.
        assertEquals("", input.getText().toString());
        assertEquals(R.drawable.icon_nuclear_inactive1, shadowOf(send.getBackground()).getCreatedFromResId());
        await(() -> rows(chat) > 0 && rowText(chat, 0, R.id.tv_chatText).equals(text));
        Message saved = await(() -> ParseQuery.getQuery(Message.class).whereEqualTo("body", text).getFirst());
        // The saved Parse row carries the sender's display name and vault, taken from the
        // logged-in user.
        assertEquals(user.getString("displayName"), saved.getName());
        assertEquals("81", saved.getVaultNumber());
        // The Firebase node read back over REST contains the sent text, so the send also reached
        // Firebase.
        try (Scanner node = new Scanner(new URL("http://localhost:5000/pipchat.json").openStream())) {
            assertTrue(node.nextLine().contains(text));
        }
    }

    @Test
    public void liveMessageGoesOnTopUnlessARepeat() throws Exception {
        MainActivity chat = openChat().get();
        // Rows are counted after the history load, so only the live message is measured.
        int before = rows(chat);
        String text = "Live from Diamond City " + System.nanoTime();
        // Each put replaces the node, which the open chat receives as a new snapshot.
        ChatTestSupport.putFirebase("pipchat", chatData("Piper", "7", text));
        await(() -> rows(chat) == before + 1);
        assertEquals(text, rowText(chat, 0, R.id.tv_chatText));
        assertEquals("Piper: Citizen of Vault 7", rowText(chat, 0, R.id.tv_chatName));
        assertTrue(rowText(chat, 0, R.id.tv_date).matches(ChatTestSupport.TIME));

        // Same text from a different sender must not add a row, so repeats are detected by text
        // alone.
        ChatTestSupport.putFirebase("pipchat", chatData("Copycat", "9", text));
        String other = "Something new " + System.nanoTime();
        ChatTestSupport.putFirebase("pipchat", chatData("Piper", "7", other));
        // Waiting for the next distinct message shows the repeat was already handled when the
        // count is checked.
        await(() -> rowText(chat, 0, R.id.tv_chatText).equals(other));
        assertEquals(before + 2, rows(chat));
    }

    @Test
    public void closedChatsStopListening() throws Exception {
        // One screen closes while its history loads, as on a turn of the device, one after.
        ActivityController<MainActivity> loading = Robolectric.buildActivity(MainActivity.class).create().destroy();
        ActivityController<MainActivity> loaded = openChat();
        // pause, stop and destroy walk the second screen through a normal close after its history
        // loaded.
        loaded.pause().stop().destroy();
        MainActivity chat = openChat().get();
        String text = "Only the open screen hears this " + System.nanoTime();
        ChatTestSupport.putFirebase("pipchat", chatData("Piper", "7", text));
        await(() -> rowText(chat, 0, R.id.tv_chatText).equals(text));
        for (MainActivity closed : new MainActivity[] {loading.get(), loaded.get()}) {
            // The row-count guard avoids reading a row from an empty list.
            assertFalse(rows(closed) > 0 && rowText(closed, 0, R.id.tv_chatText).equals(text));
        }
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        MainActivity chat = openChat().get();
        chat.findViewById(R.id.bt_main_logout).performClick();
        // Logout asks first; confirm presses the dialog's positive button.
        confirm();
        assertNull(ParseUser.getCurrentUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chat.isFinishing());

        // With no cached user, the chat redirects at start instead of showing the room.
        MainActivity resumedWithoutUser = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(resumedWithoutUser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(resumedWithoutUser.isFinishing());
    }

    @Test
    public void failedHistoryLoadLogsOut() throws Exception {
        // The session ends on the server, so the cached user's queries fail.
        HttpURLConnection logout = (HttpURLConnection) new URL("http://localhost:1337/parse/logout").openConnection();
        // Parse's REST logout ends the session token on the server while the SDK keeps its cached
        // user.
        logout.setRequestMethod("POST");
        logout.setRequestProperty("X-Parse-Application-Id", "YOUR_APP_ID");
        logout.setRequestProperty("X-Parse-Client-Key", "YOUR_CLIENT_KEY");
        logout.setRequestProperty("X-Parse-Session-Token", user.getSessionToken());
        assertEquals(200, logout.getResponseCode());

        // The history query then fails with the dead session, and the chat logs out and returns to
        // login with a toast.
        MainActivity chat = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent login = await(() -> shadowOf(chat).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("New user: Auto login failed", ShadowToast.getTextOfLatestToast());
        assertNull(ParseUser.getCurrentUser());
    }

    @Test
    public void linksOpenSocialStoreAndDonation() throws Exception {
        MainActivity chat = openChat().get();
        chat.findViewById(R.id.bt_facebook).performClick();
        // The social button opens a view intent for the page's URI.
        assertEquals(Uri.parse("https://social.example/ChatApp"), shadowOf(chat).getNextStartedActivity().getData());

        chat.findViewById(R.id.bt_like).performClick();
        // With no app for the store URI, the like button only toasts and starts nothing.
        assertEquals("Android PlayStore not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivity());
        Uri store = Uri.parse("market://details?id=" + chat.getPackageName());
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store.app";
        storeApp.activityInfo.name = "store.app.Details";
        // Registering a resolver for the store's view intent makes the store look installed.
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), storeApp);
        chat.findViewById(R.id.bt_like).performClick();
        // With the store present, like asks first and then opens its details page.
        confirm();
        assertEquals(store, shadowOf(chat).getNextStartedActivity().getData());

        chat.findViewById(R.id.bt_main_donate).performClick();
        confirm();
        assertTrue(shadowOf(chat).getNextStartedActivity().getDataString().startsWith("https://www.paypal.com/"));
        // Opening the donation page leaves the chat running.
        assertFalse(chat.isFinishing());
    }
}
