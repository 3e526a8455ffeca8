package com.eltarix.common_base.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * Background behind the home banner: shows the background picture of the banner page at
 * mPosition and, while the banner is dragged, fades the next page's picture in over it by mDegree
 * (the page offset, 0..1). Positions past the end of the list wrap around, as the banner loops.
 */
class BackGroundImage : View {

    private var mDrawableLists: List<Drawable> = emptyList()
    private var mPosition = 0
    private var mDegree = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setmDrawableLists(drawableLists: List<Drawable>) {
        mDrawableLists = ArrayList(drawableLists)
        invalidate()
    }

    fun setmPosition(position: Int) {
        mPosition = position
    }

    fun setmDegree(degree: Float) {
        mDegree = degree.coerceIn(0f, 1f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawables = mDrawableLists
        if (drawables.isEmpty()) return
        val index = Math.floorMod(mPosition, drawables.size)
        drawLayer(canvas, drawables[index], 1f)
        if (mDegree > 0f) {
            drawLayer(canvas, drawables[(index + 1) % drawables.size], mDegree)
        }
    }

    private fun drawLayer(canvas: Canvas, drawable: Drawable, alpha: Float) {
        drawable.setBounds(0, 0, width, height)
        drawable.alpha = (alpha * 255).toInt()
        drawable.draw(canvas)
        drawable.alpha = 255
    }
}
