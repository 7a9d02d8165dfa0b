package com.weltatec.pseudojo.fallout4hype;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.concurrent.Callable;

/**
 * Waits for the app's background work against the local servers, and makes a signed-up citizen.
 */
public class ChatTestSupport {

    /** Runs the main looper until the value is there (not null, not false), for 20 s at most. */
    public static <T> T await(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    public static String uniqueEmail() {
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
        user.signUp();
        return user;
    }
}
