/*
 * Draws one rounded mark per page in the normal colour, then the current mark over them in the
 * checked colour. The setters only store values, and notifyDataChanged resets the position and
 * asks for a new measure and draw. onPageScrolled moves the mark only when slide mode is non-zero,
 * and onPageSelected only in mode 0, so the two never both move it.
 */
package com.eltarix.module_home.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A row of page marks under a banner, one per page, the current one in the checked colour. It
 * follows the pager through onPageScrolled/onPageSelected. Style 4 draws rounded bars, any other
 * style dots; slide mode 0 moves the checked mark page by page, any other mode lets it slide with
 * the finger.
 */
class BannerIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val density = resources.displayMetrics.density
    private var normalColor = Color.LTGRAY
    private var checkedColor = Color.DKGRAY
    private var slideMode = 0
    private var style = 0
    private var pageSize = 0
    private var position = 0
    private var offset = 0f

    fun setSliderColor(normalColor: Int, checkedColor: Int) {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
    }

    fun setSlideMode(slideMode: Int) {
        this.slideMode = slideMode
    }

    fun setIndicatorStyle(style: Int) {
        this.style = style
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    /** Redraws after the colours, style or page count changed. */
    fun notifyDataChanged() {
        // Resets to the first page, since the old position may lie past a new, smaller page count.
        position = 0
        offset = 0f
        requestLayout()
        invalidate()
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (slideMode == 0) return
        this.position = position
        offset = positionOffset
        invalidate()
    }

    fun onPageSelected(position: Int) {
        if (slideMode != 0) return
        this.position = position
        offset = 0f
        invalidate()
    }

    /**
     * At density 2, a bar is 24 px wide and a dot 12 px; every mark is 12 px tall, with 12 px gaps
     * between marks.
     */
    private fun markWidth() = (if (style == 4) 12 else 6) * density

    private fun gap() = 6 * density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width covers pageSize marks and the gaps between them. Three dots at density 2 need
        // 3*12 + 2*12 = 60 px plus padding; with no pages the width is 0.
        val width = if (pageSize > 0) pageSize * markWidth() + (pageSize - 1) * gap() else 0f
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((6 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // With no pages nothing is drawn, which also keeps % pageSize below from dividing by zero.
        if (pageSize <= 0) return
        val w = markWidth()
        val h = 6 * density
        val top = paddingTop.toFloat()
        // Marks are centred in the view.
        val start = (width - (pageSize * w + (pageSize - 1) * gap())) / 2
        paint.color = normalColor
        for (i in 0 until pageSize) {
            drawMark(canvas, start + i * (w + gap()), top, w, h)
        }
        paint.color = checkedColor
        // position % pageSize wraps a position past the last page. With 3 pages, position 4 lights
        // the second mark.
        val from = start + (position % pageSize) * (w + gap())
        // offset slides the checked mark toward the next page. At density 2 one step is 24 px, so
        // an offset of 0.5 moves it 12 px; in page-by-page mode offset stays 0.
        drawMark(canvas, from + offset * (w + gap()), top, w, h)
    }

    private fun drawMark(canvas: Canvas, left: Float, top: Float, w: Float, h: Float) {
        rect.set(left, top, left + w, top + h)
        // A corner radius of half the height makes dots round and bars pill-shaped.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
    }
}
