// Stand-in for Umeng share (com.umeng.socialize.ShareAction): builds and starts one share.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The platform apps' share SDKs are not part of this build, so every share ends in
 * {@link UMShareListener#onError} with the "app not installed" message ("没有安装应用") that callers
 * look for.
 */
public class ShareAction {
    static final String NOT_INSTALLED = "没有安装应用";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        // With no callback set, share() does nothing at all here, not even the error; Umeng's
        // ShareAction still starts the share without one.
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, new Throwable(NOT_INSTALLED + ": " + platform));
    }
}
