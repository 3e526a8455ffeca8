// Stand-in for XXPermissions (com.hjq.permissions): the headless fragment that asks the system for runtime permissions.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Added without a view to the requesting activity; asks for its permissions once, reports the
 * split into granted and denied, and removes itself.
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5A1;

    interface Result {
        /**
         * @param quick true when a denied permission was denied for good
         */
        void onResult(List<String> granted, List<String> denied, boolean quick);
    }

    private String[] permissions;
    private Result result;

    static void request(FragmentActivity activity, String[] permissions, Result result) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.result = result;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null || result == null) {
            // recreated by the system after the request's owner is gone: nobody to report to
            detach();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || result == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean quick = false;
        for (int i = 0; i < names.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(names[i]);
            } else {
                denied.add(names[i]);
                // the system shows no rationale for a permission the user has blocked ("don't ask again")
                if (!shouldShowRequestPermissionRationale(names[i])) {
                    quick = true;
                }
            }
        }
        Result r = result;
        result = null;
        detach();
        r.onResult(granted, denied, quick);
    }

    private void detach() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
