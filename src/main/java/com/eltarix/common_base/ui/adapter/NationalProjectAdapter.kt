/*
 * Binds project summaries into list rows with these parts: the title with optional keyword
 * highlighting, the collection icon, read-state dimming, the update time, the first trace memo, a
 * contact-count clue and up to three labels. Two adapter-wide settings, set through setRadKey and
 * setNewMessage, are read only inside convert, so they affect rows bound after they change.
 * Tapping the collection icon only forwards the project id, row position and current status to
 * onCollect. The icon changes only when the item's collectionStatus changes and the row is bound
 * again.
 */
package com.eltarix.common_base.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.ProjectResDataBean
import com.eltarix.common_base.util.KeywordUtil
import com.eltarix.common_base.util.isOrNull

class NationalProjectAdapter :
    BaseQuickAdapter<ProjectResDataBean, BaseViewHolder>(R.layout.item_project) {
    private var keyText: String? = null//标题有关键词高亮显示
    private var newMessage:Boolean = false//判断是不是未读的新消息
    var onCollect:setOnCollectListener? = null

    override fun convert(helper: BaseViewHolder?, item: ProjectResDataBean?) {
        //若是关键词不为空，标题有高亮显示
        if (isOrNull(item?.title) && isOrNull(keyText)) {
            helper?.setText(
                R.id.projectTitle, KeywordUtil.matcherSearchTitle(
                    Color.RED,
                    "${item?.title}",
                    keyText!!
                )
            )
        } else {
            helper?.setText(R.id.projectTitle, item?.title)
        }
        //收藏
        if (item?.collectionStatus == 1) { //已收藏
            helper?.setImageResource(R.id.project_isLove, R.mipmap.shoucang)
        } else {
            helper?.setImageResource(R.id.project_isLove, R.mipmap.bushoucang)
        }

        //项目有新消息时保持不透明
        if (item?.newTraceStatus == 1 && newMessage) {
            helper?.getView<ConstraintLayout>(R.id.ProjectItem)?.alpha = 1.0f
        } else {
            //已读的item变灰
            when (item?.readContent!!) {
                true -> {
                    helper?.getView<ConstraintLayout>(R.id.ProjectItem)?.alpha = 0.6f
                }
                else -> {
                    helper?.getView<ConstraintLayout>(R.id.ProjectItem)?.alpha = 1.0f
                }
            }
        }
        //项目更新时间
        helper?.setText(R.id.itemP_updateDate, item?.updateTime)
        //最新项目留言
        val size = item?.projectTraceContents?.size ?: 0
        // Only the first trace memo is shown; with no traces the text view is cleared.
        if (size != 0) {
            helper?.setText(R.id.projectMessage, item?.projectTraceContents!![0].memo)
        } else {
            helper?.setText(R.id.projectMessage, "")
        }
        //项目线索 itemP_clue
        val ss = "项目线索：该项目有${item!!.countLxr}位联系人，请在详情查看"
        helper?.setText(R.id.itemP_clue, ss)
        //收藏
        helper?.getView<ImageView>(R.id.project_isLove)?.setOnClickListener {
            if (onCollect != null) {
                onCollect?.let { it1 -> it1.setOnCollect(item?.projectId!!, helper.layoutPosition,item!!.collectionStatus ) }
            }
        }
        //项目状态
        if (isOrNull(item?.projectType)) {
            // Labels are shown when their field has a value and hidden when it is empty.
            helper?.setGone(R.id.label_projectOne, true)
            helper?.setText(R.id.label_projectOne, item?.projectType)
        } else {
            helper?.setGone(R.id.label_projectOne, false)
        }
        if (isOrNull(item?.projectStage)) {
            helper?.setGone(R.id.label_projectTwo, true)
            helper?.setText(R.id.label_projectTwo, item?.projectStage)
        } else {
            helper?.setGone(R.id.label_projectTwo, false)
        }

        if (isOrNull(item?.areaName)) {
            helper?.setGone(R.id.label_projectThree, true)
            helper?.setText(R.id.label_projectThree, item?.areaName)
        } else {
            helper?.setGone(R.id.label_projectThree, false)
        }
    }

    /**
     * The key is kept until the next call. It applies to titles only when both it and the title
     * pass the isOrNull check in convert.
     */
    fun setRadKey(str:String){
        keyText = str
    }

    fun setNewMessage(bool:Boolean){
        newMessage = bool
    }

    //收藏按钮监听
    interface setOnCollectListener { fun setOnCollect(projectId:String, position:Int, isColloet:Int) }
    /**
     * This has the same effect as assigning onCollect directly. isColloet receives the item's
     * collectionStatus, where 1 is the collected state in convert.
     */
    fun setOnCollectListener(oncollect: setOnCollectListener) { this.onCollect = oncollect }
}
