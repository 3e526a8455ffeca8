/*
 * Lets the user pick project types from a two-level list of groups and their children, loaded by a
 * POST request, with groups in one list and the chosen group's children in another. initData
 * starts the request, and requestSuccess builds both adapters, wires their click listeners and
 * pre-checks the children whose ids arrive in the "addressId" extra. The field list and the
 * response's data hold the same DataBean objects, so a check made through either is seen by the
 * other and by the confirm and reset buttons. On confirm, the checked children's ids and names are
 * joined, posted over EventBus with a fixed tag, and the screen closes.
 */
package com.eltarix.module_home.ui.activity

import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.api.HomeApis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ui.adapter.AddressAdapter
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.common_base.ui.adapter.HomeAddressCityAdapter

import org.greenrobot.eventbus.EventBus

class ProjectTypeActivity : BaseMvpActivity() {

    /**
     * Comma-separated child ids to pre-check; an empty string means nothing is pre-checked.
     */
    private var checkedId = ""
    /**
     * Each checked child adds a leading comma plus its value here, for example ",3,7", and the
     * first character is cut off before sending.
     */
    private var provinceId = ""
    private var provinceName = ""
    var provinceAdapter: AddressAdapter? = null
    var cityAdapter: HomeAddressCityAdapter? = null
    /**
     * Replaced in requestSuccess; addAll copies references, so it shares its DataBean objects with
     * the response.
     */
    var list = ArrayList<AddressBean.DataBean>()

    override fun getLayout(): Int {
        return com.eltarix.module_home.R.layout.activity_address
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(com.eltarix.module_home.R.id.frag_SearchProvinces).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(com.eltarix.module_home.R.id.frag_SearchCity).layoutManager =
            LinearLayoutManager(this)
    }

    override fun initData() {
        findViewById<TextView>(com.eltarix.module_home.R.id.addHead).text = "请选择项目类型"

        // The !! throws if the caller starts this screen without the "addressId" extra, so that
        // extra is a precondition.
        checkedId = intent.getStringExtra("addressId")!!
        val hashMap = hashMapOf<String, String>()
        // The body is an empty map; the parsed AddressBean comes back through requestSuccess.
        startHomeRequestPost(HomeApis.PROJECTTYPE_URL, hashMap, AddressBean::class.java)

    }

    override fun requestSuccess(data: Any) {
        // Only an AddressBean with code 200 builds the lists; any other result leaves the screen
        // empty.
        if (data is AddressBean && data.code == 200) {

            provinceAdapter = AddressAdapter(this)
            list = arrayListOf()
            list.addAll(data.data)
            provinceAdapter?.getAddress(list)
            findViewById<RecyclerView>(R.id.frag_SearchProvinces).adapter = provinceAdapter

            //设置第一个区域为默认选中区域
            list[0].isCheck = true

            //用第一个省份的子项作为初始城市列表
            val cityList = arrayListOf<AddressBean.DataBean.ChildrenBean>()
            // The city list starts as entry 0's children, which matches entry 0 being marked
            // above.
            cityList.addAll(data.data[0].children)
            cityAdapter = HomeAddressCityAdapter(this)
            cityAdapter?.getList(cityList)
            findViewById<RecyclerView>(R.id.frag_SearchCity).adapter = cityAdapter

            //点击初始城市列表时，选中第一项并清除其他省份的选中状态
            cityAdapter?.setOnItemClickListener(object : HomeAddressCityAdapter.onItemClickListener {
                // The initial city list shows entry 0's children. A click here marks entry 0 while
                // any of its cities is checked, and then clears every other province and its cities.
                override fun itemClick(name: Int, tag: Int) {
                    list[0].isCheck = list[0].children.any { it.check }
                    // The loops start at 1, so entry 0's own state is never cleared here.
                    if (list[0].isCheck == true) for (i in 1 until data.data.size) {
                        if (data.data[i].isCheck == true) {
                            data.data[i].isCheck = false
                        }
                        for (j in 0 until data.data[i].children.size) {
                            if (data.data[i].children[j].check) {
                                data.data[i].children[j].check = false
                            }
                        }
                    }

                    provinceAdapter?.notifyDataSetChanged()
                    cityAdapter?.notifyDataSetChanged()

                }
            })

            //点击省份时，切换为该省份对应的城市列表
            provinceAdapter?.setOnItemClickListener(object :
                AddressAdapter.onItemClickListener {
                override fun itemClick(position: Int) {
                    // After the selection changes, the one cityList instance is refilled with the
                    // tapped group's children and handed to the same cityAdapter.
                    provinceAdapter?.changeSelected(position)
                    cityList.clear()
                    // Leaving entry 0 clears its flag only when its first child is unchecked, so a
                    // checked first child keeps entry 0 marked.
                    if (position != 0) {
                        if (list[0].children[0].check == false) {
                            list[0].isCheck = false
                        }
                    }
                    cityList.addAll(data.data[position].children)
                    cityAdapter?.getList(cityList)
                    findViewById<RecyclerView>(R.id.frag_SearchCity).adapter = cityAdapter
                    // Replaces the initial listener; this one captures position, so later city
                    // clicks change only the group that was tapped.
                    cityAdapter?.setOnItemClickListener(object :
                        HomeAddressCityAdapter.onItemClickListener {
                        override fun itemClick(name: Int, tag: Int) {
                            //根据点击的传递值来修改选择的状态
                            data.data[position].num = data.data[position].num + name
                            data.data[position].isCheck = data.data[position].num > 0

                            data.data[position].isCheck = false
                            for (k in 0 until data.data[position].children.size) {
                                if (data.data[position].children[k].check) {
                                    data.data[position].isCheck = true
                                    // A checked child outside entry 0 clears entry 0 and its first
                                    // child, and a checked child inside entry 0 clears every other
                                    // group. For example, checking a child of group 2 unchecks
                                    // entry 0's first child.
                                    if (position != 0) {
                                        data.data[0].isCheck = false
                                        data.data[0].children[0].check = false
                                    } else {
                                        for (i in 1 until data.data.size) {
                                            if (data.data[i].isCheck == true) {
                                                data.data[i].isCheck = false
                                            }
                                            for (j in 0 until data.data[i].children.size) {
                                                if (data.data[i].children[j].check) {
                                                    data.data[i].children[j].check = false
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            cityAdapter?.notifyDataSetChanged()
                            provinceAdapter?.notifyDataSetChanged()

                        }
                    })

                }
            })

            //判断默认选中的是哪些选项
            if (checkedId != "") {
                // This local list shadows the field, which is why the loops reach the field
                // through this.list.
                val list = checkedId.split(",")
                for (i in 0 until list.size) {
                    for (j in 0 until this.list.size) {
                        for (k in 0 until this.list[j].children.size) {
                            // Ids are compared as strings. With checkedId "3,7", children with id
                            // 3 or 7 are checked and their groups flagged.
                            if ("" + this.list[j].children[k].id == "${list[i]}") {
                                this.list[j].isCheck = true
                                this.list[j].children[k].check = true
                            }
                        }
                    }
                }

                cityAdapter?.notifyDataSetChanged()
                provinceAdapter?.notifyDataSetChanged()
            }

        }

    }

    override fun onClickListener() {
        //返回
        findViewById<ImageView>(com.eltarix.module_home.R.id.fragBack).clickDelay {
            onBackPressed()
        }
        //确定按钮
        findViewById<TextView>(com.eltarix.module_home.R.id.addressSure).clickDelay {
            // Walks groups and children in list order, so ids and names are joined in the order
            // they are displayed.
            for (i in 0 until list.size) {
                for (j in 0 until list[i].children.size) {
                    if (list[i].children[j].check) {
                        provinceId += ",${list[i].children[j].id}"
                        provinceName += ",${list[i].children[j].name}"
                    }
                }
            }
            Log.i("TAG", "选中的地区" + provinceName)

            // If nothing is checked, both strings stay empty and a toast asks for a choice instead
            // of sending.
            if (provinceId != "" && provinceName != "") {
                // newInstance builds the message through its no-argument constructor.
                val eventMessageBean = EventMessageBean::class.java.newInstance()
                eventMessageBean.tag = "PROJECT_SCHEDULE_ADDRESS"
                // substring(1) drops the leading comma, turning ",3,7" into "3,7"; messageStr1
                // does the same for names.
                eventMessageBean.messageStr = provinceId.substring(1, provinceId.length)
                eventMessageBean.messageStr1 = provinceName.substring(1, provinceName.length)
                EventBus.getDefault()
                    .post(eventMessageBean)
                finish()
            } else {
                showContentToast(this, "请选择项目类型")
            }
        }

        //重置按钮
        findViewById<TextView>(com.eltarix.module_home.R.id.chongzhi).clickDelay {
            // Clears every checked child, every group flag and every counter, so a later confirm
            // only sees picks made after the reset.
            for (i in 0 until list.size) {
                // Provinces flagged as checked, or holding a checked child, have their counter
                // and children reset.
                if (list[i].isCheck == true || list[i].children.any { it.check }) {
                    list[i].isCheck = false
                    list[i].num = 0
                    for (j in 0 until list[i].children.size) {
                        if (list[i].children[j].check) {
                            list[i].children[j].check = false
                        }
                    }
                }
            }
            // Both adapters are refreshed because both groups and children changed state.
            cityAdapter?.notifyDataSetChanged()
            provinceAdapter?.notifyDataSetChanged()
        }

    }

}
