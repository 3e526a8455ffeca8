/*
 * Holds one project contact in a mutable data class that implements Serializable, so instances can
 * pass through Java serialization; only remarks may be null, and it can be left out because it
 * defaults to null.
 */
package com.eltarix.common_base.bean

import java.io.Serializable

data class ProLinkmanBean(
        var attentionTime: String,
        var attentionTimeStr: String,
        var companyName: String,
        var companyType: String,
        var contactMobile: String,
        var contactName: String,
        var contactPhone: String,
        var id: Int,
        var isEncrypt: Int,
        var jobTitle: String,
        var projectId: Int,
        var remarkId: Int,
        var userId: Int,
        var remarks: String? = null
) : Serializable
