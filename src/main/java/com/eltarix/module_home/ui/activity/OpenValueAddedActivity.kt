/*
 * Runs a purchase screen that offers two options, a contact-details service and a membership
 * renewal, and pays for the chosen one. On start it reads the pay type from the intent, loads the
 * user's profile into the header, and asks the presenter for pricing, which may hide the service
 * option altogether. The flag isWxBay holds the current choice and decides what the pay button
 * does. With the service chosen, it registers a WeChat API and asks the presenter for pay
 * parameters, then hands them to WeChat. With renewal chosen, it places an order through the
 * presenter and shows a success popup. A WX_PAY_SUCCESS event also closes the screen.
 */
package com.eltarix.module_home.ui.activity

import android.graphics.Paint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.bean.UserPayNumber
import com.eltarix.common_base.bean.WxPayMessage
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.UserUuidCode
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.mvp.OpenValueAddedContract
import com.eltarix.module_home.ui.mvp.OpenValueAddedPresenter
import com.eltarix.module_home.ui.pop.PaySuccessPop
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.jetbrains.anko.setTextColor

class OpenValueAddedActivity : BaseMvpActivity<OpenValueAddedContract.View, OpenValueAddedContract.Persenter>(), OpenValueAddedContract.View {
    /**
     * Set only in the pay-button branch for the service option; responseWxPayMessage dereferences
     * it with !!, so that response must come after this click has run.
     */
    var api: IWXAPI? = null
    /**
     * Read from the "paytype" extra, 0 when absent, and sent unchanged with both the WeChat pay
     * request and the advance-order request.
     */
    var payType = 0
    /**
     * Stays null until the profile request succeeds.
     */
    var userInfor: UserLoginBean? = null
    override fun createPresenter(): OpenValueAddedContract.Persenter {
        return OpenValueAddedPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_open_value_added_activity
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        payType = intent.getIntExtra("paytype", 0)

        doResponse(RetrofitApi.getInstance().service.UserInforMessage(), this, { throwable, msgError ->
            throwable.printStackTrace()
        }, {
        }, {
            // Assigned before setUserMessage because that method reads the field rather than
            // taking a parameter.
            userInfor = it.data
            setUserMessage()
            SpUtils.getInstance().saveUserInfor(it.data)
        }, false)

        // Assigning flags replaces any existing ones, leaving anti-aliasing plus strike-through so
        // the old price shows crossed out.
        findViewById<TextView>(R.id.bay_service_older_price).paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        // Html.fromHtml turns the paragraph markup into styled text for the service description.
        findViewById<TextView>(R.id.service_details).text = Html.fromHtml(
            "<p>在招中标信息中和项目信息中，为解决当前联系人信息无法正常联系的问题，通过检索当前企业的历史联系人信息，为用户提供更多的联系电话，从而提供更多联系机会；</p>\n" +
                    "<p> 仅星河会员用户享有购买和使用该服务的权限 ；</p>\n" +
                    "<p>购买后获得查看更多联系人及联系方式权限；</p>\n" +
                    "购买后按照有效时间生效，有效期内无限制次数查看更多联系人；</p>\n" +
                    "<p>服务购买后在会员服务周期内有效，会员过期后需续费会员才能继续使用。</p>"
        )
    }

    override fun initData() {
        // The result arrives asynchronously in responseUserPayNumber.
        getMPresenter()?.requestUserPayNUmber()
    }

    override fun onClickListener() {
        clickDelay(findViewById<ConstraintLayout>(R.id.bay_linkman_service)) {
            payLinkemanService()
        }

        clickDelay(findViewById<ConstraintLayout>(R.id.bay_renewal_vip)) {
            payVip()
        }

        clickDelay(findViewById<ImageView>(R.id.header_back)) {
            finish()
        }

        // Branches on the option currently selected: true pays for the service through WeChat,
        // false places a renewal order.
        clickDelay(findViewById<TextView>(R.id.immediate_payment)) {
            if (isWxBay) {
                // The WeChat request is made only when isOrNull() holds for the device uuid;
                // otherwise a toast is shown and nothing is requested.
                if (UserUuidCode.uuid.isOrNull()) {
                    // The API is created and registered before the presenter call, so it is ready
                    // when responseWxPayMessage sends the request.
                    api = WXAPIFactory.createWXAPI(instance, "YOUR_WX_APP_ID")
                    api?.registerApp("YOUR_WX_APP_ID")
                    getMPresenter()?.requestWxPayMessage(payType, "${UserUuidCode.uuid}")
                } else {
                    showContentToast(this@OpenValueAddedActivity, "设备唯一标识为空")
                }
            } else {
                getMPresenter()?.requestaddOrderInAdvance(payType)
            }
        }
    }

    private fun setUserMessage() {
        // Only roleId 1 and 2 change the badge; any other value keeps the layout's image.
        if (userInfor?.roleId == 1) {
            findViewById<ImageView>(R.id.pay_user_status_img).setImageResource(R.mipmap.administrator_icon)
        } else if (userInfor?.roleId == 2) {
            findViewById<ImageView>(R.id.pay_user_status_img).setImageResource(R.mipmap.son_user_icon)
        }

        // A sex of "f" picks the nv image; any other value, including null, falls back to head.
        if (userInfor?.sex != null) {
            if (userInfor?.sex == "f"){
                findViewById<ImageView>(R.id.open_added_header_image).setImageResource(R.mipmap.nv)
            }else{
                findViewById<ImageView>(R.id.open_added_header_image).setImageResource(R.mipmap.head)
            }
        } else {
            findViewById<ImageView>(R.id.open_added_header_image).setImageResource(R.mipmap.head)
        }
        findViewById<TextView>(R.id.open_added_user_name).text = userInfor?.username

        findViewById<TextView>(R.id.membership_due).text = "${userInfor?.expireDate} 会员到期"

    }

    /**
     * True while the contact-service card is selected, which is the starting state. payVip sets it
     * to false and payLinkemanService sets it back to true. The pay button and the success popup
     * both read it.
     */
    private var isWxBay = true

    fun payVip() {
        // The guard makes a repeat tap on the already selected card do nothing.
        if (isWxBay) {
            findViewById<ImageView>(R.id.bay_linkman_service_check).setImageDrawable(resources.getDrawable(R.mipmap.no_check_bay))
            findViewById<ConstraintLayout>(R.id.bay_linkman_service).background = resources.getDrawable(R.mipmap.bay_background_service_nera)

            findViewById<ImageView>(R.id.bay_renewal_vip_check).setImageDrawable(resources.getDrawable(R.mipmap.check_bay))
            findViewById<ConstraintLayout>(R.id.bay_renewal_vip).background = resources.getDrawable(R.mipmap.bay_background_service)

            findViewById<TextView>(R.id.in_advance_and_in).setTextColor(resources.getColor(R.color.color_ec3217))
            findViewById<TextView>(R.id.bay_service_price).setTextColor(resources.getColor(R.color.color_5C585C))
            findViewById<TextView>(R.id.bay_time_service).setTextColor(resources.getColor(R.color.color_5C585C))
            findViewById<TextView>(R.id.bay_service_older_price).setTextColor(resources.getColor(R.color.color_5C585C))
            findViewById<TextView>(R.id.in_advance).setTextColor(resources.getColor(R.color.color_653d1a))
            findViewById<TextView>(R.id.in_advance_older_price).setTextColor(resources.getColor(R.color.color_653d1a))

            findViewById<TextView>(R.id.immediate_payment).text = resources.getText(R.string.immediate_renewal)

            // Renewal hides the WeChat payment panel and relabels the button as renewal.
            findViewById<LinearLayout>(R.id.wx_bay_ui_mes).visibility = View.GONE
            isWxBay = false
        }
    }

    fun payLinkemanService() {
        // This mirrors payVip: it restores the service card's highlight, colours and label and
        // shows the WeChat panel again.
        if (!isWxBay) {
            findViewById<ImageView>(R.id.bay_renewal_vip_check).setImageDrawable(resources.getDrawable(R.mipmap.no_check_bay))
            findViewById<ConstraintLayout>(R.id.bay_renewal_vip).background = resources.getDrawable(R.mipmap.bay_background_service_nera)

            findViewById<ImageView>(R.id.bay_linkman_service_check).setImageDrawable(resources.getDrawable(R.mipmap.check_bay))
            findViewById<ConstraintLayout>(R.id.bay_linkman_service).background = resources.getDrawable(R.mipmap.bay_background_service)

            findViewById<TextView>(R.id.bay_service_price).setTextColor(resources.getColor(R.color.color_ec3217))
            findViewById<TextView>(R.id.bay_time_service).setTextColor(resources.getColor(R.color.color_653d1a))
            findViewById<TextView>(R.id.bay_service_older_price).setTextColor(resources.getColor(R.color.color_653d1a))

            findViewById<TextView>(R.id.in_advance_and_in).setTextColor(resources.getColor(R.color.color_5C585C))
            findViewById<TextView>(R.id.in_advance).setTextColor(resources.getColor(R.color.color_5C585C))
            findViewById<TextView>(R.id.in_advance_older_price).setTextColor(resources.getColor(R.color.color_5C585C))

            findViewById<TextView>(R.id.immediate_payment).text = resources.getText(R.string.immediate_payment)

            findViewById<LinearLayout>(R.id.wx_bay_ui_mes).visibility = View.VISIBLE
            isWxBay = true
        }
    }

    override fun responseUserPayNumber(data: UserPayNumber) {
        // isShow 1 shows the VIP-time note and 2 hides it; any other value leaves the note as it
        // is.
        if (data.isShow == 1) {
            findViewById<TextView>(R.id.is_show_viptime).visibility = View.VISIBLE
        } else if (data.isShow == 2) {
            findViewById<TextView>(R.id.is_show_viptime).visibility = View.GONE
        }

        // For example, month=3, day=15, money=99 gives "3个月赠15天", "¥99" and "实付金额：99元".
        if (data.orderType == 1) {
            findViewById<TextView>(R.id.bay_time_service).text = "${data.month}个月赠${data.day}天"
            findViewById<TextView>(R.id.bay_service_price).text = "¥${data.money}"
            findViewById<TextView>(R.id.amount_of_real_pay).text = "实付金额：${data.money}元"
        } else {
            // Any orderType other than 1 switches the selection to renewal through payVip, then
            // hides the service card, so renewal becomes the only choice left.
            payVip()
            findViewById<LinearLayout>(R.id.wx_bay_ui_mes).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.bay_linkman_service).visibility = View.GONE
        }
    }

    /**
     * Renewal orders need no client-side payment step, so any response goes straight to the
     * success popup.
     */
    override fun responseaddOrderInAdvance(data: Any?) {
        showSuccessPopup()
    }

    override fun responseWxPayMessage(data: WxPayMessage?) {
        if (data != null) {
            // The toast is shown when WeChat is missing, but the request is still built and sent
            // afterwards.
            if (!api!!.isWXAppInstalled) {
                showContentToast(this@OpenValueAddedActivity, "未检测到微信，请安装后重试")
            }
            // Each PayReq field is copied one-to-one from the server's response, so the signature
            // has to match the values exactly as the server sent them.
            val payRequest = PayReq().apply {
                appId = data.appId
                //nonceStr随机字符串
                nonceStr = data.nonceStr
                packageValue = data.packageValue
                //商家id
                partnerId = data.partnerId
                prepayId = data.prepayId
                sign = data.sign
                //时间戳
                timeStamp = data.timeStamp
            }
            api?.sendReq(payRequest)
        } else {
            showContentToast(this@OpenValueAddedActivity, "返回结果为null")
        }
    }

    fun showSuccessPopup(){
        // The popup is given the current selection, so it knows which option was bought.
        val pop =PaySuccessPop(instance,isWxBay)
        // Touching outside does not dismiss the popup, so the user has to use its button.
        XPopup.Builder(instance).dismissOnTouchOutside(false).asCustom(pop).show()
        // The button closes the popup first and then finishes the activity.
        pop.setOnDetermineBut {
            pop.dismiss()
            instance.finish()
        }
    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // Events reach this method because useEventBus returns true; a WX_PAY_SUCCESS tag closes
        // the screen without showing the popup.
        if (eventMessage.tag == "WX_PAY_SUCCESS") {
            finish()
        }
    }

}
