/*
 * Shows a bottom sheet with one company's registration details and lets the user mark or unmark
 * that company as collected. On creation it fills the text fields from businessData, asks the
 * server for the collected flag of company, and wires the close, details and collect buttons. Each
 * collect click sends companyDelete or companyCollect depending on isCollect. On success, that
 * request's callback swaps the button's icon and label and flips isCollect, so the next click
 * sends the opposite request.
 */
package com.eltarix.common_base.pop

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.BusinessData
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse

class EnterpriseMesPopup(
    context: Context,
    var businessData: BusinessData,
    var company: String
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_enterprise_message
    }

    /**
     * Local copy of the server's collected flag. It starts false and changes only in success
     * callbacks, so until a true companyFlag reply arrives, a click sends companyCollect.
     */
    private var isCollect = false

    var enterprise_details_listener: (companyName: String) -> Unit = {}

    override fun onCreate() {
        super.onCreate()
        // The collect button is hidden only for users whose roleId is 0. A null user info makes
        // the comparison false, so the button stays visible.
        if (UserInfoManager.getInstance().getUserInfor()?.roleId == 0) {
            findViewById<TextView>(R.id.enterprise_collect).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.enterprise_collect).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.close_t_wind).clickDelay { dismiss() }
        getUserniessState(company)
        findViewById<TextView>(R.id.enterprise_name).text = businessData.name
        findViewById<TextView>(R.id.enterprise_stage).text = businessData.regStatus
        findViewById<TextView>(R.id.enterprise_synopsis).text = businessData.companyOrgType
        findViewById<TextView>(R.id.enterprise_address).text = businessData.address
        findViewById<TextView>(R.id.enterprise_phone).text = businessData.phoneNumber
        findViewById<TextView>(R.id.enterprise_email).text = businessData.email
        findViewById<TextView>(R.id.enterprise_details).setOnClickListener {
            enterprise_details_listener.invoke(businessData.name)
        }
        findViewById<TextView>(R.id.enterprise_collect).setOnClickListener {
            if (isCollect) {
                // The context must be an Activity, because the cast throws otherwise. State
                // changes only in the success callback, so a failed request shows the server
                // message and leaves the button and isCollect unchanged.
                doResponse(
                    RetrofitApi.getInstance().service.companyDelete(company),
                    context as Activity,
                    { _, message -> context.showContentToast(message) },
                    {},
                    {
                        val drawable = resources.getDrawable(R.mipmap.new_no_collect_icon)
                        // setCompoundDrawables draws with the drawable's own bounds. Setting them
                        // to its minimum size first is what makes the icon visible at all.
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        findViewById<TextView>(R.id.enterprise_collect).setCompoundDrawables(
                            drawable,
                            null,
                            null,
                            null
                        )
                        findViewById<TextView>(R.id.enterprise_collect).setText("收藏")
                        isCollect = false
                    },
                    false)
            } else {
                doResponse(
                    RetrofitApi.getInstance().service.companyCollect(company),
                    context as Activity,
                    { _, message -> context.showContentToast(message) },
                    {},
                    {
                        val drawable = resources.getDrawable(R.mipmap.new_collect_icon)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        findViewById<TextView>(R.id.enterprise_collect).setCompoundDrawables(
                            drawable,
                            null,
                            null,
                            null
                        )
                        findViewById<TextView>(R.id.enterprise_collect).setText("已收藏")
                        isCollect = true
                    },
                    false)
            }

        }
    }

    fun getUserniessState(businessName: String) {

        doResponse(
            RetrofitApi.getInstance().service.companyFlag(businessName),
            failure = { _, message -> context.showContentToast(message) },
            complete = {},
            success = {
                if (it.data!!) {
                    // Only a true flag changes anything here. A false reply leaves the button and
                    // isCollect untouched.
                    isCollect = true
                    val drawable = resources.getDrawable(R.mipmap.new_collect_icon)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    findViewById<TextView>(R.id.enterprise_collect).setCompoundDrawables(
                        drawable,
                        null,
                        null,
                        null
                    )
                    findViewById<TextView>(R.id.enterprise_collect).setText("已收藏")
                }
            })
    }

    /**
     * Replaces, rather than adds to, the callback that the details button calls with
     * businessData.name.
     */
    fun setEnterpriseDetails(e: (companyName: String) -> Unit) {
        enterprise_details_listener = e
    }
}
