/*
 * Checks the class schedule screen for a user who took L3002 through a free apply. It reads the
 * live days from the live table API and waits until the calendar's painter marks exactly those
 * days. It then taps the first live day with synthetic touches and checks the month title, the one
 * listed live and the screen that live opens. Finally it goes back with rl_today and flips
 * rl_state again.
 */
package com.study.yixiuyigou.records

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.necer.calendar.Miui9Calendar
import com.necer.painter.InnerPainter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ui.activity.ClassScheduleActivity
import com.study.yixiuyigou.util.ApiUtil
import org.joda.time.Days
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class ClassScheduleTest : RecordsTest() {

    /** Taps [date] in the month grid the way a finger would. */
    private fun tap(calendar: Miui9Calendar, date: LocalDate) {
        val grid = calendar.getChildAt(0)
        val density = grid.resources.displayMetrics.density
        // Joda's dayOfWeek runs Monday 1 to Sunday 7, so % 7 makes Sunday 0, and first is the
        // Sunday on or before the 1st of the current month.
        val first = LocalDate().withDayOfMonth(1).let { it.minusDays(it.dayOfWeek % 7) }
        val index = Days.daysBetween(first, date).days
        // Example: if the 1st is a Wednesday, the 10th gives index 12, so column 5 and row 1; x is
        // 5.5/7 of the grid width and y is 30 + 1.5 × 48 = 102 dp.
        val x = (index % 7 + 0.5f) * grid.width / 7
        val y = 30 * density + (index / 7 + 0.5f) * 48 * density
        val time = SystemClock.uptimeMillis()
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Job 3: days with lives are marked, a picked day lists its lives, a live opens its course; month/week and today. */
    @Test
    fun calendarMarksLiveDaysListsThePickedDayAndOpensTheLive() {
        newUser()
        api("POST", ApiUtil.FREE_APPLY, mapOf("goods_sn" to "L3002"))
        val table = api("GET", ApiUtil.LIVE_TABLE, mapOf("live_time" to "[\"2020-06-01 00:00:00\",\"2040-06-01 00:00:00\"]"))
            .getJSONArray("data")
        // actual_start_time is in seconds; times 1000 gives the milliseconds that LocalDate takes.
        val days = (0 until table.length()).map { LocalDate(table.getJSONObject(it).getLong("actual_start_time") * 1000) }
        assertEquals(2, days.size)

        val page = start(ClassScheduleActivity::class.java)
        settle(page)
        val calendar = page.findViewById<Miui9Calendar>(R.id.miui9Calendar)
        // pointSet is read through reflection with access forced, and it must come to equal the
        // set of live days.
        val points = InnerPainter::class.java.getDeclaredField("pointSet").apply { isAccessible = true }
        idleUntil { points.get(calendar.calendarPainter) == days.toSet() }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_no_course).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.rl_today).visibility)

        page.findViewById<View>(R.id.rl_state).performClick()
        assertEquals(page.getString(R.string.icon_class_schedule_up), page.findViewById<TextView>(R.id.iv_state).text)
        settle(page)
        tap(calendar, days[0])
        settle(page)
        // The month is not zero-padded, so a day in June 2030 gives 2030年6月.
        assertEquals("${days[0].year}年${days[0].monthOfYear}月", page.findViewById<TextView>(R.id.tv_month).text)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_no_course).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rl_today).visibility)
        val lives = page.findViewById<RecyclerView>(R.id.recycler_view)
        // One row means the two lives fall on different days.
        idleUntil { lives.adapter!!.itemCount == 1 }
        settle(page)
        assertEquals("第1讲 自我介绍", lives.row(0).findViewById<TextView>(R.id.tv_course_title).text)
        assertEquals("待开播", lives.row(0).findViewById<TextView>(R.id.tv_about_time).text)
        lives.row(0).performClick()
        opened(page, "LiveCourseActivity", "L3002")

        page.findViewById<View>(R.id.rl_today).performClick()
        assertEquals(View.GONE, page.findViewById<View>(R.id.rl_today).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_no_course).visibility)
        page.findViewById<View>(R.id.rl_state).performClick()
        assertEquals(page.getString(R.string.icon_class_schedule_down), page.findViewById<TextView>(R.id.iv_state).text)
    }
}
