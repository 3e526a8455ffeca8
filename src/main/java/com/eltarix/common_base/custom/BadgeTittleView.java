/*
 * Wraps an inner pager title view in a LinearLayout so that a QBadgeView badge can be attached to
 * it, and forwards every selection and scroll callback to that inner view. setBadgeView rebuilds
 * the layout, re-adds the inner view and binds a fresh badge that shows a number, an ellipsis or
 * empty text depending on the value. Selecting the tab hides the current badge. The content-bound
 * getters shift the inner view's horizontal bounds by this wrapper's getLeft(), while the vertical
 * bounds are returned as the inner view reports them.
 */
package com.eltarix.common_base.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import q.rorbin.badgeview.QBadgeView;

public class BadgeTittleView extends LinearLayout implements IMeasurablePagerTitleView {

    private IPagerTitleView mInnerPagerTitleView;
    QBadgeView badgeView;


    public BadgeTittleView(Context context, IPagerTitleView innerPagerTitleView) {
        super(context);
        initView(context, innerPagerTitleView);
    }

    private void initView(Context context, IPagerTitleView innerPagerTitleView) {
        mInnerPagerTitleView = innerPagerTitleView;
        // Only a View can be added as a child. An inner title that is not a View still receives
        // the callbacks but is never shown.
        if (mInnerPagerTitleView instanceof View) {
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) mInnerPagerTitleView, lp);
        }
    }


    /**
     * Each call replaces the badgeView field with a new instance, so a later removeBadgeView acts
     * only on this newest badge.
     */
    public void setBadgeView(Context context, int value) {
        removeAllViews();
        badgeView = new QBadgeView(context);
        if (mInnerPagerTitleView != null && mInnerPagerTitleView instanceof View) {
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            View innerView = (View) mInnerPagerTitleView;
            // A View can have only one parent, so the inner view is detached from its current
            // parent first; otherwise addView would throw IllegalStateException.
            if (innerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) innerView.getParent()).removeView(innerView);
            }
            addView(innerView, lp);
            // Values above 99 show an ellipsis instead of digits. For example, 150 shows the
            // ellipsis and 42 shows 42.
            if (value > 99) {
                badgeView.bindTarget((View) mInnerPagerTitleView).setBadgeText("…");
            } else if (value == -1) {
                badgeView.bindTarget((View) mInnerPagerTitleView).setBadgeText("");

            } else {
                badgeView.bindTarget((View) mInnerPagerTitleView).setBadgeNumber(value);
            }
        }

    }

    private void removeBadgeView() {
        if (badgeView != null)
            badgeView.hide(true);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
        // The badge is hidden after the inner view has handled the selection, and onDeselected
        // does not show it again.
        removeBadgeView();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }

    }

    @Override
    public int getContentLeft() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            // The inner bounds are relative to this wrapper, so adding getLeft() moves them into
            // the parent's coordinates. For example, a wrapper left of 200 and an inner content
            // left of 12 give 212.
            return getLeft() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentLeft();
        }
        // When the inner view cannot report content bounds, the wrapper's own edges are used
        // instead.
        return getLeft();
    }

    @Override
    public int getContentTop() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            // Vertical bounds are passed through without adding getTop(), unlike the horizontal
            // bounds above.
            return ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentTop();
        }
        return getTop();
    }

    @Override
    public int getContentRight() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentRight();
        }
        return getRight();
    }

    @Override
    public int getContentBottom() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentBottom();
        }
        return getBottom();
    }

}
