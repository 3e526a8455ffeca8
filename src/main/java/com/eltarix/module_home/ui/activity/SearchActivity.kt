/*
 * Runs a keyword search screen that feeds one term to three result fragments shown as tabs in a
 * ViewPager. Terms come from the edit box (search button or Enter), from history chips kept by
 * SearchPresenterImpl, or from hot-keyword chips returned by the MVP presenter. Every path ends in
 * getKeyText, which stores the term, hides the history panel, shows the tabs and refreshes all
 * three fragments. Clearing the box swaps back to the history panel. getSpHistoryKey must run
 * before any term is recorded, because mSearchPresenter stays null until then and recording calls
 * are skipped.
 */
package com.eltarix.module_home.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.HotList
import com.eltarix.common_base.bean.SearchHistoryModel
import com.eltarix.common_base.custom.CustonFlowView
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.historysearch.SearchPresenter
import com.eltarix.common_base.historysearch.SearchPresenterImpl
import com.eltarix.common_base.historysearch.SearchView
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.fragment.ExamineSearchFragment
import com.eltarix.module_home.ui.fragment.ProjectSearchFragment
import com.eltarix.module_home.ui.fragment.TendersSearchFragment
import com.eltarix.module_home.ui.mvp.SearchContract
import com.xw.repo.XEditText
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseMvpActivity<SearchContract.View, SearchContract.Presenter>(), SearchContract.View, SearchView {
    // Last term passed to getKeyText; empty until the first search.
    var keyText: String = ""
    // Stores and lists search history; null until getSpHistoryKey builds it, so the safe calls on
    // it do nothing before that.
    var mSearchPresenter: SearchPresenter?=null
    // The three fragments are created in initView and always receive the same key together.
    var tendersSearchFragment: TendersSearchFragment? = null
    var projectSearchFragment: ProjectSearchFragment? = null
    var examineSearchFragment: ExamineSearchFragment? = null
    override fun getLayout(): Int {
        return R.layout.activity_search
    }

    // Uses the fully qualified name because the imported SearchPresenter is the history-search
    // type, not this screen's MVP presenter.
    override fun createPresenter(): SearchContract.Presenter {
        return com.eltarix.module_home.ui.mvp.SearchPresenter()
    }


    override fun initView() {
        super.initView()
        val mTitles = arrayOf("招标采购", "拟在建项目", "审批项目")
        // Starting tab index from the launching intent; 0 selects the first tab when the extra is
        // absent.
        val tabItem = intent.getIntExtra("tabItem", 0)
        CustonFlowView.setMaxNum(21)
        tendersSearchFragment = TendersSearchFragment()
        projectSearchFragment = ProjectSearchFragment()
        examineSearchFragment = ExamineSearchFragment()
        val mListFragment = java.util.ArrayList<Fragment>()
        // Fragment order must match mTitles, since the tab layout pairs them by index.
        mListFragment.add(tendersSearchFragment!!)
        mListFragment.add(projectSearchFragment!!)
        mListFragment.add(examineSearchFragment!!)
        search_tablayout.setViewPager(search_viewpage, mTitles, getInstance() as FragmentActivity?, mListFragment)
        search_viewpage.currentItem = tabItem
        // Bolds the starting tab's title to match the styling onPageSelected gives the selected
        // tab.
        search_tablayout.getTitleView(tabItem).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        // Builds the history presenter here, before the name branch below, so addViewTextView can
        // record the term.
        getSpHistoryKey()
        val name = intent.getStringExtra("name")
        // When isOrNull reports false, the keyboard is raised on the search box after 100 ms;
        // otherwise the extra is handled as a search term.
        if (!isOrNull(name)) {
            window.decorView.postDelayed({
                val imm = this@SearchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm?.apply {
                    search_key.requestFocus()
                    this.showSoftInput(search_key, 0)
                }
            }, 100)
        } else {
            // With isAddTxt true the term is also recorded in history through
            // mSearchPresenter.search.
            addViewTextView(name!!, true)
            // Clears the history chips, including the one just added, before the history is listed
            // again, so chips do not pile up.
            histroy_search.removeAllViews()
            mSearchPresenter?.sortHistory()
            getKeyText(name)
            tendersSearchFragment?.setSearchKey(name)
            projectSearchFragment?.setSearchKey(name)
            examineSearchFragment?.setSearchKey(name)
        }

    }

    override fun initData() {
        // The reply arrives in responseHotList, which fills the hot-keyword area.
        this.mPresenter?.requestHotList()
    }

    override fun onClickListener() {
        // Asks with CenterTxtClearOrSurePop; on confirm the stored history and its chips are cleared.
        searchClean.clickDelay(SearchActivityOnClickListener1(this))

        //跳到搜索结果页
        search_newview.clickDelay {
            // Spaces are stripped only for this check, so "  " is rejected with a toast while "a
            // b" is searched as typed.
            if (search_key.text.toString().replace(" ", "").isNotEmpty()) {
                addViewTextView(search_key.text.toString(), true)
                histroy_search.removeAllViews()
                mSearchPresenter?.sortHistory()
                getKeyText(search_key.text.toString())
                //软键盘隐藏
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(search_key.windowToken, 0)
            } else {
                showContentToast("请输入搜索内容")
            }
        }

        //搜索监听回车键
        search_key.setOnKeyListener(object : View.OnKeyListener {
            // Returning false in every case leaves the key event unconsumed, so the edit box still
            // handles Enter itself.
            override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Acting only on ACTION_DOWN makes one key press (down then up) run a single
                    // search.
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (search_key.text.toString().replace(" ", "").isNotEmpty()) {
                            addViewTextView(search_key.text.toString(), true)
                            histroy_search.removeAllViews()
                            mSearchPresenter?.sortHistory()
                            getKeyText(search_key.text.toString())
                            //软键盘隐藏
                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(search_key.windowToken, 0)
                        } else {
                            this@SearchActivity.showContentToast("请输入搜索内容")
                        }
                    }
                    return false
                }
                return false
            }
        })
        //viewpager监听
        search_viewpage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

            }

            // For each tab index this bolds the selected title and resets the rest, then calls
            // autoRefresh on the fragment at that index, so each page change refreshes every
            // fragment, not only the selected one.
            override fun onPageSelected(arg0: Int) {
                for (i in 0 until search_tablayout.tabCount) {
                    if (i == arg0) {
                        search_tablayout.getTitleView(arg0).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    } else {
                        search_tablayout.getTitleView(i).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                    }
                    when (i) {
                        0 -> {
                            tendersSearchFragment?.autoRefresh()
                        }
                        1 -> projectSearchFragment?.autoRefresh()
                        2 -> {
                            examineSearchFragment?.autoRefresh()
                        }
                    }
                }
            }

        })


        //搜索框监听事件---刷新列表
        search_key.setOnXTextChangeListener(object : XEditText.OnXTextChangeListener {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty box swaps back to the history/hot panel and hides the results; the
                // three fragments are told to reset their view state.
                if (s.toString() == "") {
                    //文字被清空刷新
                    search_history_view.visibility = View.VISIBLE
                    search_tablayout.visibility = View.GONE
                    search_viewpage.visibility = View.GONE
                    searchView.visibility = View.VISIBLE
                    projectSearchFragment?.setIsSuccessView()
                    tendersSearchFragment?.setIsSuccessView()
                    examineSearchFragment?.setIsSuccessView()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


        // The close control behaves like the back key.
        newsearchClean.setOnClickListener {
            onBackPressed()
        }


    }


    //初始化sp存储
    fun getSpHistoryKey() {
        //初始化sp存储key
        mSearchPresenter = SearchPresenterImpl(this, this, "tender_history_qlm")
        //查询历史记录
        mSearchPresenter?.sortHistory()
    }


    @SuppressLint("SetTextI18n")
    override fun searchSuccess(value: String) {

    }

    // Hot chips are not recorded (isAddTxt false) until one is tapped.
    override fun responseHotList(data: List<HotList>) {
        for (item in data) {
            addViewTextView(item.keyName, false, true)
        }
    }

    // With no history the clear button is hidden.
    override fun showHistories(results: java.util.ArrayList<SearchHistoryModel>) {
        if (results.size == 0) {
            searchClean.visibility = View.GONE
        } else {
            searchClean.visibility = View.VISIBLE
            // Walks the list from its end, so results [a, b, c] adds chips c, b, a.
            for (i in 0 until results.size) {
                addViewTextView(results[results.size - 1 - i].content, false)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    fun addViewTextView(str: String, isAddTxt: Boolean, isHot: Boolean = false) {
        val textView = TextView(this@SearchActivity)
        textView.setLines(1)
        textView.setSingleLine(true)
        textView.text = str
        textView.textSize = 14f
        textView.setTextColor(Color.BLACK)
        // Padding is in pixels, not dp.
        textView.setPadding(26, 17, 26, 17)
        textView.setBackgroundResource(R.drawable.search_shape)
        if (isHot) {
            hot_search.addView(textView)
        } else {
            histroy_search.addView(textView)
        }
        if (isAddTxt) {
            mSearchPresenter?.search(str)
        }
        textView.setOnClickListener {
            tendersSearchFragment?.setSearchKey(str)
            projectSearchFragment?.setSearchKey(str)
            examineSearchFragment?.setSearchKey(str)
            // Logged before the search so the point reflects which area the chip came from.
            keyClickPoint(isHot)
            //软键盘隐藏
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(search_key.windowToken, 0)
            mSearchPresenter?.search(str)
            histroy_search.removeAllViews()
            mSearchPresenter?.sortHistory()
            getKeyText(str)
        }
    }

    //搜索关键字
    @SuppressLint("SetTextI18n")
    fun getKeyText(text: String) {
        // Updates the stored term and box text; the cursor moves to the end so further typing
        // appends.
        keyText = text
        this.search_key.setText(text)
        this.search_key.setSelection(this.search_key.text.toString().length)
        // Hides the history panel and shows the tabs; onTextChanged reverses this when the box is
        // emptied.
        search_history_view.visibility = View.GONE
        search_tablayout.visibility = View.VISIBLE
        search_viewpage.visibility = View.VISIBLE
        searchView.visibility = View.GONE
        tendersSearchFragment?.setSearchKey(text)
        projectSearchFragment?.setSearchKey(text)
        examineSearchFragment?.setSearchKey(text)
        // Refreshes all three fragments, not only the visible one, so switching tabs shows results
        // for the new term.
        tendersSearchFragment?.autoRefresh()
        projectSearchFragment?.autoRefresh()
        examineSearchFragment?.autoRefresh()
    }

    //确定搜索关键字点击点(热门搜索/搜索历史)
    fun keyClickPoint(isHot: Boolean) {
        // The same call is made for both kinds of tap; only moduleId tells a hot-keyword tap from
        // a history tap.
        if (isHot) {
            //热门发搜索点
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", moduleId = "561")
        } else {
            //历史记录搜索点
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", moduleId = "564")
        }
    }

    // Returns true when the base activity asks whether this screen uses the event bus.
    override fun useEventBus(): Boolean {
        return true
    }


}
