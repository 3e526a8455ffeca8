// Stand-in for XPopup (com.lxj.xpopup.core.PopupInfo): the options XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean autoOpenSoftInput = false;
    /** Stored only: the dim background always covers the activity content, not the status bar. */
    public boolean hasStatusBarShadow = false;
    /** Stored only: bottom popups are not dragged. */
    public boolean enableDrag = true;
    public View atView;
    public PopupPosition popupPosition;
}
