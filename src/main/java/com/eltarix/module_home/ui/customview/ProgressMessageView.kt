/*
 * Inflates a section header whose title is picked by the mesType XML attribute: 1 and 2 each set
 * their own caption, and any other value keeps the layout's text. Only the attribute-taking
 * constructor inflates and reads attributes, and onFinishInflate relies on it having set mesTitle.
 */
package com.eltarix.module_home.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.eltarix.module_home.R

class ProgressMessageView : LinearLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(R.layout.custom_tender_progress_or_recommended, this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ListType)
        mesTitle = findViewById<TextView>(R.id.mes_title)
        // The default of 0 matches neither title case.
        mesType = array.getInteger(R.styleable.ListType_mesType, 0)

    }

    override fun onFinishInflate() {//这个onFinishInflate(）在加载好自定义组件中的布局文件之后调用的。
        super.onFinishInflate()
        if (mesType == 1) {
            mesTitle!!.text = "进展"
        } else if (mesType == 2) {
            mesTitle!!.text = "推荐"
        }
    }

    private var mesTitle: TextView?= null
    private var mesType: Int?=null

}
