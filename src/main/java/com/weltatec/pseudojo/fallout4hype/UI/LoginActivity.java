/*
 * Authenticates against Parse, either by email and password or by creating an account, and then
 * opens MainActivity. Both buttons share onClick, which checks the fields and starts a background
 * Parse call. Its callback funnels into onAuthenticated, the single success path after a form
 * submit.
 */
package com.weltatec.pseudojo.fallout4hype.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import co.uk.rushorm.core.RushSearch;

import com.weltatec.pseudojo.fallout4hype.Models.UserV3;
import com.weltatec.pseudojo.fallout4hype.R;
import com.weltatec.pseudojo.fallout4hype.Utils.MyConstants;
import com.weltatec.pseudojo.fallout4hype.ViewHolders.MessageViewHolder;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

/**
 * Launcher: logs a citizen in or signs one up, then opens the chat. A cached Parse user goes
 * straight to the chat.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

    private EditText et_email;
    private EditText et_password;
    private EditText et_display_name;
    private EditText et_vault_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a cached session the layout is never inflated and the fields stay null, so the
        // return is required to keep the form from being built behind the finishing activity.
        if (ParseUser.getCurrentUser() != null) {
            openChat();
            return;
        }
        setContentView(R.layout.activity_login);
        et_email = findViewById(R.id.et_email);
        et_password = findViewById(R.id.et_password);
        et_display_name = findViewById(R.id.et_display_name);
        et_vault_number = findViewById(R.id.et_vault_number);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.bt_signup).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The email is trimmed but the password is taken as typed, so surrounding spaces count;
        // email is final because both callbacks capture it.
        final String email = et_email.getText().toString().trim();
        String password = et_password.getText().toString();
        if (v.getId() == R.id.bt_login) {
            if (email.isEmpty() || password.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Enter your email and password", Toast.LENGTH_LONG).show();
                return;
            }
            ParseUser.logInInBackground(email, password, new LogInCallback() {
                @Override
                public void done(ParseUser user, ParseException e) {
                    onAuthenticated(email, e);
                }
            });
        } else {
            // Any click other than bt_login is treated as sign-up; only the two buttons are
            // registered.
            String displayName = et_display_name.getText().toString().trim();
            String vaultNumber = et_vault_number.getText().toString().trim();
            if (email.isEmpty() || password.isEmpty() || displayName.isEmpty() || vaultNumber.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Fill in every field to sign up", Toast.LENGTH_LONG).show();
                return;
            }
            ParseUser user = new ParseUser();
            // The email doubles as the Parse username, which is what the login branch sends back.
            user.setUsername(email);
            user.setEmail(email);
            user.setPassword(password);
            user.put(MyConstants.KEY_DISPLAY_NAME, displayName);
            user.put(MyConstants.KEY_VAULT, vaultNumber);
            user.signUpInBackground(new SignUpCallback() {
                @Override
                public void done(ParseException e) {
                    onAuthenticated(email, e);
                }
            });
        }
    }

    /**
     * Keeps one local UserV3 for the mute list and the own name for the chat rows' colour.
     */
    private void onAuthenticated(String email, ParseException e) {
        // A failed login or sign-up shows Parse's own error text and leaves the user on the form.
        if (e != null) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        // The UserV3 is created only while the table is empty, so repeated logins keep exactly one
        // record, still holding the email it was first made with.
        if (new RushSearch().find(UserV3.class).isEmpty()) {
            new UserV3(email).save();
        }
        // The display name is read from the server's user, not the form, so a plain login sets it
        // too; commit writes synchronously before the chat starts.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putString(MessageViewHolder.PREFS_NAME, ParseUser.getCurrentUser().getString(MyConstants.KEY_DISPLAY_NAME)).commit();
        openChat();
    }

    private void openChat() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // finish takes the login screen off the back stack, so Back from the chat does not return
        // to this form.
        finish();
    }
}
