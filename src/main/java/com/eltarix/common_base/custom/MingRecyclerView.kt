package com.eltarix.common_base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that remembers where the finger was at the previous touch event. An OnTouchListener
 * reads touchPointY while handling a move, so the current event's y minus touchPointY is how far
 * the finger moved since the last event (negative: up), which lets a screen slide a bar along with
 * the list.
 */
class MingRecyclerView : RecyclerView {

    /** y of the previous touch event inside this view (the touch-down point on the first move). */
    var touchPointY = 0
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.dispatchTouchEvent(ev)
        // Recorded after the listeners have seen the event, so they compare against the previous one.
        touchPointY = ev.y.toInt()
        return handled
    }
}
