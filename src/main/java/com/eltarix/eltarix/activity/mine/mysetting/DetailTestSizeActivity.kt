/*
 * Lets the user choose the font size for detail pages with a FontSizeView rating and previews it
 * on a sample TextView. The choice is stored in SpUtils under Constant.fontSize as rating plus
 * one, so a stored 0 means nothing was chosen yet. initView and initData read that value back, and
 * the rating listener saves and previews each new choice.
 */
package com.eltarix.eltarix.activity.mine.mysetting

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.FontSizeView
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.DisplayUtils
import com.eltarix.common_base.util.SpUtils
import com.eltarix.eltarix.R

class DetailTestSizeActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_detail_test_size
    }

    var ratingSize = 0

    var spUtils: SpUtils? = null
    override fun initView() {
        spUtils = SpUtils.getInstance()
        // With nothing stored this becomes -1 after the shift below, so the user's first pick
        // always counts as a change and is saved.
        ratingSize = spUtils!!.getInt(Constant.fontSize, 0)
        // Shifted down by one to match the rating scale, so the cached size applied in initData
        // is not treated as a change.
        ratingSize -= 1
        //标题栏
        val detailTestSize = findViewById<View>(R.id.setting_testsize_title_bar)
        val titleTxt = detailTestSize.findViewById<View>(R.id.title_txt) as TextView
        titleTxt.text = "详情页字体大小"

    }

    override fun initData() {
        val detailSizeCache = spUtils!!.getInt(Constant.fontSize, 0)
        // A stored 0 means no saved choice, so the slider and sample keep their layout defaults.
        if (detailSizeCache != 0) {
            val fontSize = findViewById<FontSizeView>(R.id.font_size)
            //设置缓存必须要减一
            fontSize.setRating(detailSizeCache - 1)
            applySampleSize(detailSizeCache - 1)
        }
    }

    override fun onClickListener() {
        findViewById<FontSizeView>(R.id.font_size).setOnRatingListener(object : FontSizeView.OnRatingListener {
            override fun onRating(rating: Int) {
                setTextize(rating)
            }
        })
    }

    fun setTextize(rating: Int) {
        // Repeated callbacks for the same rating are ignored, so nothing is re-saved or re-logged.
        if (ratingSize != rating) {
            ratingSize = rating
            // The stored value is offset by one so that 0 can mean unset. For example, rating 2 is
            // saved as 3 and read back as rating 2, which gives 16sp.
            spUtils?.putInt(Constant.fontSize, rating + 1)
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "676", null, null, null, null, null)
            applySampleSize(rating)
        }
    }

    private fun applySampleSize(rating: Int) {
        var sample = DisplayUtils.sp2px(getInstance(), 13f)
        // Ratings 0 to 3 map to 13, 15, 16 and 18sp. Any other rating keeps the value from
        // DisplayUtils.sp2px for 13.
        when (rating) {
            0 -> sample = 13
            1 -> sample = 15
            2 -> sample = 16
            3 -> sample = 18
            else -> {
            }
        }
        findViewById<TextView>(R.id.sample_data).setTextSize(TypedValue.COMPLEX_UNIT_SP, sample.toFloat())
    }

}
