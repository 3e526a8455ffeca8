/*
 * Shows the tracking entries for the shipment number passed in the "number" intent extra. initData
 * reads the extra, creates the adapter and asks the presenter to load the data. The presenter
 * answers through responseExpressInformation, which replaces the list contents.
 */
package com.eltarix.module_mine.ui.activity

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.ExpressInformation
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.adapter.ExpressInformationAdapter
import com.eltarix.module_mine.ui.mvp.ExpressInformationContract
import com.eltarix.module_mine.ui.mvp.ExpressInformationPresenter
import kotlinx.android.synthetic.main.activity_express_information.*

/**
 * 快递信息页面
 */
class ExpressInformationActivity : BaseMvpActivity<ExpressInformationContract.View,
        ExpressInformationContract.Presenter>(), ExpressInformationContract.View {

    var expressInformationAdapter: ExpressInformationAdapter? = null

    // Holds the "number" extra that is sent to the presenter.
    var number = ""
    override fun getLayout() = R.layout.activity_express_information

    override fun initData() {
        setRecycleView(express_recycle)
        expressInformationAdapter = ExpressInformationAdapter()
        number = intent.getStringExtra("number")
        // The adapter is created before this request, so a response can fill it even if it arrives
        // before the list is wired up below.
        mPresenter?.requestExpressInformation(number)
        express_recycle.layoutManager = LinearLayoutManager(this)
        express_recycle.adapter = expressInformationAdapter
        express_title.findViewById<TextView>(R.id.title_txt).text = "快递信息"
    }

    override fun createPresenter() = ExpressInformationPresenter()

    override fun onClickListener() {
    }

    override fun responseExpressInformation(data: ExpressInformation) {
        // Each response replaces the whole list with the entries inside data rather than
        // appending.
        expressInformationAdapter?.setNewData(data.data)
    }
}
