/*
 * Exercises LoginActivity against the local Parse server: a full sign-up followed by a login with
 * the same email, and the three ways the form refuses to move on. Each form is a fresh activity
 * built with no cached user, so it shows the fields.
 */
package com.weltatec.pseudojo.fallout4hype.UI;

import static com.weltatec.pseudojo.fallout4hype.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import co.uk.rushorm.core.RushSearch;

import com.weltatec.pseudojo.fallout4hype.ChatTestSupport;
import com.weltatec.pseudojo.fallout4hype.Models.UserV3;
import com.weltatec.pseudojo.fallout4hype.R;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static LoginActivity fill(String email, String password, String displayName, String vault) {
        // setup runs the full lifecycle; while a user is logged in the activity would finish
        // without a layout and the lookups below would fail.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((EditText) login.findViewById(R.id.et_display_name)).setText(displayName);
        ((EditText) login.findViewById(R.id.et_vault_number)).setText(vault);
        return login;
    }

    private static Intent chatOpenedBy(final LoginActivity login) throws Exception {
        // The next started activity is null until the background Parse callback has run, so it is
        // awaited.
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void signUpThenLogInOpensChat() throws Exception {
        String email = ChatTestSupport.uniqueEmail();
        LoginActivity signUp = fill(email, "secret", "Dogmeat", "111");
        signUp.findViewById(R.id.bt_signup).performClick();
        chatOpenedBy(signUp);
        ParseUser user = ParseUser.getCurrentUser();
        assertEquals("Dogmeat", user.getString("displayName"));
        assertEquals("111", user.getString("vaultNumber"));
        assertEquals(email, user.getEmail());
        assertEquals(1, new RushSearch().find(UserV3.class).size());
        // The display name given at sign-up is stored under this preference key.
        assertEquals("Dogmeat", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("MyPrefsFile", null));

        // Logging out clears the cached user, so the next form is shown rather than skipped.
        ParseUser.logOut();
        // Display name and vault may be blank for login, which only checks email and password.
        LoginActivity logIn = fill(email, "secret", "", "");
        logIn.findViewById(R.id.bt_login).performClick();
        chatOpenedBy(logIn);
        assertEquals(email, ParseUser.getCurrentUser().getUsername());
        // Logging in again keeps the single UserV3 made at sign-up.
        assertEquals(1, new RushSearch().find(UserV3.class).size());
    }

    @Test
    public void emptyFieldOrWrongPasswordStaysWithAToast() throws Exception {
        LoginActivity login = fill("", "secret", "", "");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("Enter your email and password", ShadowToast.getTextOfLatestToast());
        // A blank display name alone blocks sign-up before any server call.
        login = fill("a@vault.test", "secret", "", "7");
        login.findViewById(R.id.bt_signup).performClick();
        assertEquals("Fill in every field to sign up", ShadowToast.getTextOfLatestToast());

        // A freshly generated email was never signed up, so the server rejects the login.
        login = fill(ChatTestSupport.uniqueEmail(), "wrong", "", "");
        login.findViewById(R.id.bt_login).performClick();
        await(() -> ShadowToast.getTextOfLatestToast().contains("Invalid username/password"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ParseUser.getCurrentUser());
    }
}
