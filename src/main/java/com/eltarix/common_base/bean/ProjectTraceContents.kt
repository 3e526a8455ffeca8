/*
 * Pairs a trace note with its time, taking memo first in the constructor.
 */
package com.eltarix.common_base.bean

data class ProjectTraceContents(
    var memo: String,
    var traceTime: String
)
