/*
 * Builds a TenderMesBean history record from one of three source beans and inserts it through
 * MyGreenDao's tender DAO. Each record is stamped with the current time in milliseconds and tagged
 * with an info type. If getTenderDao() returns null, nothing is saved.
 */
package com.eltarix.common_base.greendao

import com.eltarix.common_base.bean.EamineBean
import com.eltarix.common_base.bean.ProjectResDataBean
import com.eltarix.common_base.bean.TenderListBean

import java.text.SimpleDateFormat

object AddHistoryTender {
    val timeSimpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")

    fun addHisProject(bean: ProjectResDataBean) {
        val tenderMesBean = TenderMesBean()
        tenderMesBean.t_date = System.currentTimeMillis()
        tenderMesBean.areaName = bean.areaName
        tenderMesBean.contentId = bean.projectId
        // Content comes from the first trace entry's memo. An empty trace list gives an empty
        // string, and a null first memo leaves the bean's default content.
        if (bean.projectTraceContents.isNotEmpty()) {
            if (bean.projectTraceContents[0].memo != null) {
                tenderMesBean.content = bean.projectTraceContents[0].memo
            }
        } else {
            tenderMesBean.content = ""
        }
        tenderMesBean.enshrineCode = bean.collectionStatus
        tenderMesBean.infoType = "拟建项目"
        tenderMesBean.readContent = bean.readContent
        tenderMesBean.title = bean.title
        tenderMesBean.updateTime =
            SimpleDateFormat("yyyy年MM月dd日").format(bean.upTime.toLong() * 1000)
        MyGreenDao.getTenderDao()?.getinsert(tenderMesBean)
    }

    fun addHisEamineProject(bean: EamineBean) {
        val tenderMesBean = TenderMesBean()
        tenderMesBean.t_date = System.currentTimeMillis()
        tenderMesBean.areaName = bean.areaName
        tenderMesBean.contentId = bean.contentid.toString()
        tenderMesBean.content = bean.popTitle
        // Approval records always start uncollected and unread, and their popTitle serves as both
        // content and title.
        tenderMesBean.enshrineCode = 0
        tenderMesBean.infoType = "审批项目"
        tenderMesBean.readContent = false
        tenderMesBean.title = bean.popTitle
        tenderMesBean.updateTime = bean.updateTime
        MyGreenDao.getTenderDao()?.getinsert(tenderMesBean)
    }

    //历史记录
    fun addHistender(bean: TenderListBean) {
        val tenderMesBean = TenderMesBean()
        tenderMesBean.t_date = System.currentTimeMillis()
        tenderMesBean.areaName = bean.areaName
        // A null or empty content is skipped, so the bean keeps its default value.
        if (!bean.content.isNullOrEmpty()) {
            tenderMesBean.content = bean.content
        }
        tenderMesBean.contentId = bean.contentId
        tenderMesBean.enshrineCode = bean.enshrineCode
        tenderMesBean.infoType = bean.infoType
        tenderMesBean.readContent = bean.readContent
        tenderMesBean.title = bean.title
        // updateTime is only set when upTime is present; otherwise it keeps its default.
        bean.upTime?.let {
            tenderMesBean.updateTime =
                SimpleDateFormat("yyyy年MM月dd日").format(it.toLong() * 1000)
        }
        MyGreenDao.getTenderDao()?.getinsert(tenderMesBean)
    }
}
