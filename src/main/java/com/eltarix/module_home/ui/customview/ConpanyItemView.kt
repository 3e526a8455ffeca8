/*
 * Builds a row with a label and a message that can expand and collapse. The message goes into two
 * TextViews, one collapsed and one expanded. Tapping the arrow image swaps which one is visible
 * and rotates the image between 0 and 90 degrees. A global layout listener shows the arrow only
 * when the message is wider than the collapsed view. Only the three-argument constructor inflates
 * the layout; the one-argument constructor leaves the view empty.
 */
package com.eltarix.module_home.ui.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isNotnullOrNull
import com.eltarix.module_home.R

class ConpanyItemView : LinearLayout {

    constructor(context: Context?) : super(context)

    private lateinit var expandableTextCloesView: TextView
    private lateinit var expandableTextOpenView: TextView
    private var isOpen = false
    private lateinit var message: String
    constructor(
        context: Context?,
        leftTxt: String,
        rightTxt: String?
    ) : super(context) {
        // Kotlin's toString on a null rightTxt gives the string "null", so message is never null.
        message = rightTxt.toString()
        LayoutInflater.from(context)
            .inflate(R.layout.item_company_view, this, true)
        val leftView = findViewById<TextView>(R.id.left_compang_txt)
        leftView.text = leftTxt
        // The message views and arrow are wired only inside this branch; otherwise the lateinit
        // fields stay unset.
        if (message.isNotnullOrNull()) {
            expandableTextCloesView =
                findViewById<TextView>(R.id.right_compang_txt_cloes)
            expandableTextOpenView =
                findViewById<TextView>(R.id.right_compang_txt_open)
            expandableTextCloesView.text = message
            expandableTextOpenView.text = message

            val openOrCloesImg = findViewById<ImageView>(R.id.open_or_cloes_img)
            clickDelay(openOrCloesImg) {
                var animation : Animation
                // When isOpen is true the expanded view is showing, so this branch collapses it
                // and turns the arrow from 90 back to 0 degrees around its centre. fillAfter keeps
                // the final angle once the 500 ms run ends.
                if(isOpen) {
                    expandableTextCloesView.visibility = View.VISIBLE
                    expandableTextOpenView.visibility  = View.GONE
                animation =
                    RotateAnimation(90F, 0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                animation.duration = 500
                animation.fillAfter = true
                openOrCloesImg.startAnimation(animation) }
                else{ expandableTextCloesView.visibility = View.GONE
                    expandableTextOpenView.visibility  = View.VISIBLE
                    animation = RotateAnimation(0f,90F,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                    animation.duration = 500
                    animation.fillAfter = true
                    openOrCloesImg.startAnimation(animation)}
                // Flipped after either branch, so the next tap takes the other one.
                isOpen = !isOpen
            }
          //判断收起来是否隐藏  收缩的
            expandableTextCloesView.viewTreeObserver.addOnGlobalLayoutListener{
                val paint=expandableTextCloesView.paint
                paint.textSize=expandableTextCloesView.textSize
                // measureText gives the single-line width of the whole message. Example: 600 px of
                // text in a 400 px wide view shows the arrow, while 300 px hides it. This check
                // reruns on every layout pass.
                val width=paint.measureText(message).toInt()
                expandableTextCloesView.text=message
                if (width>expandableTextCloesView.width){
                    openOrCloesImg.visibility=View.VISIBLE
                }else
                    openOrCloesImg.visibility=View.GONE
            }
        }
    }

}
