/*
 * Holds shared string keys for the notifications setting and for stored user fields: vault number,
 * ban flag and display name.
 */
package com.weltatec.pseudojo.fallout4hype.Utils;

@SuppressWarnings("unused")

public class MyConstants {

    public static final String NOTIFICATIONS = "notifcations";

    public final static String KEY_VAULT = "vaultNumber";
    public final static String KEY_BAN = "isUserBanned";
    public static final String KEY_DISPLAY_NAME = "displayName";
}
