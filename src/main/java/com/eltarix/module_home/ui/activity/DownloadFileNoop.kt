/*
 * Holds an empty no-argument lambda usable as a do-nothing callback.
 */
package com.eltarix.module_home.ui.activity

val downloadFileNoop = {
}
