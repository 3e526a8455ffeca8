/*
 * Builds the business tab pager, restyles its tab titles as pages change, and relays commands from
 * a web page to the fragment. The user's business type decides whether a fourth consume page is
 * added. JavaInterfaceDialog posts tagged EventBus messages, and getEventMessage turns them into a
 * phone call or an image download and gallery save. onResume then shows either the vip view or the
 * advertise view, depending on the user read in initView.
 */
package com.eltarix.module_business

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.view.View
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.eltarix.common_base.base.BaseFragment
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.ImgUtils
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.module_business.ui.fragment.CollectFragment
import com.eltarix.module_business.ui.fragment.ConsumeFragment
import com.eltarix.module_business.ui.fragment.CustomDataFragment
import com.eltarix.module_business.ui.fragment.HistoryFragment
import java.net.URL
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_business_division.*
import org.greenrobot.eventbus.EventBus

class BusinessDivisionFragment : BaseFragment() {

    /**
     * Read once in initView. Both the tab setup and onResume rely on this value.
     */
    var userBean: UserLoginBean? = null
    /**
     * Must have one title per fragment. It is replaced by a four-entry array when the consume page
     * is added.
     */
    var mTitles = arrayOf("数据", "收藏", "历史")
    lateinit var customDataFragment: CustomDataFragment
    /**
     * Assigned only when businessUserType is 1, so page index 3 exists only in that case.
     */
    lateinit var consumeFragment: ConsumeFragment

    override fun attachLayoutRes() = R.layout.fragment_business_division

    override fun initView(view: View) {
        userBean = UserInfoManager.getInstance().userInfor
        // Runs after userBean is set because the number of tabs depends on it.
        checkBuinessage()
    }


    private fun checkBuinessage() {
        // Default visibility here; onResume corrects it for the current user.
        enterprise_vip.visibility = View.VISIBLE
        enterprise_advertise.visibility = View.GONE

        val mFragments = ArrayList<Fragment>()
        customDataFragment = CustomDataFragment();
        mFragments.add(customDataFragment);
        mFragments.add(CollectFragment());
        mFragments.add(HistoryFragment());

        // With a null user the safe call yields false, so only three tabs are built.
        if (userBean?.businessUserType == 1) {
            consumeFragment = ConsumeFragment();
            mFragments.add(consumeFragment);
            mTitles = arrayOf("数据", "收藏", "历史", "消耗");

        }
        // Titles are paired with fragments by index.
        business_tablayout.setViewPager(business_viewpage, mTitles, activity, mFragments);
        business_viewpage.currentItem = 0;
        // The initial page does not trigger onPageSelected, so the first title is bolded by hand.
        business_tablayout.getTitleView(0).setTypeface(Typeface.DEFAULT, Typeface.BOLD);

    };

    override fun onClickListener() {

        business_viewpage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Index 3 is reachable only when the consume page was added, which is also when
                // consumeFragment is initialized.
                if (position == 3) {
                    consumeFragment.autoRefreshData()
                }

                // Selected title becomes 20 bold and all others 18.5 normal; for example,
                // selecting 1 of 4 tabs restyles all four.
                for (pos in 0 until business_tablayout.tabCount) {
                    if (pos == position) {
                        business_tablayout.getTitleView(position).textSize = 20F;
                        business_tablayout.getTitleView(position)
                            .setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    } else {
                        business_tablayout.getTitleView(pos).textSize = 18.5F;
                        business_tablayout.getTitleView(pos)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    }
                }

            }

        })
        business_tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // Refreshes the data page only on a tab click; a swipe back to page 0 does not call
            // this.
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    customDataFragment.autoRefreshData()
                }
            }
        })
    }

    override fun useEventBus() = true

    /**
     * A web page calls these methods off the main thread. Posting to EventBus hands the work to
     * the fragment's getEventMessage.
     */
    class JavaInterfaceDialog() {
        @JavascriptInterface
        fun save(url: String) {//保存图片
            // Reflection needs EventMessageBean to have a no-argument constructor.
            val bean: EventMessageBean = EventMessageBean::class.java.newInstance()
            bean.setTag("SAVE_IMG_BUINESS")
            bean.setMessageStr(url)
            EventBus.getDefault().post(bean)
        }

        @JavascriptInterface
        fun call(phonenumber: String) {//拨打电话
            val bean: EventMessageBean = EventMessageBean::class.java.newInstance()
            bean.setTag("CALL_PHONE_BUINESS")
            bean.setMessageStr(phonenumber)
            EventBus.getDefault().post(bean)
        }
    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        if (eventMessage.tag == "CALL_PHONE_BUINESS") { //拨打电话
            PhoneUtils.callPhone(activity!!, eventMessage.messageStr)
        } else if (eventMessage.tag == "SAVE_IMG_BUINESS") { //保存图片
            // The network download must stay off the main thread. Any failure, such as a malformed
            // URL, is only printed.
            Thread {
                try {
                    val url = URL(eventMessage.messageStr)
                    val bmp = BitmapFactory.decodeStream(url.openStream())
                    activity?.let { ImgUtils.saveImageToGallery(it, bmp) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
            showContentToast(activity!!, "保存成功")
        }
    }

    override fun onResume() {
        super.onResume()
        // Only an explicit isBusinessUser of 0 shows the advertise view; a null user falls to the
        // vip branch.
        if (this.userBean != null && this.userBean!!.isBusinessUser == 0) {
            enterprise_vip.visibility = View.GONE
            enterprise_advertise.visibility = View.VISIBLE
        } else {
            enterprise_vip.visibility = View.VISIBLE
            enterprise_advertise.visibility = View.GONE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The synthetic view reference may be null once the view is gone, hence the check.
        if (enterprise_web != null) {
            enterprise_web.removeAllViews()
        }
    }

}
