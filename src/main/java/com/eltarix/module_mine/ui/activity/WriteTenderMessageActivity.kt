/*
 * Screen for entering a tender notice: a title, an issuing unit, a unit type, a project stage and
 * content of up to 300 characters, which it then sends through the presenter. When the "isUpdate"
 * extra is set, initView asks the presenter for the record with the given "id", and
 * responseTenderUpdate fills the views and fields from it. The unit-type radio group and the stage
 * check boxes write dwtype and xmtype as soon as they change. Title, company and content are read
 * again from the views on save. A successful save returns RESULT_OK with the launching intent and
 * closes the screen.
 */
package com.eltarix.module_mine.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.TextView

import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.UpdateMessage
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.mvp.WriteTenderMessageContract
import com.eltarix.module_mine.ui.mvp.WriteTenderMessagePresenter
import kotlinx.android.synthetic.main.activity_write_tender_message.*

class WriteTenderMessageActivity : BaseMvpActivity<WriteTenderMessageContract.View, WriteTenderMessageContract.Presenter>(), WriteTenderMessageContract.View {

    // When true, saving uses the presenter overload that also takes updateId; otherwise updateId
    // stays 0 and is not sent.
    var isUpdate = false
    var updateId = 0
    var userInfoManager: UserLoginBean? = null
    /**
     * 信息标题
     */
    var title = ""

    /**
     * 项目所处阶段，1~4 对应 stage_raiu_one ~ stage_raiu_four
     */
    var xmtype = 1

    /**
     * 发布单位
     */
    var company = ""

    /**
     * 发布人单位类型，1~3 对应 radio_unit_type 中的第 1~3 项
     */
    var dwtype = 1

    /**
     * 信息内容
     */
    var content = ""

    override fun responseTenderUpdate(data: UpdateMessage) {
        edit_tender_title.setTextEx(data.title)
        title = data.title
        xmtype = data.xmtype
        company = data.company
        edit_tender_unit.setTextEx(data.company)    //发布单位
        dwtype = data.dwtype
        // Shows the loaded content length, e.g. 42 characters gives "42/300".
        number_txt.text = "${data.content.length}/300"
        // A dwtype outside 1–3 leaves the radio group as it was, but the field still holds that
        // value.
        when (dwtype) {
            1 -> radio_unit_type.check(R.id.raiu_one)
            2 -> radio_unit_type.check(R.id.raiu_two)
            3 -> radio_unit_type.check(R.id.raiu_three)
        }
        //信息内容
        content = data.content
        edit_issue_content.setText(data.content)
        // A stage outside 1–4 leaves the check boxes untouched while xmtype keeps the received
        // value.
        if (data.xmtype == 1) {
            radiuAllFalse()
            stage_raiu_one.isChecked = true
        } else if (data.xmtype == 2) {
            radiuAllFalse()
            stage_raiu_two.isChecked = true
        } else if (data.xmtype == 3) {
            radiuAllFalse()
            stage_raiu_three.isChecked = true
        } else if (data.xmtype == 4) {
            radiuAllFalse()
            stage_raiu_four.isChecked = true
        }
    }

    // The response body is not used; any success only shows the toast and closes with RESULT_OK.
    override fun responseIssueTender(data: Any) {
        showContentToast(this, "保存成功")
        setResult(RESULT_OK, intent)
        finish()
    }


    override fun initData() {

    }

    override fun initView() {
        super.initView()
        // Caps typed content at 300 characters, the same limit the counter displays.
        edit_issue_content.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(300))
        val mineReturn = write_title.findViewById(R.id.title_txt) as TextView
        mineReturn.text = "填写招标信息"
        userInfoManager = UserInfoManager.getInstance().getUserInfor()
        val extras: Bundle? = intent.extras
        // The intent must carry extras, because a null bundle makes the !! throw; a bundle without
        // the key gives false.
        isUpdate = extras?.getBoolean("isUpdate")!!
        if (isUpdate) {
            updateId = extras!!.getInt("id")
            // The record arrives later in responseTenderUpdate.
            mPresenter?.requestTenderUpdate(updateId)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClickListener() {
        edit_issue_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Recounts after every edit, e.g. "abc" shows "3/300".
                number_txt.text = "${s?.length}/300"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Rereads all three texts, so edits made after loading replace the values set by
        // responseTenderUpdate.
        write_over.clickDelay {
            title = edit_tender_title.textEx
            company = edit_tender_unit.textEx
            content = edit_issue_content.text.toString()
            // Checks run in order and stop at the first empty field with its toast; isEmpty does
            // not trim, so whitespace-only text passes.
            when {
                title.isEmpty() -> showContentToast(this, "请输入信息标题，谢谢！")
                company.isEmpty() -> showContentToast(this, "请填写发布单位，谢谢！")
                content.isEmpty() -> showContentToast(this, "请输入信息内容，谢谢！")
                isUpdate -> mPresenter?.requestIssueTender(company, content, dwtype, title, xmtype, updateId)
                else -> mPresenter?.requestIssueTender(company, content, dwtype, title, xmtype)
            }
        }

        // Maps the checked child's position to a type: position 0 gives 1, position 1 gives 2, and
        // any other position gives 3.
        radio_unit_type.setOnCheckedChangeListener { group, checkedId -> //按选中项的位置换算单位类型
            dwtype = when (radio_unit_type.indexOfChild(group.findViewById(checkedId))) {
                0 -> 1
                1 -> 2
                else -> 3
            }
        }
        // Each stage box sets xmtype, clears all four boxes and then checks itself, so the boxes
        // act as one single choice.
        stage_raiu_one.clickDelay {
            xmtype = 1
            radiuAllFalse()
            stage_raiu_one.isChecked = true
        }
        stage_raiu_two.clickDelay {
            xmtype = 2
            radiuAllFalse()
            stage_raiu_two.isChecked = true
        }
        stage_raiu_three.clickDelay {
            xmtype = 3
            radiuAllFalse()
            stage_raiu_three.isChecked = true
        }
        stage_raiu_four.clickDelay {
            xmtype = 4
            radiuAllFalse()
            stage_raiu_four.isChecked = true
        }
    }

    // Every caller checks exactly one box right after this call.
    fun radiuAllFalse() {
        stage_raiu_one.isChecked = false
        stage_raiu_two.isChecked = false
        stage_raiu_three.isChecked = false
        stage_raiu_four.isChecked = false
    }

    override fun getLayout(): Int {
        return R.layout.activity_write_tender_message
    }

    override fun createPresenter(): WriteTenderMessageContract.Presenter {
        return WriteTenderMessagePresenter()
    }
}
