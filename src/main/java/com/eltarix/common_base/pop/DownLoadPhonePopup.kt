/*
 * Shows a bottom sheet that lists the files it was given in a RecyclerView backed by
 * DownLoadAdapter. The list from the constructor is handed to the adapter once, in onCreate, so
 * later changes to the list are not pushed to the adapter by this class. The close icon dismisses
 * the sheet.
 */
package com.eltarix.common_base.pop

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.ui.adapter.DownLoadAdapter
import com.eltarix.common_base.util.clickDelay

class DownLoadPhonePopup(context: Context, var activity: Activity,val zbFileItem: ArrayList<ZBFileItem>)  : BottomPopupView(context)  {

    lateinit var downLoadAdapter: DownLoadAdapter

    override fun onCreate() {
        super.onCreate()
        // The adapter is built with the activity, not the popup's context.
        downLoadAdapter = DownLoadAdapter(activity)
        findViewById<RecyclerView>(R.id.file_recycle).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.file_recycle).adapter = downLoadAdapter
        println("zbFileItem.size() = ${zbFileItem.size}")
        // An empty list gives an empty sheet.
        downLoadAdapter.setNewData(zbFileItem)

        findViewById<ImageView>(R.id.close_load_file).clickDelay {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_download_file
    }


}
