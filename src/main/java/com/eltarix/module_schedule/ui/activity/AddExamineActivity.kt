/*
 * Builds the screen for creating or editing an approval-project subscription. The user chooses
 * keywords, excluded words, a region, project stages and two search options, and each choice
 * triggers startNum, which asks the presenter for a preview count of matching items. Keywords,
 * excluded words and regions are picked in other activities opened through ARouter, and they come
 * back as EventBus messages handled in getEventMessage. Saving checks the required fields, turns
 * the state into JSON with Gson and sends it through the presenter. On success the screen posts
 * UPDATE_SCHEDULE_VIEW and closes.
 */
package com.eltarix.module_schedule.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.KeyIdList
import com.eltarix.common_base.bean.KeyList
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.bean.UserDefaultRegionDto
import com.eltarix.common_base.bean.searchProNumber
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.BusinessCustonView
import com.eltarix.common_base.custom.CustonFlowView
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_schedule.R
import com.eltarix.module_schedule.mvp.AddExamineContract
import com.eltarix.module_schedule.mvp.AddExaminePresenter
import com.eltarix.module_schedule.popup.DeleteSubMsgPopup
import com.eltarix.module_schedule.popup.ProjectStagePopup
import com.eltarix.module_schedule.popup.RetrievalModelPop
import com.xw.repo.XEditText

import java.util.regex.Pattern

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

/**
 * @desc 新建/更新订阅器页面，同一界面
 */
class AddExamineActivity : BaseMvpActivity<AddExamineContract.View, AddExamineContract.Presenter>(), AddExamineContract.View {

    /**
     * Each word is stored as both key and value, so adding a word that is already present leaves
     * the size unchanged. The chip-adding check in getEventMessage relies on this, and only the
     * values are sent to the server.
     */
    private var keysMap = HashMap<String, String>() //关键词Map
    /**
     * Excluded words, kept in the order they were added and sent as the exclude list in both the
     * count and save requests.
     */
    private var outWord = ArrayList<String>() // 排除词

    private var filtermode = 0 //检索方式方式0 全文（默认）1标题
    private var searchMode = 0 //检索模式 0 模糊 1 精准
    /**
     * Role id cached from the user info. Together with Constant.subOldUsert, role 2 locks the
     * region in initView and blocks the region picker.
     */
    private var userRoeid: Int? = null
    /**
     * Stays 0 while creating. updateMsg copies the bean id here, and a nonzero value makes save
     * send KeyIdList, which carries this id.
     */
    var messageId = 0
    /**
     * Empty means no region has been chosen, and save then refuses. It is filled by the
     * default-area response, the region event, the edited bean, or the fixed value for role 2.
     */
    private var addressId = ""
    /**
     * Stage ids from the stage popup or the edited bean. An empty value blocks save.
     */
    private var progid = ""
    var itemBean: SubScriptionBean? = null
    /**
     * Add icon placed inside the keyword flow. It is hidden at 6 keywords and shown again when a
     * chip is removed.
     */
    var lastImage: ImageView? = null
    var outWordImage: ImageView? = null
    /**
     * True means create mode. initData reads it from the "isAdd" extra, and it controls the delete
     * button, the default-area request and the wording of the success toast.
     */
    private var showImage = true

    override fun createPresenter(): AddExamineContract.Presenter = AddExaminePresenter()

    override fun initView() {
        super.initView()
        CustonFlowView.setMaxNum(8)//设置标签最大数量为8
        findViewById<View>(R.id.addexamine_title).findViewById<TextView>(R.id.title_txt).text = "审批项目订阅"
        // The icon is a child of the flow, so the flow's childCount is one higher than the number
        // of chips. getEventMessage subtracts this 1.
        lastImage = ImageView(this).apply {
            setImageResource(R.mipmap.addkey_icon)
        }
        findViewById<CustonFlowView>(R.id.pitch_keyword).addView(lastImage)
        // The chosen keyword does not come back as an activity result. It arrives as a
        // TENDER_ADD_KEY EventBus message.
        lastImage?.clickDelay {
            ARouter.getInstance().build("/app/activity.subscription.activity.AddBusinessActivity")
                    .withBoolean("add_flag", true)
                    .navigation()
        }
        outWordImage = ImageView(this).apply {
            setImageResource(R.mipmap.outword_icon)
        }
        findViewById<CustonFlowView>(R.id.examine_rule_out_words_value).addView(outWordImage)
        // Same target, with add_flag false. The excluded word arrives as a RULE_OUT_WORDS message.
        outWordImage?.clickDelay {
            ARouter.getInstance().build("/app/activity.subscription.activity.AddBusinessActivity")
                    .withBoolean("add_flag", false)
                    .navigation()
        }
        //拿用户权限默认地域
        val role = UserInfoManager.getInstance().userInfor?.roleId
        if (role != null) {
            userRoeid = role
            // The fixed region is applied only when showImage is true, that is in create mode.
            // Editing keeps the bean's region.
            if (role == 2 && showImage && Constant.subOldUsert) {
                //角色为2的子账号不允许修改地区，默认为全国
                addressId = "2703"
                findViewById<TextView>(R.id.hint_address).setText("全国")
            }
        }
    }

    override fun initData() {
        // Defaults to true, so a missing extra means create mode.
        showImage = intent.getBooleanExtra("isAdd", true)
        if (!showImage) {
            findViewById<TextView>(R.id.delete_sub).visibility = View.VISIBLE
            // Edit mode needs the "bean" extra. Casting null to the non-null type throws.
            itemBean = intent.getSerializableExtra("bean") as SubScriptionBean
            updateMsg()//编辑时候走
        } else {
            // The result arrives asynchronously in responseDefultArea.
            mPresenter?.requestDefultArea()
        }
        //关键字监听,中文最多15个,字母最多30个
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                    s: CharSequence?, start: Int,
                    count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence?, start: Int,
                    before: Int, count: Int,
            ) {
                // Length budget of 30 units: each character in the CJK range counts 2 and any
                // other character counts 1. The loop adds up units and checks the budget before
                // counting each index. Example: with 30 letters typed, the 31st letter is at index
                // 30 while charCout is 30, so the text is cut to 30 characters. With 15 Chinese
                // characters the count reaches 30 and a 16th is cut.
                if (s.toString().isNotEmpty()) {
                    val keyName = s.toString()
                    var charCout = 0//限制30字符,15汉字
                    for (index in keyName.indices) {
                        if (charCout == 30) {
                            // setText calls this listener again with the shorter text, which
                            // passes the loop without a cut, so the re-entry ends after one round.
                            findViewById<XEditText>(R.id.examine_name).setText(keyName.substring(0, index))
                            break
                        } else if (charCout > 30) {
                            findViewById<XEditText>(R.id.examine_name).setText(keyName.substring(0, index - 1))
                            break
                        } else {
                            val chinese = Pattern.matches("[\u4E00-\u9FA5]", keyName[index].toString())
                            // With 29 units used, a 2-unit character would reach 31. Example: 29
                            // letters followed by one Chinese character is cut back to the 29
                            // letters.
                            if (chinese && charCout == 29) {
                                //限制当汉字跨度到31个时，最后一个汉字摘除
                                findViewById<XEditText>(R.id.examine_name).setText(keyName.substring(0, index))
                                break
                            }
                            if (chinese) charCout++
                            charCout++
                        }
                    }
                    // Runs on every non-empty change and puts the caret at the end of the possibly
                    // shortened text.
                    findViewById<XEditText>(R.id.examine_name).setSelection(findViewById<XEditText>(R.id.examine_name).text.toString().length)
                }
            }
        }
        findViewById<XEditText>(R.id.examine_name).addTextChangedListener(watcher)

    }

    override fun getLayout(): Int = R.layout.activity_addexamine
    override fun useEventBus(): Boolean = true
    override fun onClickListener() {

        findViewById<TextView>(R.id.delete_sub).clickDelay {
            // Deletion needs a bean whose allowDel is exactly 1. A null bean also gets the
            // permission toast.
            if (itemBean != null && itemBean!!.allowDel == 1) {
                AllPowerfulUtil.getDatabasePoint("3", null, null, null, "2", null, "538")
                val deleteSubMsgPop = DeleteSubMsgPopup(this)
                XPopup.Builder(this)
                        .asCustom(deleteSubMsgPop)
                        .show()
                // The delete request is sent only when the popup's delete listener fires. On
                // success the presenter calls responseDeleteSubMsg.
                deleteSubMsgPop.setOnDeleteListener {
                    mPresenter?.requestDeleteExamineSub(itemBean?.id.toString())
                }
            } else {
                showContentToast(this, "暂无配置订阅器权限，请联系主账号开通")
            }
        }
        findViewById<TextView>(R.id.retrieval_txt).clickDelay {
            // With true the popup offers search scope. Each callback receives the label text,
            // which is shown as given.
            val retrievalModelPop = RetrievalModelPop(this, true)
            XPopup.Builder(this)
                    .asCustom(retrievalModelPop)
                    .show()
            retrievalModelPop.setfFullTextClick {//全文
                findViewById<TextView>(R.id.pitch_retrieval).text = it
                filtermode = 0 //检索方式0 全文
                startNum()
            }
            retrievalModelPop.setTitleClick {//标题
                findViewById<TextView>(R.id.pitch_retrieval).text = it
                filtermode = 1
                startNum()
            }
        }
        findViewById<ConstraintLayout>(R.id.check_pattern).clickDelay {
            // The same popup class with false offers match mode. Here the title callback selects
            // exact matching (searchMode 1) and the full-text callback selects fuzzy matching (0).
            val retrievalModelPop = RetrievalModelPop(this, false)
            XPopup.Builder(this)
                    .asCustom(retrievalModelPop)
                    .show()
            retrievalModelPop.setTitleClick {//精准
                findViewById<TextView>(R.id.pitch_check_pattern).text = it
                searchMode = 1
                startNum()
            }
            retrievalModelPop.setfFullTextClick {//模糊
                findViewById<TextView>(R.id.pitch_check_pattern).text = it
                searchMode = 0
                startNum()
            }
        }
        findViewById<ConstraintLayout>(R.id.chect_address).clickDelay {
            // Same role condition as in initView, checked at click time. When it holds, the region
            // picker is not opened.
            if (userRoeid != null &&
                    userRoeid == 2 && Constant.subOldUsert) {
                showContentToast(this, "仅支持主账号对订阅器地区配置进行修改")
            } else {
                // Passes the current addressId. The result returns as a TENDER_SCHEDUE_ADDRESS
                // message.
                ARouter.getInstance().build("/module_home/ui.activity.TenderAddressActivity")
                        .withString("addressId", addressId)
                        .navigation()
            }

        }
        findViewById<ConstraintLayout>(R.id.check_stage).clickDelay {
            // The current progid is passed in, and the callback receives a map with stageTxt and
            // stageId.
            val retrievalProjectStagePop = ProjectStagePopup(this, progid)
            XPopup.Builder(this)
                    .asCustom(retrievalProjectStagePop)
                    .show()
            retrievalProjectStagePop.setSureClick {
                // An empty stageTxt clears progid and shows the hint again, so save then asks for
                // a stage.
                if (it["stageTxt"] != "") {
                    findViewById<TextView>(R.id.hint_stage).visibility = View.GONE
                    findViewById<TextView>(R.id.pitch_stage).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.pitch_stage).text = it["stageTxt"]
                    progid = it["stageId"].toString()
                } else {
                    progid = ""
                    findViewById<TextView>(R.id.hint_stage).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.pitch_stage).visibility = View.GONE
                }
                startNum()
            }
        }
        findViewById<TextView>(R.id.add_examine_project).clickDelay {
            // Checks run in the order region, keywords, stage, and only the first missing item is
            // reported.
            when {
                addressId == "" -> showContentToast(this, "请选择地区")
                keysMap.size <= 0 -> showContentToast(this, "请添加主营业务")
                progid == "" -> showContentToast(this, "请选择项目阶段")
                else -> {
                    val list = mutableListOf<String>()
                    keysMap.entries.forEach {
                        list.add(it.value)
                    }
                    var keyWord = ""
                    // With the name field empty, the first value of the keysMap iteration is used.
                    // HashMap order is not insertion order, so with keywords A and B the chosen
                    // title depends on hashing.
                    keyWord = if (findViewById<XEditText>(R.id.examine_name).textEx.isEmpty()) {
                        list[0]
                    } else {
                        findViewById<XEditText>(R.id.examine_name).textEx
                    }
                    val gson = Gson()
                    // A nonzero messageId means edit mode and sends KeyIdList with that id.
                    // Otherwise KeyList is built, with the excluded words passed by name.
                    val json = if (messageId != 0) {
                        val keyList = KeyIdList(progid, addressId, list, "1,0", searchMode,
                                filtermode, keyWord, messageId, outWord)
                        gson.toJson(keyList)
                    } else {
                        val keyList = KeyList(progid, addressId, list, "1,0", searchMode,
                                filtermode, keyWord, excludeWordList = outWord)
                        gson.toJson(keyList)
                    }
                    // Uses the OkHttp 3 create(MediaType, String) form.
                    val requestBody = RequestBody.create(MediaType.parse("application/json"), json)
                    mPresenter?.requestAddExamine(requestBody)
                }
            }
        }
    }

    fun startNum() {
        val list = mutableListOf<String>()
        keysMap.entries.forEach {
            list.add(it.value)
        }
        // A request is sent when at least one of region, keywords or stage is set. For example, a
        // region alone is enough. When none is set, a waiting message is shown in grey.
        if (addressId != "" || list.size > 0 || progid != "") {
            val gson = Gson()
            // Keyword is passed as null for the count request.
            val keyList = KeyList(progid, addressId, list, "1,0", searchMode,
                    filtermode, null, 9, outWord)
            val json = gson.toJson(keyList)
            val requestBody = RequestBody.create(MediaType.parse("application/json"), json)
            mPresenter?.requestProNumber(requestBody)
        } else {
            findViewById<TextView>(R.id.update_num_message).text = "等待填写关键词"
            findViewById<TextView>(R.id.update_num_message).setTextColor(resources.getColorStateList(R.color.color_ff999999))
        }
    }

    /**
     * The toast wording depends on create or edit mode. UPDATE_SCHEDULE_VIEW is posted before
     * finishing so that listeners of that tag can refresh.
     */
    override fun responseAddExamine(data: Any?) {
        if (showImage) {
            showContentToast(this, "保存成功,每天有更新及时提醒您")
        } else {
            showContentToast(this, "修改成功,每天有更新及时提醒您")
        }
        EventBus.getDefault().post(EventMessageBean::class.java.newInstance().apply { tag = "UPDATE_SCHEDULE_VIEW" })//更新订阅器页面
        finish()
    }

    override fun responseDeleteSubMsg(data: Any?) {
        showContentToast(this, "删除成功")
        EventBus.getDefault().post(EventMessageBean::class.java.newInstance().apply { tag = "UPDATE_SCHEDULE_VIEW" })//更新订阅器页面
        finish()
    }

    /**
     * Requested only in create mode. It overwrites addressId and writes the names into
     * hint_address.
     */
    override fun responseDefultArea(data: UserDefaultRegionDto) {
        addressId = data.areaIds
        findViewById<TextView>(R.id.hint_address).text = data.areaNames
    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // Three tags are handled. Because the when has no else branch, startNum at the end runs
        // for every message this screen receives.
        when (eventMessage.tag) {
            "TENDER_ADD_KEY" -> {
                val itemView = BusinessCustonView(this, eventMessage.messageStr)
                itemView.setBackgroundResource(R.drawable.search_shape)
                // Tapping a chip's callback restores the add icon and removes the chip, its map
                // entry and one from the counter.
                itemView.setOnCallBack(object : BusinessCustonView.CallBack {
                    override fun getData(string: String) {
                        lastImage?.visibility = View.VISIBLE
                        findViewById<CustonFlowView>(R.id.pitch_keyword).removeView(itemView)
                        keysMap.remove(string)
                        findViewById<TextView>(R.id.add_keyword).text = "添加您的产品或主营业务（${keysMap.size}/6）"
                    }
                })
                // The word is put into the map before the comparison. childCount minus 1 leaves
                // out the icon. Example: 2 chips plus the icon make 3 children. A new word makes
                // the size 3, which is greater than 2, so its chip is added. A repeated word keeps
                // the size at 2, so the toast is shown instead.
                keysMap[eventMessage.messageStr] = eventMessage.messageStr //列表同步
                val size = keysMap.size
                if (size > findViewById<CustonFlowView>(R.id.pitch_keyword).childCount - 1) {
                    findViewById<CustonFlowView>(R.id.pitch_keyword).addView(itemView)
                } else {
                    showContentToast(this, "该关键词已添加")
                }
                findViewById<TextView>(R.id.add_keyword).text = "添加您的产品或主营业务（${keysMap.size}/6）"
                // The limit of 6 is enforced by hiding the icon, not by rejecting later messages.
                if (keysMap.size >= 6) lastImage?.visibility = View.GONE
            }
            "RULE_OUT_WORDS" -> {
                Log.i("TAG", "接受到的排除词" + eventMessage.messageStr)
                val itemView = BusinessCustonView(this, eventMessage.messageStr)
                itemView.setBackgroundResource(R.drawable.search_shape)
                itemView.setOnCallBack(object : BusinessCustonView.CallBack {
                    override fun getData(string: String) {
                        outWordImage?.visibility = View.VISIBLE
                        findViewById<CustonFlowView>(R.id.examine_rule_out_words_value).removeView(itemView)
                        outWord.remove(string)
                        findViewById<TextView>(R.id.examine_rule_out_words_name).text = "排除词（${outWord.size}/6）"
                        startNum()//更新项目数
                    }
                })
                // The word is appended before its size is compared with the chips shown, which is
                // childCount minus the icon.
                outWord.add(eventMessage.messageStr)
                val size = outWord.size
                if (size > findViewById<CustonFlowView>(R.id.examine_rule_out_words_value).childCount - 1) {
                    findViewById<CustonFlowView>(R.id.examine_rule_out_words_value).addView(itemView)
                } else {
                    showContentToast(this, "该排除词已添加")
                }
                findViewById<TextView>(R.id.examine_rule_out_words_name).text = "排除词（${outWord.size}/6）"
                if (outWord.size >= 6) outWordImage?.visibility = View.GONE
                // startNum runs here and runs again after the when.
                startNum()
            }
            "TENDER_SCHEDUE_ADDRESS" -> {
                if (eventMessage.messageStr1 != "") {
                    findViewById<TextView>(R.id.hint_address).visibility = View.GONE
                    findViewById<TextView>(R.id.pitch_address).visibility = View.VISIBLE
                    // The message carries display names in messageStr1 and ids in messageStr. The
                    // "所有城市," text is removed from the label only, not from the ids.
                    findViewById<TextView>(R.id.pitch_address).text = eventMessage.messageStr1.replace("所有城市,", "")
                    addressId = eventMessage.messageStr
                } else {
                    findViewById<TextView>(R.id.hint_address).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.pitch_address).visibility = View.GONE
                    addressId = ""
                }
            }
        }
        startNum()
    }

    override fun responseEamineList(data: searchProNumber) {
        // rowCount comes from the count request sent by startNum.
        findViewById<TextView>(R.id.update_num_message).text = "最近三个月内有${data.rowCount}条商机"
        findViewById<TextView>(R.id.update_num_message).setTextColor(resources.getColorStateList(R.color.color_df6250))
    }

    override fun showError(errorMsg: String) {
        // Only errors whose text contains "HTTP 0" change the screen, shown as a count of zero.
        // Other errors leave the count message as it was.
        if (errorMsg.contains("HTTP 0")) {
            findViewById<TextView>(R.id.update_num_message).text = "最近三个月内有0条商机"
            findViewById<TextView>(R.id.update_num_message).setTextColor(resources.getColorStateList(R.color.color_df6250))
        }
    }


    /**
     * 订阅器编辑时候的数据
     */
    fun updateMsg() {
        // Needs itemBean to be set. Each !! below throws a NullPointerException when the bean
        // lacks that field.
        findViewById<XEditText>(R.id.examine_name).setText(itemBean?.title)
        findViewById<TextView>(R.id.hint_address).visibility = View.GONE
        findViewById<TextView>(R.id.pitch_address).visibility = View.VISIBLE
        findViewById<TextView>(R.id.pitch_address).text = itemBean?.iareasName
        addressId = itemBean?.iareas!!
        // Excluded words are rebuilt only when the isOrNull check on excludeKeys passes. The
        // comma-separated string becomes one chip and one list entry per part.
        if (itemBean?.excludeKeys.isOrNull()) {
            val split: List<String> = itemBean?.excludeKeys?.split(",")!!
            for (index in split.indices) {
                val itemView = BusinessCustonView(this, split[index])
                itemView.setBackgroundResource(R.drawable.search_shape)
                findViewById<CustonFlowView>(R.id.examine_rule_out_words_value).addView(itemView)
                itemView.setOnCallBack(object : BusinessCustonView.CallBack {
                    override fun getData(string: String) {
                        outWordImage?.visibility = View.VISIBLE
                        findViewById<CustonFlowView>(R.id.examine_rule_out_words_value).removeView(itemView)
                        outWord.remove(string)
                        findViewById<TextView>(R.id.examine_rule_out_words_name).text = "排除词（${outWord.size}/6）"
                        startNum()//更新项目数
                    }
                })
                outWord.add(split[index])
                findViewById<TextView>(R.id.examine_rule_out_words_name).text = "排除词（${outWord.size}/6）"
                if (outWord.size >= 6) outWordImage?.visibility = View.GONE
            }
        }
        // keys must be non-null. Each comma-separated part becomes a chip and a keysMap entry, and
        // the counter and icon follow the same rules as for new keywords.
        val split: List<String> = itemBean?.keys?.split(",")!!
        for (index in split.indices) {
            val itemView = BusinessCustonView(this, split[index])
            itemView.setBackgroundResource(R.drawable.search_shape)
            findViewById<CustonFlowView>(R.id.pitch_keyword).addView(itemView)
            itemView.setOnCallBack(object : BusinessCustonView.CallBack {
                override fun getData(string: String) {
                    lastImage?.visibility = View.VISIBLE
                    findViewById<CustonFlowView>(R.id.pitch_keyword).removeView(itemView)
                    keysMap.remove(string)
                    findViewById<TextView>(R.id.add_keyword).text = "添加您的产品或主营业务（${keysMap.size}/6）"
                    startNum()//更新项目数
                }
            })
            keysMap[split[index]] = split[index] //列表同步
            findViewById<TextView>(R.id.add_keyword).text = "添加您的产品或主营业务（${keysMap.size}/6）"
            if (keysMap.size >= 6) lastImage?.visibility = View.GONE
        }
        findViewById<TextView>(R.id.hint_stage).visibility = View.GONE
        findViewById<TextView>(R.id.pitch_stage).visibility = View.VISIBLE
        progid = itemBean?.proRogress!!
        findViewById<TextView>(R.id.pitch_stage).text = itemBean?.proRogressName
        if (itemBean?.ititle == 1) {
            findViewById<TextView>(R.id.pitch_retrieval).text = "标题检索"
        } else if (itemBean?.ititle == 0) {
            findViewById<TextView>(R.id.pitch_retrieval).text = "全文检索"
        }
        // ititle is copied even when it is neither 0 nor 1. In that case the label is left
        // unchanged.
        filtermode = itemBean?.ititle!!
        if (itemBean?.mod == 1) {
            findViewById<TextView>(R.id.pitch_check_pattern).text = "精准检索"
        } else if (itemBean?.mod == 0) {
            findViewById<TextView>(R.id.pitch_check_pattern).text = "模糊检索"
        }
        searchMode = itemBean?.mod!!
        // Setting messageId makes the next save send KeyIdList carrying this id.
        messageId = itemBean?.id!!
        // Fetches the preview count for the restored filters.
        startNum()
    }

}
