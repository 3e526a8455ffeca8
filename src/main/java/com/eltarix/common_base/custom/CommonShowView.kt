package com.eltarix.common_base.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Switches a content area between its own content and an empty/error page. The page is shown
 * inside the content view in place of its children, and "TYPE_CONTENT" brings the children back
 * as they were.
 */
class CommonShowView(context: Context?, private val contentView: ViewGroup) {

    private var emptyOrErrorView: View? = null

    /** Visibility of each content child at the moment the empty/error page covered them. */
    private val hiddenChildren = LinkedHashMap<View, Int>()

    /** Shows the given page in place of the content; it replaces any page shown before. */
    fun setEmptyOrErrorView(view: ViewGroup) {
        if (emptyOrErrorView !== view) {
            removeEmptyOrErrorView()
            emptyOrErrorView = view
        }
        showByType(TYPE_EMPTY_OR_ERROR)
    }

    /** "TYPE_CONTENT" shows the content; any other type shows the empty/error page if one is set. */
    fun showByType(type: String) {
        val page = emptyOrErrorView
        if (type == TYPE_CONTENT || page == null) {
            removeEmptyOrErrorView()
            return
        }
        if (page.parent === contentView) return
        (page.parent as? ViewGroup)?.removeView(page)
        for (i in 0 until contentView.childCount) {
            val child = contentView.getChildAt(i)
            hiddenChildren[child] = child.visibility
            child.visibility = View.GONE
        }
        contentView.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun removeEmptyOrErrorView() {
        val page = emptyOrErrorView
        if (page != null && page.parent === contentView) contentView.removeView(page)
        for ((child, visibility) in hiddenChildren) child.visibility = visibility
        hiddenChildren.clear()
    }

    companion object {
        private const val TYPE_CONTENT = "TYPE_CONTENT"
        private const val TYPE_EMPTY_OR_ERROR = "TYPE_EMPTY_OR_ERROR"
    }
}
