// Stand-in for XPopup (com.lxj.xpopup.impl.PartShadowPopupView): a popup attached to XPopup.Builder.atView.
// It covers only the part of the content below the atView (or above it with PopupPosition.Top), so the
// atView stays usable, and its layout drops down from the atView's edge.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * Sizes the popup from the atView's place in the window relative to the root. With the atView at y
 * 300, the root at 100 and an atView height of 50, a downward popup gets a top margin of 250. An
 * upward (Top) popup gets a height of 200, floored at 0. Without an atView, the base layout params
 * are kept.
 */
public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
        setClipChildren(true);
    }

    private boolean isShowUp() {
        return popupInfo.popupPosition == PopupPosition.Top;
    }

    @Override
    protected FrameLayout.LayoutParams getContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                isShowUp() ? Gravity.BOTTOM : Gravity.TOP);
    }

    @Override
    protected FrameLayout.LayoutParams getPopupLayoutParams(ViewGroup root) {
        FrameLayout.LayoutParams params = super.getPopupLayoutParams(root);
        View atView = popupInfo.atView;
        if (atView == null) {
            return params;
        }
        int[] at = new int[2];
        int[] base = new int[2];
        atView.getLocationInWindow(at);
        root.getLocationInWindow(base);
        int atTop = at[1] - base[1];
        if (isShowUp()) {
            params.height = Math.max(0, atTop);
        } else {
            params.topMargin = atTop + atView.getHeight();
        }
        return params;
    }

    @Override
    protected void animateIn(final View content) {
        beforeNextDraw(content, new Runnable() {
            @Override
            public void run() {
                content.setTranslationY(isShowUp() ? content.getHeight() : -content.getHeight());
                content.animate().translationY(0).setDuration(ANIMATION_DURATION).start();
            }
        });
    }

    @Override
    protected void animateOut(View content, Runnable end) {
        float to = isShowUp() ? content.getHeight() : -content.getHeight();
        content.animate().translationY(to).setDuration(ANIMATION_DURATION).withEndAction(end).start();
    }
}
