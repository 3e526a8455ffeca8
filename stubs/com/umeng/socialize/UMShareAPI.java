// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI): the per-app share entry point.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public final class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Takes an activity result returned by a platform app. No platform app is ever opened in this
     * build (see {@link ShareAction#share()}), so there is no share waiting for one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
