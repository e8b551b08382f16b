/*
 * Drives the study record screen through records made with the study API and, in one test, through
 * a bean handed straight to success. The tests check the totals and the day headers carried in
 * showText. They also check paging through the adapter's load-more footer, including a failed page
 * retried by a tap, the course type filter, and which course screen a row or its rl_go view opens.
 * Row views are read only after settle.
 */
package com.study.yixiuyigou.records

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.StudyRecordBean
import com.study.yixiuyigou.ui.activity.StudyRecordActivity
import com.study.yixiuyigou.ui.fragment.CourseTypeFragment
import com.study.yixiuyigou.widget.LoadingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StudyRecordTest : RecordsTest() {

    private fun list(activity: StudyRecordActivity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    @Suppress("UNCHECKED_CAST")
    private fun data(activity: StudyRecordActivity) =
        (list(activity).adapter as BaseQuickAdapter<ClassDetailBean, *>).data

    private fun text(activity: StudyRecordActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Job 1: totals, records of today under one header, paging, type filter, a record opens its course. */
    @Test
    fun studyRecordTotalsPagesFilterAndOpensTheCourse() {
        newUser()
        val goods = listOf("V1001", "V1002", "A2001", "A2002", "L3001", "L3002", "L3003", "D4001", "D4002",
            "S5001", "S5002", "P6001", "P6002", "E1001", "E1002")
        for (sn in goods) study(sn)
        val page = start(StudyRecordActivity::class.java)
        idleUntil { data(page).size >= 10 }
        // All 15 studies were made today, so the all and today totals match and the day count is
        // 1.
        assertEquals(listOf("15", "15", "1"), listOf(R.id.tv_all_num, R.id.tv_today_num, R.id.tv_study_day).map { text(page, it) })
        settle(page)
        assertEquals("今天", list(page).row(0).findViewById<TextView>(R.id.tv_day).text)
        assertEquals(View.GONE, list(page).row(1).findViewById<View>(R.id.tv_day).visibility)
        // scrolled to the end, the footer row asks for page 2
        list(page).scrollToPosition(10)
        // Scrolling to position 10 shows the footer row; binding it calls autoLoadMore in the
        // adapter, which posts the load-more request, and the wait ends once all 15 records are
        // in.
        idleUntil { settle(page); data(page).size == goods.size }
        assertEquals(goods.toSet(), data(page).map { it.goods_sn }.toSet())
        // There is one header for 15 records: showText is 1 on the first of today's group and 0 on
        // the rest.
        assertEquals(1, data(page).count { it.showText == 1 })

        page.findViewById<View>(R.id.ll_screen).performClick()
        idleUntil { page.supportFragmentManager.findFragmentByTag("课程分类")?.view != null }
        val types = page.supportFragmentManager.findFragmentByTag("课程分类") as CourseTypeFragment
        val rows = types.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        settle(types.dialog!!.window!!.decorView)
        // Row 0 of the picker is the 全部 entry and is itself a TextView; row 1 is the video type.
        assertEquals("全部", (rows.row(0) as TextView).text)
        rows.row(1).performClick()
        assertEquals("视频课", text(page, R.id.tv_kind))
        idleUntil { data(page).map { it.goods_sn }.sorted() == listOf("V1001", "V1002") }

        settle(page)
        list(page).row(0).performClick()
        opened(page, "VideoCourseActivity", data(page)[0].goods_sn)
    }

    /** A series record continues at its last lesson; a small-class live record opens the live course. */
    @Test
    fun goOnOpensTheLastLessonOfASeriesAndTheSmallClassItself() {
        newUser()
        study("V1001", 101, series = "S5001")
        study("L3002")
        val page = start(StudyRecordActivity::class.java)
        idleUntil { data(page).size == 2 }
        settle(page)
        val live = data(page).indexOfFirst { it.goods_sn == "L3002" }
        // With only two rows, the row that is not the live one is the series record at 1 - live.
        val series = list(page).row(1 - live)
        assertEquals("/3", series.findViewById<TextView>(R.id.tv_total_num).text)
        assertEquals(View.VISIBLE, series.findViewById<View>(R.id.ll_goods_detail).visibility)
        series.findViewById<View>(R.id.rl_go).performClick()
        // rl_go on the series row opens the lesson's own course, V1001, not the series, and passes
        // the series as parent_id.
        val lesson = opened(page, "VideoCourseActivity", "V1001")
        assertEquals("S5001", lesson.getStringExtra("parent_id"))
        assertEquals(2, lesson.getIntExtra("open_type", 0))
        list(page).row(live).findViewById<View>(R.id.rl_go).performClick()
        opened(page, "LiveCourseActivity", "L3002")
    }

    /** A later page that fails leaves a retry footer, and a tap on it asks that page again. */
    @Test
    fun aFailedLaterPageIsAskedAgainFromTheFooter() {
        newUser()
        for (sn in listOf("V1001", "V1002", "A2001", "A2002", "L3001", "L3002", "L3003", "D4001", "D4002", "S5001", "S5002")) study(sn)
        val page = start(StudyRecordActivity::class.java)
        idleUntil { data(page).size == 10 }
        withServerDown { idleUntil { footer(list(page)) == "加载失败，点击重试" } }
        // The footer is the last row; tapping it in fail state sets it back to default and rebinds
        // it, and that rebind sends the page 2 request again.
        rows(list(page)).last().performClick()
        idleUntil { footer(list(page)); data(page).size == 11 }
    }

    private fun record(daysAgo: Int) = ClassDetailBean().apply {
        goods_sn = "V1002"
        goods_type = 1
        goods_name = "Android 界面入门"
        goods_type_text = "视频课"
        expire_time = ""
        percent = 0.5
        // update_time is in seconds: daysAgo 2 puts it 172800 s before now.
        update_time = System.currentTimeMillis() / 1000 - daysAgo * 86400L
    }

    /** No records shows the empty state; the first record of each day group gets the group's header. */
    @Test
    fun emptyStateThenOneHeaderPerDayGroup() {
        newUser()
        val page = start(StudyRecordActivity::class.java)
        idleUntil { list(page).adapter!!.itemCount == 1 }
        assertTrue((list(page).adapter as BaseQuickAdapter<*, *>).emptyView.let { it is android.view.ViewGroup && it.getChildAt(0) is LoadingView })
        val bean = StudyRecordBean().apply {
            list = StudyRecordBean.ListBean().apply {
                data = listOf(0, 0, 1, 2, 2, 9).map { record(it) }
                last_page = 1
            }
        }
        page.success(bean)
        // The first record of each day group gets 1 for today, 2 for yesterday, 3 for the day
        // before and 4 for earlier, and the rest get 0, so offsets 0,0,1,2,2,9 give 1,0,2,3,0,4.
        assertEquals(listOf(1, 0, 2, 3, 0, 4), data(page).map { it.showText })
        settle(page)
        assertEquals(listOf("今天", "昨天", "前天", "更早"),
            (0 until 6).map { list(page).row(it).findViewById<TextView>(R.id.tv_day) }.filter { it.visibility == View.VISIBLE }.map { it.text })
        // small-class live records: a row that showed "(已学)", bound to one not yet complete, drops it
        data(page).take(2).forEachIndexed { i, r -> r.goods_type = 3; r.course_mode = 2; r.title = "第1讲"; r.study_count = 1; r.live_count = 2; r.percent = 1.0 - i * 0.5 }
        val row = rebind(list(page), list(page).row(0), 0)
        assertEquals("(已学)", row.findViewById<TextView>(R.id.tv_goods_percent).text.toString())
        // The same view rebound to position 1, whose percent is 0.5, must clear the (已学) label
        // rather than keep it.
        assertEquals("", rebind(list(page), row, 1).findViewById<TextView>(R.id.tv_goods_percent).text.toString())
    }
}
