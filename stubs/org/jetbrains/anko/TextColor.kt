// Stand-in for Anko (org.jetbrains.anko.textColor): text colour of a TextView as a property.
package org.jetbrains.anko

import android.widget.TextView

/** The current text colour as an ARGB int; assigning sets it for all states. */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
