/*
 * An event with an integer code, such as RESET_DATA or REMOVE_ADS, plus an optional object or flag
 * payload.
 */
package com.melbeto.media.vault.models

open class MessageEvent(
    var messageCode: Int = 0,
    var objectVal: Any? = null,
    var booleanVal: Boolean = false
) {
    companion object {
        const val RESET_DATA = 1
        const val REMOVE_ADS = 2
    }
}
