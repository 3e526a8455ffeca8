/*
 * Binds project entrust rows and runs a live countdown to each project's end time. For each row,
 * convert multiplies endTime by 1000 and compares it with systemDate to pick an open or ended
 * label, then starts a MyCountDownTimer on the row's countdown TextView. timeMap keeps one timer
 * per view so that recycled rows and cancelAllTimers can stop them. reSetTimer replaces systemDate
 * and starts a one-second loop that advances it, and removeTimer halts that loop.
 */
package com.eltarix.module_mine.ui.adapter

import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.PageBase
import com.eltarix.common_base.util.CallPhoneUtils
import com.eltarix.common_base.util.UMUtils
import com.eltarix.module_mine.R
import java.util.Date
import java.util.HashMap

class VipProjectEntrustAdapter(var systemDate: Date) : BaseQuickAdapter<PageBase, BaseViewHolder>(R.layout.item_project_entrust) {
    /**
     * Keyed by the countdown TextView rather than by position, because recycled holders reuse the
     * same view.
     */
    private val timeMap = HashMap<TextView, MyCountDownTimer>()
    private val handler = Handler()
    override fun convert(helper: BaseViewHolder?, item: PageBase?) {
        helper?.setText(R.id.entrust_title, item?.projectName)
        helper?.setText(R.id.entrust_time, item?.createTime)
        helper?.setText(R.id.entust_types, item?.ownerType)
        helper?.setText(R.id.entrust_address, item?.areaName)
        Log.e("TAG", "item?.endTime = ${item?.endTime}")
        Log.e("TAG", "systemDate = ${systemDate}")
        val endDateLong = item?.endTime?.times(1000)
        var distanceTimeLong = endDateLong?.let { UMUtils.getDistanceTimeLong(systemDate.time, it) }
        // A positive distance marks the project as open. Zero or negative shows the ended label
        // with the view disabled.
        if (distanceTimeLong!! > 0) {
            helper?.getView<TextView>(R.id.entrsut_progress)?.isEnabled = true
            helper?.setText(R.id.entrsut_progress, "报名中")
        } else {
            helper?.getView<TextView>(R.id.entrsut_progress)?.isEnabled = false
            helper?.setText(R.id.entrsut_progress, "已结束")
        }
        // Cancel the timer left on this recycled view before starting a new one, otherwise two
        // timers would write to one TextView.
        var mCountDownTimer = timeMap.get(helper?.getView<TextView>(R.id.upto_time)!!)
        mCountDownTimer?.cancel()
        mCountDownTimer = MyCountDownTimer(item?.endTime!!, UMUtils.getDistanceTimeLong(systemDate.time, item.endTime.times(1000)), 1000, helper?.getView(R.id.upto_time)!!)
        mCountDownTimer.start()
        timeMap[helper.getView(R.id.upto_time)] = mCountDownTimer
    }

    private inner class MyCountDownTimer(var endTime: Long, millisInFuture: Long, internal var countDownInterval: Long, internal var tv: TextView) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            var millisUntilFinished = millisUntilFinished
            // Dividing by the 1000 ms interval gives whole seconds. Example: 90061000 ms gives
            // 90061 s, so hour is 25, minute 1 and second 1; then day is 1 and hour becomes 1,
            // shown as 1天1小时1分1秒.
            millisUntilFinished /= countDownInterval

            var hour = millisUntilFinished / (3600)
            val minute = millisUntilFinished / 60 % 60
            val second = millisUntilFinished % 60
            val day = hour / 24
            hour -= day * 24
            val s = "距截止时间： " + day + "天" + hour + "小时" + minute + "分" + second + "秒"
            this.tv.text = CallPhoneUtils.getInstance().changeTextColor(mContext, s, 6, s.length, R.color.color_666666, R.color.color_df6250)
        }

        override fun onFinish() {
            this.tv.text = "该项目已于" + UMUtils.stampToDate(endTime) + "截止"
        }
    }

    fun cancelAllTimers() {
        for ((_, value) in timeMap) {
            try {
                value.cancel()
            } catch (e: Exception) { }
        }
        timeMap.clear()
    }

    fun removeTimer() {
        handler.removeCallbacks(runnable)
    }

    // Advances systemDate by one second every second.
    private val runnable = object : Runnable {
        override fun run() {
            if (systemDate != null) {
                // Only the adapter's clock moves here. Running timers keep their own duration, and
                // later convert calls use the new time.
                systemDate.time = systemDate.time + 1000
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun reSetTimer(date: Date) {
        // Clearing any pending callback first keeps a single chain; two chains would advance
        // systemDate twice per second.
        removeTimer()
        systemDate = date
        handler.postDelayed(runnable, 1000)
    }
}
