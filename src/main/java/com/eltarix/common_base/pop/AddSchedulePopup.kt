/*
 * A centred popup with three choices and a close button; the screen sets one action for each
 * choice.
 */
package com.eltarix.common_base.pop

import android.content.Context
import android.view.View
import com.eltarix.common_base.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Chooser for the kind of subscription to add: project, tender or examine-and-approve. Each row
 * runs the action the screen set for it; the close button only closes the popup.
 */
class AddSchedulePopup(context: Context) : CenterPopupView(context) {

    /**
     * No-op defaults, so a row tapped before its action is set does nothing.
     */
    private var addProjectSchedule: () -> Unit = {}
    private var addTenderSchedule: () -> Unit = {}
    private var addExamineSchedule: () -> Unit = {}

    override fun getImplLayoutId(): Int = R.layout.popup_add_schedule

    override fun onCreate() {
        super.onCreate()
        // Each listener reads its property at tap time, so an action set after onCreate still
        // takes effect. The rows don't dismiss the popup, so an action that should close it has to
        // call dismiss() itself.
        findViewById<View>(R.id.add_project_schedule).setOnClickListener { addProjectSchedule() }
        findViewById<View>(R.id.add_tender_schedule).setOnClickListener { addTenderSchedule() }
        findViewById<View>(R.id.add_examine_schedule).setOnClickListener { addExamineSchedule() }
        findViewById<View>(R.id.add_schedule_close).setOnClickListener { dismiss() }
    }

    fun clickAddProjectSchedule(action: () -> Unit) {
        addProjectSchedule = action
    }

    fun clickAddTenderSchedule(action: () -> Unit) {
        addTenderSchedule = action
    }

    fun clickAddExamineSchedule(action: () -> Unit) {
        addExamineSchedule = action
    }
}
