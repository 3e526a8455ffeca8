/*
 * Swaps the server part of a hard-coded URL for the one in a JVM property and keeps the URL's
 * path.
 */
package com.eltarix.common_base.retrofit

/**
 * Points the server URLs written in the code at another server when the JVM property
 * `eltarix.server` is set (for example "http://127.0.0.1:8080/"): the URL keeps its path and takes
 * the scheme, host and port of the setting. Unset, every URL stays as written.
 */
object ServerSetting {
    @JvmStatic
    fun url(written: String): String {
        val server = System.getProperty("eltarix.server")?.trim()?.trimEnd('/')
        if (server.isNullOrEmpty()) return written
        val hostStart = written.indexOf("://").let { if (it < 0) 0 else it + 3 }
        val pathStart = written.indexOf('/', hostStart)
        return if (pathStart < 0) "$server/" else server + written.substring(pathStart)
    }
}
