/*
 * Shows a labelled detail row that starts hidden and appears once content arrives, shaped by the
 * messageType XML attribute. The constructor inflates the layout, reads the attributes and wires
 * two debounced click areas. setMesContentStr stores the business name and phone number that those
 * clicks later hand to the listener lambdas. onFinishInflate applies the label and the button
 * caption.
 */
package com.eltarix.common_base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.eltarix.common_base.R
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull

class DetailsMessageView : LinearLayout {

    private var businessName: String? = null
    private var phoneNumber: String? = null

    /**
     * These default to no-op lambdas, so clicks before a listener is assigned do nothing. They are
     * replaced by the setters below or by direct assignment.
     */
    var mesFunctionListener: ((String) -> Unit) = {}
    var mesCenterPhoneListener: ((String) -> Unit) = {}

    private var mesName: TextView? = null
    private var mesContent: TextView? = null
    private var callLinkeman: TextView? = null
    private var callPhoneView: LinearLayout? = null
    private var busiBut: TextView? = null
    private var businessLinearBut: LinearLayout? = null

    private var mesNameStr: String? = null

    /**
     * This is 0 when the attribute is absent, and 0 matches no branch in the click handlers,
     * setMesContentStr or onFinishInflate.
     */
    private var messageType: Int? = null


    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_detailsmes_view, this, true)
        mesName = this.findViewById(R.id.mes_name)
        mesContent = this.findViewById(R.id.mes_content)
        callLinkeman = this.findViewById(R.id.call_linkeman)
        callPhoneView = this.findViewById(R.id.call_phone_view)
        busiBut = this.findViewById(R.id.business_but)
        businessLinearBut = this.findViewById(R.id.business_linear_but)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailsMes)
        mesNameStr = typedArray.getString(R.styleable.DetailsMes_mesName)
        messageType = typedArray.getInteger(R.styleable.DetailsMes_messageType, 0)

        // The view stays hidden until setMesContentStr receives non-empty content.
        setVisibility(GONE)
        businessLinearBut!!.clickDelay {

            // The stored businessName is forwarded only when isOrNull reports true for it.
            // Otherwise types 1 and 2 each show their own toast, and other types do nothing.
            if (isOrNull(businessName)) {
                mesFunctionListener(businessName!!)
            } else {

                when (messageType) {

                    1 -> showContentToast(context, "加密企业数据为空")
                    2 -> showContentToast(context, "暂无更多联系人")

                }
            }
        }

        callPhoneView!!.clickDelay {
            // Phone clicks take effect only for type 2, and every other type ignores them.
            if (messageType == 2) {
                if (isOrNull(phoneNumber)) {
                    mesCenterPhoneListener(phoneNumber!!)
                } else {
                    showContentToast(context, "暂无联系人电话")
                }
            }
        }
    }

    fun setMesContentStr(businessstr: String?, business: String? = null, linkman: String? = null) {

        when (messageType) {
            1 -> {
                // For type 1, a null or empty businessstr changes nothing. Only non-empty text
                // shows the view, stores business and sets the content.
                businessstr?.let {
                    if (it.isNotEmpty()) {
                        setVisibility(VISIBLE)
                        businessName = business
                        mesContent!!.text = it
                    }
                    return@setMesContentStr
                }
            }
            2 -> {
                // At least one of businessstr or linkman must be non-empty. The linkman value is
                // what later goes to the phone listener.
                if (!businessstr.isNullOrEmpty() || !linkman.isNullOrEmpty()) {
                    callLinkeman?.visibility = View.VISIBLE
                    phoneNumber = linkman
                    businessName = business
                    val mesStr = when {
                        !businessstr.isNullOrEmpty() && !linkman.isNullOrEmpty() -> {
                            // The view becomes visible when both parts are present, and also when
                            // just one part is present.
                            setVisibility(VISIBLE)
                            "$businessstr/$linkman"
                        }
                        else -> {
                            setVisibility(VISIBLE)
                            // When one part is null, concatenation inserts the word null. For
                            // example, null + "123" gives "null123", and the replace below turns
                            // that into "123".
                            businessstr + linkman
                        }
                    }
                    mesContent!!.text = mesStr.replace("null", "")
                }
            }
        }

    }


    override fun onFinishInflate() {
        super.onFinishInflate()

        // The button caption depends on messageType, and other values keep the layout's own text.
        when (messageType) {
            1 -> {
                busiBut?.text = "企业信息"
            }
            2 -> {
                busiBut?.text = "更多联系人"
            }
        }

        mesName!!.text = mesNameStr

    }

    // businessLinearBut、callPhoneView 点击事件的回调设置
    fun setMesFunctionClickListener(v: (String) -> Unit) {
        mesFunctionListener = v
    }

    fun setCallPhoneClickListener(v: (String) -> Unit) {
        mesCenterPhoneListener = v
    }

    fun binddingBusiness(str: String?) {

    }

    fun binddingPhone(str: String?) {

    }

}
