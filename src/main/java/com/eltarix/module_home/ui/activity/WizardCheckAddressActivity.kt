/*
 * Lets the user pick regions in a setup wizard: it requests the province list, shows provinces in
 * one list and the selected province's cities in a second, and submits the chosen city ids
 * together with the incoming type id. requestSuccess handles both server replies: it builds the
 * two adapters for the address reply and closes the screen once a submit is accepted. The
 * selection state lives in the isCheck, num and check flags of the shared AddressBean objects,
 * which the click listeners change before redrawing both adapters. Province 0 is kept exclusive: a
 * city picked there clears every other province, and a city picked elsewhere clears province 0 and
 * its first city.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltarix.common_base.api.HomeApis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ui.adapter.AddressAdapter
import com.eltarix.module_home.R
import com.eltarix.common_base.ui.adapter.HomeAddressCityAdapter
import com.eltarix.module_home.ui.bean.AddWizardBean
import com.umeng.analytics.MobclickAgent

/**
 * 设置向导(选择地址)
 */
class WizardCheckAddressActivity : BaseMvpActivity() {

    /**
     * Comma-joined city ids, rebuilt from empty on each confirm click; for example, checked cities
     * with ids 11 and 12 give "11,12".
     */
    private var areas: String = ""
    //地区
    var list = ArrayList<AddressBean.DataBean>()
    /**
     * Replaced on each address reply and null until the first one arrives, so the reset button's
     * notify calls do nothing before then.
     */
    var padapter: AddressAdapter? = null
    var cityAdapter: HomeAddressCityAdapter? = null
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.jumpNext).visibility = View.VISIBLE//跳过
        findViewById<TextView>(R.id.addHead).text = "设置向导"
        // The reply comes back to requestSuccess as an AddressBean.
        startHomeRequestGet(HomeApis.ADDRESS_URL, AddressBean::class.java)//地区
        findViewById<RecyclerView>(R.id.frag_SearchProvinces).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.frag_SearchCity).layoutManager = LinearLayoutManager(this)        //城市
    }

    override fun getLayout(): Int {
        return R.layout.activity_address
    }

    override fun initData() {
        // Read once here and reused by every confirm click.
        val industrys = intent.getStringExtra("typeId")
        findViewById<TextView>(R.id.addressSure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                areas = ""
                //这里是从集合中拿出来的是因为这个集合接口会回调地点
                list.indices.forEach {
                    if (list[it].isCheck)
                        list[it].children.indices.forEach { its ->
                            val boolean = list[it].children.get(its).check
                            if (boolean) {
                                if (areas == "")
                                    areas += list[it].children.get(its).id
                                else
                                    areas += ("," + list[it].children.get(its).id)
                            }
                        }
                }

                // With nothing selected no request is sent; otherwise the ids and then the type id
                // fill the URL template, in that order.
                if (areas == "")
                    showContentToast(this@WizardCheckAddressActivity, "请选择地区")
                else {
                    val addString: String = HomeApis.ADDTYPEANDADDRESS_URL
                    val url = String.format(addString, areas, industrys)
                    startHomeRequestGet(url, AddWizardBean::class.java)
                }
            }
        })
        findViewById<TextView>(R.id.chongzhi).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                //这里是从集合中拿出来的是因为这个集合接口会回调地点
                list.indices.forEach {
                    if (list[it].isCheck) {
                        list[it].isCheck = false
                        list[it].num = 0
                        list[it].children.indices.forEach { its ->
                            val boolean = list[it].children.get(its).check
                            if (boolean) {
                                list[it].children.get(its).check = false
                            }
                        }
                    }
                }
                cityAdapter?.notifyDataSetChanged()
                padapter?.notifyDataSetChanged()
            }
        })
    }

    override fun requestSuccess(data: Any) {
        if (data is AddressBean) {
            if (data.code == 200) {
                // Each address reply builds new adapters and a new list; addAll copies references,
                // so list and data.data hold the same DataBean objects and a change made through
                // one is seen through the other.
                padapter = AddressAdapter(this)
                list = ArrayList()
                list.addAll(data.data)
                padapter?.getAddress(list)
                findViewById<RecyclerView>(R.id.frag_SearchProvinces).adapter =
                    padapter
                // Needs at least one province: the first is shown as selected and its cities fill
                // the city list.
                list.get(0).isCheck = true
                var listall: ArrayList<AddressBean.DataBean.ChildrenBean> =
                    ArrayList()
                // A single list reused for every province, cleared and refilled on each province
                // click.
                listall.addAll(data.data.get(0).children)
                cityAdapter = HomeAddressCityAdapter(this)
                cityAdapter?.getList(listall)
                findViewById<RecyclerView>(R.id.frag_SearchCity).adapter =
                    cityAdapter
                cityAdapter?.setOnItemClickListener(object :
                    HomeAddressCityAdapter.onItemClickListener {
                    override fun itemClick(
                        name: Int,
                        tag: Int
                    ) {
                        // Until another province is clicked, this listener keeps province 0 marked
                        // only while at least one of its cities is checked.
                        list.get(0).isCheck = list.get(0).children.any { it.check }
                        //City是否点击
                        cityAdapter?.notifyDataSetChanged()
                        padapter?.notifyDataSetChanged()
                    }
                })
                padapter?.setOnItemClickListener(object :
                    AddressAdapter.onItemClickListener {
                    override fun itemClick(position: Int) {
                        padapter?.changeSelected(position)
                        listall.clear()
                        // Moving away from province 0 unmarks it if its first city is unchecked;
                        // this reads children[0], so province 0 must have at least one city.
                        if (position != 0) {
                            if (list.get(0).children[0].check == false)
                                list.get(0).isCheck = false
                        }
                        listall.addAll(data.data.get(position).children)
                        cityAdapter?.getList(listall)
                        // The city adapter is attached again with a new listener bound to this
                        // position, replacing the one set above.
                        findViewById<RecyclerView>(R.id.frag_SearchCity).adapter =
                            cityAdapter
                        cityAdapter?.setOnItemClickListener(object :
                            HomeAddressCityAdapter.onItemClickListener {
                            override fun itemClick(
                                name: Int,
                                tag: Int
                            ) {
                                // num adds up the name value the adapter reports, but isCheck is
                                // decided only by the loop below: true if any city of this
                                // province is checked.
                                data.data[position].num += name
                                data.data[position].isCheck = data.data[position].num>0
                                data.data[position].isCheck = false
                                data.data[position].children.indices.forEach {
                                    val boolean = data.data[position].children.get(it).check
                                    if (boolean == true) {
                                        data.data[position].isCheck = true
                                        // A checked city outside province 0 clears province 0 and
                                        // its first city; a checked city inside province 0 clears
                                        // every other province and all of their cities.
                                        if (position != 0) {
                                            data.data[0].isCheck = false
                                            data.data[0].children[0].check = false
                                        } else {
                                            data.data.indices.forEach { iii ->
                                                if (iii != 0) {
                                                    if (data.data[iii].isCheck == true)
                                                        data.data[iii].isCheck = false
                                                    data.data[iii].children.indices.forEach { iv ->
                                                        val boolean = data.data[iii].children.get(iv).check
                                                        if (boolean == true)
                                                            data.data[iii].children[iv].check = false
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                //City是否点击
                                cityAdapter?.notifyDataSetChanged()
                                padapter?.notifyDataSetChanged()
                            }
                        })
                    }
                })
            }
        } else if (data is AddWizardBean) {
            if (data.code == 200) {
                // Only data values 1 and 3 count as success; any other value, or a code other than
                // 200, leaves the screen open with no message.
                if (data.data == 1 || data.data == 3) {
                    MobclickAgent.onEvent(this, "recommend_area_confirm")
                    showContentToast(this, "添加成功")
                    finish()
                }
            }
        }
    }

    override fun onClickListener() {
        // Skip and back both close the screen without sending a selection.
        findViewById<TextView>(R.id.jumpNext).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        //返回键
        findViewById<ImageView>(R.id.fragBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }
}
