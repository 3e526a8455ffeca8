package shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import shortcutbadger.impl.ErenebenHomeBadger;

/**
 * Puts a count on the app icon through the badger that supports the phone's home launcher. When
 * no badger names that launcher, nothing is shown.
 */
public class ShortcutBadger {

    private static final Badger[] BADGERS = {new ErenebenHomeBadger()};

    /** Returns whether a badger took the count. */
    public static boolean applyCount(Context context, int badgeCount) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcher = context.getPackageManager().resolveActivity(home, 0);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcher == null || launcher.activityInfo == null || launch == null || launch.getComponent() == null) {
            return false;
        }
        ComponentName component = launch.getComponent();
        for (Badger badger : BADGERS) {
            if (badger.getSupportLaunchers().contains(launcher.activityInfo.packageName)) {
                try {
                    badger.executeBadge(context, component, badgeCount);
                    return true;
                } catch (ShortcutBadgeException e) {
                    Log.e("ShortcutBadger", "badge not set", e);
                    return false;
                }
            }
        }
        return false;
    }
}
