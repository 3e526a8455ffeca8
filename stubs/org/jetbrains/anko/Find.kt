// Stand-in for Anko commons (org.jetbrains.anko.find): typed findViewById for views and activities.
package org.jetbrains.anko

import android.app.Activity
import android.view.View

/** The view with [id] under this view; throws if there is none. */
inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id)!!

/** The view with [id] in this activity's layout; throws if there is none. */
inline fun <reified T : View> Activity.find(id: Int): T = findViewById<T>(id)!!
