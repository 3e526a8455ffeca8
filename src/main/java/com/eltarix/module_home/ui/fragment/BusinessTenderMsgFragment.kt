/*
 * Shows a paged list of tenders for the company named in the host activity's "company" intent
 * extra. The refresh layout drives requests through the presenter, whose answer comes back in
 * responseBusinessMsg. Pull-down resets page to 1, and load-more reuses the current page, which
 * each response advances unless the first page came back empty. The dropdown tab view writes type
 * and selectType and then triggers a refresh, so filters take effect on the next request.
 * busDataList mirrors the adapter's rows so a click can read the tapped item's contentId.
 */
package com.eltarix.module_home.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.CompanyBean
import com.eltarix.common_base.bean.CompanyTenderListItem
import com.eltarix.common_base.ui.adapter.BusinessTenderAdapter
import com.eltarix.common_base.ui.mvp.BusinessTenderMsgContract
import com.eltarix.common_base.ui.mvp.BusinessTenderMsgPresenter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.EnterpriseTenderAdapter
import kotlinx.android.synthetic.main.fragment_business_tender_msg.view.*

 class BusinessTenderMsgFragment : BaseMvpFragment<BusinessTenderMsgContract.View, BusinessTenderMsgContract.Presenter>(),
     BusinessTenderMsgContract.View {
     val businessTenderAdapter = BusinessTenderAdapter()

  // Built in initView from layout_empty_view and handed to the adapter only when the first page
  // reports no items.
  var emptyNullView:View?=null
     var scroll_listener:()->Unit={}  //筛选栏打开时回调
     override fun createPresenter(): BusinessTenderMsgContract.Presenter = BusinessTenderMsgPresenter()

     override fun initView(view: View) {
         super.initView(view)
         recycleView = this.view!!.findViewById<RecyclerView>(R.id.buiness_recycle)
         // Inflated against the list's parent for layout params but not attached, so the adapter
         // can place it itself.
         emptyNullView = layoutInflater.inflate(R.layout.layout_empty_view, this.view!!.
             buiness_recycle.parent as ViewGroup, false)
         //无数据
         emptyNullView?.apply {
             findViewById<ImageView>(R.id.inclut_image)?.setImageResource(R.mipmap.quesehng)
         }
         emptyNullView?.apply {
             findViewById<TextView>(R.id.textOne)?.text="暂无信息"
         }
         emptyNullView?.apply {
             findViewById<TextView>(R.id.textTwo)?.text="请尝试调整筛选条件"
         }
         emptyNullView?.apply {
             findViewById<TextView>(R.id.lookMore)?.visibility=View.GONE
         }

         this.view!!.buiness_recycle.layoutManager = LinearLayoutManager(activity)
         this.view!!.buiness_recycle.adapter =businessTenderAdapter

         this.view!!.smart_refresh.setOnRefreshListener { //下拉刷新
             // A pull-down always restarts from the first page, so the response replaces the list
             // instead of appending.
             page = 1
             requestDataList()
         }
         this.view!!.smart_refresh.setOnLoadMoreListener {
             //底部加载更多
             requestDataList()
         }
         // autoRefresh fires the refresh listener above, so the first load also goes through the
         // page = 1 path.
         this.view!!.smart_refresh.autoRefresh() //自动刷新,进入页面刷新
     }


     override fun responseBusinessMsg(data:CompanyBean) {
       // Only an empty first page shows the empty view; an empty later page falls to the append
       // branch and still advances page.
       if(data.totalSize <= 0 && 1 == page){
           busDataList.clear()
           businessTenderAdapter.setNewData(busDataList)
           businessTenderAdapter.setEmptyView(emptyNullView)
       }else{
           if (1 == page) {
               busDataList.clear()
               // The adapter takes data.list while busDataList gets its own copy of the items
               // below, keeping both in the same order.
               businessTenderAdapter.setNewData(data.list)
           } else {
               businessTenderAdapter.addData(data.list)
           }
           busDataList.addAll(data.list)
           // For example, after page 1 arrives page becomes 2, so the next load-more asks for page
           // 2.
           page++
       }


         // Both are finished because either gesture may have started the request.
         view!!.smart_refresh.finishRefresh() //刷新结束
         view!!.smart_refresh.finishLoadMore() //加载结束


     }

     override fun onClickListener() {
         val mDropAdapter = EnterpriseTenderAdapter(activity!!)
         view!!.tab_check_view.setAdapter(mDropAdapter)
         //打开筛选栏
         mDropAdapter.setOnOpenListener {
         scroll_listener.invoke()
         }
         //确定选择筛选条件，对应控制tab显示，或者数据刷新
         mDropAdapter.setItemClickListener(object : OnTabSureCallBack {
             override fun setTabTxt(map: HashMap<String, Any>) {
                 // Position 0 sets type from hisTypeId and position 1 sets selectType from typeId;
                 // any other position changes no filter but still refreshes.
                 when ((map["position"] as Int)) {
                     0 -> {
                         type = map["hisTypeId"] as Int
                         view!!.tab_check_view.setTabTxt((map["position"] as Int), (map["hisTypeTxt"] as String))
                         view!!.tab_check_view.closeMenu()
                     }
                     1 -> {
                         selectType = map["typeId"] as Int
                         view!!.tab_check_view.setTabTxt((map["position"] as Int), (map["typeTxt"] as String))
                         view!!.tab_check_view.closeMenu()
                     }
                 }
                 view!!.smart_refresh.autoRefresh()//自动刷新,tab选择完成后，直接刷新

             }
         })
         businessTenderAdapter.setOnItemClickListener { adapter, view, position ->
             var id: String = busDataList[position].contentId
             //招投标详情
             ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                 .withBoolean("isSave",      false)
                 .withString("projectId", id)
                 .navigation()
         }
     }


     //设置招标类型
     var selectType: Int? = 10
     //拟在建、招投标、中标详细
     var type: Int? = 0

     var page = 1
     var busDataList: ArrayList<CompanyTenderListItem> = ArrayList<CompanyTenderListItem>()


     override fun attachLayoutRes(): Int = R.layout.fragment_business_tender_msg

     fun requestDataList() {


         // 10 and 0 mean "all" and are sent as null; once nulled they stay null until a tab
         // selection writes them again.
         if (selectType == 10) {
             selectType = null //获取所有
         }
         if (type == 0) {
             type = null
         }//获取所有
         if (activity != null) {
             if (activity!!.intent != null) {
                 val companyName = activity!!.intent.getStringExtra("company")
                 if (companyName != null) {

                     // Pages hold 15 items and selectType goes out as text, or an empty string
                     // when null; with no activity, intent or "company" extra nothing is
                     // requested.
                     mPresenter?.requestBusinessMsg(companyName,page,15,selectType?.toString()?:"",type)

                 }
             }

         }
     }

     override fun  showError(errorMsg: String){
         super.showError(errorMsg)

         // A failed request still stops both indicators so neither stays spinning.
         businessTenderAdapter.setEmptyView(emptyView) //空界面
         view!!.smart_refresh.finishRefresh() //刷新结束
         view!!.smart_refresh.finishLoadMore() //加载结束

     }

     // Lets the host react when the filter menu opens.
     fun setScrollListener(v:()->Unit) {
         scroll_listener=v
     }
     
}
