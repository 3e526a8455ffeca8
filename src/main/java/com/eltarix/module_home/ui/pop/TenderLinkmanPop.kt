/*
 * Bottom sheet listing up to three tender contacts, each in its own row that stays as the layout
 * leaves it until a matching contact arrives. onCreate walks linkmanList once, unhides and fills
 * the row picked by each contact's type, then wires every row so that a tap opens a
 * PhoneNumberPopup for the number shown in that row.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.bean.LinkManDetail
import com.eltarix.common_base.pop.PhoneNumberPopup
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R

class TenderLinkmanPop(context: Context, var linkmanList: List<LinkManDetail>?) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "3", null, "598")
        // linkmanList must be non-null here because !! throws a NullPointerException otherwise; an
        // empty list leaves every row untouched.
        for (d in linkmanList!!) {
            // Types other than 1, 2 and 3 are skipped. If two entries share a type, the later one
            // overwrites the earlier, so two type-2 contacts leave only the second name and phone
            // showing.
            when (d.type) {
                1 -> {
                    findViewById<LinearLayout>(R.id.zhongblink_linear).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.zhongblink_name).text = d.name
                    findViewById<TextView>(R.id.zhongblink_number).text = d.phone
                }
                2 -> {
                    findViewById<LinearLayout>(R.id.tenderlink_linear).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tenderlink_name).text = d.name
                    findViewById<TextView>(R.id.tenderlink_number).text = d.phone
                }
                3 -> {
                    findViewById<LinearLayout>(R.id.daililink_linear).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.daililink_name).text = d.name
                    findViewById<TextView>(R.id.daililink_number).text = d.phone
                }
            }
        }
        // The number is read back from the row's TextView at tap time, not from linkmanList, so it
        // is whatever text that row holds at that moment.
        findViewById<LinearLayout>(R.id.zhongblink_linear).clickDelay {
            XPopup.Builder(context)
                .asCustom(PhoneNumberPopup(context, findViewById<TextView>(R.id.zhongblink_number).text.toString()))
                .show()
        }
        findViewById<LinearLayout>(R.id.tenderlink_linear).clickDelay {
            XPopup.Builder(context)
                .asCustom(PhoneNumberPopup(context, findViewById<TextView>(R.id.tenderlink_number).text.toString()))
                .show()
        }
        findViewById<LinearLayout>(R.id.daililink_linear).clickDelay {
            XPopup.Builder(context)
                .asCustom(PhoneNumberPopup(context, findViewById<TextView>(R.id.daililink_number).text.toString()))
                .show()
        }
        findViewById<TextView>(R.id.dismis_tenderp).clickDelay {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_tender_linkman
    }
}
