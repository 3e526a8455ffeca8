/*
 * A purchase request form: four required text fields and an optional notes box are checked in turn
 * when submit is pressed, then sent as one JSON body to the presenter. The presenter answers
 * through requestInsert on success or showError on failure. initData sets up the field watchers
 * and the notes length cap, and onClickListener wires the submit button and the live notes
 * counter.
 */
package com.eltarix.module_home.ui.activity

import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.EditTextWatcherBold
import com.eltarix.common_base.util.RegexUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.mvp.PurchasingContract
import com.eltarix.module_home.ui.mvp.PurchasingPresenter
import com.eltarix.module_home.ui.pop.PurchasingSubmitPopup
import com.xw.repo.XEditText

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Acts as the View of the purchasing MVP contract, so PurchasingPresenter's results come back
 * through requestInsert and showError.
 */
class PurchasingActivity : BaseMvpActivity<PurchasingContract.View, PurchasingContract.Presenter>(),
    PurchasingContract.View {

    override fun getLayout(): Int = R.layout.activity_purchasing_layout

    override fun createPresenter(): PurchasingContract.Presenter =
        PurchasingPresenter()

    override fun initData() {
        val titleBar = findViewById<View>(R.id.purchasing_title)
        titleBar.findViewById<TextView>(R.id.title_txt).text =
            resources.getString(R.string.purchasing)
        setHintSize()
    }

    override fun onClickListener() {
        // Nothing reaches the presenter from here directly; checkPrompt sends a request only after
        // every check passes.
        clickDelay(findViewById<TextView>(R.id.submit_button)) {
            checkPrompt()
        }
        findViewById<EditText>(R.id.purchased_notes).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Shows the current length against the 200 cap set in setHintSize. For example, 37
            // typed characters give "37/200" with only the 37 colored. The filter keeps the count
            // from going above 200.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.notes_number).text =
                    Html.fromHtml("<font color='#EA685A'>${s?.length}</font>/200")
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * The data argument is ignored. Touching outside the popup does not dismiss it, so its button
     * is the only way to close the popup and finish the activity.
     */
    override fun requestInsert(data: Any?) {
        val popup = PurchasingSubmitPopup(this)
        popup.setOnNoPosition {
            popup.dismiss()
            finish()
        }
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asCustom(popup)
            .show()
    }

    /**
     * Runs the checks in screen order and stops at the first failure with a toast. Content,
     * quantity, name and phone must be non-empty, and the phone must also pass
     * RegexUtils.isMobile.
     */
    private fun checkPrompt() {
        val procurement_content = findViewById<XEditText>(R.id.procurement_of_products_edit)
        if (procurement_content.textEx.isEmpty()) {
            showContentToast(this, "请输入采购内容!")
            return
        }

        val procurement_number = findViewById<XEditText>(R.id.procurement_number_edit)
        if (procurement_number.textEx.isEmpty()) {
            showContentToast(this, "请输入采购数量/单位!")
            return
        }

        val contact_name = findViewById<XEditText>(R.id.procurement_name_edit)
        if (contact_name.textEx.isEmpty()) {
            showContentToast(this, "请输入您的姓名!")
            return
        }

        val contact_phone = findViewById<XEditText>(R.id.procurement_phone_edit)
        if (contact_phone.textEx.isEmpty()) {
            showContentToast(this, "请输入联系电话!")
            return
        }

        // This looks up the same view as contact_phone. The empty check comes first, so an empty
        // phone gets the "enter phone" toast, not the format toast.
        val phone_edit = findViewById<XEditText>(R.id.procurement_phone_edit)
        if (!RegexUtils.isMobile(phone_edit.textEx)) {
            showContentToast(this, "请输入正确的联系电话!")
            return
        }


        // The notes are not checked, so an empty notes box is still sent.
        val jsonObject = JSONObject()
        jsonObject.put("contactInfo", findViewById<XEditText>(R.id.procurement_phone_edit).textEx)
        jsonObject.put("contacts", findViewById<XEditText>(R.id.procurement_name_edit).textEx)
        jsonObject.put("demandCount", findViewById<XEditText>(R.id.procurement_number_edit).textEx)
        jsonObject.put("othersInstructions", findViewById<EditText>(R.id.purchased_notes).text)
        jsonObject.put(
            "purchasingProduct",
            findViewById<XEditText>(R.id.procurement_of_products_edit).textEx
        )
        val body: RequestBody =
            RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        // If mPresenter is null, nothing is sent and no toast appears.
        mPresenter?.responseInsert(body)
    }


    /**
     * Each of the four required fields gets its own EditTextWatcherBold, built on that same field.
     */
    private fun setHintSize() {
        findViewById<XEditText>(R.id.procurement_of_products_edit).addTextChangedListener(
            object :
                EditTextWatcherBold(findViewById<XEditText>(R.id.procurement_of_products_edit)) {
            })
        findViewById<XEditText>(R.id.procurement_number_edit).addTextChangedListener(object :
            EditTextWatcherBold(findViewById<XEditText>(R.id.procurement_number_edit)) {
        })
        findViewById<XEditText>(R.id.procurement_name_edit).addTextChangedListener(object :
            EditTextWatcherBold(findViewById<XEditText>(R.id.procurement_name_edit)) {
        })
        findViewById<XEditText>(R.id.procurement_phone_edit).addTextChangedListener(object :
            EditTextWatcherBold(findViewById<XEditText>(R.id.procurement_phone_edit)) {
        })

        val notes = findViewById<EditText>(R.id.purchased_notes)
        // This assignment replaces any filters set earlier on the view, such as ones from the
        // layout. The limit of 200 matches the counter's denominator.
        notes.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
    }


    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // A fixed retry toast is shown after the base handling, whatever errorMsg says.
        showContentToast(this, "提交失败，请重试!")
    }
}
