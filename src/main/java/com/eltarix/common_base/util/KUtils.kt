/*
 * Null-safe checks that return true when a string has content; isNotnullOrNull also rejects the
 * literal text "null".
 */
package com.eltarix.common_base.util

fun String?.isOrNull(): Boolean {
    return (this != null && this != "")
}

fun String?.isNotnullOrNull(): Boolean {
    return (this != null && this != "" && this != "null")
}

/**
 * The extension above compiles to a static isOrNull(String) with the same JVM signature, so this
 * wrapper needs another JVM name.
 */
@JvmName("isOrNullOf")
fun isOrNull(s: String?): Boolean = s.isOrNull()

@JvmName("isNotnullOrNullOf")
fun isNotnullOrNull(s: String?): Boolean = s.isNotnullOrNull()
