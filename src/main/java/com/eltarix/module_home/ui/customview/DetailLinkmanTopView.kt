/*
 * Shows one contact: a name, a type label, a "more contacts" button and a call button. The host
 * inflates it from XML and then passes a contact list to getLinkmanTypes, which picks one entry
 * and stores its key and phone number in fields. The two click handlers read those fields later,
 * so they act on whatever the last getLinkmanTypes call stored, or on null before any call.
 */
package com.eltarix.module_home.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.eltarix.common_base.bean.LinkManDetail
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.pop.PhoneNumberPopup
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R

class DetailLinkmanTopView:LinearLayout {
    private var linkName:TextView?=null
    private var linkmanType:TextView?=null
    private var morelinkmanBut:TextView?=null
    private var callPhoneBut:ImageView?=null
    private var businessUnitMd5: String? = null
    private var phoneNumber: String? = null
    /**
     * Defaults to a no-op, so the "more contacts" button does nothing until the host sets a
     * callback.
     */
    var onLookMoreLinkmans: (key:String) -> Unit = {}
    /**
     * Inflates no layout, so every view field stays null; only the attrs constructor builds the
     * child views.
     */
    constructor(context: Context?): super(context)
    constructor(context: Context?,attrs: AttributeSet?) : super(context,attrs){
        LayoutInflater.from(context).inflate(R.layout.tender_linkman_topview, this, true)
        linkName=findViewById(R.id.linkname_txt)
        linkmanType=findViewById(R.id.linkman_type)
        morelinkmanBut=findViewById(R.id.morelinkman_but)
        callPhoneBut=findViewById(R.id.callphone_but)
        morelinkmanBut!!.clickDelay{
            // The key path runs only when isOrNull accepts the stored key; otherwise the "no more
            // contacts" toast is shown.
            if (isOrNull(businessUnitMd5)){
                AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "597", null, null, null, null, null)
                businessUnitMd5?.let { key ->
                    if (key.contains("会员")){
                        context?.let { context ->   showContentToast(context,"仅付费会员可见") }
                    }else{
                        onLookMoreLinkmans(key)
                    }
                }
            }else{
                context?.let { context ->   showContentToast(context,"暂无更多联系人") }
            }

        }
        callPhoneBut!!.clickDelay {
            // Calling toString() on a null phoneNumber yields "null", so the member check cannot
            // throw. A null number skips the popup.
            if (phoneNumber.toString().contains("会员"))
                context?.let { context ->   showContentToast(context,"仅付费会员可见") }
            else
                phoneNumber?.let { number -> XPopup.Builder(context).asCustom(PhoneNumberPopup(context!!,number)).show() }
        }
    }
    /**
     * Walks the list in order and takes the first entry whose type is 1, 2 or 3, filling the name
     * and label views and keeping its key and phone for the click handlers. List order decides,
     * not type number: for types [0, 3, 1], index 1 wins and the label becomes the agent contact.
     * If nothing matches, or the list is empty, the views and fields keep their earlier values.
     */
    fun getLinkmanTypes(list: MutableList<LinkManDetail>) {
        for (i in list.indices){
            if (list[i].type == 1){
                println("～～～～～～～～～～～～～～～～中标联系人～～～～～～～～～～～～～～～～～")
                linkName!!.text = list[i].name
                linkmanType!!.text = "中标联系人"
                businessUnitMd5 =list[i].businessUntilMd5
                phoneNumber = list[i].phone
                break
            }else if (list[i].type == 2){
                println("～～～～～～～～～～～～～～～～招标联系人～～～～～～～～～～～～～～～～～")
                linkName!!.text = list[i].name
                linkmanType!!.text = "招标联系人"
                businessUnitMd5 =list[i].businessUntilMd5
                phoneNumber = list[i].phone
                break
            }else if (list[i].type == 3){
                println("～～～～～～～～～～～～～～～～代理联系人～～～～～～～～～～～～～～～～～")
                linkName!!.text = list[i].name
                linkmanType!!.text = "代理联系人"
                businessUnitMd5 =list[i].businessUntilMd5
                phoneNumber = list[i].phone
                break
            }
        }
    }

    /**
     * Same as assigning onLookMoreLinkmans directly; a later call replaces the earlier handler.
     */
    fun setOnlookMoreLinkmans(v:(key:String)->Unit){
        onLookMoreLinkmans = v
    }
}
