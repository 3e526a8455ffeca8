/*
 * Builds the drop-down filter panels of a tab bar. Each function inflates a layout and fills
 * RecyclerViews or RadioGroups with fixed or server-loaded options. Click listeners keep every
 * option's isCheck flag in step with its adapter. Selections leave through the OnTabSureCallBack
 * or OnTabSurePosCallBack passed in, as a map keyed by filter name that carries the tab index
 * under "position". Option lists, flags and closure variables live inside each call, so each panel
 * keeps its own state. The object fields are the exception: searchTimeItem writes selectPosition,
 * and showCheckTime later reads it.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnDismissListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.google.gson.Gson
import com.eltarix.common_base.R
import com.eltarix.common_base.api.HomeApis
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.bean.BuinessIndustryBean
import com.eltarix.common_base.bean.InforTypeData
import com.eltarix.common_base.bean.ProjectTypeBean
import com.eltarix.common_base.bean.RetrieveItem
import com.eltarix.common_base.bean.ScreenItem
import com.eltarix.common_base.bean.SortItem
import com.eltarix.common_base.bean.TimeData
import com.eltarix.common_base.bean.TimeSelectItem
import com.eltarix.common_base.bean.TimeSigningItem
import com.eltarix.common_base.bean.XmTypesBean
import com.eltarix.common_base.retrofit.HomeRetrofitUtils
import com.eltarix.common_base.retrofit.HttpCallBack
import com.eltarix.common_base.ui.adapter.AfuterDataAdapter
import com.eltarix.common_base.ui.adapter.BeforDataAdapter
import com.eltarix.common_base.ui.adapter.InforTypeAdapter
import com.eltarix.common_base.ui.adapter.LinkemanAdapter
import com.eltarix.common_base.ui.adapter.ProStageAdapter
import com.eltarix.common_base.ui.adapter.ProTypeAfuterAdapter
import com.eltarix.common_base.ui.adapter.ProTypeBeforAdapter
import com.eltarix.common_base.ui.adapter.RetrieveScreenAdapter
import com.eltarix.common_base.ui.adapter.ScopeScreenAdapter
import com.eltarix.common_base.ui.adapter.SearchScreenAdapter
import com.eltarix.common_base.ui.adapter.SortAdapter
import com.eltarix.common_base.ui.adapter.TimeAdapter
import com.eltarix.common_base.ui.adapter.TimeSelectAdapter
import com.eltarix.common_base.ui.adapter.TimeSigningAdapter
import com.eltarix.common_base.util.AppUtil
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import java.util.Calendar

object TabMessage {

    /**
     * Tab index that showCheckTime reports a custom year under. Only searchTimeItem writes it, so
     * a picker reports under the index of the most recent searchTimeItem call. TabMessage is a
     * singleton object, so every caller shares this value.
     */
    var selectPosition = 0
    var startTime: Long? = null
    var endTime: Long? = null

    /**
     * 单位类型
     */
    fun EnterPriseHistoryType(
        mContext: Context,
        parent: ViewGroup?,
        mPosition: Int,
        param: OnTabSureCallBack
    ): View {
        // Single-choice list with no confirm button: every tap sends the row's name and selectCode
        // at once, as hisTypeTxt and hisTypeId.
        val enterprisemAdapter = TimeAdapter()
        val enterpriseList = ArrayList<TimeData>()
        enterpriseList.add(TimeData("全部单位类型", 0))
        enterpriseList.add(TimeData("仅作为招标单位", 1))
        enterpriseList.add(TimeData("仅作为中标单位", 2))
        enterprisemAdapter.setNewData(enterpriseList)
        val view = LayoutInflater.from(mContext).inflate(R.layout.tab_time_view, parent, false)
        val enterpriseRecycle = view.findViewById<RecyclerView>(R.id.time_recycle)
        enterpriseRecycle.layoutManager = LinearLayoutManager(mContext)
        enterpriseRecycle.adapter = enterprisemAdapter
        var selectPos: Int? = null
        enterprisemAdapter.setOnItemClickListener { adapter, _, position ->
            selectPos = position
            // Every other row is cleared, so after a tap exactly one row is checked. The whole
            // adapter is redrawn because the row that was checked before could be any of them.
            enterpriseList.forEachIndexed { index, timeData ->
                timeData.isCheck = index == position
            }
            adapter.notifyDataSetChanged()
            // Example: tapping row 2 sends position = mPosition, hisTypeTxt = that row's name and
            // hisTypeId = 2.
            param.setTabTxt(hashMapOf("position" to mPosition, "hisTypeTxt" to enterpriseList[position].name, "hisTypeId" to enterpriseList[position].selectCode))
        }

        return view
    }

    /**
     * 信息类型
     */
    fun EnterpriseType(
        mContext: Context,
        parent: ViewGroup?,
        mPosition: Int,
        param: OnTabSureCallBack
    ): View {
        // Same immediate single-tap behaviour as EnterPriseHistoryType, sent under the typeTxt and
        // typeId keys. The codes are not in row order, so the row index and the code differ: row 2
        // reports typeId 3, and row 0 reports 10.
        val enterprisemAdapter = TimeAdapter()
        val enterpriseList = ArrayList<TimeData>()
        enterpriseList.add(TimeData("全部", 10))
        enterpriseList.add(TimeData("招标公告", 0))
        enterpriseList.add(TimeData("招标结果", 3))
        enterpriseList.add(TimeData("招标预告", 1))
        enterpriseList.add(TimeData("招标变更", 2))
        enterpriseList.add(TimeData("国土交易", 4))
        enterprisemAdapter.setNewData(enterpriseList)
        val view = LayoutInflater.from(mContext).inflate(R.layout.tab_time_view, parent, false)
        val enterpriseRecycle = view.findViewById<RecyclerView>(R.id.time_recycle)
        enterpriseRecycle.layoutManager = LinearLayoutManager(mContext)
        enterpriseRecycle.adapter = enterprisemAdapter
        var selectPos: Int? = null
        enterprisemAdapter.setOnItemClickListener { adapter, _, position ->
            selectPos = position
            enterpriseList.forEachIndexed { index, timeData ->
                timeData.isCheck = index == position
            }
            adapter.notifyDataSetChanged()
            param.setTabTxt(hashMapOf("position" to mPosition, "typeTxt" to enterpriseList[position].name, "typeId" to enterpriseList[position].selectCode))
        }

        return view
    }


    /**
     * 智能检索
     */
    fun IntelligentRetrieval(
        mContext: Context,
        parent: ViewGroup?,
        mPosition: Int,
        param: OnTabSureCallBack
    ): View {
        // Hold the chosen search mode and range. They are read only when sure is pressed, so
        // changing a button alone sends nothing.
        var modelPos = 0
        var rangePos = 0
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.tab_intelligent_retrieval, parent, false)
        val resetBut = view.findViewById<TextView>(R.id.reset_but)
        val sureBut = view.findViewById<TextView>(R.id.sure_but)
        val retievalModelRg = view.findViewById<RadioGroup>(R.id.retrieval_model)
        // These defaults are checked before the listeners below are attached, so the listeners do
        // not see them. modelPos and rangePos therefore stay 0 until the user picks a different
        // button.
        retievalModelRg.check(R.id.vague_but)
        val retievalRangeRg = view.findViewById<RadioGroup>(R.id.retrieval_range)
        retievalRangeRg.check(R.id.quanwen_txt)
        // Maps each mode button to a number: accuracy_but gives 1, vague_but gives 0 and
        // intelligence_but gives 2. Any other id leaves modelPos as it was.
        retievalModelRg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.accuracy_but -> modelPos = 1
                R.id.vague_but -> modelPos = 0
                R.id.intelligence_but -> modelPos = 2
            }
        }


        // quanwen_txt gives rangePos 1 and biaoti_txt gives 2. The initial 0 stays until one of
        // them changes.
        retievalRangeRg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.quanwen_txt -> rangePos = 1
                R.id.biaoti_txt -> rangePos = 2
            }
        }

        // Now that the listeners exist, check() fires them, but only when the checked button
        // actually changes. Reset therefore moves modelPos to 0 and rangePos to 1 only if another
        // button was selected. Nothing is sent until sure.
        resetBut.setOnClickListener {
            retievalModelRg.check(R.id.vague_but)
            retievalRangeRg.check(R.id.quanwen_txt)
        }
        sureBut.setOnClickListener(View.OnClickListener {
            // The labels come from the stored numbers. For the range, only rangePos 2 reads as
            // title; any other value, including the initial 0, reads as full text.
            param.setTabTxt(hashMapOf("position" to mPosition, "retrievalType" to modelPos, "rangeType" to rangePos,
                "retrievalTypeTxt" to if (modelPos == 0) "模糊" else "精准", "rangeTypeTxt" to if (rangePos == 2) "标题" else "全文"))
        })

        return view
    }



    /**
     * 行业领域
     */
    fun IndustryFieldItem(
        mContext: Context,
        parent: ViewGroup?,
        itemTxt: String,
        position: Int,
        param: OnTabSureCallBack
    ): View {
        // Assigned only inside onSuccess. The listeners below read typesList, not this bean.
        lateinit var mBuinessIndustryBean: BuinessIndustryBean
        var industryCode = ""
        var industryName = "null"
        // The adapter shares this list and is notified once rows are added in onSuccess.
        val typesList = ArrayList<InforTypeData>()
        val inforTypeAdapter = InforTypeAdapter()
        // The request starts before the view is built, and the response can arrive after this
        // function has returned. Rows then appear once notifyDataSetChanged runs. onFailure and
        // onError leave the list empty.
        HomeRetrofitUtils.getInstance().get(HomeApis.BUINESS_INDUSTRY,
            object : HttpCallBack {
                override fun onSuccess(data: String?) {
                    val gson = Gson()
                    mBuinessIndustryBean =
                        gson.fromJson(data,
                            BuinessIndustryBean::class.java)

                    mBuinessIndustryBean.industryArray?.forEach {
                        // A null region becomes the text "null" through the string template. A
                        // null regionid gives a null type_id.
                        typesList.add(InforTypeData("${it?.region}", it?.regionid?.toInt(), false))
                    }
                    inforTypeAdapter.notifyDataSetChanged()
                }

                override fun onFailure(msg: String?) {
                }

                override fun onError(msg: String?) {
                }

            })

        inforTypeAdapter.setNewData(typesList)

        val view = LayoutInflater.from(mContext).inflate(R.layout.tab_infortype_view, parent, false)
        val types_recycle = view.findViewById<RecyclerView>(R.id.infortype_recycle)
        val reset_but = view.findViewById<TextView>(R.id.reset_but)
        val sure_but = view.findViewById<TextView>(R.id.sure_but)

        types_recycle.layoutManager = LinearLayoutManager(mContext)
        types_recycle.adapter = inforTypeAdapter

        // Reset only clears the flags and redraws. The callback is not called until sure.
        reset_but.setOnClickListener(View.OnClickListener {
            typesList.forEach {
                it.isCheck = false
            }
            inforTypeAdapter.notifyDataSetChanged()
        })
        sure_but.setOnClickListener(View.OnClickListener {
            //获取选中的行业
            val checkList = typesList.filter { it.isCheck }
            // Row taps keep at most one row checked, so these joins normally hold one entry, for
            // example IndustryTypeId "7" with the matching name. With no row checked, both become
            // empty strings.
            industryCode = checkList.joinToString(",") { it.type_id.toString() }
            industryName = checkList.joinToString(",") { "${it.type_name}" }

            param.setTabTxt(hashMapOf("position" to position, "IndustryType" to industryName, "IndustryTypeId" to industryCode))
        })
        // Single choice: every flag is cleared before the tapped row is set.
        inforTypeAdapter.setOnItemClickListener { _, view, position ->
            typesList.forEach {
                it.isCheck = false
            }
            typesList[position].isCheck = true
            inforTypeAdapter.notifyDataSetChanged()
        }
        return view
    }

    /**
     * 项目进度
     */
    fun proStageItem(
        mContext: Context,
        parent: ViewGroup?,
        itemTxt: String,
        mPosition: Int,
        param: OnTabSureCallBack,
        isEamineMsg: Boolean = false
    ): View {
        // Filled either from the inline JSON or from the network response. The all, reset and sure
        // listeners go through it with ?. and act on nothing until it is set.
        var proStageBean: ProjectTypeBean? = null
        // Fixed eight-entry payload in the ProjectTypeBean shape. It is parsed when isEamineMsg is
        // true, so no request is made in that case.
        val proSteges_lavel_mid =
            "{\"code\":200,\"msg\":\"\",\"data\":[{\"id\":null,\"jzid\":31,\"pid\":null,\"jzname\":\"环评\"},{\"id\":null,\"jzid\":32,\"pid\":null,\"jzname\":\"可研\"},{\"id\":null,\"jzid\":33,\"pid\":null,\"jzname\":\"审批\"},{\"id\":null,\"jzid\":34,\"pid\":null,\"jzname\":\"备案\"},{\"id\":null,\"jzid\":35,\"pid\":null,\"jzname\":\"核准\"},{\"id\":null,\"jzid\":36,\"pid\":null,\"jzname\":\"立项\"},{\"id\":null,\"jzid\":37,\"pid\":null,\"jzname\":\"竣工\"},{\"id\":null,\"jzid\":61,\"pid\":null,\"jzname\":\"施工许可\"}]}"
        //是否全选
        var isALlCheck = false

        var projectProgrssCode = ""
        var projectProgrssName = ""

        val proStageAdapter = ProStageAdapter()
        var proStage_view =
            LayoutInflater.from(mContext).inflate(R.layout.tab_prostage_view, parent, false)
        val prostage_recycle = proStage_view.findViewById<RecyclerView>(R.id.prostage_recycle)
        val prostage_all_txt = proStage_view.findViewById<TextView>(R.id.pro_stage_all)
        val reset_but = proStage_view.findViewById<TextView>(R.id.reset_but)
        val sure_but = proStage_view.findViewById<TextView>(R.id.sure_but)

        // Three stage chips per row.
        prostage_recycle.layoutManager = GridLayoutManager(mContext, 3)

        if (isEamineMsg) {
            proStageBean =
                Gson().fromJson(proSteges_lavel_mid, ProjectTypeBean::class.java)
            // True whenever fromJson returned an object. A null result skips setNewData and leaves
            // the grid empty.
            if (proStageBean is ProjectTypeBean) {
                proStageAdapter.setNewData(proStageBean!!.data)
            }
        } else {
            // POST with an empty parameter map. On success the adapter receives the parsed data
            // list; on failure or error the grid stays empty.
            HomeRetrofitUtils.getInstance().post(HomeApis.PROJECTJIEDUAN_URL,
                hashMapOf<String, Any>(), object : HttpCallBack {
                    override fun onSuccess(data: String?) {
                        proStageBean =
                            Gson().fromJson(data, ProjectTypeBean::class.java)
                        if (proStageBean is ProjectTypeBean) {
                            proStageAdapter.setNewData(proStageBean!!.data)
                        }
                    }

                    override fun onFailure(msg: String?) {
                    }

                    override fun onError(msg: String?) {

                    }

                })
        }

        prostage_recycle.adapter = proStageAdapter
        // The all chip toggles. Its style is chosen from the old flag value, then the flag flips
        // and every stage takes the new value. Example: the first tap shows the red style and
        // checks all loaded stages. A second tap restores the plain style and clears them all.
        prostage_all_txt.setOnClickListener(View.OnClickListener {
            if (isALlCheck) {
                prostage_all_txt.setTextColor(mContext.resources.getColor(R.color.color_cc232323))
                prostage_all_txt.setBackgroundResource(R.drawable.common_tab_while_radus)
            } else {
                prostage_all_txt.setTextColor(mContext.resources.getColor(R.color.color_cce50012))
                prostage_all_txt.setBackgroundResource(R.drawable.common_filtrata_red)
            }
            isALlCheck = !isALlCheck
            proStageBean?.data?.forEachIndexed { index, dataBean ->
                dataBean.isCheck = isALlCheck
            }
            proStageAdapter.notifyDataSetChanged()
        })

        // Toggles one stage and draws the all chip as unselected, but isALlCheck keeps its value.
        // After select-all followed by one item tap, the next all tap flips the flag to false and
        // clears every stage.
        proStageAdapter.setOnItemClickListener { _, view, position ->
            proStageBean!!.data[position].isCheck = !proStageBean!!.data[position].isCheck
            prostage_all_txt.setTextColor(mContext.resources.getColor(R.color.color_cc232323))
            prostage_all_txt.setBackgroundResource(R.drawable.common_tab_while_radus)
            proStageAdapter.notifyDataSetChanged()
        }

        // Resets the flag and chip style only when select-all was on. Every stage is then cleared
        // either way.
        reset_but.setOnClickListener(View.OnClickListener {
            if (isALlCheck) {
                isALlCheck = false
                prostage_all_txt.setTextColor(mContext.resources.getColor(R.color.color_cc232323))
                prostage_all_txt.setBackgroundResource(R.drawable.common_tab_while_radus)
            }
            proStageBean?.data?.forEachIndexed { index, dataBean ->
                dataBean.isCheck = false
            }
            proStageAdapter.notifyDataSetChanged()
        })

        sure_but.setOnClickListener(View.OnClickListener {
            // Codes and names are joined differently. Codes use "," while names come from
            // List.toString with the brackets removed, which separates them with ", ". Example:
            // stages 31 and 33 checked give stageId "31,33" and the two names separated by comma
            // and space. With none checked, stageId is "" and stageTxt falls back to itemTxt.
            projectProgrssCode = proStageBean?.data?.filter { it.isCheck }?.map { it.jzid.toString() }
                ?.joinToString(
                    ","
                ) ?: ""
            projectProgrssName = proStageBean?.data?.filter { it.isCheck }?.map { it.jzname }?.toList()
                ?.toString()
                ?.replace("[", "")
                ?.replace("]", "") ?: ""


            param.setTabTxt(hashMapOf("position" to mPosition, "stageId" to projectProgrssCode,
                "stageTxt" to projectProgrssName.ifEmpty { itemTxt }))
        })

        return proStage_view
    }

    /**
     * 项目类型
     */
    fun proTypeItem(
        mContext: Context,
        parent: ViewGroup?,
        itemTxt: String,
        position: Int,
        param: OnTabSureCallBack
    ): View {
        // Two-level list: groups in the left list and the tapped group's children in the right.
        // Filled by the POST response below.
        var projectTypeBean: XmTypesBean? =
            null
        // Both lateinit values are assigned in the sure listener just before they are read.
        lateinit var projectTypeCode: String
        //项目类型名称
        lateinit var projectTypeTxt: String
        val proType_view =
            LayoutInflater.from(mContext).inflate(R.layout.tab_xmtype_view, parent, false)
        val befor_view = proType_view.findViewById<RecyclerView>(R.id.befor_view)
        val afuter_view = proType_view.findViewById<RecyclerView>(R.id.afuter_view)
        val reset_but = proType_view.findViewById<TextView>(R.id.reset_but)
        val sure_but = proType_view.findViewById<TextView>(R.id.sure_but)

        //重置
        val proTypeBeforAdapter = ProTypeBeforAdapter()
        val proTypeAfuterAdapter = ProTypeAfuterAdapter()

        // Clears every group and child flag, reloads the left list with the same groups and
        // empties the right list. Nothing is sent.
        reset_but.setOnClickListener(View.OnClickListener {
            projectTypeBean?.data?.forEach {
                it.isCheck = false
                it.list?.forEach { child ->
                    child.isCheck = false
                }
            }
            proTypeBeforAdapter.setNewData(projectTypeBean?.data)
            proTypeAfuterAdapter.setNewData(emptyList())
        })
        sure_but.setOnClickListener(View.OnClickListener {
            // Only the first checked group counts, and group taps leave at most one checked. Child
            // taps keep one child checked, so proTypeId normally holds a single id. Example: child
            // id 5 checked gives proTypeId "5" and that child's name. With no child checked,
            // proTypeId is "" and the text falls back to itemTxt.
            val selectType = projectTypeBean?.data?.firstOrNull { it.isCheck }
            val selectList = selectType?.list?.filter { it.isCheck } ?: emptyList()
            projectTypeTxt = selectList.joinToString(",") { "${it.name}" }
            projectTypeCode = selectList.joinToString(",") { "${it.id}" }

            param.setTabTxt(hashMapOf("position" to position, "proTypeId" to projectTypeCode, "proTypeTex" to projectTypeTxt.ifEmpty { itemTxt }))
        })

        //项目类型
        befor_view.layoutManager = LinearLayoutManager(mContext)
        afuter_view.layoutManager = LinearLayoutManager(mContext)
        val projectTypeParams = HashMap<String, Any>()
        // Empty POST parameters. On success the left list gets the groups and the right list is
        // emptied until a group is tapped.
        HomeRetrofitUtils.getInstance().post(HomeApis.PROJECTTYPE_URL,
            projectTypeParams, object : HttpCallBack {
                override fun onSuccess(data: String?) {
                    projectTypeBean =
                        Gson().fromJson(data, XmTypesBean::class.java)
                    proTypeBeforAdapter.setNewData(projectTypeBean?.data)
                    proTypeAfuterAdapter.setNewData(emptyList())
                }

                override fun onFailure(msg: String?) {

                }

                override fun onError(msg: String?) {

                }

            })

        befor_view.adapter = proTypeBeforAdapter
        afuter_view.adapter = proTypeAfuterAdapter
        // Both start at group 0 and follow the last tapped group. lastPosition lets the next group
        // tap clear that group's children. mPosition tells child taps which group's list to index.
        var lastPosition = 0
        var mPosition = 0

        proTypeBeforAdapter.setOnItemClickListener { adapter, view, position ->
            //切换时清除上一个类型下的选中
            projectTypeBean?.data!![lastPosition].list?.forEach {
                it.isCheck = false
            }
            lastPosition = position
            mPosition = position
            projectTypeBean?.data?.forEach {
                it.isCheck = false
            }
            // After any group tap exactly one group is checked, and its row is redrawn through the
            // notify below.
            projectTypeBean?.data!![position].isCheck = true
            adapter.notifyDataSetChanged()
            // The right list shows only the chosen group's children, as the child clicks index into
            // that group's list.
            proTypeAfuterAdapter.setNewData(projectTypeBean!!.data!![position].list)
        }
        // Single choice inside the current group: every child is cleared, then the tapped one is
        // checked. set() writes back the same object after apply has flagged it, so only the flag
        // changes. Both lists are redrawn.
        proTypeAfuterAdapter.setOnItemClickListener { adapter, view, position ->
            projectTypeBean?.data!![mPosition].list?.forEach {
                it.isCheck = false
            }
            projectTypeBean?.data!![mPosition].list?.set(position,
                projectTypeBean!!.data[mPosition].list!![position]?.apply {
                    isCheck = true
                })
            adapter.notifyDataSetChanged()
            proTypeBeforAdapter.notifyDataSetChanged()
        }
        return proType_view
    }

    /**
     * 发布时间
     */
    fun timeItem(
        mContext: Context,
        parent: ViewGroup?,
        mPosition: Int,
        param: OnTabSureCallBack,
        isBuiness: Boolean = false,
        isSevenDay: Boolean = false
    ): View {
        // The two variants use different codes for the same labels. For example, "7日内" is 1 with
        // isBuiness and 2 without, and "3日内" is 5 versus 8. Only the non-business list passes
        // isSevenDay to its row 1.
        val timesAdapter = TimeAdapter()
        val timeList = ArrayList<TimeData>()
        if (isBuiness) {
            timeList.add(TimeData("3日内", 5))
            timeList.add(TimeData("7日内", 1))
            timeList.add(TimeData("1个月内", 2))
            timeList.add(TimeData("3个月内", 6))
            timeList.add(TimeData("全部", 0))
        } else {
            timeList.add(TimeData("3日内", 8))
            timeList.add(TimeData("7日内", 2,isSevenDay))
            timeList.add(TimeData("1个月内", 3))
            timeList.add(TimeData("3个月内", 9))
            timeList.add(TimeData("近一年", 1))
        }

        timesAdapter.setNewData(timeList)
        val view = LayoutInflater.from(mContext).inflate(R.layout.tab_time_view, parent, false)
        val time_recycle = view.findViewById<RecyclerView>(R.id.time_recycle)
        time_recycle.layoutManager = LinearLayoutManager(mContext)
        time_recycle.adapter = timesAdapter
        var selectPos: Int? = null
        // Each tap sends at once with isdefault false. No confirm button is needed.
        timesAdapter.setOnItemClickListener { adapter, _, position ->
            selectPos = position
            timeList.forEachIndexed { index, timeData ->
                timeData.isCheck = index == position
            }
            adapter.notifyDataSetChanged()

            param.setTabTxt(hashMapOf("position" to mPosition, "timeId" to timeList[selectPos!!].selectCode,
                "timeTxt" to timeList[selectPos!!].selectNmae, "isdefault" to false))
        }
        // With isSevenDay, row 1 is flagged on a background thread, and its selection is posted
        // once to the main looper with isdefault true. The caller therefore receives this default
        // after timeItem has returned, not during the call.
        if(isSevenDay){
            Thread(Runnable {
                timeList.forEachIndexed { index, timeData ->
                    timeData.isCheck = index == 1
                }
                Handler(mContext.mainLooper).post {
                    param.setTabTxt(hashMapOf("position" to mPosition, "timeId" to timeList[1].selectCode,
                        "timeTxt" to timeList[1].selectNmae, "isdefault" to true))
                }
            }).start()
        }
        return view
    }


    /**
     * 信息类型
     */
    fun inforTypeItem(
        mContext: Context,
        parent: ViewGroup?,
        itemTxt: String,
        position: Int,
        param: OnTabSureCallBack,
        isBuiness: Boolean = false,
        defaultType: Int? = null
    ): View {
        // Hold what sure reports. Both are reset to itemTxt on every press before a checked row
        // overrides them.
        var itemNmme = ""
        var registrationTime = ""
        val typesList = ArrayList<InforTypeData>()
        // Row order sets the indices that defaultType refers to. The 国土交易 row is added only when
        // isBuiness is false, so later rows shift. Index 6 is 其他 (type_id 5) with isBuiness, and
        // 国土交易 (type_id 4) without.
        typesList.add(InforTypeData("全部", -1, false))
        typesList.add(InforTypeData("采购意向", 99, false))
        typesList.add(InforTypeData("招标预告", 1, false))
        typesList.add(InforTypeData("招标公告", 0, false))
        typesList.add(InforTypeData("招标变更", 2, false))
        typesList.add(InforTypeData("招标结果", 3, false))
        if (!isBuiness) typesList.add(InforTypeData("国土交易", 4, false))
        typesList.add(InforTypeData("其他", 5, false))

        // With a defaultType, only that index starts checked. Without one, every row starts
        // checked, so an untouched sure reports row 0: 全部 with id "-1". An index outside the list
        // throws here.
        if (defaultType != null) {
            typesList[defaultType].isCheck = true
        } else {
            typesList.forEach {
                it.isCheck = true
            }
        }

        val inforTypeAdapter = InforTypeAdapter()
        inforTypeAdapter.setNewData(typesList)

        val view = LayoutInflater.from(mContext).inflate(R.layout.tab_infortype_view, parent, false)
        val types_recycle = view.findViewById<RecyclerView>(R.id.infortype_recycle)
        val reset_but = view.findViewById<TextView>(R.id.reset_but)
        val sure_but = view.findViewById<TextView>(R.id.sure_but)

        types_recycle.layoutManager = LinearLayoutManager(mContext)
        types_recycle.adapter = inforTypeAdapter

        // Clears every row and redraws. Nothing is sent until sure.
        reset_but.setOnClickListener(View.OnClickListener {
            typesList.forEach {
                it.isCheck = false
            }
            inforTypeAdapter.notifyDataSetChanged()
        })


        sure_but.setOnClickListener(View.OnClickListener {
            // Falls back to the passed itemTxt when nothing is checked. Otherwise the first checked
            // row wins.
            itemNmme = itemTxt

            registrationTime = itemTxt

                //获取选中的数据
                typesList.firstOrNull { it.isCheck }?.let {
                        itemNmme = it.type_name
                        registrationTime = it.type_id.toString()
                }

            param.setTabTxt(hashMapOf("position" to position, "inforTypeId" to registrationTime, "inforType" to itemNmme, "isdefault" to false))
        })


        // Reports the initial choice once with isdefault true, posted to the main looper from a
        // background thread. With a defaultType it clears the other rows, rechecks that index and
        // sends its type_id. Without one it sends "-1" and 全部 and leaves all flags checked. This
        // local itemNmme shadows the outer one, so sure's value is not touched.
        val string = Runnable {
            var itemNmme: String
            if (defaultType != null) {
                typesList.forEach {
                    it.isCheck = false
                }
                typesList[defaultType].isCheck = true

                itemNmme = typesList[defaultType].type_name
                Handler(mContext.mainLooper).post {
                    param.setTabTxt(hashMapOf("position" to position, "inforTypeId" to typesList[defaultType].type_id.toString(),
                        "inforType" to itemNmme, "isdefault" to true))
                }
            } else {
                itemNmme = "全部"
                Handler(mContext.mainLooper).post {
                    param.setTabTxt(hashMapOf("position" to position, "inforTypeId" to "-1", "inforType" to itemNmme, "isdefault" to true))
                }
            }
        }
        Thread(string).start()

        // Single choice: all rows are cleared before the tapped one is checked. Only sure reports
        // it.
        inforTypeAdapter.setOnItemClickListener { _, view, position ->
            typesList.forEach {
                it.isCheck = false
            }
            typesList[position].isCheck = true
            inforTypeAdapter.notifyDataSetChanged()
        }

        return view
    }

    /**
     * 地址
     */
    fun addressItem(
        mContext: Context, parent: ViewGroup?, itemTxt: String, position: Int, param: OnTabSureCallBack,
        echoAreaId: Int? = 0, defaultArea: Int? = null
    ): View {
        // Set in onSuccess. Reset and sure use ?. and send empty values before the load; the row
        // tap listeners use !!, and the lists have no rows to tap until the load.
        var addressBean: AddressBean?=null

        // Each of these is written before it is read: by sure, or by the default-area path in
        // onSuccess.
        lateinit var areaId: String
        lateinit var cityIds: String
        lateinit var cityCodes: String
        val view = LayoutInflater.from(mContext).inflate(R.layout.tab_address_view, parent, false)
        val befor_view = view.findViewById<RecyclerView>(R.id.befor_view)
        val afuter_view = view.findViewById<RecyclerView>(R.id.afuter_view)
        val reset_but = view.findViewById<TextView>(R.id.reset_but)
        val sure_but = view.findViewById<TextView>(R.id.sure_but)

        //重置
        val beforDataAdapter = BeforDataAdapter()
        val afuterDataAdapter = AfuterDataAdapter()
        reset_but.setOnClickListener(View.OnClickListener {
            addressBean?.data?.forEach { dataBean ->
                dataBean.isCheck = false
                dataBean.city.forEach { cityBean ->
                    cityBean.isCheck = false
                }
            }
            beforDataAdapter.setNewData(addressBean?.data)
            afuterDataAdapter.setNewData(emptyList())

        })
        // The province is the first checked one. City taps keep one city checked within it.
        // Example: province P with city C sends provinceIds = P.code, addressId = C.cityID and
        // addressTxt = C.name. With no city checked, addressId and addressTxt fall back to P's
        // code and name; with no province, to "" and itemTxt.
        sure_but.setOnClickListener(View.OnClickListener {
            val province = addressBean?.data?.firstOrNull { it.isCheck }
            val cityList = province?.city?.filter { it.isCheck } ?: emptyList()
            cityIds = cityList.joinToString(",") { "${it.cityID}" }
            areaId = province?.code ?: ""
            cityCodes = cityList.joinToString(",") { "${it.code}" }
            param.setTabTxt(hashMapOf("position" to position, "isdefault" to false, "provinceIds" to areaId,
                    "addressId" to cityIds.ifEmpty { areaId }, "addressTxt" to (cityList.joinToString(",") { "${it.name}" }.ifEmpty { province?.name ?: itemTxt })))
        })

        //地址
        befor_view.layoutManager = LinearLayoutManager(mContext)
        afuter_view.layoutManager = LinearLayoutManager(mContext)

        // Any echoAreaId other than 0, including null, selects BUSINESS_AREA. Only 0, the default,
        // uses ADDRESS_URL.
        val address_URL = if (echoAreaId != 0) {
            HomeApis.BUSINESS_AREA
        } else {
            HomeApis.ADDRESS_URL
        }

        // Both follow defaultArea once the list loads, then the last tapped province.
        var lastPosition = 0
        var mPosition = 0
        HomeRetrofitUtils.getInstance().get(address_URL, object : HttpCallBack {
            override fun onSuccess(data: String?) {
                addressBean = Gson().fromJson(data, AddressBean::class.java)
                //默认选中的地区
                if (defaultArea != null) {
                    // defaultArea is an index into data. That province is checked and its cities
                    // are shown, and it is reported once with isdefault true before the left list
                    // is filled. An index outside data throws inside the callback.
                    val dataBean = addressBean!!.data!![defaultArea]
                    lastPosition = defaultArea
                    mPosition = defaultArea
                    dataBean.isCheck = true
                    areaId = dataBean.code ?: ""
                    afuterDataAdapter.setNewData(dataBean.city)
                    param.setTabTxt(hashMapOf("position" to position, "isdefault" to true, "provinceIds" to areaId,
                            "addressId" to areaId, "addressTxt" to (dataBean.name ?: itemTxt)))
                }

                beforDataAdapter.setNewData(addressBean!!.data)
            }

            override fun onFailure(msg: String?) {
            }

            override fun onError(msg: String?) {
            }
        })

        befor_view.adapter = beforDataAdapter
        afuter_view.adapter = afuterDataAdapter
        // Clears the cities of the previously tapped province. Then the tapped province becomes
        // the only checked one and its cities fill the right list.
        beforDataAdapter.setOnItemClickListener { adapter, view, position ->
            //切换省份时清除上一个省份下的城市选中
            addressBean!!.data[lastPosition].city.forEach {
                it.isCheck = false
            }
            lastPosition = position
            mPosition = position
            addressBean!!.data.forEach {
                it.isCheck = false
            }
            addressBean!!.data[position].isCheck = true
            adapter.notifyDataSetChanged()
            afuterDataAdapter.setNewData(addressBean!!.data[position].city)
        }
        // Single-select city. The owning province is also marked checked, so sure, which takes the
        // first checked province, finds it.
        afuterDataAdapter.setOnItemClickListener { adapterC, view, position ->
            addressBean!!.data[mPosition].city.forEach {
                it.isCheck = false
            }
            addressBean!!.data[mPosition].city.set(position,
                    addressBean!!.data[mPosition].city.get(position)?.apply { isCheck = true })
            addressBean!!.data[mPosition].isCheck = true
            adapterC.notifyDataSetChanged()
            beforDataAdapter.notifyDataSetChanged()
        }
        return view
    }

    /**
     * 地址(订阅)
     */
    fun addressItemSubscribe(
        mContext: Context, parent: ViewGroup?, itemTxt: String, position: Int, param: OnTabSureCallBack,
        echoAreaId: Int? = 0, defaultArea: Int? = null, regionId: String? = null,
        regionIdSelect: String? = null
    ): View {
        // Unlike addressItem, this panel works on allCity, a list refilled from each response, and
        // lets several cities in a province be checked at once.
        var addressBean: AddressBean?=null
        lateinit var areaId: String
        lateinit var citySelect: String
        lateinit var cityCodes: String
        var allCity = arrayListOf<AddressBean.DataBean>()
        // City ids split from regionIdSelect. A city starts checked when its cityID is in this
        // list.
        var subUnitData = arrayListOf<String>()
        val view = LayoutInflater.from(mContext).inflate(R.layout.tab_address_view, parent, false)
        val befor_view = view.findViewById<RecyclerView>(R.id.befor_view)
        val afuter_view = view.findViewById<RecyclerView>(R.id.afuter_view)
        val reset_but = view.findViewById<TextView>(R.id.reset_but)
        val sure_but = view.findViewById<TextView>(R.id.sure_but)
        //重置
        val beforDataAdapter = BeforDataAdapter()
        val afuterDataAdapter = AfuterDataAdapter()
        reset_but.setOnClickListener(View.OnClickListener {
            allCity.forEachIndexed { index, dataBean ->
                dataBean.isCheck = false
                dataBean.city.forEach { cityBean ->
                    cityBean.isCheck = false
                }
            }
            beforDataAdapter.setNewData(allCity)
            afuterDataAdapter.setNewData(emptyList())

        })
        sure_but.setOnClickListener(View.OnClickListener {
            // Before the list has loaded, sure sends nothing.
            if (addressBean == null) return@OnClickListener
            // Only the first checked province counts. Province taps clear province flags but not
            // city flags, so cities ticked under another province stay ticked but are not sent.
            // Example: cities 11 and 12 checked under the chosen province give addressId "11,12"
            // and their names joined by ",".
            val province = allCity.firstOrNull { it.isCheck }
            val cityList = province?.city?.filter { it.isCheck } ?: emptyList()
            //城市id
            citySelect = cityList.joinToString(",") { "${it.cityID}" }
            areaId = province?.code ?: ""
            cityCodes = cityList.joinToString(",") { "${it.code}" }
            param.setTabTxt(hashMapOf("position" to position, "isdefault" to false, "provinceIds" to areaId,
                    "addressId" to citySelect.ifEmpty { areaId }, "addressTxt" to (cityList.joinToString(",") { "${it.name}" }.ifEmpty { province?.name ?: itemTxt })))
        })

        //地址
        befor_view.layoutManager = LinearLayoutManager(mContext)
        afuter_view.layoutManager = LinearLayoutManager(mContext)

        // Same rule as addressItem: any echoAreaId other than 0, including null, uses
        // BUSINESS_AREA.
        val address_URL = if (echoAreaId != 0) {
            HomeApis.BUSINESS_AREA
        } else {
            HomeApis.ADDRESS_URL
        }
        // mPosition is the province whose cities fill the right list. The regionId echo and
        // province taps move it, and the city tap listener indexes through it.
        var mPositionCity = 0
        var mPosition = 0
        HomeRetrofitUtils.getInstance().get(address_URL, object : HttpCallBack {
            override fun onSuccess(data: String?) {
                addressBean = Gson().fromJson(data, AddressBean::class.java)
                // Cleared first, so allCity mirrors only the latest response.
                allCity.clear()
                allCity.addAll(addressBean!!.data!!)

                //回显已选中的城市
                subUnitData.clear()
                if (!regionIdSelect.isNullOrEmpty()) subUnitData.addAll(regionIdSelect.split(","))
                // Provinces are matched by comparing the code's string form with regionId, so a
                // null code becomes "null". If several provinces match, the last one sets
                // mPosition. Each city in every province is checked exactly when its cityID
                // appears in subUnitData. Example: regionIdSelect "11,12" checks the cities with
                // ids 11 and 12.
                allCity.forEachIndexed { index, dataBean ->
                    if ("${dataBean.code}" == regionId) {
                        mPosition = index
                        dataBean.isCheck = true
                    }
                    dataBean.city.forEachIndexed { index2, cityBean ->
                        cityBean.isCheck = subUnitData.contains("${cityBean.cityID}")
                        if (cityBean.isCheck) mPositionCity = index2
                    }
                }
                beforDataAdapter.setNewData(allCity)
                // Shows the cities of the echoed province, or of province 0 when regionId matched
                // nothing.
                if (allCity.isNotEmpty()) afuterDataAdapter.setNewData(allCity[mPosition].city)
                // The echo is reported with isdefault true. addressId prefers the raw
                // regionIdSelect string, and the label is the name of the province at mPosition.
                if (!regionId.isNullOrEmpty()) {
                    param.setTabTxt(hashMapOf("position" to position, "isdefault" to true, "provinceIds" to regionId,
                            "addressId" to (regionIdSelect ?: regionId), "addressTxt" to (allCity.getOrNull(mPosition)?.name ?: itemTxt)))
                }
            }

            override fun onFailure(msg: String?) {
            }

            override fun onError(msg: String?) {
            }
        })

        befor_view.adapter = beforDataAdapter
        afuter_view.adapter = afuterDataAdapter
        // Switches which city list is shown without clearing any city flags, so cities restored or
        // ticked earlier stay checked. The tapped province becomes the only checked one.
        beforDataAdapter.setOnItemClickListener { adapter, view, position ->
            mPosition = position
            mPositionCity = 0
            allCity.withIndex().forEach {
                it.value.isCheck = false
            }
            val cityList = allCity[mPosition].city
            if (cityList.indexOfFirst {
                        it.isCheck
                    } != -1) mPositionCity = cityList.indexOfFirst {
                it.isCheck
            }
            allCity[mPosition].isCheck = true
            adapter.notifyDataSetChanged()
            afuterDataAdapter.setNewData(cityList)
            afuterDataAdapter.notifyDataSetChanged()
        }
        // Cities toggle independently. The province stays marked checked even after its last city
        // is unticked.
        afuterDataAdapter.setOnItemClickListener { adapterC, view, position ->
            val value = allCity[mPosition]
            value.city[position].isCheck = !value.city[position]!!.isCheck
            value.isCheck = true
            adapterC.notifyDataSetChanged()
            beforDataAdapter.notifyDataSetChanged()
        }
        return view
    }


    /**
     * 综合排序
     */
    fun comprehensiveRanking(
        mContext: Context,
        parent: ViewGroup?,
        positionTab: Int,
        param: OnTabSureCallBack
    ): View {
        // mPosi starts at 0, and each tap sets it before it is read.
        val sortAdapter = SortAdapter()
        var mPosi: Int? = 0
        // One map is reused across taps. sortType and sortCode are overwritten each time, and this
        // same instance is passed to setTabTxt.
        val mapData = hashMapOf<String, Any>()
        mapData["position"] = positionTab
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_sort_layout, parent, false)
        val sort_recycle = view.findViewById<RecyclerView>(R.id.sort_recycle)
        var typesList = ArrayList<SortItem>()
        // Row 0 starts checked. The rows after it have codes 6 and 1.
        typesList.add(SortItem("综合排序", 2, true))
        typesList.add(SortItem("相关性排序", 6))
        typesList.add(SortItem("按时间排序", 1))
        // The !! throws a NullPointerException when userInfor or memberLevel is null. Levels above
        // 5 get two extra sort rows, codes 4 and 5.
        if (UserInfoManager.getInstance()
                .userInfor?.memberLevel!! > 5
        ){
            typesList.add(SortItem("按报名时间排序", 4))
            typesList.add(SortItem("按筛选金额排序", 5))
        }


        sortAdapter.setNewData(typesList)
        sort_recycle.layoutManager = LinearLayoutManager(mContext)
        sort_recycle.adapter = sortAdapter
        sortAdapter.setOnItemClickListener { adapter, view, position ->
            mPosi = position
            typesList.forEachIndexed { index, s ->
                s.isCk = index == position
            }
            adapter.notifyDataSetChanged()
            param.setTabTxt(mapData.apply { put("sortType", typesList[mPosi!!].selectNmae); put("sortCode", typesList[mPosi!!].code) })
        }
        return view
    }

    /**
     * 搜索时间查询
     */
    fun searchTimeItem(
        mContext: Context,
        parent: ViewGroup?,
        mPosition: Int,
        param: OnTabSureCallBack,
        isSevenDay: Boolean = false
    ): View {
        // Stored on the object because showCheckTime has no position parameter and reports under
        // this index.
        selectPosition = mPosition
        val timesAdapter = TimeAdapter()
        // Depending on isSevenDay, exactly one of rows 1 and 3 starts checked. listOf gives a
        // fixed-size list, but each TimeData's isCheck can still change.
        val timeList = listOf(
            TimeData("今天", 7),
            TimeData("近一周", 2, isSevenDay),
            TimeData("近一月", 3),
            TimeData("近三个月", 8, !isSevenDay),
            TimeData("近一年", 103)
        )

        timesAdapter.setNewData(timeList)
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.tab_new_search_time_view, parent, false)
        val time_recycle = view.findViewById<RecyclerView>(R.id.search_time_recycle)
        val check_datatime = view.findViewById<TextView>(R.id.check_datatime)
        time_recycle.layoutManager = LinearLayoutManager(mContext)
        time_recycle.adapter = timesAdapter
        // Starts at 3, the row checked when isSevenDay is false. It is updated only by taps, and
        // the custom-layout tap passes its current value to showCheckTime.
        var selectPos: Int? = 3
        timesAdapter.setOnItemClickListener { adapter, _, position ->
            selectPos = position
            timeList.forEachIndexed { index, timeData ->
                timeData.isCheck = index == position
            }
            adapter.notifyDataSetChanged()
            // A preset tap puts the custom entry back to its placeholder text and grey color, and
            // reports isCustom false.
            check_datatime.text = "自定义" + "xxxx-xx-xx~xxxx-xx-xx"
            check_datatime.setTextColor(mContext.resources.getColor(R.color.color_cc232323))
            param.setTabTxt(hashMapOf("position" to mPosition, "timeId" to timeList[selectPos!!].selectCode,
                "timeTxt" to timeList[selectPos!!].selectNmae, "isdefault" to false, "isCustom" to false))
        }
        val custom_layout = view.findViewById<ConstraintLayout>(R.id.custom_layout)
        // The preset list is hidden while the year picker is open. The picker's dismiss listener
        // shows it again.
        custom_layout?.clickDelay {
            time_recycle.visibility = View.GONE
            showCheckTime(mContext, time_recycle, param, timeList, selectPos, timesAdapter, check_datatime)
        }
        // The same deferred default as timeItem, also sending isCustom false. Row 1 carries code
        // 2.
        if(isSevenDay){
            Thread(Runnable {
                val position =1
                timeList.forEachIndexed { index, timeData ->
                    timeData.isCheck = index == position
                }
                Handler(mContext.mainLooper).post {
                    param.setTabTxt(hashMapOf("position" to mPosition, "timeId" to timeList[position].selectCode,
                        "timeTxt" to timeList[position].selectNmae, "isdefault" to true, "isCustom" to false))
                }
            }).start()
        }

        return view
    }


    fun showCheckTime(
        mContext: Context,
        timeRecycle: RecyclerView,
        param: OnTabSureCallBack,
        list: List<TimeData>,
        checkPostion: Int? = null,
        adapter: TimeAdapter,
        checkDataTime: TextView?
    ) {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val nowDate = Calendar.getInstance()
        val nowYeay = nowDate.get(Calendar.YEAR)
        val nowMonth = nowDate.get(Calendar.MONTH)
        val nowDay = nowDate.get(Calendar.DAY_OF_MONTH)

        // Declared before build() because the custom layout's button listeners refer to it. Those
        // listeners run only on taps, after build() has assigned it.
        var pickerView: TimePickerView? = null

        // Kotlin's indexed-set syntax calls Calendar.set(year, month, day), with months counted
        // from 0. The range starts on January 1, 2012 and ends on today's month and day one year
        // back, so the current year cannot be picked.
        startDate[2012, 0] = 1
        endDate[nowYeay - 1, nowMonth] = nowDay
        // Only the year is used. A custom pick unchecks every preset row and reports a whole
        // calendar year. Year Y sends beginTime "Y-01-01", endTime "Y-12-31", timeTxt "Y" and
        // isCustom true, under selectPosition.
        val timeSelectListener = OnTimeSelectListener { date, _ ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar.get(Calendar.YEAR)
            list.forEach {
                it.isCheck = false
            }
            adapter.notifyDataSetChanged()
            checkDataTime?.text = "自定义$year"
            checkDataTime?.setTextColor(mContext.resources.getColor(R.color.color_cce50012))
            param.setTabTxt(hashMapOf("position" to selectPosition, "beginTime" to "$year-01-01", "endTime" to "$year-12-31",
                "isCustom" to true, "timeTxt" to "$year", "isdefault" to false))
        }

        pickerView = TimePickerBuilder(mContext, timeSelectListener)
            .setRangDate(startDate, endDate)
            .setDate(selectedDate)
            .setLayoutRes(R.layout.item_pickerview_time, CustomListener {
                val tvSubmit = it.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = it.findViewById<ImageView>(R.id.iv_cancel)
                // returnData() hands the wheel's current value to timeSelectListener. dismiss()
                // then fires the dismiss listener, which shows the preset list again.
                tvSubmit.setOnClickListener {
                    pickerView?.returnData()
                    pickerView?.dismiss()
                }
                ivCancel.setOnClickListener {
                    pickerView?.dismiss()
                }
            })
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setType(booleanArrayOf(true, false, false, false, false, false))
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(8f)
            .isAlphaGradient(true)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .setDividerType(WheelView.DividerType.FILL)
            .setDividerColor(mContext.resources.getColor(R.color.color_eaeaea))
            .isCyclic(false)
            .build()
        pickerView?.setOnDismissListener(OnDismissListener {
            //关闭后恢复时间列表显示
            timeRecycle.visibility = View.VISIBLE
        })
        pickerView?.show()
    }

    /**
     * 搜索筛选
     */
    fun filtrateItem(
        mContext: Context,
        parent: ViewGroup?,
        mPosition: Int,
        param: OnTabSureCallBack
    ): View {
        // Collects filter keys across taps, and only keys present at that moment go to callBack
        // when sure is pressed. Toggle groups add and remove their key; single-choice groups
        // overwrite it.
        val map = hashMapOf<String, Any>()
        map["position"] = mPosition
        //报名
        val timeSigningAdapter = TimeSigningAdapter()
        val timeSigningList = listOf(
            TimeSigningItem("报名未结束", 1, false),
            TimeSigningItem("报名已结束", 2, false)
        )
        timeSigningAdapter.setNewData(timeSigningList)

        val screeningAmountAdapter = SearchScreenAdapter()
        // Each ScreenItem is a begin and end pair. The last has a null end.
        val amoutData = listOf(
            ScreenItem(0, 10, false),
            ScreenItem(10, 50, false),
            ScreenItem(50, 100, false),
            ScreenItem(100, 200, false),
            ScreenItem(200, 500, false),
            ScreenItem(500, null, false)
        )
        screeningAmountAdapter.setNewData(amoutData)

        val linkemanPhoneAdapter = LinkemanAdapter()
        val linkemanPhoneData = listOf(
            TimeSigningItem("有招标联系电话", 3, false),
            TimeSigningItem("有中标联系电话", 4, false)
        )
        linkemanPhoneAdapter.setNewData(linkemanPhoneData)

        val linkmanAdapter = LinkemanAdapter()
        val linkmanData = listOf(
            TimeSigningItem("有招标联系人", 1, false),
            TimeSigningItem("有中标联系人", 2, false)
        )
        linkmanAdapter.setNewData(linkmanData)

        val attachmentAdapter = LinkemanAdapter()
        val attachmentData = listOf(
            TimeSigningItem("有附件", 1, false),
            TimeSigningItem("无附件", 0, false)
        )
        attachmentAdapter.setNewData(attachmentData)

        //检索
        val retrieveAdapter = RetrieveScreenAdapter()
        // Members above level 5 start with 精准 (code 1) checked, others with 模糊 (code 0). No lookup
        // key enters the map until a tap. The !! throws when memberLevel is null.
        val retrieveData =
            if (UserInfoManager.getInstance()
                    .userInfor?.memberLevel!! > 5
            ) {
                listOf(
                    RetrieveItem("精准", 1, true),
                    RetrieveItem("模糊", 0, false),
                    RetrieveItem("智能", 2, false)
                )
            } else {
                listOf(
                    RetrieveItem("精准", 1, false),
                    RetrieveItem("模糊", 0, true),
                    RetrieveItem("智能", 2, false)
                )
            }
        retrieveAdapter.setNewData(retrieveData)



        val scopeAdapter = ScopeScreenAdapter()
        val scopeData = listOf(
            RetrieveItem("全文", 1, true),
            RetrieveItem("标题", 2, false)
        )
        scopeAdapter.setNewData(scopeData)

        val view =
            LayoutInflater.from(mContext).inflate(R.layout.tab_filtrate_search_layout, parent, false)

        //底部
        val buton_view = view.findViewById<View>(R.id.buton_view)
        buton_view.clickDelay {

        }
        val vip_view = view.findViewById<View>(R.id.vip_view)
        // The VIP prompt is hidden above level 5. A tap on it opens the VIP page.
        if (UserInfoManager.getInstance()
                .userInfor?.memberLevel!! > 5
        )
            vip_view.visibility = View.GONE
        else vip_view.visibility = View.VISIBLE

        vip_view.clickDelay {
            //跳转购买vip界面
            AppUtil.toVipPage(mContext)
        }

        //报名时间
        val time_signing_recycle = view.findViewById<RecyclerView>(R.id.time_signing_recycle)
        time_signing_recycle.layoutManager = GridLayoutManager(mContext, 3)
        time_signing_recycle.isScrollbarFadingEnabled
        time_signing_recycle.adapter = timeSigningAdapter
        // The chips toggle independently, but the map keeps a single registrationStatus key.
        // Checking a chip writes its code, and unchecking one removes the key. Example: checking
        // both leaves code 2; unchecking either one then removes the key.
        timeSigningAdapter.setOnItemClickListener { _, view, position ->
            view.isSelected = !view.isSelected
            timeSigningList[position].isCheck = !timeSigningList[position].isCheck
            if (timeSigningList[position].isCheck) map["registrationStatus"] =
                timeSigningList[position].signingCode
            else map.remove("registrationStatus")
            timeSigningAdapter.notifyDataSetChanged()
        }

        //筛选金额
        val screening_amount_recycle = view.findViewById<RecyclerView>(R.id.screening_amount_recycle)
        screening_amount_recycle.layoutManager = GridLayoutManager(mContext, 3)
        screening_amount_recycle.adapter = screeningAmountAdapter
        screeningAmountAdapter.setOnItemClickListener { _, view, position ->
            view.isSelected = !view.isSelected
            amoutData[position].isCheck = !amoutData[position].isCheck
            // The map takes the tapped range when checked; an uncheck removes it. The last range
            // ScreenItem(500, null) has no upper bound, so endAmount is removed.
            if (amoutData[position].isCheck) {
                map["beginAmount"] = amoutData[position].beginAmount
                val endAmount = amoutData[position].endAmount
                if (endAmount != null) map["endAmount"] = endAmount else map.remove("endAmount")
            } else {
                map.remove("beginAmount")
                map.remove("endAmount")
            }
            screeningAmountAdapter.notifyDataSetChanged()
        }

        //联系方式
        val linkeman_phone_recycle = view.findViewById<RecyclerView>(R.id.linkeman_phone_recycle)
        linkeman_phone_recycle.layoutManager = GridLayoutManager(mContext, 3)
        linkeman_phone_recycle.adapter = linkemanPhoneAdapter
        linkemanPhoneAdapter.setOnItemClickListener { _, viewItem, position ->
            viewItem.isSelected = !viewItem.isSelected
            linkemanPhoneData[position].isCheck = !linkemanPhoneData[position].isCheck
            // Written when the chip is checked and removed when it is unchecked.
            if (linkemanPhoneData[position].isCheck) map["hasPhone"] = linkemanPhoneData[position].signingCode
            else map.remove("hasPhone")
            linkemanPhoneAdapter.notifyDataSetChanged()
        }

        //联系人
        val linkmanRec = view.findViewById<RecyclerView>(R.id.linkman_recycle)
        linkmanRec.layoutManager = GridLayoutManager(mContext, 3)
        linkmanRec.adapter = linkmanAdapter
        // Same toggle rule under hasLinkName, with codes 1 and 2.
        linkmanAdapter.setOnItemClickListener { _, viewItem, position ->
            viewItem.isSelected = !viewItem.isSelected
            linkmanData[position].isCheck = !linkmanData[position].isCheck
            if (linkmanData[position].isCheck) map["hasLinkName"] = linkmanData[position].signingCode
            else map.remove("hasLinkName")
            linkmanAdapter.notifyDataSetChanged()
        }

        //附件
        val attachmentRecycle = view.findViewById<RecyclerView>(R.id.attachment_recycle)
        attachmentRecycle.layoutManager = GridLayoutManager(mContext, 3)
        attachmentRecycle.adapter = attachmentAdapter
        // hasAnnex takes 1 for 有附件 and 0 for 无附件. Checking both leaves the code of the one checked
        // last.
        attachmentAdapter.setOnItemClickListener { _, viewItem, position ->
            viewItem.isSelected = !viewItem.isSelected
            attachmentData[position].isCheck = !attachmentData[position].isCheck
            if (attachmentData[position].isCheck) map["hasAnnex"] = attachmentData[position].signingCode
            else map.remove("hasAnnex")
            attachmentAdapter.notifyDataSetChanged()
        }

        //检索
        val retrieveRecycle = view.findViewById<RecyclerView>(R.id.retrieve_recycle)
        retrieveRecycle.layoutManager = GridLayoutManager(mContext, 3)
        retrieveRecycle.adapter = retrieveAdapter
        // Single choice. After a tap, lookup always holds the tapped row's code.
        retrieveAdapter.setOnItemClickListener { _, viewItem, position ->
            viewItem.isSelected = !viewItem.isSelected
            retrieveData.forEachIndexed { index, retrieveItem ->
                retrieveItem.isCheck = index == position
            }
            map["lookup"] = retrieveData[position].code
            retrieveAdapter.notifyDataSetChanged()
        }

        //范围
        val scopeRecycle = view.findViewById<RecyclerView>(R.id.scope_recycle)
        scopeRecycle.layoutManager = GridLayoutManager(mContext, 3)
        scopeRecycle.adapter = scopeAdapter
        // Full text (1) starts checked, but as with lookup, searchScope is added only after a tap.
        scopeAdapter.setOnItemClickListener { _, viewItem, position ->
            viewItem.isSelected = !viewItem.isSelected
            scopeData.forEachIndexed { index, retrieveItem ->
                retrieveItem.isCheck = index == position
            }
            map["searchScope"] = scopeData[position].code
            scopeAdapter.notifyDataSetChanged()
        }

        //重置
        val reset_but = view.findViewById<TextView>(R.id.reset_but)
        val sure_but = view.findViewById<TextView>(R.id.sure_but)

        // Reset clears the toggle groups and their keys. The retrieval and scope rows, and any
        // lookup or searchScope key, are left as they are. Nothing is sent until sure.
        reset_but.clickDelay {
            timeSigningList.forEach {
                it.isCheck = false
            }
            map.remove("registrationStatus")
            amoutData.forEach {
                it.isCheck = false
            }
            map.remove("beginAmount")
            map.remove("endAmount")
            linkemanPhoneData.forEach {
                it.isCheck = false
            }
            map.remove("hasPhone")
            linkmanData.forEach {
                it.isCheck = false
            }
            map.remove("hasLinkName")
            attachmentData.forEach {
                it.isCheck = false
            }
            map.remove("hasAnnex")

            timeSigningAdapter.notifyDataSetChanged()
            screeningAmountAdapter.notifyDataSetChanged()
            linkemanPhoneAdapter.notifyDataSetChanged()
            linkemanPhoneAdapter.notifyDataSetChanged()
            linkmanAdapter.notifyDataSetChanged()
            attachmentAdapter.notifyDataSetChanged()

        }
        sure_but.clickDelay {
            param.callBack(map = map)
        }

        return view
    }

    /**
     * 订阅搜索筛选
     */
    fun filtrateSubscribeItem(
            mContext: Context,
            parent: ViewGroup?,
            mPosition: Int,
            mapSelectPosition: HashMap<String, Int>,
            param: OnTabSurePosCallBack
    ): View {
        // Values may be null here, unlike filtrateItem's map. mapSelectPosition belongs to the
        // caller and persists between panels. Listeners store row indices in it, and the block at
        // the end of this function replays them into flags and map values.
        val map = hashMapOf<String, Any?>()
        map["position"] = mPosition

        //没有记录时默认近一个月
        if (!mapSelectPosition.containsKey("selectTimePos")) {
            map["selectTimeStatus"] = "3"
            mapSelectPosition["selectTimePos"] = 3
        }

        //日期
        val timeSelectAdapter = TimeSelectAdapter()
        // selectTimePos stores indices into this list. Row 3 is the default used on first use and
        // on reset.
        val timeSelectList = listOf(
                TimeSelectItem("当天", "7", false),
                TimeSelectItem("昨天", "4", false),

                TimeSelectItem("近一周", "2", false),
                TimeSelectItem("近一个月", "3", false),
                TimeSelectItem("近三个月", "8", false),
                TimeSelectItem("近六个月", "9", false),
                TimeSelectItem("近一年", "1", false)
        )
        timeSelectAdapter.setNewData(timeSelectList)

        //报名
        val timeSigningAdapter = TimeSigningAdapter()
        val timeSigningList = listOf(
                TimeSigningItem("报名未结束", 1, false),
                TimeSigningItem("报名已结束", 2, false),
                TimeSigningItem("无时间", -2, false)
        )
        timeSigningAdapter.setNewData(timeSigningList)

        val screeningAmountAdapter = SearchScreenAdapter()
        val amoutData = listOf(
                ScreenItem(0, 10, false),
                ScreenItem(10, 50, false),
                ScreenItem(50, 100, false),
                ScreenItem(100, 200, false),
                ScreenItem(200, 500, false),
                ScreenItem(500, null, false)
        )
        screeningAmountAdapter.setNewData(amoutData)

        val linkemanPhoneAdapter = LinkemanAdapter()
        val linkemanPhoneData = listOf(
                TimeSigningItem("有招标联系电话", 3, false),
                TimeSigningItem("有中标联系电话", 4, false)
        )
        linkemanPhoneAdapter.setNewData(linkemanPhoneData)

        val linkmanAdapter = LinkemanAdapter()
        val linkmanData = listOf(
                TimeSigningItem("有招标联系人", 1, false),
                TimeSigningItem("有中标联系人", 2, false)
        )
        linkmanAdapter.setNewData(linkmanData)

        val attachmentAdapter = LinkemanAdapter()
        val attachmentData = listOf(
                TimeSigningItem("有附件", 1, false),
                TimeSigningItem("无附件", 0, false)
        )
        attachmentAdapter.setNewData(attachmentData)

        val view =
                LayoutInflater.from(mContext).inflate(R.layout.tab_filtrate_subscribe_layout, parent, false)

        val buton_view = view.findViewById<View>(R.id.buton_view)
        buton_view.clickDelay {

        }

        //时间
        val time_select_recycle = view.findViewById<RecyclerView>(R.id.time_select_recycle)
        time_select_recycle.layoutManager = GridLayoutManager(mContext, 3)
        time_select_recycle.isScrollbarFadingEnabled
        time_select_recycle.adapter = timeSelectAdapter
        // Single choice. The index is stored so the next panel can restore it.
        timeSelectAdapter.setOnItemClickListener { _, view, position ->
            view.isSelected = !view.isSelected
            timeSelectList.forEachIndexed { index, timeSelectItem ->
                timeSelectItem.isCheck = false
            }
            timeSelectList[position].isCheck = true
            mapSelectPosition["selectTimePos"] = position
            map["selectTimeStatus"] = timeSelectList[position].selectCode

            timeSelectAdapter.notifyDataSetChanged()
        }

        //报名时间
        val time_signing_recycle = view.findViewById<RecyclerView>(R.id.time_signing_recycle)
        time_signing_recycle.layoutManager = GridLayoutManager(mContext, 3)
        time_signing_recycle.isScrollbarFadingEnabled
        time_signing_recycle.adapter = timeSigningAdapter
        // Unlike filtrateItem, registration is single choice here. A third 无时间 row has code -2.
        timeSigningAdapter.setOnItemClickListener { _, view, position ->
            view.isSelected = !view.isSelected

                    timeSigningList.forEachIndexed { index, timeSigningItem ->
                        timeSigningItem.isCheck = false
                    }

                    timeSigningList[position].isCheck = true
                    mapSelectPosition["registrationTimePos"] = position
                    map["registrationStatus"] = timeSigningList[position].signingCode


            timeSigningAdapter.notifyDataSetChanged()
        }

        //筛选金额
        val screening_amount_recycle = view.findViewById<RecyclerView>(R.id.screening_amount_recycle)
        screening_amount_recycle.layoutManager = GridLayoutManager(mContext, 3)
        screening_amount_recycle.adapter = screeningAmountAdapter
        // Single choice over the ranges. Flags are cleared through the adapter's data before the
        // tapped entry of amoutData is checked. Example: tapping the 500 row stores amountPos 5
        // and beginAmount 500, and removes endAmount.
        screeningAmountAdapter.setOnItemClickListener { _, view, position ->
            view.isSelected = !view.isSelected
            screeningAmountAdapter.data.forEachIndexed { index, searchScreenItem ->
                searchScreenItem.isCheck = false
            }
            amoutData[position].isCheck = true
            mapSelectPosition["amountPos"] = position
            map["beginAmount"] = amoutData[position].beginAmount
            if (amoutData[position].endAmount != null) map["endAmount"] = amoutData[position].endAmount
            else map.remove("endAmount")
            screeningAmountAdapter.notifyDataSetChanged()
        }

        //联系方式
        val linkeman_phone_recycle = view.findViewById<RecyclerView>(R.id.linkeman_phone_recycle)
        linkeman_phone_recycle.layoutManager = GridLayoutManager(mContext, 3)
        linkeman_phone_recycle.adapter = linkemanPhoneAdapter
        linkemanPhoneAdapter.setOnItemClickListener { _, viewItem, position ->
            viewItem.isSelected = !viewItem.isSelected
            // These chips toggle; the index and code are written on a check and removed on an
            // uncheck.
            linkemanPhoneData[position].isCheck = !linkemanPhoneData[position].isCheck
            if (linkemanPhoneData[position].isCheck) {
                mapSelectPosition["hasPhonePos"] = position
                map["hasPhone"] = linkemanPhoneData[position].signingCode
            } else {
                mapSelectPosition.remove("hasPhonePos")
                map.remove("hasPhone")
            }
            linkemanPhoneAdapter.notifyDataSetChanged()
        }

        //联系人
        val linkmanRec = view.findViewById<RecyclerView>(R.id.linkman_recycle)
        linkmanRec.layoutManager = GridLayoutManager(mContext, 3)
        linkmanRec.adapter = linkmanAdapter
        // Same toggle rule as the phone chips, stored under hasLinkNamePos and hasLinkName.
        linkmanAdapter.setOnItemClickListener { _, viewItem, position ->
            viewItem.isSelected = !viewItem.isSelected
            linkmanData[position].isCheck = !linkmanData[position].isCheck
            if (linkmanData[position].isCheck) {
                mapSelectPosition["hasLinkNamePos"] = position
                map["hasLinkName"] = linkmanData[position].signingCode
            } else {
                mapSelectPosition.remove("hasLinkNamePos")
                map.remove("hasLinkName")
            }
            linkmanAdapter.notifyDataSetChanged()
        }

        //附件
        val attachmentRecycle = view.findViewById<RecyclerView>(R.id.attachment_recycle)
        attachmentRecycle.layoutManager = GridLayoutManager(mContext, 3)
        attachmentRecycle.adapter = attachmentAdapter
        // Toggle under hasAnnexPos and hasAnnex. Codes 1 and 0 overwrite each other when both are
        // checked.
        attachmentAdapter.setOnItemClickListener { _, viewItem, position ->
            viewItem.isSelected = !viewItem.isSelected
            attachmentData[position].isCheck = !attachmentData[position].isCheck
            if (attachmentData[position].isCheck) {
                mapSelectPosition["hasAnnexPos"] = position
                map["hasAnnex"] = attachmentData[position].signingCode
            } else {
                mapSelectPosition.remove("hasAnnexPos")
                map.remove("hasAnnex")
            }
            attachmentAdapter.notifyDataSetChanged()
        }

        //重置
        val reset_but = view.findViewById<TextView>(R.id.reset_but)
        val sure_but = view.findViewById<TextView>(R.id.sure_but)

        // Reset returns the time filter to row 3 in both maps. Every other filter key and stored
        // index is dropped. Nothing is sent until sure.
        reset_but.clickDelay {
            timeSelectList.forEach {
                it.isCheck = false
            }
            timeSelectList[3].isCheck = true
            mapSelectPosition["selectTimePos"] = 3
            map["selectTimeStatus"] = timeSelectList[3].selectCode

            timeSigningList.forEach {
                it.isCheck = false
            }
            map.remove("registrationStatus")
            amoutData.forEach {
                it.isCheck = false
            }
            map.remove("beginAmount")
            map.remove("endAmount")
            linkemanPhoneData.forEach {
                it.isCheck = false
            }
            map.remove("hasPhone")
            linkmanData.forEach {
                it.isCheck = false
            }
            map.remove("hasLinkName")
            attachmentData.forEach {
                it.isCheck = false
            }
            map.remove("hasAnnex")


            //清除存储数据
            mapSelectPosition["selectTimePos"] = 3
            mapSelectPosition.remove("registrationTimePos")
            mapSelectPosition.remove("amountPos")
            mapSelectPosition.remove("hasPhonePos")
            mapSelectPosition.remove("hasLinkNamePos")
            mapSelectPosition.remove("hasAnnexPos")

            timeSelectAdapter.notifyDataSetChanged()
            timeSigningAdapter.notifyDataSetChanged()
            screeningAmountAdapter.notifyDataSetChanged()
            linkemanPhoneAdapter.notifyDataSetChanged()
            linkemanPhoneAdapter.notifyDataSetChanged()
            linkmanAdapter.notifyDataSetChanged()
            attachmentAdapter.notifyDataSetChanged()

        }
        // Sends the filter map together with the stored indices, so the caller can pass the
        // indices back on the next call.
        sure_but.clickDelay {
            param.callBack(
                    map = map,
                    mapSelectPosition = mapSelectPosition
            )
        }


        // Runs after the listeners are wired and before the view is returned. A reopened panel
        // therefore shows, and will send, the earlier choices. An index beyond its list throws.
        if (mapSelectPosition.containsKey("selectTimePos")) {
            timeSelectList[mapSelectPosition["selectTimePos"] as Int].isCheck = true
            map["selectTimeStatus"] =timeSelectList[mapSelectPosition["selectTimePos"] as Int].selectCode
        }
        if (mapSelectPosition.containsKey("registrationTimePos")) {
            map["registrationStatus"] =timeSigningList[mapSelectPosition["registrationTimePos"] as Int].signingCode
            timeSigningList[mapSelectPosition["registrationTimePos"] as Int].isCheck = true
        }
        if (mapSelectPosition.containsKey("amountPos")) {
            // The last range has a null end, so its endAmount is removed; any other index takes
            // its end through !!. Example: amountPos 2 restores beginAmount 50 and endAmount 100.
            if(mapSelectPosition["amountPos"] as Int != amoutData.size-1) {
                map["endAmount"] = amoutData[mapSelectPosition["amountPos"] as Int].endAmount!!
            }else{
                map.remove("endAmount")
            }

            map["beginAmount"] =amoutData[mapSelectPosition["amountPos"] as Int].beginAmount

            amoutData[mapSelectPosition["amountPos"] as Int].isCheck = true

        }
        if (mapSelectPosition.containsKey("hasPhonePos")) {
            linkemanPhoneData[mapSelectPosition["hasPhonePos"] as Int].isCheck = true
            map["hasPhone"] =linkemanPhoneData[mapSelectPosition["hasPhonePos"] as Int].signingCode
        }
        if (mapSelectPosition.containsKey("hasLinkNamePos")) {
            linkmanData[mapSelectPosition["hasLinkNamePos"] as Int].isCheck = true
            map["hasLinkName"] =linkmanData[mapSelectPosition["hasLinkNamePos"] as Int].signingCode
        }
        if (mapSelectPosition.containsKey("hasAnnexPos")) {
            attachmentData[mapSelectPosition["hasAnnexPos"] as Int].isCheck = true
            map["hasAnnex"] =attachmentData[mapSelectPosition["hasAnnexPos"] as Int].signingCode
        }
        return view
    }
}
