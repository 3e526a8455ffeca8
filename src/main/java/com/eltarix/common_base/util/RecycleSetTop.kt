/*
 * Wires a back-to-top image to a RecyclerView. A click on the image refreshes the adapter and
 * smoothly scrolls the list to position 0, while a scroll listener shows or hides the image. The
 * two setup variants differ only in their visibility test and in when it runs: either the first
 * visible item position, checked when the scroll state changes, or the vertical scroll offset,
 * checked on every scroll step.
 */
package com.eltarix.common_base.util

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 页面列表置顶类
 */
class RecycleSetTop {
    companion object {
        private var mShouldScroll: Boolean = false
        private var mToPosition: Int = 0

        /**
         * recycleView 设置跳转top,每次滚动状态变化时判断是否显示
         */
        fun recycleViewSetTop(recycle: RecyclerView, setTopImage: ImageView) {
            setTopImage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Rebinding every item before the scroll starts means the list is fully
                    // refreshed while it moves to the top.
                    recycle.adapter?.notifyDataSetChanged()
                    smoothMoveToPosition(recycle, 0)
                }
            })
            recycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The value compared with 5 is an item position, not a pixel distance: the
                    // image appears once index 6 or later is the first visible item. It is
                    // rechecked only on scroll state changes, such as when scrolling starts or
                    // stops.
                    if (getProjectScollYditance(recycle) > 5) {
                        setTopImage.visibility = View.VISIBLE
                    } else {
                        setTopImage.visibility = View.GONE
                    }
                }
            })
        }

        /**
         * recycleView 设置跳转top逻辑处理,竖直滚动距离超过2000之后显示
         */
        fun recycleDoubleSetTop(recycle: RecyclerView, setTopImage: ImageView) {
            setTopImage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    //滚动到顶部的过程中直接全部刷新列表
                    recycle.adapter?.notifyDataSetChanged()
                    smoothMoveToPosition(recycle, 0)
                }
            })

            recycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    //计算竖直方向的距离
                    if (recycle.computeVerticalScrollOffset() > 2000) {
                        setTopImage.visibility = View.VISIBLE
                    } else {
                        setTopImage.visibility = View.GONE
                    }
                    super.onScrolled(recyclerView, dx, dy)

                }
            })
        }


        /**
         * 获取第一个可见item的位置
         */
        private fun getProjectScollYditance(recycle: RecyclerView): Int {
            // This cast requires a LinearLayoutManager and throws for any other layout manager.
            val linearManager: LinearLayoutManager = recycle.layoutManager as LinearLayoutManager
            return linearManager.findFirstVisibleItemPosition()
        }


        /**
         * recycleview平滑滚动到指定位置的实现方法
         */
        fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
            // 第一个可见位置
            val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
            // 最后一个可见位置
            val lastItem = mRecyclerView.getChildLayoutPosition(
                mRecyclerView.getChildAt(
                    mRecyclerView.childCount - 1
                )
            )
            // The target is compared with the layout positions of the first and last attached
            // children to pick one of three cases.
            when {
                position < firstItem -> // 第一种可能:跳转位置在第一个可见位置之前
                    mRecyclerView.smoothScrollToPosition(position)
                position <= lastItem -> { // 第二种可能:跳转位置在可见范围之内
                    // The target's index among the attached children is its position minus the
                    // first position, e.g. firstItem 3 and target 5 give child 2, whose top offset
                    // is then scrolled so that it lands at the top edge.
                    val movePosition = position - firstItem
                    // This range check keeps getChildAt from reading an index outside the attached
                    // children.
                    if (movePosition in 0 until mRecyclerView.childCount) {
                        val top = mRecyclerView.getChildAt(movePosition).top
                        mRecyclerView.smoothScrollBy(0, top)
                    }
                }
                else -> {
                    //第三种可能:跳转位置在最后可见项之后
                    mRecyclerView.smoothScrollToPosition(position)
                    mToPosition = position
                    mShouldScroll = true
                }
            }
        }
    }

}
