/*
 * What the base registers is tied to the view, not to the fragment. EventBus registration and the
 * loading dialog are released in onDestroyView. A fragment whose view is recreated, for example on
 * return from the back stack, registers again in onViewCreated and builds a new dialog when it
 * needs one.
 */
package com.eltarix.common_base.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.eltarix.common_base.eventbus.EventMessageBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the app's fragments. The view is inflated from attachLayoutRes(); once it exists
 * initView(view) and onClickListener() run. A subclass that returns true from useEventBus
 * receives EventMessageBean events in getEventMessage while its view exists.
 */
abstract class BaseFragment : Fragment() {
    private var loadingDialog: Dialog? = null

    /** The host activity, as the Context for helpers, adapters and popups. */
    val instance: FragmentActivity
        get() = requireActivity()

    /**
     * Kept apart in JVM name from the instance property's getInstance getter. Both throw
     * IllegalStateException through requireActivity when the fragment is not attached.
     */
    @JvmName("obtainInstance")
    fun getInstance(): FragmentActivity = requireActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(attachLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        onClickListener()
        // Registered after initView and onClickListener, so events find the views already set up.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    /** The layout resource this fragment shows. */
    abstract fun attachLayoutRes(): Int

    open fun initView(view: View) {}

    open fun onClickListener() {}

    /** Return true to receive EventMessageBean events in getEventMessage. */
    open fun useEventBus(): Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun getEventMessage(eventMessage: EventMessageBean) {
    }

    /** Shows the loading indicator; does nothing while the fragment is not attached. */
    fun showLoadingV() {
        // activity is null when the fragment is detached; the dialog is built on the host
        // activity's context.
        val context = activity ?: return
        val dialog = loadingDialog ?: createLoadingDialog(context).also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoadingV() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }
}
