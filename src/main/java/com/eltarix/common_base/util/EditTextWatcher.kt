/*
 * Makes an XEditText show its text large and bold once it has content, and small and regular when
 * empty, by reacting to every text change.
 */
package com.eltarix.common_base.util

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import com.xw.repo.XEditText

/**
 *  输入框大小监听
 */
open class EditTextWatcher( xEditText: XEditText) :TextWatcher{

    var xEditText:XEditText = xEditText

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s==null){
            throw NullPointerException()
        }
        // Empty text gives size 15 and normal style; any length from 1 up gives 25 and bold.
        if (s?.length==0){
            xEditText.setTextSize(15F)
            xEditText.typeface= Typeface.defaultFromStyle(Typeface.NORMAL)
        }else{
            xEditText.setTextSize(25F)
            xEditText.typeface= Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }
}
