/*
 * Marker annotation kept at runtime, so reflection can find it.
 */
package com.eltarix.common_base.bean

@Retention(AnnotationRetention.RUNTIME)
annotation class NoArg
