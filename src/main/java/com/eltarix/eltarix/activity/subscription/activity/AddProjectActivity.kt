/*
 * Lets the user create or edit a project subscription by choosing areas, project types, project
 * stages and a search type, and shows a live count of matching leads after most changes. The
 * addProject launch extra picks the add or edit flow; in edit mode a sticky
 * UpdateProjectEventMessage fills the form, and onDestroy clears sticky events afterwards. Area
 * and type choices arrive as EventBus messages in requestKeys, while the stage list is fetched
 * from the server and its dialog appears only when that reply reaches requestSuccess.
 * requestSuccess handles every server reply by its bean type; save, update and delete replies post
 * UPDATE_SCHEDULE_VIEW and close the screen.
 */
package com.eltarix.eltarix.activity.subscription.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.api.HomeApis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.BaseBean
import com.eltarix.common_base.bean.IsLoveBean
import com.eltarix.common_base.bean.IsRegisterBean
import com.eltarix.common_base.bean.ProjectTypeBean
import com.eltarix.common_base.bean.UpdateProjectEventMessage
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.ui.activity.ProjectTypeActivity
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.homepage.adapter.ProjectTypeAdapter
import com.eltarix.eltarix.activity.homepage.adapter.TypesAdapter
import com.eltarix.eltarix.activity.homepage.bean.TypesBean
import com.eltarix.eltarix.activity.subscription.bean.ProjectNumber
import com.eltarix.eltarix.activity.subscription.bean.UserAreaDefulat
import com.eltarix.eltarix.dialog.DialogUtils
import com.umeng.analytics.MobclickAgent
import com.xw.repo.XEditText
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class AddProjectActivity : BaseMvpActivity() {


    /**
     * Selected area ids as the server expects them; empty means no area chosen, which blocks
     * saving and the lead-count request when type and stage are empty too.
     */
    private var addressId = ""
    private var typeId = ""
    /**
     * Comma-joined stage ids such as "3,5", or "-1" when every stage was chosen in the stage
     * dialog.
     */
    private var stateId = ""
    /**
     * Search type sent as proType: "1", "0", or "0,1" when the 全部 entry is confirmed.
     */
    private var searchType="1" //默认为精选
    private var stateName = ""
    /**
     * Subscription id sent as "id" by startUpdate; it is filled only from the sticky edit message.
     */
    internal var projectId = ""
    private var addProject = false
    internal var allowDel = 0

    /**
     * Rebuilt by each typeCheck call, so these dialog views refer to the most recently opened
     * stage dialog.
     */
    var projectDialog: Dialog? = null    //一个底部的大型dialog

    var popupRecycle: RecyclerView? = null        //选择项目阶段的recycleView
    var ptypeAdapter: ProjectTypeAdapter? = null
    /**
     * Holds the same list that the stage adapter shows, so its check flags are what typeSure reads
     * and what complteCheck flips.
     */
    var projectTy: List<ProjectTypeBean.DataBean>? = null //生成的集合，用一个外部变量接收一下
    var projectComple: TextView? = null                        //全选
    private var userRoeid: Int? = null //判断是否是子账号

    override fun getLayout(): Int {
        return R.layout.activity_addproject
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        // True means a new subscription; false means editing one, so the delete button is shown.
        addProject = intent.getBooleanExtra("addProject", false)
        if (!addProject) {
            findViewById<TextView>(R.id.delete_sub).visibility = View.VISIBLE
        } else {
            //新增订阅的话就获取默认地区
            startHomeRequestGet(HomeApis.defalutArea, UserAreaDefulat::class.java)
        }
        val userInfor = UserInfoManager.instance.userInfor
        userInfor?.roleId?.let {
            userRoeid = it
            // Role 2 with Constant.subOldUsert set pairs a fixed area id with its fixed label; the
            // same condition later blocks the area picker in onClickListener.
            if (it == 2 && addProject && Constant.subOldUsert) { //是子账号并且是新增、老用户的订阅
                addressId = "2703"
                findViewById<TextView>(R.id.hintCheck).text = "全国"
            }
        }
    }

    override fun initData() {
        findViewById<XEditText>(R.id.programmeName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Caps the name at 30 units, where a character in the 一–龥 range counts two and any
            // other character counts one.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    var coun = 0
                    var end = 0
                    val TEMP: String = s.toString() //实时记录输入的字符
                    //汉字按两个字符计算，超过30个字符时截断
                    for (i in TEMP.indices) {
                        // Checked before the current character is counted, so a limit reached
                        // exactly stops further characters: with 15 Chinese characters (30 units),
                        // a 16th typed character is cut and the text becomes the first 15.
                        if (coun == 30) {
                            findViewById<XEditText>(R.id.programmeName).setText(TEMP.substring(0, end))
                            break
                        }
                        if (coun > 30) {
                            findViewById<XEditText>(R.id.programmeName).setText(TEMP.substring(0, end - 1))
                            break
                        }
                        val ismad = Pattern.matches("[\u4e00-\u9fa5]", TEMP[i].toString())
                        // A two-unit character would push the count from 29 to 31, so it is
                        // dropped: 29 Latin letters followed by a Chinese character truncate back
                        // to the 29 letters.
                        if (ismad && coun == 29) {
                            findViewById<XEditText>(R.id.programmeName).setText(TEMP.substring(0, end))
                            break
                        }
                        if (ismad) coun++
                        end += 1
                        coun += 1
                    }
                    // setText inside this watcher calls it again with the shorter text, which then
                    // passes without cutting; the cursor is then moved to the end.
                    findViewById<XEditText>(R.id.programmeName).setSelection(findViewById<XEditText>(R.id.programmeName).text.toString().length)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    override fun onClickListener() {

        clickDelay(findViewById<TextView>(R.id.delete_sub), AddProjectDeleteAction(this))

        //选择项目类型
        clickDelay(findViewById<TextView>(R.id.youAddywu)){
            // Opens the project-type picker with a shared-element transition; typeId travels under
            // the "addressId" extra key.
            val makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            val projectIntent = Intent(this, ProjectTypeActivity::class.java)
            projectIntent.putExtra("addressId",typeId)
            ActivityCompat.startActivity(this, projectIntent, makeSceneTransitionAnimation.toBundle())
        }

        //项目阶段
        clickDelay(findViewById<TextView>(R.id.projectStage)){
            typeCheck()
        }

        //选择全国和地区层级，如果是子账号是不让选择的
        clickDelay(findViewById<TextView>(R.id.yewuName)){
            // Blocks the area picker for role 2 when Constant.subOldUsert is set; everyone else
            // gets the router screen with the current area ids.
            if (userRoeid != null && userRoeid == 2 && Constant.subOldUsert) {
                showContentToast(this,"仅支持主账号对订阅器地区配置进行修改")
            } else {
                ARouter.getInstance().build("/module_home/ui.activity.TenderAddressActivity").withString("addressId", addressId).navigation()
            }
        }

        clickDelay(findViewById<ImageView>(R.id.addsubcrBack)){
            onBackPressed()
        }

        findViewById<TextView>(R.id.projectSearchType).setOnClickListener { searchType() }

        // Checks area, then type, then stage, and reports only the first one missing; the name is
        // optional because both save requests fall back to 未命名.
        clickDelay(findViewById<TextView>(R.id.addSubComplte)){
            if (addressId == "") {
                showContentToast(this,"请选择地区")
            } else if (typeId == "") {
                showContentToast(this,"请添加项目类型")
            } else if (stateId == "") {
                showContentToast(this,"请选择项目阶段")
            } else {
                if (!addProject) startUpdate() else startRequest()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestKeys(eventMessage: EventMessageBean) {
        // messageStr1 carries display names and messageStr carries ids; an empty name string
        // resets that choice to the hint and clears its ids, and each branch refreshes the lead
        // count.
        if (eventMessage.tag == "TENDER_SCHEDUE_ADDRESS") {
            if (eventMessage.messageStr1 != "") {
                findViewById<TextView>(R.id.hintCheck).visibility = View.GONE
                findViewById<TextView>(R.id.checkAddress).visibility = View.VISIBLE
                // Strips the "所有城市," prefix so only the chosen names appear.
                findViewById<TextView>(R.id.checkAddress).text = eventMessage.messageStr1.replace("所有城市,", "")
                addressId = eventMessage.messageStr
                Log.i("TAG", eventMessage.messageStr1 + eventMessage.messageStr)
                startNum()
            } else {
                findViewById<TextView>(R.id.hintCheck).visibility = View.VISIBLE
                findViewById<TextView>(R.id.checkAddress).visibility = View.GONE
                addressId = ""
                Log.i("TAG", "为空")
                startNum()
            }
        } else if (eventMessage.tag == "PROJECT_SCHEDULE_ADDRESS") {
            if (eventMessage.messageStr1 != "") {
                findViewById<TextView>(R.id.prjectCheck).visibility = View.GONE
                findViewById<TextView>(R.id.projectCheckedbusiness).visibility = View.VISIBLE
                findViewById<TextView>(R.id.projectCheckedbusiness).text = eventMessage.messageStr1.replace("全部,", "")
                typeId = eventMessage.messageStr
                startNum()
            } else {
                findViewById<TextView>(R.id.prjectCheck).visibility = View.VISIBLE
                findViewById<TextView>(R.id.projectCheckedbusiness).visibility = View.GONE
                typeId = ""
                startNum()
            }
        }
    }

    //更新项目地址以及类型
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateMessage(updateMessage: UpdateProjectEventMessage) {
        if (updateMessage.flag == 1) {
            findViewById<XEditText>(R.id.programmeName).setText(updateMessage.title)
            projectId = updateMessage.id
            findViewById<TextView>(R.id.hintCheck).visibility = View.GONE
            findViewById<TextView>(R.id.checkAddress).visibility = View.VISIBLE
            findViewById<TextView>(R.id.checkAddress).text = updateMessage.addressName
            addressId = updateMessage.addressId
            findViewById<TextView>(R.id.prjectCheck).visibility = View.GONE
            findViewById<TextView>(R.id.projectCheckedbusiness).visibility = View.VISIBLE
            findViewById<TextView>(R.id.projectCheckedbusiness).text = updateMessage.typeName
            typeId = updateMessage.typeId
            findViewById<TextView>(R.id.cheProject).visibility = View.GONE
            findViewById<TextView>(R.id.checkJieduan).visibility = View.VISIBLE
            findViewById<TextView>(R.id.checkJieduan).text = updateMessage.stargName
            stateId = updateMessage.stargId
            allowDel = updateMessage.allowDel
            // An empty proType or "1" keeps the default 精选 label and value; "0" shows 参考 and any
            // other value shows both names.
            if (updateMessage.proType.isNotEmpty() && updateMessage.proType != "1") {
                if (updateMessage.proType == "0") {
                    findViewById<TextView>(R.id.searchTypeEnd).text = "参考"
                } else {
                    findViewById<TextView>(R.id.searchTypeEnd).text = "精选、参考"
                }
                searchType = updateMessage.proType
                Log.e("TAG", "回显的结果    $searchType")
            }
            startNum()
        }

    }


    /**
     * Replies are told apart by their class and acted on only when code is 200; branches are tried
     * in order, so a reply that matches an earlier class never reaches a later one.
     */
    override fun requestSuccess(data: Any) {
        if (data is ProjectNumber) {
            if (data.code == 200) {
                findViewById<TextView>(R.id.updateNumMessage).text = "近三个月内有" + data.data.rowCount + "条商机"
                findViewById<TextView>(R.id.updateNumMessage).setTextColor(resources.getColorStateList(R.color.fred))
            }
        } else if (data is ProjectTypeBean) {
            if (data.code == 200) {
                // Both this copy and projectTy wrap the same item objects, so toggling in the
                // adapter changes projectTy's flags as well.
                val strings = ArrayList<ProjectTypeBean.DataBean>()
                projectTy = data.data
                strings.addAll(data.data)
                ptypeAdapter = ProjectTypeAdapter(this)
                ptypeAdapter?.getList(strings)
                popupRecycle?.adapter = ptypeAdapter
                // The stage dialog is created in typeCheck but only shown here, once its list has
                // arrived.
                projectDialog?.show()
                ptypeAdapter?.setOnTypesClickListener(object : ProjectTypeAdapter.onItemTypeClickListener {
                    override fun itemClick(name: String, tag: Int) {
                        ptypeAdapter?.setItemChange(tag)
                        //判断当存在false的时候，就不全选
                        val stateNumber = data.data.size
                        // The all-selected button is highlighted only when every stage item is
                        // checked; one unchecked item turns it back to the plain style.
                        var isAll = true
                        for (i in 0 until stateNumber) {
                            if (!data.data[i].check) isAll = false
                        }
                        if (isAll) { //全部判断为true了
                            projectComple?.setTextColor(resources.getColorStateList(R.color.white))
                            projectComple?.setBackgroundResource(R.drawable.projecttype_true)
                        } else {
                            projectComple?.setTextColor(resources.getColorStateList(R.color.gray_six))
                            projectComple?.setBackgroundResource(R.drawable.projecttype_shape)
                        }
                    }

                })
                // Restores earlier choices into the freshly fetched list: "-1" checks every item,
                // otherwise each id in stateId is matched against jzid, so "3,5" checks the items
                // with jzid 3 and 5.
                if (stateId != "") {
                    val isAll = stateId == "-1"
                    if (isAll) {
                        projectComple?.setTextColor(resources.getColorStateList(R.color.white))
                        projectComple?.setBackgroundResource(R.drawable.projecttype_true)
                        for (i in projectTy!!.indices) {
                            projectTy!![i].check = true
                        }

                        Log.i("TAG", "全部选中")
                    } else {
                        val split = stateId.split(",")
                        for (i in split.indices) {
                            for (j in projectTy!!.indices) {
                                if (split[i] == "" + projectTy!![j].jzid)
                                    projectTy!![j].check = true
                            }
                        }
                    }
                    ptypeAdapter?.notifyDataSetChanged()
                }
            }
        } else if (data is IsRegisterBean) {  //更新订阅回调
            if (data.code == 200) {
                showContentToast(this,"修改成功")
                EventBus.getDefault().post(EventMessageBean::class.java.newInstance().apply { tag = "UPDATE_SCHEDULE_VIEW" })
                finish()
            }
        } else if (data is IsLoveBean) {
            if (data.code == 200) {
                MobclickAgent.onEvent(this, "subscribe_add_success", "项目")
                showContentToast(this,"保存成功,每天有更新及时提醒您")
                EventBus.getDefault().post(EventMessageBean::class.java.newInstance().apply { tag = "UPDATE_SCHEDULE_VIEW" })
                finish()
            }
        } else if (data is BaseBean) {
            if (data.code == 200) {
                showContentToast(this,"删除成功")
                EventBus.getDefault().post(EventMessageBean::class.java.newInstance().apply { tag = "UPDATE_SCHEDULE_VIEW" })
                finish()
            }
        } else if (data is UserAreaDefulat) {
            if (data.code == 200) {
                // Reply to the default-area request made in initView for new subscriptions; it
                // sets the area ids and shows their names in the hint.
                addressId = data.data.areaIds
                findViewById<TextView>(R.id.hintCheck).text = data.data.areaNames
            }
        }
    }

    /**
     * Asks the server for the number of matching leads; when area, type and stage are all empty it
     * sends nothing and shows the waiting text instead, regardless of searchType.
     */
    private fun startNum() {  //获取数量接口
        val paramHashMap = HashMap<String, String>()
        if (addressId == "" && typeId == "" && stateId == "") {
            findViewById<TextView>(R.id.updateNumMessage).text = "等待填写关键词"
            findViewById<TextView>(R.id.updateNumMessage).setTextColor(resources.getColorStateList(R.color.fnice))
            Log.i("TAG", "等待关键词")
        } else {
            paramHashMap["areas"] = addressId
            paramHashMap["xmTypes"] = typeId
            paramHashMap["progressPhase"] = stateId
            paramHashMap["timeType"] = "9"
            paramHashMap["proType"] = searchType
            Log.i("TAG", "选中的地区$addressId")
            Log.i("TAG", "选中的业务$typeId")
            Log.i("TAG", "选中的阶段$stateId")
            Log.i("TAG", "选中的检索类型$searchType")
            startHomeRequestPost(HomeApis.PROJECT_URL, paramHashMap, ProjectNumber::class.java, false)
        }
    }

    /**
     * Creates a subscription; the IsLoveBean reply posts UPDATE_SCHEDULE_VIEW and finishes the
     * screen.
     */
    private fun startRequest() {      //项目新增接口
        val paramHashMap = HashMap<String, String>()
        if (findViewById<XEditText>(R.id.programmeName).text.toString().length == 0) {
            paramHashMap["title"] = "未命名"
        } else {
            paramHashMap["title"] = findViewById<XEditText>(R.id.programmeName).text.toString()
        }
        paramHashMap["proAreas"] = addressId
        paramHashMap["proTypeMapping"] = typeId
        paramHashMap["proStages"] = stateId
        paramHashMap["proType"] = searchType
        Log.i("TAG", "地区+++$addressId")
        Log.i("TAG", "类型+++$typeId")
        Log.i("TAG", "阶段+++$stateId")
        startHomeRequestPost(HomeApis.ADDPROJECT_URL, paramHashMap, IsLoveBean::class.java)
    }

    /**
     * Same fields as startRequest plus the projectId of the subscription being edited; its
     * IsRegisterBean reply does the same refresh and close.
     */
    private fun startUpdate() { //更新订阅接口
        val paramHashMap = HashMap<String, String>()
        paramHashMap["id"] = projectId
        if (findViewById<XEditText>(R.id.programmeName).text.toString().length == 0) {
            paramHashMap["title"] = "未命名"
        } else {
            paramHashMap["title"] = findViewById<XEditText>(R.id.programmeName).text.toString()
        }
        paramHashMap["proAreas"] = addressId
        paramHashMap["proTypeMapping"] = typeId
        paramHashMap["proStages"] = stateId
        Log.i("TAG", findViewById<XEditText>(R.id.programmeName).text.toString())
        Log.i("TAG", addressId)
        Log.i("TAG", typeId)
        paramHashMap["proType"] = searchType
        Log.i("TAG", "" + intent.getIntExtra("messageId", 0))
        startHomeRequestPost(HomeApis.UPDATEPROJECT_URL, paramHashMap, IsRegisterBean::class.java)
    }

    /**
     * In edit mode leaving always asks first; in add mode it closes straight away only when the
     * name, area, type and stage are all empty.
     */
    override fun onBackPressed() {          //物理返回键的点击
        if (!addProject) {
            getPopupTextView()
        } else {
            if (findViewById<XEditText>(R.id.programmeName).text.toString() == "" && addressId == "" && typeId == "" && stateId == "") {
                finish()
            } else getPopupTextView()
        }
    }

    /**
     * Discard prompt built on a shared dialog layout: the view with id confirm_dialog discards and
     * finishes, while the cancle_dialog view gets AddProjectDismissListener for the dialog.
     */
    private fun getPopupTextView() {           //弹出提示框
        val showCenterDialog = DialogUtils.showCenterDialog(this, R.layout.dialog_official_phone, false, R.drawable.bigcust_shape)
        val phoneConfirmBtn = showCenterDialog.findViewById<TextView>(R.id.of_phone)
        phoneConfirmBtn.setTextColor(resources.getColorStateList(R.color.black))
        phoneConfirmBtn.text = "确定放弃刚才的修改方案？"
        val confirmDialog = showCenterDialog.findViewById<TextView>(R.id.cancle_dialog)
        val notConfirmDialog = showCenterDialog.findViewById<TextView>(R.id.confirm_dialog)
        notConfirmDialog.setTextColor(resources.getColorStateList(R.color.hometwoyes))
        confirmDialog.setOnClickListener(AddProjectDismissListener(showCenterDialog));
        notConfirmDialog.setOnClickListener {
            showCenterDialog.dismiss()
            finish()
        }
    }

    //项目阶段选中
    private fun typeCheck() {

        projectDialog = DialogUtils.showBottomDialog(this, R.layout.popop_type, true, false)
        projectComple = projectDialog?.findViewById<TextView>(R.id.projectComple)
        val typeText = projectDialog?.findViewById<TextView>(R.id.chongzhi_metype)
        val typeSure = projectDialog?.findViewById<TextView>(R.id.typesSure)
        setTextType()
        popupRecycle = projectDialog?.findViewById<RecyclerView>(R.id.popup_messageTypeRecycle)
        popupRecycle?.let {
            it.layoutManager = GridLayoutManager(this, 3)
        }
        projectComple?.visibility = View.VISIBLE

        // Local toggle for the all-selected button; it starts false on every opening, whatever
        // stages were restored.
        var projecChec = false
        projectComple?.let {
            clickDelay(it){
                projecChec = !projecChec //开关原理，当点击的时候就会改变
                if (projecChec) {
                    complteCheck(true)
                    projectComple?.setTextColor(resources.getColorStateList(R.color.white))
                    projectComple?.setBackgroundResource(R.drawable.projecttype_true)
                } else {
                    projectComple?.setTextColor(resources.getColorStateList(R.color.gray_six))
                    projectComple?.setBackgroundResource(R.drawable.projecttype_shape)
                    complteCheck(false)
                }
            }
        }
        ptypeAdapter?.setViewTrueChange(projecChec)

        // Its ProjectTypeBean reply is handled in requestSuccess, which fills popupRecycle and
        // shows projectDialog.
        startHomeRequestPost(HomeApis.PROJECTJIEDUAN_URL, HashMap(), ProjectTypeBean::class.java, false)

        typeText?.let {
            // Reset clears every stage check and the all-selected highlight, but leaves stateId
            // unchanged until confirm.
            clickDelay(it){
                projectComple?.setTextColor(resources.getColorStateList(R.color.gray_six))
                projectComple?.setBackgroundResource(R.drawable.projecttype_shape)
                complteCheck(false)
            }
        }

        // Builds names and ids with a leading separator and strips it afterwards: checked stages
        // with jzid 3 and 5 give ",3,5", then "3,5". projectTy must already be filled by the stage
        // reply.
        typeSure?.let {
            clickDelay(it){
                stateName = ""
                stateId = ""
                var stateNumber = 0
                for (i in 0 until projectTy!!.size) {
                    if (projectTy!![i].check) {
                        stateName += "、" + projectTy!![i].jzname
                        stateId += "," + projectTy!![i].jzid
                        stateNumber++
                    }
                }
                if (stateName != "") {
                    findViewById<TextView>(R.id.cheProject).visibility = View.GONE
                    findViewById<TextView>(R.id.checkJieduan).visibility = View.VISIBLE
                    // When exactly ten stages are checked, the selection is sent as "-1" and shown
                    // as 全部; this branch does not refresh the lead count.
                    if (stateNumber == 10) {
                        findViewById<TextView>(R.id.checkJieduan).text = "全部"
                        stateId = "-1"
                    } else {
                        findViewById<TextView>(R.id.checkJieduan).text = stateName.substring(1, stateName.length)
                        stateId = stateId.substring(1, stateId.length)
                        startNum()
                    }
                    projectDialog?.dismiss()
                } else {
                    // Confirming with nothing checked keeps the dialog open and leaves stateId
                    // empty.
                    showContentToast(this,"请选择项目阶段")
                }
            }
        }
    }

    private fun setTextType() {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val deviceWidth = display.width

        // Sizes the all-selected button to the screen width divided by 3.5, for example 1080 px
        // becomes 308 px.
        projectComple?.width = (deviceWidth / 3.5).toInt()
    }

    /**
     * Sets every stage item to the same check state and redraws the list; it relies on projectTy
     * having been filled by a stage-list reply.
     */
    private fun complteCheck(checked: Boolean) {
        for (i in projectTy!!.indices) {
            projectTy!![i].check = checked
        }
        ptypeAdapter?.notifyDataSetChanged()
    }


    /**
     * Offers 全部 (id -1), 精选 (1) and 参考 (0) in the same bottom layout used for stages, using a
     * vertical list instead of a grid.
     */
    private fun searchType() {
        val typeDialog = DialogUtils.showBottomDialog(this, R.layout.popop_type, true)

        typeDialog.findViewById<RecyclerView>(R.id.popup_messageTypeRecycle)?.apply {
            layoutManager = LinearLayoutManager(this@AddProjectActivity)
        }

        val tList = ArrayList<TypesBean>()
        val typeText = typeDialog.findViewById<TextView>(R.id.chongzhi_metype)
        val typeSure = typeDialog.findViewById<TextView>(R.id.typesSure)

        tList.clear()
        tList.add(TypesBean("全部", -1))
        tList.add(TypesBean("精选", 1))
        tList.add(TypesBean("参考", 0))

        // Pre-checks the entry matching searchType; any value other than "1" or "0", such as
        // "0,1", checks all three entries.
        if (searchType == "1") {
            tList[1]?.let {
                tList[1].check = true
            }
        } else if (searchType == "0") {
            tList[2]?.let {
                tList[2].check = true
            }
        } else {
            for (i in tList.indices) {
                tList[i].check = true
            }
        }

        val adapter = TypesAdapter(this)
        adapter.getList(tList)
        typeDialog.findViewById<RecyclerView>(R.id.popup_messageTypeRecycle)?.apply {
            this.adapter = adapter
        }
        adapter.setOnTypesClickListener(AddProjectSearchTypeListener(adapter))


        // searchType is cleared and rebuilt from the checks: a checked 全部 gives "0,1"; otherwise
        // the last checked entry in list order wins. If nothing is checked it stays empty, a toast
        // asks for a choice and the dialog stays open.
        typeSure.setOnClickListener {
            if (searchType != "") {
                searchType = ""
            }
            for (i in tList.indices) {

                if (tList[0].check) { //全部
                    searchType = "0,1"
                    findViewById<TextView>(R.id.searchTypeEnd).text = "精选、参考"
                } else {
                    if (tList[i].check) {
                        searchType = tList[i].id.toString() + ""
                        findViewById<TextView>(R.id.searchTypeEnd).text = tList[i].name
                    }
                }
            }
            if (searchType != "") {
                startNum()
                typeDialog.dismiss()
            } else {
                showContentToast(this@AddProjectActivity,"请选择检索类型")
            }
        }
        clickDelay(typeText, AddProjectTypeResetAction(tList, adapter))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears sticky events so an edit message from this session is not delivered again to the
        // next screen that registers for it.
        EventBus.getDefault().removeAllStickyEvents()
    }
}
