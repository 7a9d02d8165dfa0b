/*
 * Checks what the app sets up at start and that the launcher entry is the login screen while no
 * Parse user is cached.
 */
package com.weltatec.pseudojo.fallout4hype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.weltatec.pseudojo.fallout4hype.UI.LoginActivity;
import com.parse.ParseInstallation;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appSetsUpAndLauncherShowsLoginScreen() throws Exception {
        ChatApplication app = (ChatApplication) RuntimeEnvironment.getApplication();
        // The default passed here is false, so a pass shows the app itself wrote the notifications
        // flag as true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(Constants.PREFS_BOOL_NOTIFICATION_ON, false));
        // The channel subscription finishes in the background, so the test waits for the list
        // before comparing it.
        ChatTestSupport.await(() -> ParseInstallation.getCurrentInstallation().getList("channels") != null);
        assertEquals(Arrays.asList("pipchat"), ParseInstallation.getCurrentInstallation().getList("channels"));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(LoginActivity.class.getName(), launcher.activityInfo.name);
        // setup runs create, start and resume; with no cached user onCreate inflates the form
        // instead of jumping to the chat.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Log in", ((Button) login.findViewById(R.id.bt_login)).getText().toString());
    }
}
