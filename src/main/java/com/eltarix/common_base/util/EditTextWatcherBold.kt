/*
 * Switches an XEditText between regular and bold type as its text becomes empty or non-empty,
 * leaving the text size untouched.
 */
package com.eltarix.common_base.util

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import com.xw.repo.XEditText

/**
 *  输入框字体加粗监听
 */
open class EditTextWatcherBold(xEditText: XEditText) :TextWatcher {

    var xEditText: XEditText = xEditText

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is rejected with NullPointerException rather than treated as empty.
        if (s==null){
            throw NullPointerException()
        }
        if (s?.length==0){
            //常规体
            xEditText.typeface= Typeface.defaultFromStyle(Typeface.NORMAL)

        }else{
            //加粗体
            xEditText.typeface= Typeface.defaultFromStyle(Typeface.BOLD)

        }
    }
}
