/*
 * On confirm, it gathers the names and ids of all checked stages into comma-separated strings and
 * writes them into the shared stageTxt and stageId holders. It then passes a map with the tab
 * position and the two strings to the OnTabSureCallBack. With nothing checked, the tab falls back
 * to its own label, itemTxt.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.eltarix.common_base.bean.ProjectTypeBean
import kotlin.jvm.internal.Ref

/**
 * 项目阶段的"确定"点击事件
 *
 */
internal class StageSureClickListener(private val stageTxt: Ref.ObjectRef<String?>,
                                      private val stageId: Ref.ObjectRef<String?>,
                                      private val stageBean: Ref.ObjectRef<ProjectTypeBean?>,
                                      private val mPosition: Int,
                                      private val itemTxt: String,
                                      private val param: OnTabSureCallBack)
    :View.OnClickListener{

    override fun onClick(v: View?) {
        if (stageBean.element == null) return
        // Resetting before the rebuild keeps earlier confirms from piling up in the holders.
        stageTxt.element = ""
        stageId.element = ""
        for (i in 0 until stageBean.element!!.data.size){

            if ((stageBean.element?.data?.get(i) as ProjectTypeBean.DataBean).check){
                // Each checked entry is prefixed with a comma, so checked names A and C give the
                // text ",A,C".
                stageTxt.element = (stageTxt.element) + ("," + (stageBean.element!!.data.get(i)
                        as ProjectTypeBean.DataBean).jzname)
                stageId.element = (stageId.element) + ("," + (stageBean.element!!.data.get(i)
                        as ProjectTypeBean.DataBean).jzid)
            }
        }

        val proMap: MutableMap<String, Any> = HashMap()
        proMap["position"] = mPosition
        // Empty text means no stage was checked, in which case the id string is empty too.
        if (stageTxt.element!!.isEmpty() ){
            proMap["stageTxt"] = itemTxt
            proMap["stageId"] = stageId.element!!
        }else{
            // This drops the leading comma, so ",A,C" becomes "A,C". subSequence yields a
            // CharSequence, which the map accepts as Any.
            proMap["stageTxt"] = stageTxt.element!!.subSequence(1,stageTxt.element!!.length)
            proMap["stageId"] = stageId.element!!.subSequence(1,stageId.element!!.length)
        }
        param.setTabTxt(proMap)
    }

}
