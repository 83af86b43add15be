/*
 * Guards buttons against a double tap: isFastDoubleClick() is true when it was last called less
 * than half a second ago (the time of a refused tap does not count as a new tap).
 */
package com.torteren.secondmoveliveproject.utils

import android.os.SystemClock

object ClickUtils {
    private const val MIN_INTERVAL = 500L
    private var lastClickTime = -MIN_INTERVAL

    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_INTERVAL) return true
        lastClickTime = now
        return false
    }
}
