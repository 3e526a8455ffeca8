/*
 * Builds a drop-down filter menu: a row of tabs on top and, below it, an area holding a dimming
 * shadow and a container of menu panels that slides down from above. setAdapter fills both rows
 * from a BaseMenuAdapter, so tab child i and panel child i share index i. Tab clicks then open,
 * close or swap panels. mCurrentPosition records the open panel, with -1 meaning none.
 * mAnimatorExecute blocks a new open while a shadow fade runs, and menuOpen and menuClose tell the
 * adapter about each change so it can restyle the tab.
 */
package com.eltarix.common_base.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.eltarix.common_base.R
import com.eltarix.common_base.util.AllPowerfulUtil


class CustomTitleLayout : LinearLayout, View.OnClickListener {

    /**
     * Each constructor stores the context and builds the same empty tab row, shadow and container,
     * ready for setAdapter.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        initLayout()
    }

    private var mAdapter: BaseMenuAdapter? = null
    /**
     * Set again on every tab click, true only when the clicked tab is the last one and isSort is
     * on, and passed on to the adapter's menuOpen and menuClose.
     */
    private var isScreen: Boolean = false
    /**
     * Holds the isScreen argument of setAdapter; when true the last tab gets half the weight of
     * the others and counts as the special last tab on click.
     */
    private var isSort: Boolean = false
    //顶部tab选项容器
    private lateinit var mMenuTabView: LinearLayout
    //底部弹出框容器
    private lateinit var mMenuMiddleView: FrameLayout
    /**
     * Holds one panel per tab, added in tab order and shown one at a time; it is moved with
     * translationY rather than resized.
     */
    private lateinit var mMenuContainerView: FrameLayout
    //阴影效果
    private lateinit var mShadowView: View

    /**
     * Set to a tab index only when an open animation ends or a swap happens, and reset to -1 when
     * a close animation ends.
     */
    private var mCurrentPosition = -1
    /**
     * Stays 0 until the first measure with a positive height, which then fixes it for the life of
     * the view.
     */
    private var mMenuContainerHeight: Int = 0
    //动画执行的时间
    private val DURATION_TIME = 200
    /**
     * True from the start to the end of a shadow fade; only openMenu checks it.
     */
    private var mAnimatorExecute = false
    private var count = 0
    private var mContext: Context = context

    //初始化容器
    private fun initLayout() {
        //1、初始化布局
        orientation = LinearLayout.VERTICAL
        //2、menuTabView
        mMenuTabView = LinearLayout(mContext)
        mMenuTabView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The tab row is added first, so it sits at the top of the vertical layout.
        addView(mMenuTabView)
        //3、mMiddleView  底部弹出区域的布局
        mMenuMiddleView = FrameLayout(mContext)
        // Height 0 with weight 1 makes the middle area take whatever height the tab row leaves.
        val params =
            LayoutParams(LayoutParams.MATCH_PARENT, 0)
        //权重1，占满剩下的区域
        params.weight = 1f
        mMenuMiddleView!!.layoutParams = params
        addView(mMenuMiddleView)
        //4、阴影区域
        mShadowView = View(mContext)
        mShadowView?.setBackgroundColor(mContext.resources.getColor(R.color.color_80000000))
        //半透明的View
        mShadowView?.alpha = 0f
        mShadowView?.setOnClickListener(this)
        mShadowView?.visibility = View.GONE
        // The shadow is added before the container, so the container is drawn above it and the
        // shadow covers the rest of the middle area; tapping the shadow reaches onClick.
        mMenuMiddleView?.addView(mShadowView)
        //5、menuContainerView  显示内容的容器布局
        mMenuContainerView = FrameLayout(mContext)
        mMenuContainerView?.setBackgroundColor(mContext.resources.getColor(R.color.color_00ffffff))
        mMenuMiddleView?.addView(mMenuContainerView)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        Log.e("TAG", "onMeasure")
        // The spec size is the height of the whole layout, not of the middle area. For 1200 px the
        // container becomes 900 px tall and starts at translationY -900, moved up by its own
        // height until openMenu animates it to 0.
        if (mMenuContainerHeight == 0 && height > 0) {
            // 容器高度取测量高度的75%，只在第一次测量时记录
            mMenuContainerHeight = height * 75 / 100
            val layoutParams =
                mMenuContainerView!!.layoutParams
            layoutParams.height = mMenuContainerHeight
            mMenuContainerView!!.layoutParams = layoutParams
            // 0- 容器的高度
            mMenuContainerView!!.setTranslationY(-mMenuContainerHeight.toFloat())
        }
    }

    /**
     * 对外暴露一个修改Tab的方法
     *
     * @param position
     * @param str
     */
    fun setTabTxt(position: Int, str: String) {
        // Expects the tab view to hold a TextView with id type_txt; position must be below the
        // adapter's count, since getChildAt returns null past the last tab.
        val v = mMenuTabView!!.getChildAt(position)
        val tabTxt = v.findViewById(R.id.type_txt) as TextView
        tabTxt.text = str
        mMenuTabView!!.invalidate()
    }

    /**
     * 对外暴露一个修改Tab文字颜色的方法
     *
     * @param position
     */
    fun setTabTxtColor(position: Int) {
        // Applies one fixed highlight colour to the tab's type_txt; it has the same index
        // precondition as setTabTxt.
        val v = mMenuTabView!!.getChildAt(position)
        val tabTxt = v.findViewById(R.id.type_txt) as TextView
        tabTxt.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250));
    }

    fun setAdapter(adapter: BaseMenuAdapter?) {
        // Same as the two-argument form with isScreen false, so every tab gets weight 2.
        setAdapter(adapter, false)
    }

    /**
     * 绑定适配器
     *
     * @param adapter
     */
    fun setAdapter(adapter: BaseMenuAdapter?, isScreen: Boolean) {
        this.mAdapter = adapter
        this.isSort = isScreen
        // The adapter must be non-null. Tabs and panels are appended, so each call adds count more
        // children after any that already exist.
        count = adapter!!.getCount()
        for (i in 0 until count) {
            val tabView = mAdapter!!.getTabView(i, mMenuTabView)
            mMenuTabView!!.addView(tabView)
            //设置tabView宽度
            val layoutParams = tabView.layoutParams
            // Tab views must carry LinearLayout.LayoutParams or this cast fails. The weights split
            // the row width: with isScreen set and 4 tabs they are 2,2,2,1, so the last tab gets
            // 1/7 and each other tab 2/7.
            val params = layoutParams as LinearLayout.LayoutParams
            if (isScreen && i == count - 1) {
                params!!.weight = 1f
            } else {
                params!!.weight = 2f
            }
            tabView.layoutParams = params
            //给tabView的添加点击事件
            setTabClick(tabView, i)

            val menuContainerView = mAdapter!!.getMenuView(i, mMenuContainerView)
            // Panels start hidden; openMenu or the swap branch makes exactly one visible.
            menuContainerView!!.visibility = View.GONE
            mMenuContainerView!!.addView(menuContainerView)
        }
    }

    /**
     * 给menu tab添加点击
     *
     * @param tabView
     * @param position
     */
    private fun setTabClick(tabView: View, position: Int) {
        tabView.setOnClickListener { v ->
            when (position) {
                // Positions 0 to 3 each pass a different fixed code to
                // AllPowerfulUtil.getDatabasePoint; taps on any other position skip this call.
                0 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "631", null, null, null, null, null)
                1 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "632", null, null, null, null, null)
                2 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "633", null, null, null, null, null)
                3 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "634", null, null, null, null, null)
            }

            // Computed before the branch, so openMenu, menuClose and menuOpen all see the value
            // for the clicked tab.
            if (position == count - 1 && isSort) {
                this@CustomTitleLayout.isScreen = true
            } else {
                this@CustomTitleLayout.isScreen = false
            }
            //首先判断菜单是否已经显示出来
            if (mCurrentPosition == -1) {
                openMenu(position, tabView)
            } else if (mCurrentPosition == position) {
                closeMenu()
            } else {
                //不相等就切换
                //判断开始显示的
                val firstContainerView = mMenuContainerView!!.getChildAt(mCurrentPosition)
                firstContainerView.visibility = View.GONE
                //只把显示的关闭掉
                //Adapter中可以操作关闭的View
                //有时候需要对关闭的View进行重绘，所以把view传过去
                if (mCurrentPosition == count - 1) {
                    mAdapter!!.menuClose(mMenuTabView!!.getChildAt(mCurrentPosition), true)
                } else {
                    mAdapter!!.menuClose(mMenuTabView!!.getChildAt(mCurrentPosition))
                }
                //再把点击的打开
                mCurrentPosition = position
                val secondContainerView = mMenuContainerView!!.getChildAt(mCurrentPosition)
                secondContainerView.visibility = View.VISIBLE
                mAdapter!!.menuOpen(mMenuTabView!!.getChildAt(mCurrentPosition), this@CustomTitleLayout.isScreen, position)
            }
        }
    }

    fun closeMenu() {
        //1、关闭menuContainer
        val animator = ObjectAnimator.ofFloat(
            mMenuContainerView,
            "translationY",
            *floatArrayOf(0f, -mMenuContainerHeight.toFloat())
        )
        animator.duration = DURATION_TIME.toLong()
        animator.start()
        //2、关闭阴影区域（关闭的时候让阴影区域占满剩余的整个屏幕，动画结束，屏蔽掉）
        if (mCurrentPosition != -1) {
            mShadowView!!.visibility = View.VISIBLE
        }
        val alphaAnimator = ObjectAnimator.ofFloat(mShadowView, "alpha", *floatArrayOf(1f, 0f))
        alphaAnimator.duration = DURATION_TIME.toLong()
        alphaAnimator.addListener(object : AnimatorListenerAdapter() {
            // menuClose is sent when the fade starts, while mCurrentPosition still names the
            // closing tab.
            override fun onAnimationStart(animation: Animator?) {
                mAnimatorExecute = true
                if (mCurrentPosition != -1) {
                    //告诉外部View应该如果关闭，那就用当前的容器View，持有当前的v
                    //这样就可以在这个方法中执行关闭动画
                    //只把显示的当前View给Adapter，然后Adapter中可以操作关闭的View
                    //有时候需要对关闭的View进行重绘，所以把view传过去
                    mAdapter!!.menuClose(mMenuTabView!!.getChildAt(mCurrentPosition), isScreen)
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                // The reset runs at the end of every close. When mCurrentPosition is -1,
                // getChildAt returns null. In that case the shadow is not hidden here.
                val containerView = mMenuContainerView!!.getChildAt(mCurrentPosition)
                if (containerView != null) {
                    containerView.visibility = View.GONE
                    mShadowView!!.visibility = View.GONE
                }
                // Until this runs, mCurrentPosition still names the closing tab, so taps during
                // the 200 ms close are handled as if the menu were open.
                mAnimatorExecute = false
                //重置
                mCurrentPosition = -1
            }
        })
        alphaAnimator.start()
    }

    /**
     * 打开菜单
     *
     * @param position
     * @param tabView
     */
    private fun openMenu(position: Int, tabView: View) {
        // Drops the tap while either fade runs. A second tap during an open lands here, because
        // mCurrentPosition stays -1 until the open ends.
        if (mAnimatorExecute) {
            return
        }
        mShadowView!!.visibility = View.VISIBLE
        //获取容器
        val containerView = mMenuContainerView!!.getChildAt(position)
        containerView.visibility = View.VISIBLE
        //1、打开menuContainer
        val animator = ObjectAnimator.ofFloat(
            mMenuContainerView,
            "translationY",
            *floatArrayOf(-mMenuContainerHeight.toFloat(), 0f)
        )
        animator.duration = DURATION_TIME.toLong()
        animator.start()
        //2、打开阴影区域
        val alphaAnimator = ObjectAnimator.ofFloat(mShadowView, "alpha", *floatArrayOf(0f, 1f))
        alphaAnimator.duration = DURATION_TIME.toLong()
        alphaAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                mAnimatorExecute = true
                //告诉外部View应该如果打开
                mAdapter!!.menuOpen(tabView, isScreen, position)
            }

            override fun onAnimationEnd(animation: Animator?) {
                mAnimatorExecute = false
                // Only now does the menu count as open.
                mCurrentPosition = position
            }
        })
        alphaAnimator.start()
    }

    /**
     * Only the shadow registers this listener, so tapping the dimmed area closes the menu.
     */
    override fun onClick(v: View?) {
        closeMenu()
    }
}
