/*
 * Centered popup that colors part of its message text and offers either a close action or a call
 * to the service hotline. Both click handlers first pass projectId and ctype to
 * AllPowerfulUtil.getDatabasePoint with their own codes, then end by dismissing the popup.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.module_home.R
import com.umeng.analytics.MobclickAgent

class TenderLookDetaildPopup(
  context: Context, var projectId: String, var ctype: String?
) : CenterPopupView(context) {

  override fun onCreate() {
    super.onCreate()
    findViewById<TextView>(R.id.close_pop).setOnClickListener {
      AllPowerfulUtil.getDatabasePoint(null, projectId, null, ctype, "2", null, "579")
      dismiss()
    }
    val stringBuilder =
      SpannableStringBuilder(findViewById<TextView>(R.id.two_txt).text.toString())
    val foregroundColorSpan1 = ForegroundColorSpan(Color.BLACK)
    // Spans sit on fixed character offsets of the layout's text (0–9 black, 9–21 red), so that
    // text must be at least 21 characters long or setSpan throws.
    stringBuilder.setSpan(foregroundColorSpan1, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    val foregroundColorSpan2 = ForegroundColorSpan(Color.RED)
    stringBuilder.setSpan(foregroundColorSpan2, 9, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    findViewById<TextView>(R.id.two_txt).text = stringBuilder
    findViewById<TextView>(R.id.perfect_txt).setOnClickListener {
      AllPowerfulUtil.getDatabasePoint(null, projectId, null, ctype, "4", null, "578")
      MobclickAgent.onEvent(context, "serviceTel", "招标")
      startPhone()
    }
  }

  private fun startPhone() {
    // ACTION_DIAL only opens the dialer with the number filled in. The user still places the call,
    // so no call permission is needed.
    val intent = Intent(
      Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000")
    )
    context.startActivity(intent)
    dismiss()
  }

  override fun getImplLayoutId(): Int {
    return R.layout.popup_look_details
  }
}
