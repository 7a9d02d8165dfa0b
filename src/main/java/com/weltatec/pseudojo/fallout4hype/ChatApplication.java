/*
 * Runs once when the app process starts and sets up the libraries the app uses: the Firebase
 * context, the default font, the ServiceDirectory singleton, the notification preference, Parse
 * with its subclasses and default ACL, Rush ORM, and a push subscription on the configured
 * channel.
 */
package com.weltatec.pseudojo.fallout4hype;

import android.app.Application;
import android.preference.PreferenceManager;

import co.uk.rushorm.android.AndroidInitializeConfig;
import co.uk.rushorm.core.RushCore;

import com.weltatec.pseudojo.fallout4hype.Manager.Config;
import com.weltatec.pseudojo.fallout4hype.Manager.ServiceDirectory;
import com.weltatec.pseudojo.fallout4hype.Models.Message;
import com.firebase.client.Firebase;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseUser;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ChatApplication extends Application {

    public static final String PREFS_BOOL_NOTIFICATION_ON = "MyPrefsBoolNotificationOn";

    @Override
    public void onCreate() {
        super.onCreate();

        Firebase.setAndroidContext(this);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("Overseer.otf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        ServiceDirectory.initInstance();

        // A missing flag reads as true and is then written as true, while a stored false is left
        // alone, so notifications start on until turned off.
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(PREFS_BOOL_NOTIFICATION_ON, true)){
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean(PREFS_BOOL_NOTIFICATION_ON, true). commit();
        }

        // Init Parse
        Parse.enableLocalDatastore(this);
        // Subclasses are registered before Parse.initialize, so Parse builds Message objects for
        // the Message class.
        ParseObject.registerSubclass(Message.class);
        ParseObject.registerSubclass(ParseUser.class);
        // Parse initialize with keys
        Parse.initialize(this, Config.getAppId(), Config.getClientKey());

        AndroidInitializeConfig config = new AndroidInitializeConfig(getApplicationContext());
        RushCore.initialize(config);

        ParseACL defaultACL = new ParseACL();
        defaultACL.setPublicReadAccess(true);
        // New objects are readable by everyone, and passing true also grants the current user
        // access.
        ParseACL.setDefaultACL(defaultACL, true);

        // create the installation
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();

        ParsePush.subscribeInBackground(Config.getChannelName());
        installation.saveEventually();
    }
}
