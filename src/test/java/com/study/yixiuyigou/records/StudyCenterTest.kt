/*
 * Covers the study center screen and the repair page. The first test records 180 seconds on one
 * video lesson and checks the two tab titles and their fragments. It waits for the record tab's
 * totals, filters that tab to the third course type and expects an empty list, then switches the
 * pager through the tab views. The second test takes the user id from the user center API and
 * expects the repair web view to load a URL that carries that id.
 */
package com.study.yixiuyigou.records

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ui.activity.RepairVideoActivity
import com.study.yixiuyigou.ui.activity.StudyCenterActivity
import com.study.yixiuyigou.ui.fragment.ClassScheduleFragment
import com.study.yixiuyigou.ui.fragment.CourseTypeFragment
import com.study.yixiuyigou.ui.fragment.StudyRecordFragment
import com.study.yixiuyigou.util.ApiUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StudyCenterTest : RecordsTest() {

    /** Job 4: the study record tab (with the user's totals) and the schedule tab switch. */
    @Test
    fun tabsSwitchBetweenStudyRecordAndSchedule() {
        newUser()
        study("V1002", 104, 180)
        val page = start(StudyCenterActivity::class.java)
        settle(page)
        val tabs = page.findViewById<SlidingTabLayout>(R.id.sliding_tab).getChildAt(0) as ViewGroup
        val pager = page.findViewById<ViewPager>(R.id.view_pager)
        // Each tab is a ViewGroup inside the SlidingTabLayout's first child, and each tab's first
        // child is its title TextView.
        assertEquals(listOf("学习", "课程表"), (0..1).map { ((tabs.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text })
        val fragments = page.supportFragmentManager.fragments
        assertTrue(fragments[0] is StudyRecordFragment && fragments[1] is ClassScheduleFragment)
        val record = fragments[0].view!!
        idleUntil { record.findViewById<TextView>(R.id.tv_all_num).text == "3" }
        assertEquals("1", record.findViewById<TextView>(R.id.tv_study_day).text)
        record.findViewById<View>(R.id.ll_screen).performClick()
        // The type picker is found under this tag in the record fragment's child manager, not the
        // activity's, and it has a dialog whose window is settled next.
        idleUntil { fragments[0].childFragmentManager.findFragmentByTag("课程分类")?.view != null }
        val types = fragments[0].childFragmentManager.findFragmentByTag("课程分类") as CourseTypeFragment
        settle(types.dialog!!.window!!.decorView)
        types.view!!.findViewById<RecyclerView>(R.id.recycler_view).row(2).performClick()
        assertEquals("音频课", record.findViewById<TextView>(R.id.tv_kind).text)
        val list = record.findViewById<RecyclerView>(R.id.recycler_view)
        // One row with empty data is the empty view alone, because the only study was V1002, a
        // video course that the audio type 音频课 leaves out.
        idleUntil { list.adapter!!.itemCount == 1 && (list.adapter as BaseQuickAdapter<*, *>).data.isEmpty() }
        tabs.getChildAt(1).performClick()
        assertEquals(1, pager.currentItem)
        tabs.getChildAt(0).performClick()
        assertEquals(0, pager.currentItem)
    }

    /** Job 5: the repair page loads the repair query for the user's id. */
    @Test
    fun repairPageOpensWithTheUsersId() {
        newUser()
        val id = api("GET", ApiUtil.USER_CENTER).getJSONObject("data").getInt("id")
        val page = start(RepairVideoActivity::class.java)
        val web = shadowOf(page.findViewById<android.webkit.WebView>(R.id.web_view))
        idleUntil { web.lastLoadedUrl != null }
        assertEquals("https://app.example/wechat-webview/repair?source=android&app_user_id=$id", web.lastLoadedUrl)
    }
}
