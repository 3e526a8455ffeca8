// Stand-in for XXPermissions (com.hjq.permissions.OnPermissionCallback): result callback of the newer API.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Called when at least one permission was granted.
     *
     * @param all true when every requested permission was granted
     */
    void onGranted(List<String> granted, boolean all);

    /**
     * Called when at least one permission was denied; ignored unless overridden.
     *
     * @param never true when a permission was denied for good (the system no longer asks)
     */
    default void onDenied(List<String> denied, boolean never) {
    }
}
