/*
 * Shows recommended industry tags in a three-column grid and lets the user pick up to five. The
 * chosen industry IDs are passed on to WizardCheckAddressActivity. initView caches the default
 * display and initData requests the tag list. On a 200 response, requestSuccess builds the
 * adapter, a fresh selection map and the tap handler. The next button joins the checked IDs into a
 * comma-separated string. requestSuccess dereferences mDisplay with !!, so it depends on initView
 * having run first.
 */
package com.eltarix.module_home.ui.activity

import android.content.Intent
import android.view.Display
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltarix.common_base.api.HomeApis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.WizardAdapter
import com.eltarix.module_home.ui.bean.WizardBean
import com.umeng.analytics.MobclickAgent
import java.util.HashMap

/*
* 推荐订阅页面
* */
class WizardActivity : BaseMvpActivity() {
    private var adapter: WizardAdapter? = null
    /**
     * Holds the same list objects given to the adapter, so check flags set in the tap handler are
     * visible when the next button collects the selection.
     */
    var wizadata: List<WizardBean.DataBean>? = null
    override fun requestSuccess(data: Any) {
        if (data is WizardBean) {
            if (data.code == 200) {
                //记录页面数据
                wizadata = data.data

                adapter = WizardAdapter(this@WizardActivity, mDisplay!!)
                adapter?.setList(data.data)
                // The map is keyed by grid position and tracks the selected items. Its size is the
                // selection count, used for the five-tag limit and to enable the next button.
                map = HashMap()
                adapter?.setOnClick(object : WizardAdapter.setItemClick {
                    override fun onClick(position: Int, check: Int) {
                        // A check value of 0 means unselected and 1 means selected. Example: with
                        // five entries already in the map, tapping a sixth unselected tag shows a
                        // toast and nothing changes.
                        if (data.data[position].check === 0) {
                            if (map != null && map!!.size == 5) {
                                showContentToast(this@WizardActivity, "最多添加5个标签")
                            } else {
                                if (map != null) {
                                    // The stored value is the item's previous check (0); only the
                                    // keys are used.
                                    map!![position] = data.data[position].check
                                }
                                data.data[position].check = 1
                            }
                        } else {
                            if (map != null) {
                                map!!.remove(position)
                            }
                            data.data[position].check = 0
                        }
                        // Redraws only the tapped cell.
                        adapter?.notifityItem(position)
                        // The next button is enabled only while at least one tag is selected.
                        findViewById<TextView>(R.id.nextFoot).isEnabled =
                            map!!.size > 0
                    }
                })
                setWizardView()
            }
        }
    }
    private var map: HashMap<Int, Int>? = null
    private var mDisplay: Display? = null
    override fun initView() {
        super.initView()
        // Records an analytics event each time this screen initializes.
        MobclickAgent.onEvent(this@WizardActivity, "recommend_label_show")
        mDisplay = windowManager.defaultDisplay
        findViewById<TextView>(R.id.welcomSetting).text =
            "选择行业和地区后可向您推荐合适您的项目\n请选择您关注的行业"
    }

    override fun initData() {
        startHomeRequestGet(HomeApis.JOBITEMTEXT_URL, WizardBean::class.java)
    }


    override fun onClickListener() {
        // Skip closes the wizard without choosing any tags.
        findViewById<TextView>(R.id.jumpYe).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        findViewById<TextView>(R.id.nextFoot).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Builds the string with a leading comma and strips it afterwards. Example: IDs 3
                // and 7 give ",3,7", which becomes "3,7".
                var type = ""
                for (i in 0 until wizadata!!.size) {
                    if (wizadata!![i].check === 1) {
                        type = type + "," + wizadata!![i].industryId
                    }
                }
                // substring(1) requires at least one checked item; with none, type is empty.
                type = type.substring(1, type.length)
                gotoAddress(type)
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.activity_wizard
    }

    private fun setWizardView() {
        // Three tags per row.
        findViewById<RecyclerView>(R.id.wizardRecycle).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.wizardRecycle).adapter = adapter
    }

    /**
     * Logs the area-step event and forwards the IDs as "typeId". It then finishes, so back from
     * the address step does not return here.
     */
    private fun gotoAddress(typeid: String) {
        MobclickAgent.onEvent(this@WizardActivity, "recommend_area_show")
        val intent = Intent(this@WizardActivity, WizardCheckAddressActivity::class.java)
        intent.putExtra("typeId", typeid)
        startActivity(intent)
        finish()

    }
}
