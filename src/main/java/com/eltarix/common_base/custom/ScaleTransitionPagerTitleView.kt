/*
 * A MagicIndicator tab title that follows the pager. onSelected and onDeselected set the end
 * states, and onEnter and onLeave blend colour and scale by a 0..1 fraction while the pager moves.
 * Each callback draws through super.setTextColor and scales the whole view, and the getContent*
 * methods give the text's own bounds for an indicator to follow.
 */
package com.eltarix.common_base.custom

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

/**
 * Tab title for a MagicIndicator navigator: drawn in the text colour when not selected and in the
 * clip colour when selected, and shown a little smaller when not selected. While the pager is
 * being dragged the colour and size change along with the drag.
 */
class ScaleTransitionPagerTitleView(context: Context) : TextView(context), IMeasurablePagerTitleView {

    /**
     * Both colours start as the view's current text colour, so a selected tab looks like an
     * unselected one until setClipColor is called.
     */
    private var normalColor = currentTextColor
    private var clipColor = currentTextColor

    init {
        gravity = Gravity.CENTER
        val padding = (10 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setSingleLine()
        scaleX = MIN_SCALE
        scaleY = MIN_SCALE
    }

    /** The colour of the title when it is not selected. */
    override fun setTextColor(color: Int) {
        // The callbacks below call super.setTextColor instead of this method, so their blended
        // colours never overwrite normalColor.
        normalColor = color
        super.setTextColor(color)
    }

    /** The colour of the title when it is selected. */
    fun setClipColor(color: Int) {
        clipColor = color
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.setTextColor(clipColor)
        setScale(1.0f)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.setTextColor(normalColor)
        setScale(MIN_SCALE)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.setTextColor(blend(clipColor, normalColor, leavePercent))
        // Scale goes from 1.0 at leavePercent 0 to MIN_SCALE at 1; halfway it is 1 + (0.85 − 1) ×
        // 0.5 = 0.925.
        setScale(1.0f + (MIN_SCALE - 1.0f) * leavePercent)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.setTextColor(blend(normalColor, clipColor, enterPercent))
        setScale(MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent)
    }

    private fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }

    /**
     * Left and right add the view's left offset, but top and bottom don't; for left 200, width 100
     * and a 40 px text the edges are 230 and 270.
     */
    override fun getContentLeft(): Int = left + width / 2 - textWidth() / 2

    override fun getContentTop(): Int = (height / 2 - textHeight() / 2)

    override fun getContentRight(): Int = left + width / 2 + textWidth() / 2

    override fun getContentBottom(): Int = (height / 2 + textHeight() / 2)

    private fun textWidth(): Int {
        val bounds = Rect()
        val text = text.toString()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width()
    }

    private fun textHeight(): Int {
        val metrics: Paint.FontMetrics = paint.fontMetrics
        // Taken from the font metrics rather than the text, so every title in one font gets the
        // same height; ascent is negative, so the difference is positive.
        return (metrics.descent - metrics.ascent).toInt()
    }

    companion object {
        private const val MIN_SCALE = 0.85f

        private fun blend(from: Int, to: Int, fraction: Float): Int {
            val f = fraction.coerceIn(0f, 1f)
            fun channel(shift: Int): Int {
                val a = (from shr shift) and 0xff
                val b = (to shr shift) and 0xff
                // Each 8-bit channel is interpolated on its own with the fraction clamped to 0..1;
                // blending 0 to 255 at 0.5 gives 127.5, truncated to 127.
                return (a + (b - a) * f).toInt() and 0xff
            }
            return (channel(24) shl 24) or (channel(16) shl 16) or (channel(8) shl 8) or channel(0)
        }
    }
}
