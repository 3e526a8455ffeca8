/*
 * Lets the user pick business regions from a two-level province and city list, then sends the
 * chosen ids and names back over EventBus. initData requests the address tree, and requestSuccess
 * builds a province adapter and a city adapter from it. It wires click listeners that keep
 * province isCheck and city check flags in step, restores ids passed in the intent, and then
 * requests and marks the user's default regions. The adapters show the same DataBean and
 * ChildrenBean objects held in list, so flag changes appear only after notifyDataSetChanged.
 * Confirm walks the flags to build the result, and reset clears them.
 */
package com.eltarix.module_home.ui.activity

import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.eltarix.common_base.api.HomeApis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.bean.AddressBean.DataBean
import com.eltarix.common_base.bean.UserDefaultRegionDto
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ui.adapter.AddressAdapter
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.common_base.ui.adapter.HomeAddressCityAdapter
import kotlinx.android.synthetic.main.activity_address.*

import org.greenrobot.eventbus.EventBus

class TenderAddressActivity : BaseMvpActivity() {


    var cityAdapter: HomeAddressCityAdapter? = null
    var padapter: AddressAdapter? = null
    /**
     * Holds the same DataBean objects as the response's data list, so a flag set through data.data
     * is seen here too; it is replaced on each AddressBean response.
     */
    var list = ArrayList<DataBean>()
    /**
     * Comma-separated province or city ids from the intent, used to restore an earlier selection.
     */
    private var checkedId = ""
    /**
     * Built with a leading comma per picked entry; the comma is stripped before posting.
     */
    private var addressId = ""
    private var addressName = ""

    /**
     * Handles two responses in turn: the AddressBean tree, and then the UserDefaultRegionDto
     * requested at the end of that branch.
     */
    override fun requestSuccess(data: Any) {
        if (data is AddressBean) {
            if (data.code == 200) {
                padapter = AddressAdapter(this)
                list = ArrayList<DataBean>()
                list.addAll(data.data)
                padapter?.getAddress(list)
                frag_SearchProvinces.adapter = padapter
                // The first province starts checked; the response must hold at least one province,
                // and the first must have a child, or list[0] and children[0] throw.
                list[0].isCheck = true
                val cityList = ArrayList<DataBean.ChildrenBean>()
                cityList.addAll(data.data[0].children)
                cityAdapter = HomeAddressCityAdapter(this)
                cityAdapter?.getList(cityList)
                frag_SearchCity.adapter = cityAdapter
                // This listener holds while the first province's cities are shown: it marks that
                // province and its first child, and clears every flag in provinces 1 onward.
                cityAdapter?.setOnItemClickListener(object : HomeAddressCityAdapter.onItemClickListener {
                    override fun itemClick(name: Int, tag: Int) {
                        list[0].isCheck = true
                        list[0].children[0].check = true
                        for (i in 1 until data.data.size) {
                            if (data.data[i].isCheck) {
                                data.data[i].isCheck = false
                            }
                            for (j in 0 until data.data[i].children.size) {
                                if (data.data[i].children[j].check) {
                                    data.data[i].children[j].check = false
                                }
                            }
                        }
                        cityAdapter?.notifyDataSetChanged()
                        padapter?.notifyDataSetChanged()
                    }

                })
                padapter?.setOnItemClickListener(object : AddressAdapter.onItemClickListener {
                    override fun itemClick(position: Int) {
                        // The tapped province's children replace the city list, and the listener
                        // is rebound so that later city taps refer to this position.
                        padapter?.changeSelected(position)
                        cityList.clear()
                        // Leaving for another province clears the first province's mark unless its
                        // first child was actually picked.
                        if (position != 0){
                            if (list[0].children[0].check == false){
                                list[0].isCheck = false
                            }
                        }
                        cityList.addAll(data.data[position].children)
                        cityAdapter?.getList(cityList)
                        frag_SearchCity.adapter = cityAdapter
                        cityAdapter?.setOnItemClickListener(object : HomeAddressCityAdapter.onItemClickListener {
                            override fun itemClick(name: Int, tag: Int) {
                                data.data[position].num += name
                                data.data[position].isCheck = data.data[position].num > 0
                                // isCheck is recomputed here: it is cleared, then set again below
                                // if any child of this province is checked.
                                data.data[position].isCheck = false
                                for (index in 0 until  data.data[position].children.size){
                                    if (data.data[position].children[index].check){
                                        data.data[position].isCheck = true
                                        // The first entry and the other provinces exclude each other
                                        if (position != 0){
                                            // For example, checking a city in province 3 clears
                                            // province 0 and its first child, while a check inside
                                            // province 0 clears every flag in all other provinces.
                                            data.data[0].isCheck = false
                                            data.data[0].children[0].check = false
                                        }else{
                                            for (index1 in 1 until  data.data.size) {
                                                if (data.data[index1].isCheck) {
                                                    data.data[index1].isCheck = false
                                                }
                                                for (j in 0 until data.data[index1].children.size){
                                                    if (data.data[index1].children[j].check){
                                                        data.data[index1].children[j].check = false
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                cityAdapter?.notifyDataSetChanged()
                                padapter?.notifyDataSetChanged()
                            }
                        })
                    }
                })
                // Restore the regions passed in as comma-separated ids
                if (checkedId != ""){
                    // For example, "5,12": an id that equals a province id marks that province and
                    // all its children, and an id that equals a child id marks that child and its
                    // province.
                    val idList = checkedId.split(",")
                    for (i in idList.indices){
                        for (element in list.indices){
                            if (idList[i]=="${list[element].id}"){
                                for (index in 0 until  list[element].children.size){
                                    list[element].children[index].check = true
                                    list[element].isCheck = true
                                }
                            }
                            else{
                                for (index in 0 until  list[element].children.size) {
                                    if ("${list[element].children[index].id}" == idList[i]) {
                                        list[element].isCheck = true
                                        list[element].children[index].check = true
                                    }
                                }
                            }
                        }
                    }
                    cityAdapter?.notifyDataSetChanged()
                    padapter?.notifyDataSetChanged()
                }
            }
            // Runs whatever the response code is; if the code was not 200, the default regions are
            // matched against the previous contents of list.
            startHomeRequestGet(HomeApis.defalutArea, UserDefaultRegionDto::class.java)


        } else if (data is UserDefaultRegionDto) {
            // Unlike the restore from the intent, a matching province id marks only the province,
            // while a matching child id marks the child and its province.
            val areaIds = data.areaIds.split(",")

            for (item in list) {
                if (areaIds.contains(item.id.toString())) {
                    item.isCheck = true
                }
                for (childrenBean in item.children) {
                    if (areaIds.contains(childrenBean.id.toString())) {
                        childrenBean.check = true
                        item.isCheck = true
                    }
                }

            }
            cityAdapter?.notifyDataSetChanged()
            padapter?.notifyDataSetChanged()

        }
    }

    override fun initView() {
        super.initView()
        // The !! throws if the extra is absent, so the caller must always supply "addressId", with
        // an empty string for no selection.
        checkedId = intent.getStringExtra("addressId")!!
        Log.i("TAG", "需要做回显的数据" + checkedId)
    }

    override fun initData() {
        // The address response drives all later setup in requestSuccess, including the
        // default-area request.
        startHomeRequestGet(HomeApis.ADDRESS_URL, AddressBean::class.java)
        frag_SearchProvinces.layoutManager = LinearLayoutManager(this)
        frag_SearchCity.layoutManager = LinearLayoutManager(this)

    }

    override fun getLayout(): Int = R.layout.activity_address

    override fun onClickListener() {
        fragBack.setOnClickListener { onBackPressed() }
        addressSure.clickDelay {
            // A checked first child sends the province itself, so province 3 with its first child
            // checked adds ",3" and skips its other children; each province needs at least one
            // child here.
            for (i in list.indices) {
                // A checked first child stands for the whole province
                if (list[i].children[0].check) {
                    addressId += "," + list[i].id
                    addressName += "," + list[i].name

                } else {
                    for (j in 0 until list[i].children.size) {
                        if (list[i].children[j].check) {
                            addressId += "," + list[i].children[j].id
                            addressName += "," + list[i].children[j].name

                        }
                    }
                }
            }
            Log.i("TAG","选中的地区"+addressName)
            // Nothing is posted unless at least one region was picked; otherwise a toast asks the
            // user to choose.
            if (addressId != "" && addressName!=""){

                // newInstance needs EventMessageBean to have a public no-argument constructor.
                val bean = EventMessageBean::class.java.newInstance()
                bean.tag = "TENDER_SCHEDUE_ADDRESS"
                // Drops the leading comma, for example ",3,15" becomes "3,15".
                bean.messageStr = addressId.substring(1,addressId.length)
                bean.messageStr1 = addressName.substring(1,addressName.length)
                // Subscribers that check for this tag receive the ids in messageStr and the names
                // in messageStr1.
                EventBus.getDefault().post(bean)
                finish()
            }else{
                showContentToast(this,"请选择业务地区")
            }
        }
        chongzhi.clickDelay {
            // Only provinces marked isCheck are visited; their num is reset to 0 and their
            // children's check flags are cleared.
            for (i in list.indices) {
                if (list[i].isCheck) {
                    list[i].isCheck = false
                    list[i].num = 0
                    for (j in 0 until list[i].children.size) {
                        if (list[i].children[j].check) {
                            list[i].children[j].check = false
                        }
                    }
                }
            }
            cityAdapter?.notifyDataSetChanged()
            padapter?.notifyDataSetChanged()
        }
    }

}
