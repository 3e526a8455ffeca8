/*
 * Receives the outcome of a WeChat Pay payment, reports it on EventBus and closes itself. The
 * IWXAPI is created in onCreate and handed each incoming intent, in onCreate and again in
 * onNewIntent, so the SDK calls onResp on this handler. A successful payment posts WX_PAY_SUCCESS
 * and keeps the page open behind a success popup until its button is pressed. A failed or
 * cancelled payment posts WX_PAY_ERROR and finishes at once.
 */
package com.eltarix.eltarix.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.eltarix.common_base.eventbus.EventBusTag
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.module_home.ui.pop.PaySuccessPop
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

//微信支付结果回调
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same app id as OpenValueAddedActivity, which starts the payment.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery, so later reads of intent see
        // this result rather than the first one.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    /**
     * Requests from WeChat are ignored; only responses matter here.
     */
    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // OpenValueAddedActivity closes on this tag; the success popup here closes this page.
                EventBus.getDefault().post(EventMessageBean(EventBusTag.WX_PAY_SUCCESS))
                val pop = PaySuccessPop(this, true)
                // With dismissOnTouchOutside(false), the popup's button is the only way out, and
                // that button both dismisses the popup and finishes the activity.
                XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(pop).show()
                pop.setOnDetermineBut {
                    pop.dismiss()
                    finish()
                }
            } else {
                //支付失败或取消
                EventBus.getDefault().post(EventMessageBean(EventBusTag.WX_PAY_ERROR))
                finish()
            }
        } else {
            // Responses of any other type just close the page, so it does not stay open empty.
            finish()
        }
    }
}
