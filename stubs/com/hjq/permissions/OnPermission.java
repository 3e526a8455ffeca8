// Stand-in for XXPermissions (com.hjq.permissions.OnPermission): result callback of the older API.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * Called when at least one permission was granted.
     *
     * @param isAll true when every requested permission was granted
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * Called when at least one permission was denied.
     *
     * @param quick true when a permission was denied for good (the system no longer asks), so only
     *              the app's settings page can grant it
     */
    void noPermission(List<String> denied, boolean quick);
}
