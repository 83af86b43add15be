/*
 * Date helpers of the date pickers: getToday() gives today's date as "yyyy-MM-dd", and
 * getDateForString splits such a date into [year, month, day], month counted from 1.
 */
package com.torteren.secondmoveliveproject.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    fun getToday(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    fun getDateForString(date: String): List<Int> = date.trim().split("-").map { it.toInt() }
}
