/*
 * Serializable pair of a search history entry's time and content strings.
 */
package com.eltarix.common_base.bean

import java.io.Serializable

@NoArg
data class SearchHistoryModel(
        val time: String,
        val content: String
) : Serializable
