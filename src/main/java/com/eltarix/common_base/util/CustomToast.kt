/*
 * Wraps a Toast whose view is inflated from toast_custom, with the message in tv_prompt. The
 * constructors choose either centered placement or bottom placement raised by position pixels, and
 * show or returnToast expose the result.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.eltarix.common_base.R

class CustomToast {

    private lateinit var toast: Toast

    private lateinit var textView: TextView

    constructor(context: Context?, message: String) : this(context, message, Toast.LENGTH_SHORT)

    constructor(context: Context?, message: String, duration: Int) {
        toast = Toast(context)
        toast.duration = duration
        // toast must already exist here because the helper assigns toast.view.
        the(context, message)
        toast.setGravity(Gravity.CENTER, 0, 0)
    }



    constructor(context: Context?, message: String, duration: Int, position:Int) {
        toast = Toast(context)
        toast.duration = duration
        the(context, message)
        // position is the y offset from the bottom edge, e.g. 100 puts the toast 100 pixels above
        // it.
        toast.setGravity(Gravity.BOTTOM, 0, position)
    }

    private fun the( context: Context?,message: String) {
        val v = View.inflate(context, R.layout.toast_custom, null)
        textView = v.findViewById<TextView>(R.id.tv_prompt) as TextView
        textView.text = message
        toast.view = v
    }

    fun returnToast(): Toast {
        return toast
    }


    fun show() {
        toast.show()
    }

}
