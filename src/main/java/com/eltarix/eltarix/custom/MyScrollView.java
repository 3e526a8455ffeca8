/*
 * Reports vertical scroll changes to one optional listener. Each onScrollChanged passes the new
 * top offset t to onScroll.
 */
package com.eltarix.eltarix.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener registered, scrolling simply continues without notifying anyone.
        if (onScrollListener != null)
            onScrollListener.onScroll(t);
    }

    /**
     * Holds only one listener; a later registration replaces the earlier one.
     */
    private onScrollListener onScrollListener;

    /**
     * Stores the given listener. Passing null stops further notifications.
     */
    public void getonScrollListener(onScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface onScrollListener {
        void onScroll(int top);
    }
}
