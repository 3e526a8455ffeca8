/*
 * The base ties side resources to the activity's life. The activity is listed in ActManager from
 * onCreate to onDestroy, and Rx subscriptions given to addDisposable are cleared in onDestroy. One
 * loading dialog is built lazily, reused by showLoadingV and hideLoadingV, and dismissed on
 * destroy.
 */
package com.eltarix.common_base.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.Window
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.util.ActManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the app's activities. onCreate sets the layout from getLayout(), fills the @Autowired
 * fields through ARouter, then runs initView, initData and onClickListener in that order. A
 * subclass that returns true from useEventBus receives EventMessageBean events in
 * getEventMessage from then until onDestroy.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var loadingDialog: Dialog? = null
    /**
     * clear() in onDestroy disposes everything added so far; unlike dispose(), it leaves the
     * container open to new additions.
     */
    private val disposables = CompositeDisposable()

    /** Whether the page may be closed by a swipe from the edge; subclasses switch it off. */
    private var swipeBackEnable = true

    /** This activity, as the Context for helpers, adapters and popups. */
    val instance: BaseActivity
        get() = this

    /**
     * The instance property already compiles to a getInstance() getter, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("obtainInstance")
    fun getInstance(): BaseActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content transitions must be requested before the content is set.
        if (enterTransition()) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            // Slide(Gravity.END) brings the content in from the end edge, which is the right side
            // in left-to-right layouts.
            window.enterTransition = Slide(Gravity.END)
        }
        super.onCreate(savedInstanceState)
        ActManager.Instance().addActivity(this)
        setContentView(getLayout())
        // Runs after setContentView and before initView, so @Autowired fields are already filled
        // when initView and initData read them.
        ARouter.getInstance().inject(this)
        initView()
        initData()
        onClickListener()
        // Registered once the page is set up, so a sticky event delivered at once finds the
        // views and the presenter ready.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check prevents a second registration of the same subscriber, which
            // EventBus rejects with an exception.
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActManager.Instance().removeActivity(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        disposables.clear()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** The layout resource this page shows. */
    abstract fun getLayout(): Int

    open fun initView() {}

    open fun initData() {}

    open fun onClickListener() {}

    /** Return true to receive EventMessageBean events in getEventMessage. */
    open fun useEventBus(): Boolean = false

    /** Return false when the page runs its own opening animation instead of the slide-in. */
    open fun enterTransition(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun getEventMessage(eventMessage: EventMessageBean) {
    }

    /** Requests started for this page are disposed of when it is destroyed. */
    fun addDisposable(d: Disposable) {
        disposables.add(d)
    }

    fun setSwipeBackEnable(enable: Boolean) {
        swipeBackEnable = enable
    }

    /** Shows the loading indicator over the page; a second call while it shows does nothing. */
    fun showLoadingV() {
        // A finishing or destroyed activity has no usable window for a dialog, so the call returns
        // without showing anything.
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog ?: createLoadingDialog(this).also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoadingV() {
        // Dismisses the dialog but keeps it, so the next showLoadingV shows the same instance
        // again.
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }
}

/**
 * A borderless dialog holding a spinning progress indicator. Back cancels it, touching outside
 * does not.
 */
internal fun createLoadingDialog(context: Context): Dialog {
    val dialog = Dialog(context)
    // Must come before setContentView, because window features cannot be requested once content is
    // set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(ProgressBar(context))
    // The transparent background leaves only the spinner visible.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
}
