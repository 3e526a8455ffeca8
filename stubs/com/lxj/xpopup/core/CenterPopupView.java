// Stand-in for XPopup (com.lxj.xpopup.core.CenterPopupView): a popup whose layout sits in the middle of the
// screen and fades/scales in.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Centres the layout at its wrapped size and scales it from 0.85 to full size on show, then back
 * to 0.85 before the end action on dismiss.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
    }

    @Override
    protected void animateIn(View content) {
        content.setScaleX(0.85f);
        content.setScaleY(0.85f);
        content.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
    }

    @Override
    protected void animateOut(View content, Runnable end) {
        content.animate().scaleX(0.85f).scaleY(0.85f).setDuration(ANIMATION_DURATION).withEndAction(end).start();
    }
}
