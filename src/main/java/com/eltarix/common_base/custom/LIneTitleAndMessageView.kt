package com.eltarix.common_base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.eltarix.common_base.R

/**
 * A detail row: a title on the left (app:lineTitle in the layout) and its value on the right.
 */
class LIneTitleAndMessageView : LinearLayout {

    private lateinit var lineTitle: TextView
    private lateinit var lineMessage: TextView

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_line_title_message, this, true)
        lineTitle = findViewById(R.id.line_title)
        lineMessage = findViewById(R.id.line_message)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LIneTitleAndMessageView)
        lineTitle.text = typedArray.getString(R.styleable.LIneTitleAndMessageView_lineTitle)
        typedArray.recycle()
    }

    /** The value on the right; null shows nothing. */
    fun setRightMessage(message: String?) {
        lineMessage.text = message ?: ""
    }
}
