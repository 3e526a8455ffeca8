/*
 * Serializable note and time pair, taking time first, unlike ProjectTraceContents.
 */
package com.eltarix.common_base.bean

import java.io.Serializable

data class ProjectTraceContentsBean(
    var traceTime: String,
    var memo: String
):Serializable
