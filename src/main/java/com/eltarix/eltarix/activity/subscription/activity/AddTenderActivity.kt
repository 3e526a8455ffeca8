/*
 * Drives a form that creates or edits a tender subscription: title, region, keywords, exclude
 * words, business types, collection units, search scope and search mode. The boolean extra
 * showImage picks the mode, and in edit mode echoMessage fills the form from a sticky
 * UpdateTenderEventMessage. Keywords, exclude words and the region arrive as EventMessageBean
 * events handled by requestKeys. Every change ends in startNum, which rebuilds the comma-joined
 * request strings and asks the presenter for a match count that responseNumber shows. Saving calls
 * startRequest or startUpdate; the presenter's success callbacks post UPDATE_SCHEDULE_VIEW and
 * close the page.
 */
package com.eltarix.eltarix.activity.subscription.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.TenderNumber
import com.eltarix.common_base.bean.UpdateTenderEventMessage
import com.eltarix.common_base.bean.UserDefaultRegionDto
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.BusinessCustonView
import com.eltarix.common_base.custom.CustonFlowView
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.ui.activity.TenderAddressActivity
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.homepage.adapter.CollectionUnitAdapter
import com.eltarix.eltarix.activity.homepage.adapter.TypesAdapter
import com.eltarix.eltarix.activity.homepage.bean.TypesBean
import com.eltarix.eltarix.activity.subscription.mvp.AddTenderContract
import com.eltarix.eltarix.activity.subscription.mvp.AddTenderPresenter
import com.eltarix.eltarix.dialog.DialogUtils
import com.umeng.analytics.MobclickAgent
import com.xw.repo.XEditText
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_tenderlayout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddTenderActivity : BaseMvpActivity<AddTenderContract.View, AddTenderContract.Presenter>(),
    AddTenderContract.View {
    /**
     * Never reassigned in this class, so it stays false; passing it to dialogSearch opens the
     * relabelled search-mode variant of the dialog.
     */
    private var Pattern_2: Boolean = false

    /**
     * Copied from the edit payload in echoMessage.
     */
    internal var allowDel: Int = 0

    /**
     * Passed as the last argument to both the add and the update request; nothing in this class
     * changes it from 0.
     */
    private var isNewVersion = 0

    /**
     * Search scope code sent with every count and save. The scope dialog sets 0, 1 or 9 for its
     * first, second and third option. echoMessage labels 1 as title search, 0 as full text and any
     * other value as the third option.
     */
    private var ititle = 0

    /**
     * true means add mode and false means edit mode; it decides which request addSubComplte sends
     * and whether back can leave without confirming.
     */
    private var showImage = false

    /**
     * Add buttons that shouAddKeyImage places inside the keyword and exclude-word flow views.
     * Because each is a child of its flow view, childCount - 1 is the number of word chips. Each
     * is hidden when its list reaches its cap and shown again when a chip is removed.
     */
    var lastImage: ImageView? = null
    var outWordImage: ImageView? = null

    /**
     * Role id from the stored user info. Role 2 combined with Constant.subOldUsert presets the
     * region in add mode and refuses the region picker.
     */
    private var userRoeid: Int? = null

    /**
     * Keyword cap: at this many entries the keyword add button is hidden; it is also the
     * denominator of the keyword_num counter.
     */
    private var keyWordNum = 12

    /**
     * Sent only with the count request in startNum, not with either save; it is filled from the
     * edit payload and cleared whenever the collection unit picker is confirmed.
     */
    private var customContent = ""//采集单位自定义内容

    override fun createPresenter(): AddTenderContract.Presenter = AddTenderPresenter()

    override fun getLayout() = R.layout.activity_tenderlayout

    /**
     * Stays true; passing it to dialogSearch opens the scope variant with the layout's own labels.
     */
    private var Scope = true

    /**
     * Search mode code; echoMessage labels 1 as exact and 0 as fuzzy, and the default is exact.
     */
    private var mod = 1
    /**
     * Region ids for the request. An empty string means no region, which blocks saving. Together
     * with empty keywords and types, it also replaces the count request with the waiting text.
     */
    private var addressId = ""
    /**
     * Keyword set keyed by the word itself, so a repeated keyword leaves the size unchanged, which
     * requestKeys uses to detect duplicates. Iteration follows hash order, so the joined keys
     * string and the default title (the first key) need not follow the order the user entered the
     * words.
     */
    private var keysMap = HashMap<String, String>()
    /**
     * Exclude words in entry order; removing a chip drops the first equal entry.
     */
    private var outWord = arrayListOf<String>()

    override fun initView() {
        super.initView()
        showImage = intent.getBooleanExtra("showImage", false)
        // In add mode the user's default area is fetched. In edit mode the delete button is shown;
        // the count is requested again once echoMessage has filled the form.
        if (showImage) {
            shouAddKeyImage()
            mPresenter?.requestDefultArea()
        } else {
            delete_sub.visibility = View.VISIBLE
            startNum()
        }
        // The role is stored only when user info holds one; otherwise userRoeid stays null and the
        // region picker stays open.
        UserInfoManager.getInstance().getUserInfor()?.roleId?.let {
            this.userRoeid = it
            //默认所有
            if (it == 2 && showImage && Constant.subOldUsert) {
                // Presets a fixed region id together with its hint label. Role-2 users under
                // Constant.subOldUsert cannot open the region picker, so this preset still lets
                // them pass the region check on save.
                addressId = "2703"//全国
                hintCheck.text = "全国"
            }
        }
    }

    override fun useEventBus() = true

    override fun onClickListener() {
        delete_sub.clickDelay {
            AddTenderDeleteAction(this).invoke()
        }

        yewuName.clickDelay {

            // Role-2 users under Constant.subOldUsert may not change the region. Others open
            // TenderAddressActivity with the current addressId; requestKeys handles region results
            // tagged TENDER_SCHEDUE_ADDRESS.
            if (userRoeid == 2 && Constant.subOldUsert) {
                showContentToast("仅支持主账号对订阅器地区配置进行修改")
            } else {
                val transitionActivity = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this)
                val intents =
                    Intent(this, TenderAddressActivity::class.java)
                intents.putExtra("addressId", addressId)
                ActivityCompat.startActivity(
                    this,
                    intents,
                    transitionActivity.toBundle()
                )
            }
        }

        typesText.clickDelay {
            //商机类型
            getTypePopup()

        }
        collectionUnitText.clickDelay {
            getCollectionUnitPopup()
        }
        //订阅器完成
        addSubComplte.clickDelay {
            // The checks run in order: region, then keywords, then mode. proTypeMapping is rebuilt
            // only by startNum, which runs after every keyword change, so an empty value means no
            // keywords. This check also keeps keys[0] in the save methods from reading an empty
            // list.
            when {
                addressId == "" -> showContentToast("请选择地区")
                proTypeMapping == "" -> showContentToast("请添加主营业务")
                !showImage -> startUpdate()
                else -> startRequest()
            }

        }

        addsubcrBack.clickDelay {
            onBackPressed()
        }

        // Both rows open the same bottom dialog; the flag picks scope (true) or mode (false).
        searchScope.setOnClickListener {
            dialogSearch(Scope)
        }

        searchPattern.setOnClickListener {
            dialogSearch(Pattern_2)
        }


    }

    override fun initData() {

        // Limits the title to 30 width units. A character in the CJK ideograph range counts as 2
        // and any other character as 1, and the text is cut at the first character that would pass
        // the limit.
        tenderName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Calling setText inside this callback fires the watcher again, but the shortened
                // text no longer exceeds 30 units, so the second pass cuts nothing. Example: 15
                // ideographs reach 30, so a 16th character is cut at index 15. 'a' plus 14
                // ideographs makes 29, so one more ideograph hits the size == 29 check and is
                // dropped.
                if (s.toString().isNotEmpty()) {
                    val chars = s.toString()
                    var size = 0
                    var sizeindex = 0
                    val length = chars.length
                    for (i in 0 until length) {
                        if (size == 30) {
                            tenderName.setText(chars.substring(0, sizeindex))
                            break
                        }
                        if (size > 30) {
                            tenderName.setText(chars.substring(0, sizeindex - 1))
                            break
                        }
                        val matches = Pattern.matches("[\u4E00-\u9FA5]", chars[i].toString())
                        if (matches) {
                            if (size == 29) {
                                tenderName.setText(chars.substring(0, sizeindex))
                                break
                            }
                            size++
                        }
                        size++
                        sizeindex++
                    }
                    // Runs after every change, even when nothing was cut, so the cursor always
                    // ends at the end of the text.
                    tenderName.setSelection(tenderName.text.toString().length)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }


    /**
     * Shared by scope and mode. With bool true the layout's labels are kept and the options set
     * ititle to 0, 1 or 9. With false the labels are rewritten and the first two options set mod
     * to 0 (fuzzy) or 1 (exact). Each option copies its label into the matching result view,
     * reruns startNum and closes the dialog.
     */
    private fun dialogSearch(bool: Boolean) {
        val dialog = DialogUtils.showBottomDialog(this, R.layout.dialog_searhscope, true)
        val dialog_clear = dialog.findViewById<TextView>(R.id.dialog_clear)
        val dialog_searchFull = dialog.findViewById<TextView>(R.id.dialog_SearchFull)
        val dialog_searchTitle = dialog.findViewById<TextView>(R.id.dialog_SearchTitle)
        val dialog_searchBd = dialog.findViewById<TextView>(R.id.dialog_SearchBd)
        val dialog_title = dialog.findViewById<TextView>(R.id.dialog_title)
        if (!bool) {
            dialog_title.text = "选择检索模式"
            dialog_searchFull.text = "模糊检索"
            dialog_searchTitle.text = "精准检索"
            dialog_searchBd.text = "标的检索"
        }

        dialog_searchFull.setOnClickListener {
            if (bool) {
                ititle = 0
                searchScopeEnd.text = dialog_searchFull.text
            } else {
                mod = 0
                SearchPatternEnd.text = dialog_searchFull.text
            }
            startNum()
            dialog.dismiss()
        }
        dialog_searchTitle.setOnClickListener {
            if (bool) {
                ititle = 1
                searchScopeEnd.text = dialog_searchTitle.text
            } else {
                mod = 1
                SearchPatternEnd.text = dialog_searchTitle.text
            }
            startNum()
            dialog.dismiss()
        }

        // In the mode variant this option changes neither mod nor a label, but it still reruns the
        // count and closes the dialog.
        dialog_searchBd.setOnClickListener {
            if (bool) {
                ititle = 9
                searchScopeEnd.text = dialog_searchBd.text
            }
            startNum()
            dialog.dismiss()
        }
        dialog_clear.setOnClickListener {
            dialog.dismiss()
        }

    }


    /**
     * Builds the two add buttons and wires each to open AddBusinessActivity, with add_flag true
     * for keywords and false for exclude words. It is called from initView in add mode and from
     * echoMessage in edit mode. The !! needs stored user info and throws when there is none.
     */
    private fun shouAddKeyImage() {
        // Sets the flow view's maximum through a class-level setter before any chip is added.
        CustonFlowView.setMaxNum(14)
        lastImage = ImageView(this)
        lastImage?.setImageResource(R.mipmap.addkey_icon)
        typeCustonFloew.addView(lastImage)

        val userInfor =
            UserInfoManager.getInstance().getUserInfor()!!
        val memberLevel = userInfor!!.memberLevel
        val isPayBefore = userInfor!!.isPayBefore
        // Starts the counter at zero; requestKeys and echoMessage rewrite it as keywords are
        // added.
        keyword_num.text = "（0/$keyWordNum）"

        lastImage?.clickDelay {
            val transitionActivity = ActivityOptionsCompat
                .makeSceneTransitionAnimation(this)
            val intent =
                Intent(
                    this,
                    AddBusinessActivity::class.java
                )
            intent.putExtra("add_flag", true)
            ActivityCompat.startActivity(
                this,
                intent, transitionActivity.toBundle()
            )
        }

        //排除词
        outWordImage = ImageView(this)
        outWordImage?.setImageResource(R.mipmap.outword_icon)
        rule_out_words_value.addView(outWordImage)
        outWordImage?.clickDelay {
            val transitionActivity = ActivityOptionsCompat
                .makeSceneTransitionAnimation(this)
            val intent = Intent(
                this,
                AddBusinessActivity::class.java
            )
            intent.putExtra("add_flag", false)
            ActivityCompat.startActivity(
                this,
                intent, transitionActivity.toBundle()
            )
        }
    }

    /**
     * Receives words and regions as EventMessageBean on the main thread; the tag selects the
     * branch, and other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestKeys(eventMessage: EventMessageBean) {
        if (eventMessage.tag == "TENDER_ADD_KEY") {
            Log.i("TAG", "接受到的关键词" + eventMessage.messageStr)
            // The chip is built before the duplicate check, so for a repeated word it is created
            // but never added.
            var tenderKey: BusinessCustonView =
                BusinessCustonView(this, eventMessage.messageStr)
            tenderKey.setBackgroundResource(R.drawable.search_shape)
            // Removing a chip drops its word from keysMap, shows the add button again and reruns
            // the count.
            tenderKey.setOnCallBack(object : BusinessCustonView.CallBack {
                override fun getData(name: String) {
                    lastImage?.visibility = View.VISIBLE
                    typeCustonFloew.removeView(tenderKey)
                    Log.i("TAG", "删除的NAME" + name)
                    keysMap.remove(name)
                    keyword_num.text = "（" + keysMap.size + "/" + keyWordNum + "）"
                    startNum()
                }
            })
            keysMap[eventMessage.messageStr] = eventMessage.messageStr
            // keysMap already holds the new word here. A new word makes its size exceed the chip
            // count (childCount - 1, leaving out the add button); a repeated word leaves the two
            // equal. Example: with 3 chips and childCount 4, a new word gives size 4 > 3 and a
            // chip is added, while a repeat keeps size 3 and shows the toast.
            if (keysMap.size > typeCustonFloew.childCount - 1) {
                typeCustonFloew.addView(tenderKey)
            } else {
                showContentToast("该关键词已添加")
            }
            keyword_num.text = "（" + keysMap.size + "/" + keyWordNum + "）"
            // Hides the add button once the cap is reached; only removing a chip shows it again.
            if (keysMap.size >= keyWordNum) {
                lastImage?.visibility = View.GONE
            }
            startNum()
        } else if (eventMessage.tag == "RULE_OUT_WORDS") {
            Log.i("TAG", "接受到的排除词" + eventMessage.messageStr)
            var outCustonView: BusinessCustonView =
                BusinessCustonView(this, eventMessage.messageStr)
            outCustonView.setBackgroundResource(R.drawable.search_shape)
            outCustonView.setOnCallBack(object : BusinessCustonView.CallBack {
                override fun getData(name: String) {
                    outWordImage?.visibility = View.VISIBLE
                    rule_out_words_value.removeView(outCustonView)
                    outWord.remove(name)
                    rule_out_words_name.text = "排除词（" + outWord.size + "/6）"
                    startNum()
                }
            })
            // The word goes into the list before the view check, so the counter below includes it;
            // the add button hides at 6.
            outWord.add(eventMessage.messageStr)
            if (outWord.size > rule_out_words_value.childCount - 1) {
                rule_out_words_value.addView(outCustonView)
            } else {
                showContentToast("该排除词已添加")
            }
            rule_out_words_name.text = "排除词（" + outWord.size + "/6）"

            if (outWord.size >= 6) {
                outWordImage?.visibility = View.GONE
            }
            startNum()
        } else if (eventMessage.tag == "TENDER_SCHEDUE_ADDRESS") {
            // messageStr1 carries the region names and messageStr the ids; empty names clear the
            // region. The label drops the text '所有城市,' before it is shown.
            if (eventMessage.messageStr1 != "") {
                hintCheck.visibility = View.GONE
                checkAddress.visibility = View.VISIBLE
                checkAddress.text = eventMessage.messageStr1.replace("所有城市,", "")
                addressId = eventMessage.messageStr
                startNum()
            } else {
                hintCheck.visibility = View.VISIBLE
                checkAddress.visibility = View.GONE
                addressId = ""
            }
        }
    }

    /**
     * In add mode an untouched form (no title, region, keywords or types) closes at once. Any
     * other state, and edit mode always, asks for confirmation first, and only the dialog's
     * confirm calls finish.
     */
    override fun onBackPressed() {
        if (showImage) {
            if (tenderName.text.toString() == "" && addressId == "" && proTypeMapping == "" && typeId == "") {
                finish()
            } else {
                getPopupTextView()
            }
        } else {
            getPopupTextView()
        }
    }


    /**
     * Sticky, so a payload posted before this page subscribed is still delivered. flag 1 fills the
     * whole form from it: title, region, add buttons, exclude words, keywords, scope, mode, types,
     * collection units and custom content.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun echoMessage(updateMessage: UpdateTenderEventMessage) {
        if (updateMessage.flag == 1) {
            //标题
            tenderName.setText(updateMessage.title)
            //地区
            hintCheck.visibility = View.GONE
            checkAddress.visibility = View.VISIBLE
            checkAddress.text = updateMessage.addressName
            addressId = updateMessage.addressId
            shouAddKeyImage()
            //关键词
            var keys = updateMessage.keys
            // split(",") on an empty string gives one empty entry, so an empty keys value still
            // yields one chip and one map entry.
            var keysArr = keys.split(",")
            // Exclude chips are added after outWordImage, so childCount - 1 still counts them; the
            // add button hides once 6 are loaded.
            if (isOrNull(updateMessage.excludeKeys)) {
                var rulekeys = updateMessage.excludeKeys
                var ruleKeysArr = rulekeys.split(',')
                for (i in ruleKeysArr.indices) {
                    var ruleName: BusinessCustonView =
                        BusinessCustonView(this, ruleKeysArr[i])
                    ruleName.setBackgroundResource(R.drawable.search_shape)
                   rule_out_words_value.addView(ruleName)
                    ruleName.setOnCallBack(object : BusinessCustonView.CallBack {
                        override fun getData(name: String) {
                            outWordImage?.visibility = View.VISIBLE
                            rule_out_words_value.removeView(ruleName)
                            outWord.remove(name)
                            rule_out_words_name.text = "排除词（" + outWord.size + "/6）"

                            startNum()
                        }
                    })
                    outWord.add(ruleKeysArr[i])
                    rule_out_words_name.text = "排除词（" + outWord.size + "/6）"
                    if (outWord.size >= 6) {
                        outWordImage?.visibility = View.GONE
                    }
                }
            }
            // Keyword chips are added here without the duplicate check. Repeated words give two
            // chips but one keysMap entry, and the counter shows the map size.
            for (i in keysArr.indices) {
                var tenderKey: BusinessCustonView =
                    BusinessCustonView(this, keysArr[i])
                tenderKey.setBackgroundResource(R.drawable.search_shape)
                typeCustonFloew.addView(tenderKey)
                tenderKey.setOnCallBack(object : BusinessCustonView.CallBack {
                    override fun getData(name: String) {
                        lastImage?.visibility = View.VISIBLE
                        typeCustonFloew.removeView(tenderKey)
                        Log.i("TAG", "删除的NAME" + name)
                        keysMap.remove(name)
                        keyword_num.text = "（" + keysMap.size + "/" + keyWordNum + "）"
                        startNum()
                    }
                })
                keysMap[keysArr[i]] = keysArr[i]
                keyword_num.text = "（" + keysMap.size + "/" + keyWordNum + "）"
                if (keysMap.size >= keyWordNum) {
                    lastImage?.visibility = View.GONE
                }
            }
            // Any value other than 0 or 1 is labelled as the third scope option; the raw value is
            // kept in ititle either way.
            when (updateMessage.ititle) {
                1 -> searchScopeEnd.text = "标题检索"
                0 -> searchScopeEnd.text = "全文检索"
                else -> searchScopeEnd.text = "标的检索"
            }
            ititle = updateMessage.ititle
            // mod -> 1：精确 0：模糊
            when (updateMessage.mod) {
                1 -> SearchPatternEnd.text = "精准检索"
                0 -> SearchPatternEnd.text = "模糊检索"
            }
            // Values other than 0 and 1 leave the mode label unchanged above but are still copied
            // here.
            mod = updateMessage.mod
            tenderId = updateMessage.id
            allowDel = updateMessage.allowDel
            cheProject.visibility = View.GONE
            checkJieduan.visibility = View.VISIBLE
            // The name for each id is joined with a leading '、' that substring(1) removes.
            // Example: typesId "0,3" matches 招标公告 and 招标结果, giving "、招标公告、招标结果" and the label
            // "招标公告、招标结果". Without typesId the label is 全部 and typeId stays empty.
            if (isOrNull(updateMessage.typesId)) {
                typeId = updateMessage.typesId
                initMsgTypeData()
                typeId.split(",").forEach { id ->
                    (0 until tList.size).forEach {
                        if (id == tList[it].id.toString()) {
                            tendetType = tendetType + "、" + tList[it].name
                        }
                    }
                }
                checkJieduan.text = tendetType.substring(1, tendetType.length)
            } else {
                checkJieduan.text = "全部"
            }

            //采集单位
            if (isOrNull(updateMessage.collectionUnitId)) {
                // Same lookup for collection units; the picker list is rebuilt before the ids are
                // resolved against it.
                collectionUnitId = updateMessage.collectionUnitId
                val id = collectionUnitId.split(",")
                initCollectionListData()
                id.forEach {
                    (0 until collectionUnitList.size).forEach { i ->
                        if (it == collectionUnitList[i].id.toString()) {
                            collectionUnitType =
                                collectionUnitType + "、" + collectionUnitList[i].name
                        }
                    }
                }
                EchoCollectionUnit.text =
                    collectionUnitType.substring(1, collectionUnitType.length)
            } else {
                EchoCollectionUnit.text = "全部"
            }
            collectionUnitTitle.visibility = View.GONE
            EchoCollectionUnit.visibility = View.VISIBLE
            if(isOrNull(updateMessage.customContent)){
                customContent = updateMessage.customContent
            }
            // The payload arrives after initView (the bus is registered once the page is set up),
            // so the keywords the save checks and the count are worked out from it here.
            startNum()
        }
    }


    /**
     * Subscription id from the edit payload. startUpdate parses it with Integer.valueOf, which
     * throws if it is not a number, including while it is still empty.
     */
    internal var tenderId = ""
    /**
     * Business type choices for the picker and for resolving typesId to names. initMsgTypeData
     * replaces the entries with new objects, which clears every check flag.
     */
    val tList = arrayListOf<TypesBean>()
    private fun initMsgTypeData() {
        tList.clear()
        // The 全部 entry (id -1) stands for all types; when it is among the confirmed choices, the
        // picker sends an empty typeId instead of a list.
        var list = arrayListOf<TypesBean>(
            TypesBean("全部", -1),
            TypesBean("采购意向", 99),//采购意向定成99
            TypesBean("招标公告", 0),
            TypesBean("招标预告", 1),
            TypesBean("招标变更", 2),
            TypesBean("招标结果", 3),
            TypesBean("国土交易", 4),
            TypesBean("其他", 5)
        )
        tList.addAll(list)
    }

    /**
     * Collection unit choices, rebuilt with fresh unchecked entries by initCollectionListData.
     */
    val collectionUnitList = arrayListOf<TypesBean>()
    /**
     * Accumulates picked unit names, each with a leading '、'.
     */
    private var collectionUnitType = ""

    private fun initCollectionListData() {
        collectionUnitList.clear()
        // List order sets the order in which ids are joined on confirm. For example, 医院 and 政府
        // checked give "1,2", while 学校 and 政府 give "3,2".
        var list = arrayListOf<TypesBean>(
            TypesBean("全部", -1),
            TypesBean("医院", 1),
            TypesBean("学校", 3),
            TypesBean("政府", 2),
            TypesBean("公安", 4),
            TypesBean("金融", 5),
            TypesBean("部队", 6),
            TypesBean("通信运营商", 7),
            TypesBean("自定义", 99)
        )
        collectionUnitList.addAll(list)
    }

    /**
     * Opens the collection unit picker over a freshly rebuilt list and marks the current
     * selection. On confirm it rewrites collectionUnitId, its label and customContent, then reruns
     * the count.
     */
    private fun getCollectionUnitPopup() {

        val dialog = DialogUtils.showBottomDialog(this, R.layout.popop_type, true)
        val recyclView =
            dialog.findViewById<RecyclerView>(R.id.popup_messageTypeRecycle)
        val manager = LinearLayoutManager(this)
        recyclView?.layoutManager = manager
        initCollectionListData()
        val clearView = dialog.findViewById<TextView>(R.id.chongzhi_metype)
        val sureView = dialog.findViewById<TextView>(R.id.typesSure)

        //判断是否有筛选条件
        if (collectionUnitId == "") {//默认全选, 自定义除外
            (0 until collectionUnitList.size).forEach {
                if (collectionUnitList[it].id != 99) {
                    collectionUnitList[it].check = true
                }
            }
        } else {
            // Otherwise only entries whose id text equals one of the saved ids are checked; ids
            // with no matching entry are ignored.
            val id = collectionUnitId.split(",")
            id.forEach { d ->
                (0 until collectionUnitList.size).forEach {
                    if (d == collectionUnitList[it].id.toString()) {
                        collectionUnitList[it].check = true
                    }
                }
            }
        }

        val adapter = CollectionUnitAdapter(this)
        adapter.getList(collectionUnitList)
        recyclView?.adapter = adapter
        // Row taps go through CollectionUnitSelectListener, which is given the adapter.
        adapter.setOnTypesClickListener(CollectionUnitSelectListener(adapter))

        // Reset only unchecks the rows; nothing is stored until confirm.
        clearView.setOnClickListener {
            (0 until collectionUnitList.size).forEach {
                collectionUnitList[it].check = false
            }
            adapter.notifyDataSetChanged()
        }

        // Rebuilds ids and names from the checked rows, each with a leading separator. If 全部 is
        // among them, the selection collapses to empty ids and the 全部 label; otherwise the leading
        // separator is cut from both. With nothing checked, the placeholder title returns and
        // collectionUnitId stays empty.
        sureView.setOnClickListener {

            collectionUnitId = ""
            collectionUnitType = ""
            (0 until collectionUnitList.size).forEach {
                if ((collectionUnitList[it].check)) {
                    collectionUnitId = collectionUnitId + "," + collectionUnitList[it].id
                    collectionUnitType =
                        collectionUnitType + "、" + collectionUnitList[it].name
                }
            }
            // Confirming any selection discards the custom content loaded from the edit payload.
            customContent = ""

            if (collectionUnitType != "") {
                collectionUnitTitle.visibility = View.GONE
                EchoCollectionUnit.visibility = View.VISIBLE
                if (collectionUnitType.contains("全部")
                ) {
                    EchoCollectionUnit.text = "全部"
                    collectionUnitId = ""
                } else {
                    EchoCollectionUnit.text =
                        collectionUnitType.substring(1, collectionUnitType.length)
                    collectionUnitId =
                        collectionUnitId.substring(1, collectionUnitId.length)
                }
            } else {
                collectionUnitTitle.visibility = View.VISIBLE
                EchoCollectionUnit.visibility = View.GONE
            }
            startNum()
            dialog.dismiss()
        }
    }

    /**
     * Business type picker, following the same flow as the collection unit picker. The
     * differences: with no saved selection every entry, 全部 included, starts checked, and there is
     * no custom content to reset.
     */
    private fun getTypePopup() {
        val dialog = DialogUtils.showBottomDialog(this, R.layout.popop_type, true)
        val recyclView =
            dialog.findViewById<RecyclerView>(R.id.popup_messageTypeRecycle)
        val manager = LinearLayoutManager(this)
        recyclView?.layoutManager = manager
        initMsgTypeData()
        val clearView =
            dialog.findViewById<TextView>(R.id.chongzhi_metype)
        val sureView = dialog.findViewById<TextView>(R.id.typesSure)

        //判断是否有筛选条件
        if (typeId == "") {
            (0 until tList.size).forEach {
                tList[it].check = true
            }
        } else {
            val id = typeId.split(",")
            id.forEach { d ->
                (0 until tList.size).forEach {
                    if (d == tList[it].id.toString()) {
                        tList[it].check = true
                    }
                }
            }
        }

        val adapter = TypesAdapter(this)
        adapter.getList(tList)
        recyclView?.adapter = adapter
        adapter.setOnTypesClickListener(AddTenderTypeSelectListener(adapter))

        clearView.setOnClickListener {
            (0 until tList.size).forEach {
                tList[it].check = false
            }
            adapter.notifyDataSetChanged()
        }

        // Confirm mirrors the unit picker: 全部 among the checked names means an empty typeId;
        // otherwise the ids are joined by commas in list order, so 采购意向 and 招标结果 give "99,3".
        sureView.setOnClickListener {

            typeId = ""
            tendetType = ""
            (0 until tList.size).forEach {
                if ((tList[it].check)) {
                    typeId = typeId + "," + tList[it].id
                    tendetType = tendetType + "、" + tList[it].name
                }
            }
            if (tendetType != "") {
                cheProject.visibility = View.GONE
                checkJieduan.visibility = View.VISIBLE
                if (tendetType.contains("全部")
                ) {
                    checkJieduan.text = "全部"
                    typeId = ""
                } else {
                    checkJieduan.text =
                        tendetType.substring(1, tendetType.length)
                    typeId =
                        typeId.substring(1, typeId.length)
                }
            } else {
                cheProject.visibility = View.VISIBLE
                checkJieduan.visibility = View.GONE
            }
            startNum()
            dialog.dismiss()
        }
    }

    /**
     * Removes every sticky event on the bus, not only UpdateTenderEventMessage, so a later
     * instance of this page does not receive an old edit payload.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * Comma-joined keywords, rebuilt from keysMap only by startNum; the save check, back handling
     * and both saves read it.
     */
    private var proTypeMapping: String = ""
    private var collectionUnitId: String = ""//采集单位多选编号,以逗号隔开
    private var typeId: String = ""//商机类型

    /**
     * Accumulates picked type names, each with a leading '、'; echoMessage appends to it and the
     * type picker's confirm resets it.
     */
    private var tendetType = ""

    /**
     * Discard confirmation: cancel only closes the dialog, while confirm closes it and finishes
     * the page.
     */
    private fun getPopupTextView() {
        val dialog =
            DialogUtils.showCenterDialog(
                this,
                R.layout.dialog_official_phone,
                false,
                R.drawable.bigcust_shape
            )
        val of_phone = dialog.findViewById<TextView>(R.id.of_phone)
        of_phone.setTextColor(resources.getColorStateList(R.color.black))
        of_phone.text = "确定放弃刚才的修改方案？"
        val cancle = dialog.findViewById<TextView>(R.id.cancle_dialog)
        val confirm = dialog.findViewById<TextView>(R.id.confirm_dialog)
        confirm.setTextColor(resources.getColorStateList(R.color.hometwoyes))
        cancle.setOnClickListener {
            dialog.dismiss()
        }
        confirm.setOnClickListener {
            dialog.dismiss()
            finish()
        }
    }

    /**
     * Presenter reply to requestNumber: shows the infoCount it carries and switches to the colour
     * that startNum's waiting text later replaces.
     */
    override fun responseNumber(data: TenderNumber) {
        updateNumMessage.text = "近三个月内有" + data.infoCount + "条商机"
        updateNumMessage.setTextColor(resources.getColorStateList(R.color.fred))
    }

    /**
     * Edit saved: builds an UPDATE_SCHEDULE_VIEW bean through its no-argument constructor, posts
     * it so subscribers can refresh, then closes the page.
     */
    override fun responseUpdateTender(data: Any?) {
        showContentToast("修改成功")
        var bean = EventMessageBean::class.java.newInstance()
        bean.tag = "UPDATE_SCHEDULE_VIEW"
        EventBus.getDefault().post(bean)
        finish()
    }

    /**
     * Delete reply, with the same notify-and-close steps as a successful edit.
     */
    override fun responseDeleteSubMsg(data: Any?) {
        showContentToast("删除成功")
        var bean = EventMessageBean::class.java.newInstance()
        bean.tag = "UPDATE_SCHEDULE_VIEW"
        EventBus.getDefault().post(bean)
        finish()
    }

    /**
     * Default-area reply in add mode: sets the region ids and the hint label only, without showing
     * checkAddress or rerunning the count.
     */
    override fun responseDefultArea(data: UserDefaultRegionDto) {
        addressId = data.areaIds
        hintCheck.text = data.areaNames
    }

    /**
     * Add reply: records an analytics event, then takes the same notify-and-close steps.
     */
    override fun responseAddtender(data: Any?) {
        MobclickAgent.onEvent(this, "subscribe_add_success", "招标")
        showContentToast("保存成功,每天有更新及时提醒您")
        var bean = EventMessageBean::class.java.newInstance()
        bean.tag = "UPDATE_SCHEDULE_VIEW"
        EventBus.getDefault().post(bean)
        finish()
    }


    /**
     * Rebuilds the request strings from the form and asks the presenter for a match count. When
     * region, keywords and types are all empty, it shows the waiting text instead. Called after
     * every change to the form.
     */
    private fun startNum() {
        // 排除词
        var ruleWord: String? = null
        // Each word gets a trailing comma, which the next step cuts; with no words ruleWord stays
        // null and null is sent. Example: [a, b] gives "a,b," and then "a,b".
        for (i in 0 until outWord.size) {
            ruleWord = (ruleWord ?: "") + outWord[i] + ","
        }
        // 去掉末尾的逗号
        if (isOrNull(ruleWord)) ruleWord = ruleWord?.substring(0, ruleWord.length - 1)

        // 业务
        if (keysMap.size > 0) {
            // Each keyword gets a leading comma, so {a, b} gives ",a,b". The comma is cut only in
            // the else branch, which always runs when keysMap is non-empty, so the stored value
            // never keeps it.
            proTypeMapping = ""
            for ((_, value) in keysMap.entries) {
                proTypeMapping += "," + value
            }
        } else {
            proTypeMapping = ""
        }
        if (addressId == "" && proTypeMapping == "" && typeId == ""

        ) {
            updateNumMessage.text = "等待填写关键词"
            updateNumMessage.setTextColor(resources.getColorStateList(R.color.fnice))
        } else {

            if (proTypeMapping.isNotEmpty()) {
                proTypeMapping = proTypeMapping.substring(1, proTypeMapping.length)
            }
            //采集单位
            if (collectionUnitId != "-1") {
                if (collectionUnitId.isEmpty()) {
                    collectionUnitId = ""
                }
            } else {
                // A lone "-1" (the 全部 id) is sent as empty, the same as no selection. This
                // rewrites the field itself, so later saves see the normalised value; typeId is
                // treated the same way below.
                collectionUnitId = ""
            }
            //商机类型
            if (typeId != "-1") {
                if (typeId.isEmpty()) {
                    typeId = ""
                }
            } else {
                typeId = ""
            }
            mPresenter?.requestNumber(
                addressId,
                proTypeMapping,
                typeId, 9, ititle, mod, ruleWord, collectionUnitId,customContent
            )
        }
    }

    /**
     * Builds the add request. The keys list follows keysMap's hash order, and keys[0] needs at
     * least one keyword, which the non-empty proTypeMapping check before the call ensures.
     */
    private fun startRequest() {
        var map = HashMap<String, String>()

        // 获取所有的key
        var keys: ArrayList<String> = arrayListOf()
        for ((_, value) in keysMap.entries) {
            keys.add(value)
        }

        // 标题 如果是空的, 默认使用第一个业务关键词
        val title =
            if (tenderName.text.toString().isEmpty()) keys[0] else tenderName.text.toString()

        // 排除词
        var ruleWord: String = ""
        // Unlike startNum, an empty exclude list gives "" here rather than null.
        for (i in 0 until outWord.size) {
            ruleWord = ruleWord + outWord[i] + ","
        }
        if (ruleWord.isNotEmpty()) {
            ruleWord = ruleWord.substring(0, ruleWord.length - 1)
        }

        //采集单位
        if (collectionUnitId != "-1") {
            if (collectionUnitId.isEmpty()) {
                collectionUnitId = ""
            }
        } else {
            collectionUnitId = ""
        }
        //商机类型
        if (typeId != "-1") {
            if (typeId.isEmpty()) {
                typeId = ""
            }
        } else {
            typeId = ""
        }
        map["title"] = title

        map["keys"] = proTypeMapping

        Log.i("TAG", "添加的数据" + proTypeMapping)
        map["proAreas"] = addressId
        map["companyType"] = collectionUnitId + ""
        map["msgTypes"] = typeId + ""
        map["ititle"] = ititle.toString() + ""
        map["mod"] = mod.toString() + ""
        map["excludeKeys"] = ruleWord
        mPresenter?.requestAddtender(
            title,
            proTypeMapping,
            addressId,
            typeId,
            collectionUnitId,
            ititle,
            mod,
            ruleWord,
            isNewVersion
        )

    }

    /**
     * 修改请求
     */
    private fun startUpdate() {
        // Same assembly as startRequest plus the subscription id; Integer.valueOf(tenderId) below
        // throws NumberFormatException unless echoMessage has stored a numeric id.
        var map = HashMap<String, String>()
        // 订阅ID
        map["id"] = tenderId

        // 获取所有的key
        var keys: ArrayList<String> = arrayListOf()
        for ((_, value) in keysMap.entries) {
            keys.add(value)
        }
        // 标题 如果是空的, 默认使用第一个业务关键词
        val title =
            if (tenderName.text.toString().isEmpty()) keys[0] else tenderName.text.toString()

        // 排除词
        var ruleWord: String = ""
        for (i in 0 until outWord.size) {
            ruleWord = ruleWord + outWord[i] + ","
        }
        if (ruleWord.isNotEmpty()) {
            ruleWord = ruleWord.substring(0, ruleWord.length - 1)
        }

        //采集单位
        if (collectionUnitId != "-1") {
            if (collectionUnitId.isEmpty()) {
                collectionUnitId = ""
            }
        } else {
            collectionUnitId = ""
        }
        //商机类型
        if (typeId != "-1") {
            if (typeId.isEmpty()) {
                typeId = ""
            }
        } else {
            typeId = ""
        }
        map["title"] = title

        map["keys"] = proTypeMapping

        map["proAreas"] = addressId
        map["companyType"] = collectionUnitId + ""
        map["msgTypes"] = typeId + ""
        map["ititle"] = ititle.toString() + ""
        map["mod"] = mod.toString() + ""
        map["excludeKeys"] = ruleWord
        // Sends the parsed id and isNewVersion along with the form values; customContent is not
        // part of this call.
        mPresenter?.responseUpdateTender(
            Integer.valueOf(tenderId),
            title,
            proTypeMapping,
            addressId,
            typeId,
            collectionUnitId,
            ititle,
            mod,
            ruleWord,
            isNewVersion
        )

    }
}
