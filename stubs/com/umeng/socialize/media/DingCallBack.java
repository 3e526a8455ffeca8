// Stand-in for Umeng share's DingTalk callback activity (com.umeng.socialize.media.DingCallBack).
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity DingTalk returns to after a share. No DingTalk share is ever started in this
 * build, so there is no result to hand on and it closes at once.
 */
public class DingCallBack extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
