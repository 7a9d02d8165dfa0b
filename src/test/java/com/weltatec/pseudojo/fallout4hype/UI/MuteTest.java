/*
 * Checks muting from the chat screen and un-muting from the ignore list, using the mute list saved
 * on the first stored UserV3 as the state both screens share. Before each test, Nora is signed up,
 * a user record is saved, one message is posted to the "pipchat" node and a message from a
 * uniquely named raider is saved. The first test cancels and then confirms the mute dialog,
 * checking the stored list and the row count after each step, then posts a new message from
 * someone else and checks that it still shows. The second test seeds the list directly and unlocks
 * its first entry.
 */
package com.weltatec.pseudojo.fallout4hype.UI;

import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.await;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.chatData;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.row;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.confirm;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.openChat;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.rowText;
import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.uk.rushorm.core.RushSearch;

import com.weltatec.pseudojo.fallout4hype.ChatTestSupport;
import com.weltatec.pseudojo.fallout4hype.Models.UserV3;
import com.weltatec.pseudojo.fallout4hype.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MuteTest {

    /**
     * Gets a nanoTime suffix in setup, so the name and row-text checks match only this run's
     * message.
     */
    private String raider;

    @Before
    public void signUp() throws Exception {
        ChatTestSupport.signUp("Nora", "111");
        new UserV3("nora@vault.test").save();
        ChatTestSupport.putFirebase("pipchat", chatData("Earlier", "1", "before the chat opened " + System.nanoTime()));
        raider = "Raider" + System.nanoTime();
        ChatTestSupport.saveMessage(raider, "13", "Caps or else.");
    }

    /**
     * Reads the first UserV3 that is found, so at least one must be saved; with none, get(0)
     * throws.
     */
    private static ArrayList<String> stored() {
        return new RushSearch().find(UserV3.class).get(0).getMuteList();
    }

    @Test
    public void muteHidesTheUserAndLaterMessagesStillShow() throws Exception {
        MainActivity chat = openChat().get();
        // The name view is expected to read "sender:…", so the part before the first colon is the
        // sender.
        assertEquals(raider, rowText(chat, 0, R.id.tv_chatName).split(":")[0]);
        int before = rows(chat);

        row(chat, R.id.rv_chatroom, 0).findViewById(R.id.bt_mute_user).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs all posted main-thread work, so that the checks below see any change the cancel
        // could have caused.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored().isEmpty());
        assertEquals(before, rows(chat));

        row(chat, R.id.rv_chatroom, 0).findViewById(R.id.bt_mute_user).performClick();
        confirm();
        assertEquals(Arrays.asList(raider), stored());
        // One row fewer because the raider's single message is now hidden.
        assertEquals(before - 1, rows(chat));
        assertFalse(rowText(chat, 0, R.id.tv_chatName).startsWith(raider));

        String text = "Still on the air " + System.nanoTime();
        ChatTestSupport.putFirebase("pipchat", chatData("Piper", "7", text));
        // Waits until the new message is the top row.
        await(() -> rowText(chat, 0, R.id.tv_chatText).equals(text));
        // before − 1 + 1: the new message fills the row freed by the mute.
        assertEquals(before, rows(chat));
    }

    @Test
    public void ignoreListShowsMutedNamesAndUnlocks() {
        UserV3 user = new RushSearch().find(UserV3.class).get(0);
        // Seeded directly, bypassing the chat screen.
        user.setMuteList(new ArrayList<>(Arrays.asList("Raider", "Mole")));
        user.save();

        IgnoreListActivity ignoreList = Robolectric.buildActivity(IgnoreListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) ignoreList.findViewById(R.id.rv_ignore_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(ignoreList, R.id.rv_ignore_list, 0);
        assertEquals("Raider", ((TextView) first.findViewById(R.id.tv_ignore_user)).getText().toString());

        first.findViewById(R.id.bt_ignore_unlock).performClick();
        // Unlock removes the name from the stored list and from the adapter.
        assertEquals(Arrays.asList("Mole"), stored());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
