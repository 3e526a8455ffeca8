/*
 * Shows one procurement listing, loaded by the id passed in the intent, and lets the user call its
 * contact or unlock a masked phone number. initData asks the presenter for details, and
 * responsePurchasingDetails fills the rows, stores the phone in linkedman and builds the image
 * thumbnails. The call button dials directly or, for a masked number, starts the unlock chain.
 * That chain runs responseSupplyNumber, then the confirm popup, then
 * responsePurchasingContactInfo, which reloads the details. showError replaces the content with an
 * error panel that offers a back or retry action.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.Img
import com.eltarix.common_base.bean.PurchasingContactInfo
import com.eltarix.common_base.bean.PurchasingDetails
import com.eltarix.common_base.bean.SupplyNumber
import com.eltarix.common_base.custom.LIneTitleAndMessageView
import com.eltarix.common_base.pop.BigImageViewPopup
import com.eltarix.common_base.util.DisplayUtils
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.UniversalUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.mvp.SearchSupplyMarkeContract
import com.eltarix.module_home.ui.mvp.SearchSupplyMarkePresenter
import com.eltarix.module_home.ui.pop.ConfirmConsumptionPop
import com.eltarix.module_home.ui.pop.NoPermissionsPop
import com.eltarix.module_home.ui.pop.PurchasingContactInfoPop
import kotlinx.android.synthetic.main.activity_purchase_details.*

class PurchaseDetailsActivity : BaseMvpActivity<SearchSupplyMarkeContract.View, SearchSupplyMarkeContract.Presenter>(),
    SearchSupplyMarkeContract.View {

    // Assigned only in responseSupplyNumber when quota remains; responsePurchasingContactInfo
    // dismisses it, so that callback needs this assignment to have happened first or the lateinit
    // access throws.
    lateinit var confirmConsumptionPop: ConfirmConsumptionPop
    // Phone from the latest details response; while it is still null the call button does nothing.
    var linkedman: String? = null
    // Read once in initData and reused by every later request through `!!`.
    var purchasingId: String? = null

    override fun getLayout(): Int = R.layout.activity_purchase_details

    override fun createPresenter(): SearchSupplyMarkeContract.Presenter = SearchSupplyMarkePresenter()

    override fun initView() {
        super.initView()
        purchase_title.findViewById<TextView>(R.id.title_txt).text = resources.getString(R.string.purchase_details)

    }

    override fun initData() {
        purchasingId = intent.getStringExtra("purchasingId")
        // The "purchasingId" extra is required here: `!!` throws if it is absent.
        mPresenter?.requestPurchasingDetails(purchasingId!!)

    }

    override fun onClickListener() {
        immediately_button.clickDelay {
            // a masked number ("*") has to be unlocked before it can be called
            if (linkedman?.contains("*") == true) {
                // The answer arrives in responseSupplyNumber, which decides whether unlocking is
                // possible.
                mPresenter?.requestSupplyNumber()
            } else if (linkedman != null) {
                PhoneUtils.callPhone(this, linkedman!!)
            }
        }
    }

    /**
     * 供求市场详情 回调
     */
    override fun responsePurchasingDetails(data: PurchasingDetails) {
        // Reverses what showError sets, so a successful retry after a failure brings the content
        // back.
        purchase_details.visibility = View.VISIBLE
        error_include.visibility = View.GONE
        purchase_time.text = UniversalUtils.subTime(data.pushTime)
        // Only values 1 and 2 set a label; any other value leaves the view's previous text.
        if (data.purchasePeriod == 1) {
            purchase_period.text = resources.getString(R.string.the_word_procurement)
        } else if (data.purchasePeriod == 2) {
            purchase_period.text = resources.getString(R.string.long_term_procurement)
        }
        purchase_details_title.text = data.purchasingProduct
        by_this_time.setRightMessage(UniversalUtils.subTime(data.endTime)) //截至时间
        quantity_demanded.setRightMessage(data.demandCount) //采购数量
        specifications.setRightMessage(data.productRules) //采购产品规格及技术参数
        budget.setRightMessage(data.planningFunds) //预算资金
        borrowing.setRightMessage(data.settlementMethod) //结算方式
        other_txt.setRightMessage(data.othersInstructions) //其他说明
        supplier_address.setRightMessage(data.supplierArea) //供应商配送地址
        whether_to_install.setRightMessage(data.install) //是否需要安装
        brand_requirements.setRightMessage(data.brandDemand) //品牌需求
        whether_included.setRightMessage(data.taxPrice) //价格是否含税
        publisher_name.setRightMessage(data.contacts) //联系人
        publisher_job.setRightMessage(data.position) //联系职位
        publisher_contact.setRightMessage(data.contactInfo) //联系电话
        // Refreshed on every response, so the reload after unlocking decides how the call button
        // behaves next.
        linkedman = data.contactInfo
        publisher_address.setRightMessage(data.areaName) //所在地区
        publisher_companyname.setRightMessage(data.company) //当前公司
        singup_starttime.setRightMessage(UniversalUtils.subTime(data.beginTime)) //报名开始时间
        singup_endtime.setRightMessage(UniversalUtils.subTime(data.endTime)) //报名截至时间
        image_list_layout.removeAllViews()
        if (data.imgList.isEmpty()) {
            img_list.visibility = View.GONE
        } else {
            img_list.visibility = View.VISIBLE
            data.imgList.listIterator().forEach { img: Img ->
                val imgView = ImageView(this)
                // Width 0 with weight 1 splits the row evenly, so three images each take a third
                // of the row, less their 16dp right margins.
                val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                layoutParams.rightMargin = DisplayUtils.dp2px(this, 16f)
                imgView.layoutParams = layoutParams
                Glide.with(this).load(img.imgUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.b_zhanweitu)
                            .error(R.drawable.b_zhanweitu)
                    )
                    .into(imgView)
                // Images are appended to `image_list_layout`, which was cleared above, so each
                // call of this method shows only its own images.
                image_list_layout.addView(imgView)
                // Tapping a thumbnail opens that image enlarged in a popup with the save button
                // hidden.
                imgView.clickDelay {
                    val view = BigImageViewPopup(instance)
                    view.setSingleSrcView(imgView, img.imgUrl)
                    view.setXPopupImageLoader(PictureShowActivity.ImageLoader())
                    view.isShowSaveButton(false)
                    XPopup.Builder(instance)
                        .asCustom(view)
                        .show()
                }
            }
        }
    }

    /**
     * 查询剩余供需专属供应商数
     */
    override fun responseSupplyNumber(data: SupplyNumber) {
        // A remaining count of 0 shows the no-permission popup, which cannot be closed by tapping
        // outside it; any other count, for example 3, is passed to the confirm popup.
        if (data.surplusCount == 0) {
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(NoPermissionsPop(this))
                .show()
        } else {
            confirmConsumptionPop = ConfirmConsumptionPop(this, data.surplusCount)
            XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(confirmConsumptionPop).show()
            // Confirming requests the contact info for the same listing id; the reply arrives in
            // responsePurchasingContactInfo.
            confirmConsumptionPop.setOnConfirmImmediatelyListener { mPresenter?.requestPurchasingContactInfo(purchasingId!!) }
        }
    }

    /**
     * 供求市场-联系方式 回调
     */
    override fun responsePurchasingContactInfo(data: PurchasingContactInfo) {
        // Closes the confirm popup before the contact popup appears.
        confirmConsumptionPop.dismiss()
        val purchasingContactInfoPop = PurchasingContactInfoPop(this, data)
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asCustom(purchasingContactInfoPop)
            .show()
        // Reloads the details so the rows and linkedman reflect the state after unlocking.
        mPresenter?.requestPurchasingDetails(purchasingId!!)

    }

    /**
     * 错误回调
     */
    override fun showError(errorMsg: String) {
        // Runs the base class error handling first, then swaps the content for the error panel.
        super.showError(errorMsg)
        error_include.visibility = View.VISIBLE
        purchase_details.visibility = View.GONE
        val forbiddenCallphone = error_include?.findViewById<TextView>(R.id.forbidden_callphone)!!
        val vipServiceJsTxt = error_include.findViewById<TextView>(R.id.vip_service_js_txt)
        // The VIP service text is hidden for every kind of error.
        vipServiceJsTxt.visibility=View.GONE
        // Matched by substring. In this case the panel shows a daily access-limit message and the
        // button only closes the screen.
        if (errorMsg.contains("300033")) {
            error_include?.findViewById<TextView>(R.id.no_vip_service_txt)
                ?.text = "今日供求市场详情信息访问数量已达上限！"
            forbiddenCallphone.text= "返回"
            forbiddenCallphone.clickDelay {
                finish()
            }
        } else {
            // Timeouts and HTTP 500/502 errors get their own messages. Any other error keeps the
            // existing text but still gets the retry button.
            if (errorMsg.contains("HTTP 504") || errorMsg.contains("timeout")) {
                error_include?.findViewById<TextView>(R.id.no_vip_service_txt)?.text = "请求服务器超时"
            } else if (errorMsg.contains("HTTP 500") || errorMsg.contains("HTTP 502") || errorMsg.contains("HTTP 500200")) {
                error_include?.findViewById<TextView>(R.id.no_vip_service_txt)
                    ?.text = "服务器开了小差，点击刷新试试"
            }
            forbiddenCallphone.text = "刷新试试"
            error_include?.findViewById<ImageView>(R.id.forbidden_img)
                ?.setImageResource(R.mipmap.fuwuqi)
            // Retry sends the details request again; on success responsePurchasingDetails hides
            // this panel.
            forbiddenCallphone.clickDelay {
                mPresenter?.requestPurchasingDetails(purchasingId!!)

            }
        }
    }
}
