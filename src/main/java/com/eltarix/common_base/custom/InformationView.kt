package com.eltarix.common_base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.eltarix.common_base.R

/**
 * A settings/profile row: its title (app:inforTitle) on the left and a value on the right. The
 * value is the TextView R.id.infor_message, which screens look up to fill in (app:inforMessage
 * gives it a starting text).
 */
class InformationView : LinearLayout {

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
        LayoutInflater.from(context).inflate(R.layout.view_information, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InformationView)
        findViewById<TextView>(R.id.infor_title).text = typedArray.getString(R.styleable.InformationView_inforTitle)
        findViewById<TextView>(R.id.infor_message).text = typedArray.getString(R.styleable.InformationView_inforMessage)
        typedArray.recycle()
    }
}
