/*
 * Returns the Parse app id, client key and push channel name from either the QA set or the
 * production set, chosen by the debug flag.
 */
package com.weltatec.pseudojo.fallout4hype.Manager;

public class Config {

    private static final String QA_APP_ID = "YOUR_QA_APP_ID";
    private static final String QA_CLIENT_KEY = "YOUR_QA_CLIENT_KEY";
    private static final String QA_CHANNEL_NAME = "testChat";

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String CLIENT_KEY = "YOUR_CLIENT_KEY";
    private static final String CHANNEL_NAME = "pipchat";

    /**
     * While this is false, every getter returns the production value, so the push channel is
     * pipchat.
     */
    private static final boolean debug = false;


    public static String getAppId() {
        return debug ? QA_APP_ID : APP_ID;
    }

    public static String getClientKey() {
        return debug ? QA_CLIENT_KEY : CLIENT_KEY;
    }

    public static String getChannelName() {
        return debug ? QA_CHANNEL_NAME : CHANNEL_NAME;
    }

    public static boolean isDebug() {
        return debug;
    }
}
