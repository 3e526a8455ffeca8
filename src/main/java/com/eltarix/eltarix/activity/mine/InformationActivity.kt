/*
 * Shows the signed-in user's profile rows (name, sex, job, email, company, phone, type) and opens
 * an edit screen for most of them. mysif first fills the rows from the cached user, then initData
 * fetches INFORMATION_URL and requestSuccess repaints the rows from the response. It counts empty
 * fields into tag to show a completion banner. An UPDATE_NEW_USER_MESSAGE event triggers a
 * refetch, and leaving the screen posts PERFECT_USER_MESSAGE. The shared fields sex, job and tag
 * carry state between the click listeners, the response handler and loading.
 */
package com.eltarix.eltarix.activity.mine

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat

import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.InfortionBean
import com.eltarix.common_base.bean.IsRegisterBean
import com.eltarix.common_base.bean.PhoneMessageBean
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.isNotnullOrNull
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.mine.information.UpdateEmailActivity
import com.eltarix.eltarix.activity.mine.information.UpdateEmailNewActivity
import com.eltarix.eltarix.activity.mine.information.UpdateJobActivity
import com.eltarix.eltarix.activity.mine.information.UpdateMobilePhoneActivity
import com.eltarix.eltarix.activity.mine.information.UpdateNameActivity

import kotlinx.android.synthetic.main.activity_information.*

import org.greenrobot.eventbus.EventBus

// Value text view inside each InformationView row
private val View.infor_message: TextView
    get() = findViewById(R.id.infor_message)

/**
 * requestSuccess handles three response types: profile data, the sex-change result
 * (IsRegisterBean) and the type-change result (PhoneMessageBean).
 */
class   InformationActivity : BaseMvpActivity() {

    // Set only in mysif, and read in requestSuccess to decide whether the banner is computed, so
    // mysif must run before the first profile response arrives.
    lateinit var userMessage: UserLoginBean
    // sex and job hold the text written into their rows once a change request succeeds; job is
    // also seeded from the cached user in mysif.
    var sex = ""
    var job = ""
    // Count of empty profile fields; loading adds to it rather than resetting it, so every caller
    // sets it to 0 first.
    var tag: Int = 0
    override fun initView() {
        super.initView()
        // Paints cached values immediately so the rows are not blank while the network request is
        // pending.
        mysif()
        inforBack.setOnClickListener {
            onBackPressed()
        }


    }

    override fun initData() {
        startRequest()
        sex_txt.setOnClickListener(SexClickListener(this))
        types_txt.setOnClickListener(JobClickListener(this))
    }


    // Each row opens its editor with a scene-transition bundle from ActivityOptionsCompat.
    override fun onClickListener() {
        name_txt.setOnClickListener {
            val compat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            ActivityCompat.startActivity(
                this,
                Intent(
                    this,
                    UpdateNameActivity::class.java
                ), compat.toBundle()
            )
        }
        phone_txt.setOnClickListener {
            val compat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            val intent = Intent(
                this,
                UpdateMobilePhoneActivity::class.java
            )
            ActivityCompat.startActivity(this, intent, compat.toBundle())

        }
        email_txt.setOnClickListener {
            val compat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            val intent = Intent(
                this,
                UpdateEmailNewActivity::class.java
            )
            // The email and company rows pass "com" as "1" and "0" respectively, which tells their
            // editors which field is being edited.
            intent.putExtra("com", "1")
            ActivityCompat.startActivity(this, intent, compat.toBundle())
        }
        buiness_txt.setOnClickListener {
            val compat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            val intent = Intent(
                this,
                UpdateEmailActivity::class.java
            )
            intent.putExtra("com", "0")
            ActivityCompat.startActivity(this, intent, compat.toBundle())
        }
        job_txt.setOnClickListener {
            val compat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            ActivityCompat.startActivity(
                this,
                Intent(
                    this,
                    UpdateJobActivity::class.java
                ), compat.toBundle()
            )
        }
    }

    // Counts exact empty strings in mList; null or blank-with-spaces entries do not count.
    // Example: linkName "" and email "" with the rest filled gives tag 2, and the banner reads 2.
    fun loading(mList: List<String>) {
        for (index in mList.indices) {
            if (mList[index] == "") tag++
        }
        if (tag != 0) {
            inforNum.visibility = View.VISIBLE
            inforNum.text = "您还有${tag}条信息未完善，立即完善获取更多服务"
        } else {
            inforNum.visibility = View.GONE
            // Apis.checkPer is only ever set to true here, once no field is empty.
            if (!Apis.checkPer) {
                Apis.checkPer = true;
            }
        }

    }

    // Profile editors are expected to post UPDATE_NEW_USER_MESSAGE; refetching keeps the rows and
    // banner current.
    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        val tag = eventMessage.tag
        when (tag) {
            "UPDATE_NEW_USER_MESSAGE" -> {
                startRequest()
            }
            else -> {

            }
        }
    }

    private fun startRequest() {
        startRequestGet(Apis.INFORMATION_URL, InfortionBean::class.java)
    }

    // The profile branch overwrites the rows that mysif painted from the cached user, and saves
    // the fresh data through SpUtils.
    override fun requestSuccess(data: Any) {
        when (data) {
            is InfortionBean -> {
                SpUtils.getInstance().saveMineUserInfor(data.data)
                // isBusinessUser 0 keeps the plain company row; any other value swaps it for the
                // vip row and its divider, filled from businessCompanyName.
                if (data.data?.isBusinessUser == 0) {
                    buiness_txt.infor_message.text = data.data?.dwmc
                } else {
                    buiness_txt.visibility = View.GONE
                    buiness_line.visibility = View.GONE
                    buinessvip_txt.visibility = View.VISIBLE
                    buinessvip_line.visibility = View.VISIBLE
                    buinessvip_txt.infor_message.text = data.data?.businessCompanyName
                }
                if (data.data.linkName != "") {
                    name_txt.infor_message.text = data.data.linkName
                } else {
                    name_txt.infor_message.setTextColor(resources.getColor(R.color.color_ff666666))
                }
                if (data.data?.sex == "f") {
                    sex_txt.infor_message.text = "女"
                } else if (data.data.sex == "m") {
                    sex_txt.infor_message.text = "男"
                }
                if (data.data.zhiwu != "") {
                    job_txt.infor_message.text = data.data.zhiwu
                }
                if (data.data.email.isNotnullOrNull()) {
                    recombinationEmail(data.data.email)
                } else {
                    email_txt.infor_message.setTextColor(resources.getColor(R.color.color_ff666666))
                }
                if (data.data?.types == 1) {
                    types_txt.infor_message.text = resources.getText(R.string.one)
                } else if (data.data?.types == 2) {
                    types_txt.infor_message.text = resources.getText(R.string.two)
                } else if (data.data?.types == 3) {
                    types_txt.infor_message.text = resources.getText(R.string.three)
                }
                // This writes dwmc into buiness_txt again regardless of isBusinessUser, even if
                // that row is hidden.
                if (data.data?.dwmc != "") {
                    buiness_txt.infor_message.text = data.data?.dwmc;
                } else {
                    buiness_txt.infor_message.setTextColor(resources.getColor(R.color.color_ff666666))
                }
                if (data.data?.shouji != "") {
                    // An 11-character number is masked to its first 3 and last 4 characters. For
                    // example, 13812345678 becomes 138****5678, and other lengths show unmasked.
                    phone_txt.infor_message.text =
                        if (data.data.shouji.length == 11) data.data.shouji.substring(
                            0,
                            3
                        ) + "****" + data.data.shouji.substring(7, 11) else data.data.shouji
                } else {
                    phone_txt.infor_message.setTextColor(resources.getColor(R.color.color_ff666666))
                }

                // Reset before loading, because loading accumulates; without it each refetch would
                // add to the previous count.
                tag = 0
                // types is turned into a string, so that entry is never empty and the banner
                // counts at most six fields.
                val list = listOf(
                    data.data.linkName,
                    data.data.sex,
                    data.data.zhiwu,
                    data.data.email,
                    data.data.types.toString() + "",
                    data.data.dwmc,
                    data.data.shouji
                )
                // Uses the cached user's isBusinessUser from mysif, not the fresh response, to
                // decide whether to show the banner.
                if (userMessage.isBusinessUser == 0) {
                    loading(list)
                }
            }
            is IsRegisterBean//修改性别
            -> {
                // On success the row shows the current sex value and the profile is refetched; on
                // failure the server msg is toasted.
                if (data.code == 200) {
                    showContentToast(this, "设置成功")
                    sex_txt.infor_message.text = sex
                    if (sex == "女") sex = "男"
                    startRequest()
                } else {
                    showContentToast(this, data.msg)
                }

            }
            is PhoneMessageBean -> {
                // A non-200 result here shows nothing and leaves the row unchanged.
                if (data.code == 200) {
                    showContentToast(this, "设置成功")
                    types_txt.infor_message.text = job
                    if (job != "供应商") job = "供应商"
                }
            }
            else -> {
            }
        }
    }


    override fun getLayout(): Int {
        return R.layout.activity_information
    }

    override fun useEventBus(): Boolean {
        return true
    }

    // Posts PERFECT_USER_MESSAGE after the default back handling, so listeners elsewhere can react
    // to profile edits.
    override fun onBackPressed() {
        super.onBackPressed()
        // The event object is built by reflection, which needs EventMessageBean to have an
        // accessible no-argument constructor.
        val eventBus = EventMessageBean::class.java.newInstance()
        eventBus.tag = "PERFECT_USER_MESSAGE"
        EventBus.getDefault().post(eventBus)
    }

    private fun mysif() {
        // The !! throws if UserInfoManager holds no user, so this screen assumes a logged-in
        // session.
        userMessage = UserInfoManager.getInstance().userInfor!!
        // The test is on username while the text shown is linkName, so a set username with an
        // empty linkName leaves the row empty but not greyed.
        if (userMessage.username.isNotnullOrNull()) {
            name_txt.infor_message.text = userMessage.linkName
        } else {
            name_txt.infor_message.setTextColor(resources.getColor(R.color.color_ff666666))
        }
        if (userMessage.sex == "f") {
            sex_txt.infor_message.text = "女"
        } else if (userMessage.sex == "m") {
            sex_txt.infor_message.text = "男"
        }
        if (userMessage.zhiwu.isNotnullOrNull()) {
            job = userMessage.zhiwu
            job_txt.infor_message.text = job
        } else {
            job_txt.infor_message.setTextColor(resources.getColor(R.color.color_ff666666))
        }
        if (userMessage.email.isNotnullOrNull()) {
            recombinationEmail(userMessage.email)
        } else {
            email_txt.infor_message.setTextColor(resources.getColor(R.color.color_ff666666))
        }
        when (userMessage.types) {
            1 -> types_txt.infor_message.text = resources.getText(R.string.one)
            2 -> types_txt.infor_message.text = resources.getText(R.string.two)
            3 -> types_txt.infor_message.text = resources.getText(R.string.three)
            else -> {}
        }
        if (userMessage.dwmc.isNotnullOrNull()) {
            buiness_txt.infor_message.text = userMessage.dwmc;
        } else {
            buiness_txt.infor_message.setTextColor(resources.getColor(R.color.color_ff666666))
        }
        if (userMessage.shouji.isNotnullOrNull()) {
            phone_txt.infor_message.text =
                if (userMessage.shouji.length == 11) userMessage.shouji.substring(
                    0,
                    3
                ) + "****" + userMessage.shouji.substring(7, 11) else userMessage.shouji
        } else {
            phone_txt.infor_message.setTextColor(resources.getColor(R.color.color_ff666666))
        }

    }

    fun recombinationEmail(emailAddress: String) {
       if (emailAddress.contains("@")){
           // Only the first and second pieces are used, so with more than one "@" anything after
           // the second is dropped.
           val emailSplit = emailAddress.split("@")
           val stringbuffer = StringBuilder()
           for (index in emailSplit[0].indices) {
               if (index < 3) {
                   stringbuffer.append(emailSplit[0][index])
               }
           }
           email_txt.infor_message.text = "${stringbuffer.toString()}****@${emailSplit[1]}"
       } else {
           // Without an "@" the address is shown unmasked.
           email_txt.infor_message.text = emailAddress
       }
    }
}
