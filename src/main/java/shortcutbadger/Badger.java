/*
 * Contract for one launcher's way of showing an icon count: ShortcutBadger matches
 * getSupportLaunchers against the home launcher's package, then calls executeBadge with the app's
 * launch component.
 */
package shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Sets the unread count on the app icon for the launchers it names.
 */
public interface Badger {

    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    /** Package names of the launchers this badger works with. */
    List<String> getSupportLaunchers();
}
