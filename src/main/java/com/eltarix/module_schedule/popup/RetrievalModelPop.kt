/*
 * Bottom sheet offering two search choices whose labels depend on isRetrieval: true shows scope
 * choices (full text or title), false shows mode choices (fuzzy or exact). Callers register
 * callbacks through setfFullTextClick and setTitleClick. Each choice passes its visible label to
 * its callback and then closes the sheet, while the clear button only closes it.
 */
package com.eltarix.module_schedule.popup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.module_schedule.R

@SuppressLint("ViewConstructor")
class RetrievalModelPop(context: Context, private var isRetrieval: Boolean) : BottomPopupView(context) {
    //设置监听按钮事件
    var fulltext_listener: (String) -> Unit = {
        //此出无实意，为初始赋值，避免空值崩溃问题
    }
    var title_listener: (String) -> Unit = {
        //此出无实意，为初始赋值，避免空值崩溃问题
    }


    fun isRetrieval(): Boolean = isRetrieval

    /**
     * isRetrieval is read only in onCreate, so changing it after the sheet has been created does
     * not relabel the buttons.
     */
    fun setRetrieval(isRetrieval: Boolean) {
        this.isRetrieval = isRetrieval
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_searhscope
    }

    override fun onCreate() {
        super.onCreate()
        val dialog_SearchFull = findViewById<TextView>(R.id.dialog_SearchFull)
        val dialog_SearchTitle = findViewById<TextView>(R.id.dialog_SearchTitle)
        val dialog_clear = findViewById<TextView>(R.id.dialog_clear)
        val dialog_title = findViewById<TextView>(R.id.dialog_title)
        if (isRetrieval) {
            dialog_SearchFull.text = "全文检索"
            dialog_SearchTitle.text = "标题检索"
            dialog_title.text = "选择检索范围"
        } else {
            dialog_SearchFull.text = "模糊检索"
            dialog_SearchTitle.text = "精准检索"
            dialog_title.text = "选择检索模式"
        }

        dialog_SearchFull.setOnClickListener {
            // The callback gets the label text, not a code, so a caller that branches on the
            // choice must compare against these literal strings.
            fulltext_listener(dialog_SearchFull.text.toString())
            dismiss()
        }

        dialog_SearchTitle.setOnClickListener {
            title_listener(dialog_SearchTitle.text.toString())
            dismiss()
        }

        dialog_clear.setOnClickListener {
            dismiss()
        }
        dialog_clear.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置弹窗点击监听事件
     */

    fun setfFullTextClick(v: (String) -> Unit) {
        fulltext_listener = v
    }

    fun setTitleClick(v: (String) -> Unit) {
        title_listener = v
    }
}
