/*
 * Sorts timestamps into day buckets measured from local midnight, and formats dates as hour:minute
 * or as a Chinese year-month-day string.
 */
package com.study.yixiuyigou.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    /**
     * 按自然日分组：1 今天，2 昨天，3 前天，4 更早
     */
    fun handleDate(time: Long): Int {
        val today = Calendar.getInstance()
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        val day = 24 * 60 * 60 * 1000L
        val start = today.timeInMillis
        // Buckets count back from today's local midnight M. A time 1 ms before M gives 2, and
        // anything earlier than M minus 48 hours gives 4. Future times count as today.
        return when {
            time >= start -> 1
            time >= start - day -> 2
            time >= start - 2 * day -> 3
            else -> 4
        }
    }

    fun getTimeHM(date: Date): String = SimpleDateFormat("HH:mm", Locale.CHINA).format(date)

    fun getTimeYMD(date: Date): String = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date)
}
