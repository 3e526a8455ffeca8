/*
 * Holds one file entry; three fields are mutable and isLoading defaults to false.
 */
package com.eltarix.common_base.bean

data class ZBFileItem(
    val contentId: Long,
    val dateOfExpiry: Long,
    val downLinkUrl: String,
    val fileName: String,
    val fileSize: Int,
    var filePath: String,
    var filepathId: String,
    var isLoading: Boolean = false
)
