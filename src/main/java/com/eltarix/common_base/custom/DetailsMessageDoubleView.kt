/*
 * Shows a label and a content line from an inflated layout. The label text is read from the
 * mesName XML attribute in the constructor and applied in onFinishInflate; callers set the content
 * later.
 */
package com.eltarix.common_base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.eltarix.common_base.R
import com.eltarix.common_base.util.isOrNull

class DetailsMessageDoubleView : LinearLayout {


    private var mesName: TextView? = null
    private var mesContent: TextView? = null

    /**
     * Holds the attribute value from construction until onFinishInflate copies it into mesName.
     */
    private var mesNameStr: String? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_double_detailsmes_view, this, true)
        mesName = this.findViewById(R.id.mes_d_name)
        mesContent = this.findViewById(R.id.mes_d_content)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailsMes)
        mesNameStr = typedArray.getString(R.styleable.DetailsMes_mesName)

    }

    /**
     * Shows a fixed placeholder whenever isOrNull(str) returns false, and otherwise shows str
     * unchanged.
     */
    fun setMesContentStr(str: String?) {
        mesContent!!.text = if (!isOrNull(str)) "暂无" else str

    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        mesName!!.text = mesNameStr
    }


}
