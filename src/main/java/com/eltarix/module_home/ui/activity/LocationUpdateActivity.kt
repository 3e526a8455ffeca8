/*
 * Shows a two-list region picker. On start it requests address data, then fills a province list
 * and a city list, and lets the user check one city. Confirming posts the chosen city name on
 * EventBus with the tag "HOME_UPDATE_LOCATION" and closes the screen. The adapters and their click
 * handlers exist only after requestSuccess receives a 200 AddressBean. provincesPosition,
 * lastProvinces and lastCity are shared between the two click handlers so that a single check flag
 * stays set across all provinces.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltarix.common_base.api.HomeApis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ui.adapter.AddressAdapter
import com.eltarix.common_base.ui.adapter.HomeAddressCityAdapter
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R
import org.greenrobot.eventbus.EventBus

/**
 * @Desc: 选择首页地域
 */
class LocationUpdateActivity : BaseMvpActivity() {

    private var padapter: AddressAdapter? = null
    private var cityAdapter: HomeAddressCityAdapter? = null
    /**
     * Index of the province last tapped. It starts at 0 to match the first province, whose cities
     * are shown first.
     */
    private var provincesPosition: Int = 0
    /**
     * lastProvinces and lastCity hold the province position and child index whose check flag was
     * last set true. Both are null until the first city tap.
     */
    private var lastProvinces: Int? = null
    private var lastCity: Int? = null
    /**
     * Name of the picked city, read by the confirm button.
     */
    private var city: String? = null

    private var list: ArrayList<AddressBean.DataBean> = ArrayList()

    override fun initView() {
        super.initView()
        // The location label is overwritten only when isOrNull() holds for the "location" extra.
        if (intent.getStringExtra("location").isOrNull()) {
            val location_text = findViewById<TextView>(R.id.location_text)
            location_text.text = intent.getStringExtra("location")
        }
        findViewById<View>(R.id.title_location).findViewById<TextView>(R.id.title_txt).text =
            "选择地区"
        findViewById<RecyclerView>(R.id.frag_SearchProvinces).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.frag_SearchCity).layoutManager = LinearLayoutManager(this)
    }


    override fun initData() {
        //获取地区
        startHomeRequestGet(HomeApis.address_OLD, AddressBean::class.java)
    }

    override fun onClickListener() {
        // The event is posted only when isOrNull() holds for city. The screen closes in either
        // case.
        findViewById<TextView>(R.id.confirm_but).clickDelay {
            if (city.isOrNull()) {
                val messageBean =
                    EventMessageBean::class.java.newInstance().apply {
                        tag = "HOME_UPDATE_LOCATION"
                        messageStr = city!!
                    }
                EventBus.getDefault().post(messageBean)
            }
            finish()
        }
        findViewById<TextView>(R.id.clear_but).clickDelay {
            finish()
        }
        findViewById<View>(R.id.title_location).findViewById<View>(R.id.tv_back).clickDelay {
            finish()
        }
    }

    /**
     * 网络请求成功的回调
     */
    override fun requestSuccess(data: Any) {
        super.requestSuccess(data)
        //地区,省和市
        if (data is AddressBean) {
            // The lists are built only for code 200. Any other response leaves both lists without
            // adapters.
            if (data.code == 200) {
                padapter = AddressAdapter(this)
                // Prepends a "全国" entry to the first province's children. It shows first in the
                // city list at start and whenever the first province is selected again.
                data.data[0].children.add(0, AddressBean.DataBean.ChildrenBean("全国", 2703, false))
                padapter?.getAddress(data.data as ArrayList<AddressBean.DataBean>)
                findViewById<RecyclerView>(R.id.frag_SearchProvinces).adapter = padapter
                //获取市区
                cityAdapter = HomeAddressCityAdapter(this@LocationUpdateActivity)
                cityAdapter?.getList(data.data[0].children as ArrayList<AddressBean.DataBean.ChildrenBean>)
                findViewById<RecyclerView>(R.id.frag_SearchCity).adapter = cityAdapter
                if (null != padapter) {
                    padapter?.setOnItemClickListener(object : AddressAdapter.onItemClickListener {
                        override fun itemClick(position: Int) {
                            // Stored so the city callback indexes into the children of the
                            // province currently displayed.
                            provincesPosition = position
                            padapter?.changeSelected(position)
                            if (null != cityAdapter) {
                                cityAdapter?.getList(data.data[position].children as ArrayList<AddressBean.DataBean.ChildrenBean>)
                            }
                        }
                    })
                }
                if (null != cityAdapter) {
                    cityAdapter?.setOnItemClickListener(object :
                        HomeAddressCityAdapter.onItemClickListener {
                        override fun itemClick(name: Int, tag: Int) {
                            //先取消上一次选中的;
                            if (lastProvinces != null) {
                                if (lastProvinces == provincesPosition) {
                                    if (lastCity != null) {
                                        if (lastCity != tag) {
                                            data.data[provincesPosition].children[lastCity!!].check =
                                                false
                                        }
                                    }
                                } else {
                                    data.data[lastProvinces!!].children[lastCity!!].check = false
                                }
                            }
                            lastProvinces = provincesPosition
                            // tag is used as the index into the current province's children, both
                            // for the name and for the check flag.
                            city = data.data[provincesPosition].children[tag].name
                            data.data[provincesPosition].children[tag].check = true
                            lastCity = tag
                            // A full refresh redraws both the cleared check flag and the newly set
                            // one.
                            cityAdapter?.notifyDataSetChanged()
                        }
                    })
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.activity_locationupdate_layout
}
