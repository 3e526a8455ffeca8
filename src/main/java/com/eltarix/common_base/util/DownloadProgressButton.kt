/*
 * State machine over a text view. The state moves from normal to downloading on the first in-range
 * progress value, then back to normal on failure or to finished on completion. buttonText keeps
 * the label while the percentage is shown, and onDraw paints a translucent fill behind the text in
 * proportion to progress. The host must feed setProgress from its download and decide what to
 * start on onPbClick.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Button that turns into its own download progress bar. A tap is passed to the
 * ProgressChangeListener with the button's state; setProgress then fills the button from the left
 * and shows the percentage. At 100 the listener hears onSuccess, and a negative progress (the size
 * of the download is unknown or the download broke off) is reported once as onFailed; either way
 * the button shows its own text again.
 */
class DownloadProgressButton : AppCompatTextView {

    interface ProgressChangeListener {
        /** The button was tapped; model is STATE_NORMAL, STATE_DOWNLOADING or STATE_FINISHED. */
        fun onPbClick(view: View?, model: Int)

        fun onSuccess(view: View?)

        fun onFailed(view: View?)
    }

    private var listener: ProgressChangeListener? = null
    private var state = STATE_NORMAL
    private var progress = 0
    private var buttonText: CharSequence = ""

    /** A failure has been reported for the current download; cleared by the next tap. */
    private var failureReported = false

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#33DF5E50")
    }
    private val fillRect = RectF()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        gravity = Gravity.CENTER
        // Captures the text set from XML attributes, which the super constructor has already
        // applied before init runs.
        buttonText = text
        setOnClickListener {
            failureReported = false
            listener?.onPbClick(this, state)
        }
    }

    fun setClickListener(listener: ProgressChangeListener) {
        this.listener = listener
    }

    fun setProgress(progress: Int) {
        when {
            progress < 0 -> {
                if (!failureReported) {
                    failureReported = true
                    showButtonText(STATE_NORMAL)
                    listener?.onFailed(this)
                }
            }
            progress >= 100 -> {
                // A repeated 100 is ignored once the button is finished; for example, 100 followed
                // by 100 calls onSuccess only once.
                if (state != STATE_FINISHED) {
                    showButtonText(STATE_FINISHED)
                    listener?.onSuccess(this)
                }
            }
            else -> {
                // Saves the label only on entering the downloading state, so later percentages
                // don't overwrite it.
                if (state != STATE_DOWNLOADING) buttonText = text
                state = STATE_DOWNLOADING
                this.progress = progress
                text = "$progress%"
                invalidate()
            }
        }
    }

    private fun showButtonText(newState: Int) {
        // The label is put back only when leaving the downloading state; otherwise the text is
        // left as it is.
        if (state == STATE_DOWNLOADING) text = buttonText
        state = newState
        progress = 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (state == STATE_DOWNLOADING) {
            // The fill's width is width * progress / 100; for example, a 200 px wide button at 35
            // fills 70 px.
            fillRect.set(0f, 0f, width * progress / 100f, height.toFloat())
            canvas.drawRect(fillRect, fillPaint)
        }
        // Drawn before super.onDraw so that the fill sits behind the text.
        super.onDraw(canvas)
    }

    companion object {
        const val STATE_NORMAL = 0
        const val STATE_DOWNLOADING = 1
        const val STATE_FINISHED = 2
    }
}
