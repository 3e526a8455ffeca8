package shortcutbadger.impl;

/**
 * 角标广播的 Intent action
 */

public interface IntentConstants {
    /**
     * Intent action to update the badge count on Oreo and later
     */
    public static final String DEFAULT_OREO_INTENT_ACTION = "me.leolin.shortcutbadger.BADGE_COUNT_UPDATE";
    /**
     * Intent action to update the badge count
     */
    public static final String DEFAULT_INTENT_ACTION = "android.intent.action.BADGE_COUNT_UPDATE";

}
