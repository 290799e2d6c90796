/*
 * Sends debug messages to Log.e at error level, but only while isEnabled is true.
 */
package com.alvoto.ctp.info

import android.util.Log

object DebugLog {

    val logger = DebugLogger()
    var isEnabled = false
        private set

    class DebugLogger {
        fun log(tag: String, msg: String) {
            if (isEnabled)
                Log.e(tag, msg)
        }
    }
}
