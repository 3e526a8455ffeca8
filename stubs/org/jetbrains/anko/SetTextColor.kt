// Stand-in for Anko (org.jetbrains.anko.setTextColor): imported by the app; setTextColor(Int) calls resolve to TextView's own member.
package org.jetbrains.anko

import android.widget.TextView

/** Sets the text colour (ARGB int) for all states. */
fun TextView.setTextColor(color: Int) {
    this.textColor = color
}
