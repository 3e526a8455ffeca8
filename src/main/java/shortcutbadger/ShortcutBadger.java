/*
 * Finds the app's launch activity, picks a badger for the current home launcher (or for the device
 * maker when no launcher matches) and passes both, with the count, to that badger. applyCount
 * wraps applyCountOrThrow: it logs any ShortcutBadgeException and reports success as a boolean.
 */
package shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import shortcutbadger.impl.ErenebenHomeBadger;

/**
 * Puts a count on the app icon through the badger that supports the phone's home launcher or,
 * failing that, the one the phone's maker calls for. When none fits, applyCountOrThrow throws
 * ShortcutBadgeException and applyCount shows nothing.
 */
public class ShortcutBadger {
    /**
     * Only ErenebenHomeBadger is registered, so both the launcher match and the maker fallback can
     * only ever yield this one instance.
     */
    private static final Badger[] BADGERS = {new ErenebenHomeBadger()};

    /** Returns whether a badger took the count. */
    public static boolean applyCount(Context context, int badgeCount) {
        try {
            applyCountOrThrow(context, badgeCount);
            return true;
        } catch (ShortcutBadgeException e) {
            Log.e("ShortcutBadger", "badge not set", e);
            return false;
        }
    }

    public static void applyCountOrThrow(Context context, int badgeCount) throws ShortcutBadgeException {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The badger needs the launch activity's component. An app with no launcher entry, or an
        // intent without a component, fails here before any badger is chosen.
        if (launch == null || launch.getComponent() == null) {
            throw new ShortcutBadgeException("No launch intent for " + context.getPackageName());
        }
        ComponentName component = launch.getComponent();
        Badger badger = badgerFor(context);
        if (badger == null) {
            throw new ShortcutBadgeException("No badger for this launcher or maker (" + Build.MANUFACTURER + ")");
        }
        badger.executeBadge(context, component, badgeCount);
    }

    private static Badger badgerFor(Context context) {
        // Resolving a MAIN/HOME intent gives the activity Android would pick for the home screen,
        // or null when nothing resolves, which the loop below treats as no match.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcher = context.getPackageManager().resolveActivity(home, 0);
        for (Badger badger : BADGERS) {
            // A badger matches when its supported list contains the home activity's package name
            // exactly, and the first match in BADGERS wins.
            if (launcher != null && launcher.activityInfo != null && badger.getSupportLaunchers().contains(launcher.activityInfo.packageName)) {
                return badger;
            }
        }
        // The Eben (ebensz) tablets' launcher takes the count from ErenebenHomeBadger's broadcast.
        if ("ebensz".equalsIgnoreCase(Build.MANUFACTURER)) {
            return BADGERS[0];
        }
        return null;
    }
}
