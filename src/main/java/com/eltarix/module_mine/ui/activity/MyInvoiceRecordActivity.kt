/*
 * Lists the user's invoice records in a pull-to-refresh list backed by a presenter. Opening the
 * screen starts a refresh, which asks the presenter for invoice data. The reply fills the adapter,
 * or shows a "no records" view when access is denied. Tapping an item's courier link opens the
 * express tracking screen with that tracking number.
 */
package com.eltarix.module_mine.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.InvoiceList
import com.eltarix.common_base.bean.InvoiceMessage
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.adapter.InvoiceAdapter
import com.eltarix.module_mine.ui.mvp.MyInvoiceRecordContract
import com.eltarix.module_mine.ui.mvp.MyInvoiceRecordPresenter
import kotlinx.android.synthetic.main.activity_myinvoice_record.*

class MyInvoiceRecordActivity : BaseMvpActivity<MyInvoiceRecordContract.View, MyInvoiceRecordContract.Presenter>() ,
    MyInvoiceRecordContract.View{

    var invoiceAdapter: InvoiceAdapter? = null
    // Each successful reply appends to this list and nothing here clears it, so repeated refreshes
    // add to it again.
    var itemData: ArrayList<InvoiceList> = ArrayList()
    var emptyNullView:View?=null
    override fun getLayout(): Int {
        return R.layout.activity_myinvoice_record
    }

    override fun createPresenter(): MyInvoiceRecordContract.Presenter {
        return MyInvoiceRecordPresenter()
    }

    override fun initView() {
        super.initView()
        setRecycleView(invoice_record_recycle)
        invoice_record_recycle.layoutManager = LinearLayoutManager(this)
        invoiceAdapter = InvoiceAdapter()
        invoice_record_recycle.adapter = invoiceAdapter
        /*暂无数据*/
        emptyNullView =  layoutInflater.inflate(R.layout.layout_no_message_view,
            invoice_record_recycle.parent as ViewGroup,false)
        emptyNullView?.let {
            it.findViewById<TextView>(R.id.no_vip_service_txt).text = "暂无发票记录"
        }
    }

    override fun initData() {
        invoice_record.findViewById<TextView>(R.id.title_txt).text = "我的发票记录"
        invoice_record_refresh.setOnRefreshListener {
            mPresenter?.requestInvoiceMessage()
        }
        // Triggers the refresh listener above, so the first load takes the same presenter path as
        // a manual pull.
        invoice_record_refresh.autoRefresh()
    }

    override fun onClickListener() {
        // The listener receives a value that is passed on as the "number" extra for the tracking
        // screen.
        invoiceAdapter?.setOnExpressageListener {
            val intent = Intent(this, ExpressInformationActivity::class.java)
            intent.putExtra("number",it)
            startActivity(intent)
        }
    }

    override fun responseInvoiceMessage(data: InvoiceMessage) {
        // permission is false when the VIP has expired (InvoiceMessage): then the list is left
        // unfilled and only the "no records" view is shown.
        if(!data.permission){
            invoiceAdapter?.setEmptyView(emptyNullView)
        }else{
            // Replaces the adapter's rows with the new page instead of appending to them.
            invoiceAdapter?.setNewData(data.data)
            itemData.addAll(data.data)
        }
        // Runs in both branches, so the refresh indicator always stops once a reply arrives.
        invoice_record_refresh.finishRefresh()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // On error this shows the inherited emptyView, not the "no records" view, and stops both
        // refresh and load-more indicators.
        invoiceAdapter?.setEmptyView(emptyView)
        invoice_record_refresh.finishRefresh()
        invoice_record_refresh.finishLoadMore()
    }
}
