/*
 * Mutable static push settings: the preference key under which the OPPO registration id is saved,
 * plus the Xiaomi and OPPO credentials that the two push managers read when they register.
 */
package com.eltarix.module_home.push.pushkey;

public class PushKey {
    public static boolean isPushStatus=false;
    /**
     * Used by OppoPushManager as the preference key, not as a value.
     */
    public static String PUSHID="pushId";
    /**
     * 小米推送id
     */
    public static String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    /**
     * 小米推送key
     */
    public static String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    /**
     * oppo的APP_KEY
     */
    public static String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    /**
     * oppo APP_SECRET
     */
    public static String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

}
