/*
 * Opens a derive-export popup that collects an email address and a deduplication choice for the
 * current project. When the user confirms, the presenter gets those two values plus the activity's
 * title, project id and derive type, and then the popup closes.
 */
package com.eltarix.module_home.ui.activity

import com.lxj.xpopup.XPopup
import com.eltarix.common_base.pop.DeriveMsgEmailsPopup

// 点击衍生导出时的弹窗
class ProjectDetailsActivityOnClickListener1(private val activity:ProjectDetailsActivity) : Function0<Unit> {
    override fun invoke() {
        val pop = DeriveMsgEmailsPopup(activity, activity,activity.projectId,2 )
        pop.BindFileTitle(activity.title_2)
        // Tapping outside does not close the popup, so it closes through its own controls or the
        // dismiss call in the listener.
        XPopup.Builder(activity)
                .autoOpenSoftInput(true)
                .dismissOnTouchOutside(false)
                .asCustom(pop)
                .show()
        // The title, project id and derive type are read when the callback fires, not when the
        // popup opens.
        pop.addDeriveListener { email, deduplication ->
            activity.mPresenter?.requestDeriveMsg(
                email,
                activity.title_2,
                activity.projectId,
                activity.deriveType,
                deduplication
            )
            // The popup closes even when mPresenter is null and no request is sent.
            pop.dismiss()
        }

    }
}
