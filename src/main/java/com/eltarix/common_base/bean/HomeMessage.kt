/*
 * Groups three home sections into one object with read-only references.
 */
package com.eltarix.common_base.bean

data class HomeMessage(
    val bigCustomer: BigCustomer,
    val freeTender: FreeTender,
    val locateSearch: LocateSearch
)
