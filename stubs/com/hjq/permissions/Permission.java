// Stand-in for XXPermissions (com.hjq.permissions.Permission): permission name constants.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    private Permission() {
    }

    /** Permissions that are asked for together. */
    public static final class Group {

        private Group() {
        }

        /** Precise and approximate location. */
        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
