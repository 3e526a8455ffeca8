package com.eltarix.common_base.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * ScrollView that reports every scroll position change to its Callbacks, so a screen can follow
 * the scroll (e.g. switch its tab bar or title as sections pass).
 */
class CustomScrollView : ScrollView {

    interface Callbacks {
        fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int)
    }

    private var callbacks: Callbacks? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setCallbacks(callbacks: Callbacks?) {
        this.callbacks = callbacks
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        callbacks?.onScrollChanged(l, t, oldl, oldt)
    }
}
