/*
 * Shared string keys for notification extras, action identifiers and stored settings; PREF_GROUP
 * names the SharedPreferences file where TokenManager reads its config and keeps its tokens.
 */
package com.alremex.notifications;

public class Constants {
    public static String NOTIFICATION_ID = "notificationId";
    public static String ACTION_IDENTIFIER = "actionIdentifier";
    public static String LIKE = "like";
    public static String VIEW = "view";
    public static String REPLY = "reply";
    public static String SERVICE_NOTIFICATION = "ServiceNotification";
    public static String DATA = "data";
    public static String NOTIFICATION = "notification";
    public final static String PREF_GROUP = "group.com.alremex.bmcoaching";
    public static final String IMAGE_ENDPOINT = "image_endpoint";
}
