/*
 * Holds app-wide message limits, a polling interval and preference keys. For example, 10000 ms is
 * ten seconds between messages and 600000 ms is ten minutes.
 */
package com.weltatec.pseudojo.fallout4hype;

public class Constants {

    public static int MAX_MESSAGE_LENGTH = 200;
    public static int TIME_BETWEEN_MESSAGE_IN_MILLISECONDS = 10000;
    public static int MAX_CHAT_MESSAGES_TO_SHOW = 300;
    public static int PARSE_SETTINGS_POLLING_IN_MILLISECONDS = 600000;
    public static final int MIN_MESSAGE_LENGTH = 5;

    /**
     * This is the same string ChatApplication uses, so both refer to one stored preference.
     */
    public static final String PREFS_BOOL_NOTIFICATION_ON = "MyPrefsBoolNotificationOn";
    public static final String PREFS_BOOL = "MyPrefsBool";
}
