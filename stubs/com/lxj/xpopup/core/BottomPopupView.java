// Stand-in for XPopup (com.lxj.xpopup.core.BottomPopupView): a popup whose layout spans the width at the bottom
// of the screen and slides up.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Measures the layout's height before its next draw, then slides it up from that far below its
 * final place; on dismiss it slides back down by its height before running the end action.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
    }

    @Override
    protected void animateIn(final View content) {
        beforeNextDraw(content, new Runnable() {
            @Override
            public void run() {
                content.setTranslationY(content.getHeight());
                content.animate().translationY(0).setDuration(ANIMATION_DURATION).start();
            }
        });
    }

    @Override
    protected void animateOut(View content, Runnable end) {
        content.animate().translationY(content.getHeight()).setDuration(ANIMATION_DURATION).withEndAction(end).start();
    }
}
