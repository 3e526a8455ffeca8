/*
 * Lazily created singleton whose updateBadgeNumByWeb passes a badge count to
 * ShortcutBadger.applyCount and then writes that count to the error log under the class's simple
 * name.
 */
package shortcutbadger;

import android.content.Context;
import android.util.Log;

/**
 * 角标工具类
 */

public class BadgeUtil {
    private static volatile BadgeUtil mInstance;
    private final static String TAG = BadgeUtil.class.getSimpleName();

    /**
     * Double-checked locking: the volatile field lets the unlocked first check skip the lock once
     * an instance exists, and the inner check stops two threads that both saw null from each
     * creating one.
     */
    public static BadgeUtil getInstance() {
        if (mInstance == null) {
            synchronized (BadgeUtil.class) {
                if (mInstance == null) {
                    mInstance = new BadgeUtil();
                }
            }
        }
        return mInstance;
    }


    public void updateBadgeNumByWeb(Context context ,int count) {
        ShortcutBadger.applyCount(context, count);
        Log.e(TAG,count+"--------角标");
    }

    private void pullMessageDeal(){

    }

    public void dealWithNotifyMessage(Context context,String userId){

    }

    public void updateMessasgeByWeb(Context context) {

    }

}
