/*
 * Hooks into Robolectric's per-test lifecycle: onCreate runs once per test before any activity,
 * and afterTest runs when the test ends.
 */
package com.weltatec.pseudojo.fallout4hype;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * Robolectric runs this in place of ChatApplication. It does the device's part: grants the
 * permissions the manifest asks for, as an install does, and after each test clears Parse's static
 * state, as a new process would.
 */
public class TestChatApplication extends ChatApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        try {
            // Permissions are granted before super.onCreate so the app's own setup already sees
            // them.
            shadowOf(this).grantPermissions(getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            // Reading the app's own package info is not expected to fail, so a failure becomes an
            // unchecked error.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            // destroy is not public, so it is reached by reflection; being static, it is invoked
            // with a null receiver.
            Method destroy = Class.forName("com.parse.Parse").getDeclaredMethod("destroy");
            destroy.setAccessible(true);
            destroy.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
