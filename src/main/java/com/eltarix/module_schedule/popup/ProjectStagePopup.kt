/*
 * Shows a bottom popup with a three-column grid of project stages, parsed from a fixed JSON
 * literal rather than loaded from elsewhere, and lets the user pick several. A comma-separated id
 * string passed in marks the starting picks. An "all" toggle, single-item taps and a reset button
 * all edit the shared check flags of the parsed list, then refresh the adapter. Confirming joins
 * the checked names and ids into comma-separated strings, passes them in a map to the listener,
 * and closes the popup.
 */
package com.eltarix.module_schedule.popup

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView
import com.google.gson.Gson
import com.eltarix.common_base.bean.ProjectTypeBean
import com.eltarix.common_base.ui.adapter.ProStageAdapter
import com.eltarix.module_schedule.R

/**
 * checkStageId holds comma-separated jzid values, such as "31,33"; an empty string means nothing
 * starts checked.
 */
class ProjectStagePopup(context: Context, var checkStageId: String) : BottomPopupView(context) {

    var proStageAdapter: ProStageAdapter? = null
    var stageBean: ProjectTypeBean? = null
    /**
     * Defaults to a no-op, so confirming before setSureClick is called just closes the popup.
     */
    var sure_listener: (HashMap<String, String>) -> Unit = {}

    /**
     * Both are rebuilt from scratch on every confirm; stageId is also seeded from checkStageId
     * when the popup is created.
     */
    var stageTxt = ""
    var stageId = ""
    override fun onCreate() {
        super.onCreate()
        stageId = checkStageId
        proStageAdapter = ProStageAdapter()
        var prostage_recycle = findViewById<RecyclerView>(R.id.prostage_recycle)
        var pro_stage_all = findViewById<TextView>(R.id.pro_stage_all)
        var sure_but = findViewById<TextView>(R.id.sure_but)
        var reset_but = findViewById<TextView>(R.id.reset_but)
        prostage_recycle.layoutManager = GridLayoutManager(context, 3)
        stageBean = Gson().fromJson<ProjectTypeBean>(
            "{\"code\":200,\"msg\":\"\",\"data\":[{\"id\":null,\"jzid\":31,\"pid\":null,\"jzname\":\"环评\"},{\"id\":null,\"jzid\":32,\"pid\":null,\"jzname\":\"可研\"},{\"id\":null,\"jzid\":33,\"pid\":null,\"jzname\":\"审批\"},{\"id\":null,\"jzid\":34,\"pid\":null,\"jzname\":\"备案\"},{\"id\":null,\"jzid\":35,\"pid\":null,\"jzname\":\"核准\"},{\"id\":null,\"jzid\":36,\"pid\":null,\"jzname\":\"立项\"},{\"id\":null,\"jzid\":37,\"pid\":null,\"jzname\":\"竣工\"},{\"id\":null,\"jzid\":61,\"pid\":null,\"jzname\":\"施工许可\"}]}",
            ProjectTypeBean::class.java
        )
        // Guards the adapter against a null result from Gson.
        if (stageBean is ProjectTypeBean) {
            proStageAdapter?.setNewData(stageBean?.data)
        }
        prostage_recycle.adapter = proStageAdapter

        // isAll only tracks what the "all" button did last and starts false whatever the starting
        // picks are.
        var isAll = false
        var isAllChxk = 0
        // Each passed id is compared as text with each item's jzid; for "31,33", two items are
        // checked and isAllChxk ends at 2.
        if (stageId != "") {
            var checkId = stageId.split(",")
            checkId.forEach {
                for (i in 0 until stageBean!!.data.size) {
                    if (it.equals("" + stageBean!!.data.get(i).jzid.toString())) {
                        stageBean!!.data[i].check = true
                        isAllChxk++
                    }
                }
            }
        }
        // The "all" button starts highlighted only when the number of matched ids equals the item
        // count.
        if (isAllChxk == stageBean!!.data.size) {
            pro_stage_all.setTextColor(context.resources.getColor(R.color.white))
            pro_stage_all.setBackgroundResource(R.drawable.bg_ffeb6656_4_radiu)
        } else {
            pro_stage_all.setTextColor(context.resources.getColor(R.color.color_ff666666))
            pro_stage_all.setBackgroundResource(R.drawable.bk_ff999999_4_radiu)
        }

        pro_stage_all.setOnClickListener {
            // Whether this checks or clears everything depends on isAll, not on the items' current
            // check flags.
            isAll = if (isAll) {
                pro_stage_all.setTextColor(context.resources.getColor(R.color.color_ff666666))
                pro_stage_all.setBackgroundResource(R.drawable.bk_ff999999_4_radiu)
                for (i in 0 until stageBean!!.data.size) {
                    stageBean!!.data[i].check = false
                }
                false
            } else {
                pro_stage_all.setTextColor(context.resources.getColor(R.color.white))
                pro_stage_all.setBackgroundResource(R.drawable.bg_ffeb6656_4_radiu)
                for (i in 0 until stageBean!!.data.size) {
                    stageBean!!.data[i].check = true
                }
                true
            }
            proStageAdapter?.notifyDataSetChanged()
        }
        // Flips the tapped item, then recounts every checked item so the "all" highlight follows
        // the real state.
        proStageAdapter?.setOnItemClickListener { adapter, view, position ->
            stageBean!!.data[position].check = !stageBean!!.data[position].check

            var isOne = 0
            for (i in 0 until stageBean!!.data.size) {
                if (stageBean!!.data[i].check) {
                    isOne++
                }
            }
            if (isOne == stageBean!!.data.size) {
                pro_stage_all.setTextColor(context.resources.getColor(R.color.white))
                pro_stage_all.setBackgroundResource(R.drawable.bg_ffeb6656_4_radiu)
            } else {
                pro_stage_all.setTextColor(context.resources.getColor(R.color.color_ff666666))
                pro_stage_all.setBackgroundResource(R.drawable.bk_ff999999_4_radiu)
            }
            proStageAdapter?.notifyDataSetChanged()
        }
        // Clears every pick but keeps the popup open and does not call the listener.
        reset_but.setOnClickListener {
            isAll = false
            pro_stage_all.setTextColor(context.resources.getColor(R.color.color_ff666666))
            pro_stage_all.setBackgroundResource(R.drawable.bk_ff999999_4_radiu)

            for (i in 0 until stageBean!!.data.size) {
                stageBean!!.data[i].check = false
            }
            proStageAdapter?.notifyDataSetChanged()
        }
        sure_but.setOnClickListener {
            stageTxt = ""
            stageId = ""
            // Items are joined in list order, each with a leading comma; checking ids 31 and 33
            // gives ",31,33".
            for (i in 0 until stageBean!!.data.size) {
                if (stageBean!!.data[i].check) {
                    stageTxt = "$stageTxt,${stageBean!!.data[i].jzname}"
                    stageId = "$stageId,${stageBean!!.data[i].jzid}"
                }
            }
            val map = HashMap<String, String>()
            // With nothing checked, both values are empty strings; otherwise the first character
            // is cut, so ",31,33" becomes "31,33".
            if (stageTxt.isEmpty()) {
                map.put("stageTxt", "")
                map.put("stageId", "")
            } else {
                // drop the leading comma
                map.put("stageTxt", stageTxt.substring(1, stageTxt.length))
                map.put("stageId", stageId.substring(1, stageId.length))
            }
            // The listener runs before dismiss, so it gets the map while the popup is still
            // showing.
            sure_listener(map)
            dismiss()
        }
    }

    /**
     * BottomPopupView inflates this layout, which must hold the recycler view and the three
     * buttons looked up in onCreate.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_prostage_view
    }
    fun setSureClick(listener: (HashMap<String, String>) -> Unit){
        sure_listener = listener
    }
}
