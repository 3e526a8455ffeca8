/*
 * Every property is var, so equals and hashCode change whenever an instance is mutated.
 */
package com.eltarix.common_base.bean

data class TenderDetails(
    var checkNum: Int,
    var checkReduce: Boolean,
    var contentId: String,
    var stateNum: Int,
    var webUrl: String
)
