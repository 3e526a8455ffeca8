/*
 * Lets the user pick or type a job title of at most 15 characters and post it to the server. On a
 * 200 reply, it saves the title locally, broadcasts an update event and closes the screen. Tapping
 * a preset tag in the three-column grid copies the tag into the edit field and marks it as
 * selected. Typing text that differs from the last stored value resets the tag selection through
 * the adapter. The request is started in onClickListener, and the base class delivers the parsed
 * reply to requestSuccess.
 */
package com.eltarix.eltarix.activity.mine.information

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.IsRegisterBean
import com.eltarix.common_base.custom.ContainsEmojiEditText
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.SpUtils
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.mine.JobRecycleAdapter

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * description: 设置职位
 */
class UpdateJobActivity : BaseMvpActivity() {
    val spUtils = SpUtils.getInstance()
    /**
     * Only an IsRegisterBean with code 200 has any effect; other types or codes do nothing, so the
     * screen stays open. The saved title is read from the field when the reply arrives, not from
     * the request map.
     */
    override fun requestSuccess(data: Any) {
        when (data) {
            is IsRegisterBean -> {
                when (data.code) {
                    200 -> {
                        showContentToast(this, "设置成功")
                        val editJob = findViewById<ContainsEmojiEditText>(R.id.editJob).text.toString()
                        spUtils.putString("job",editJob)
                        val sendEv = EventMessageBean::class.java.newInstance()
                        sendEv.tag = "UPDATE_NEW_USER_MESSAGE"
                        EventBus.getDefault().post(sendEv)
                        finish()
                    }
                }
            }
        }
    }

    var adapter: JobRecycleAdapter? = null
    override fun initView() {
        super.initView()
        val editJob = findViewById<ContainsEmojiEditText>(R.id.editJob)
        // The length filter also cuts pasted text down to its first 15 characters.
        editJob.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        val jobLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.JobRecycle).apply {
            layoutManager = jobLayoutManager
        }

        findViewById<ContainsEmojiEditText>(R.id.editJob).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The watcher calls onTextChanged before afterTextChanged, so while onTextChanged
                // runs, p still holds the text from the previous edit.
                p = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val updatejOBComplete = findViewById<TextView>(R.id.UpdatejOBComplete)
                // The submit button is disabled whenever the field becomes empty, for example
                // after deleting the last character.
                updatejOBComplete.isEnabled = s.length > 0
                // The check is true only for a real change. Typing "经理" and then adding a
                // character gives a new string that differs from p.
                if (p != s.toString()) {
                    adapter?.clearSelection(100)//改变条目
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Holds the last text recorded by afterTextChanged, and onTextChanged compares against it.
     */
    var p: String = ""

    override fun initData() {
        val tagList: Array<String> = arrayOf(
            "法人",
            "总经理",
            "副总经理",
            "经理",
            "财务",
            "业务员",
            "总监",
            "销售经理",
            "营销经理",
            "监事",
            "营销总监",
            "商务",
            "投标专员",
            "大股东",
            "合伙人",
            "投资人",
            "运营总监",
            "渠道经理",
            "主任"
        )
        // The adapter is created here, and the watcher reaches it through adapter?., so edits made
        // before this point skip the adapter calls.
        adapter = JobRecycleAdapter(this, tagList)
        val jobRecycle = findViewById<RecyclerView>(R.id.JobRecycle)
        jobRecycle.adapter = adapter
        adapter?.setOnItemClickListener(object : JobRecycleAdapter.onItemClickListener {
            override fun itemClick(position: Int, name: String) {
                // setText fires the watcher, which resets the selection. clearSelection(position)
                // must therefore run after setText, or the tapped tag would lose its selection.
                findViewById<ContainsEmojiEditText>(R.id.editJob).setText(name)
                positionnum = position
                adapter?.clearSelection(position)//改变条目
                adapter?.notifyDataSetChanged()
            }
        })
    }


    override fun onClickListener() {
        findViewById<TextView>(R.id.UpdatejOBComplete).setOnClickListener {

            // A space anywhere in the text, as in "销售 经理", blocks the request and shows a toast
            // instead.
            if (findViewById<ContainsEmojiEditText>(R.id.editJob).text.toString().contains(" ")) {
                showContentToast(this, "不可输入空格")
            } else {
                val ma = HashMap<String, String>()
                ma["job"] = findViewById<ContainsEmojiEditText>(R.id.editJob).text.toString()
                startRequestPost(Apis.UPDATEJOB_URL, ma, IsRegisterBean::class.java)
            }
        }
        findViewById<ImageView>(R.id.UpdateJobBack).setOnClickListener {
            onBackPressed()
        }
    }

    var positionnum: Int = 0
    override fun getLayout(): Int {
        return R.layout.activity_updatejob
    }
}
