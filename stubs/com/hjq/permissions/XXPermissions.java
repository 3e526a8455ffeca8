// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): runtime permission requests through the Activity permission API.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@code XXPermissions.with(context).permission(...).request(callback)} asks for the permissions not
 * yet granted and reports granted and denied ones to the callback.
 */
public final class XXPermissions {

    /** Request code of the settings page opened by {@link #startPermissionActivity}. */
    private static final int REQUEST_CODE = 1024;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    /** @param context a FragmentActivity (or a context wrapping one) */
    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /** Adds permission groups such as {@link Permission.Group#LOCATION}. */
    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permission(group);
        }
        return this;
    }

    public void request(final OnPermission callback) {
        request(new PermissionFragment.Result() {
            @Override
            public void onResult(List<String> granted, List<String> denied, boolean quick) {
                if (!granted.isEmpty()) {
                    callback.hasPermission(granted, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    callback.noPermission(denied, quick);
                }
            }
        });
    }

    public void request(final OnPermissionCallback callback) {
        request(new PermissionFragment.Result() {
            @Override
            public void onResult(List<String> granted, List<String> denied, boolean quick) {
                if (!granted.isEmpty()) {
                    callback.onGranted(granted, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    callback.onDenied(denied, quick);
                }
            }
        });
    }

    /**
     * Every permission here goes through the runtime request dialog, while the library sends
     * special permissions such as SYSTEM_ALERT_WINDOW or MANAGE_EXTERNAL_STORAGE to their own
     * settings pages instead.
     */
    private void request(PermissionFragment.Result result) {
        if (isGranted(context, permissions)) {
            result.onResult(new ArrayList<>(permissions), new ArrayList<String>(), false);
            return;
        }
        Activity activity = findActivity(context);
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity to ask for permissions");
        }
        PermissionFragment.request((FragmentActivity) activity, permissions.toArray(new String[0]), result);
    }

    public static boolean hasPermission(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean hasPermission(Context context, String[]... groups) {
        for (String[] group : groups) {
            if (!hasPermission(context, group)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the app's page in the system settings, where blocked permissions can be granted; an
     * activity gets the return as {@code onActivityResult(1024, ...)}.
     */
    public static void startPermissionActivity(Context context, List<String> denied) {
        // The denied list is ignored and the app details page is always opened, whereas the
        // library picks a settings page suited to the denied permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission)
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // before Android 10 there is no separate background permission: foreground location covers it
                permission = Manifest.permission.ACCESS_FINE_LOCATION;
            }
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
