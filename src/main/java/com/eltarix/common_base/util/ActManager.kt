/*
 * Process-wide registry of live activities kept as a stack, so code can finish the screens of one
 * class or all of them. Every method is synchronized on the single instance. An activity that
 * never calls removeActivity stays referenced until one of the finish calls removes it.
 */
package com.eltarix.common_base.util

import android.app.Activity
import java.util.Stack

/**
 * Stack of open activities, so a screen can close other screens by class or close them all.
 */
class ActManager private constructor() {

    private val activityStack = Stack<Activity>()

    companion object {
        // Created on the first call to Instance, under a lock.
        private val manager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ActManager() }

        fun Instance(): ActManager = manager
    }

    /** Screens add themselves as they open (BaseActivity.onCreate) and drop out as they close. */
    @Synchronized
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    @Synchronized
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /** Finishes and removes every activity of the given class. */
    @Synchronized
    fun finishActivity(cls: Class<*>) {
        // Matches the exact class only, not subclasses. filter builds a separate list, so removing
        // from the stack inside the loop does not disturb the iteration.
        val matches = activityStack.filter { it.javaClass == cls }
        for (activity in matches) {
            activityStack.remove(activity)
            if (!activity.isFinishing) activity.finish()
        }
    }

    /** Finishes every activity on the stack and empties it. */
    @Synchronized
    fun popAllActivity() {
        while (activityStack.isNotEmpty()) {
            val activity = activityStack.pop()
            if (!activity.isFinishing) activity.finish()
        }
    }
}
