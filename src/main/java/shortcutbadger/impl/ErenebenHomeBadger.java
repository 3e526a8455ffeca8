/*
 * Badger that sets the badge count by sending a broadcast with a fixed action, a fixed activity
 * class name under "name" and the count under "count".
 */
package shortcutbadger.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import shortcutbadger.Badger;
import shortcutbadger.ShortcutBadgeException;

/**
 * 通过广播设置角标
 */

public class ErenebenHomeBadger implements Badger {

    @Override
    public void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException {
        Intent intent = new Intent("ebensz.intent.action.ACTION_UPDATE_UNREADITEMS");
        intent.putExtra("name", "com.thundersoft.mdm.main.MainActivity");
        intent.putExtra("count", badgeCount);
        context.sendBroadcast(intent);
    }

    /**
     * Returns a new empty list, so this badger names no launcher packages as supported.
     */
    @Override
    public List<String> getSupportLaunchers() {
        return new ArrayList<>(0);
    }
}
