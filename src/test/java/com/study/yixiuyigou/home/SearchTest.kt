/*
 * Robolectric tests for the course search page and the tag page, built on HomeShopTest's helpers.
 * Each test works through views by id: search() types a keyword and fires the IME search action,
 * and shown() checks visibility. The assertions then read the count labels, the list sizes and the
 * Intents the page starts. The search test runs three searches in a row on one activity, so each
 * wait targets a view state that the previous search did not already leave behind.
 */
package com.study.yixiuyigou.home

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ui.activity.CourseListActivity
import com.study.yixiuyigou.ui.activity.InformationDetailActivity
import com.study.yixiuyigou.ui.activity.SearchCourseActivity
import com.study.yixiuyigou.ui.activity.TagListActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric

class SearchTest : HomeShopTest() {

    /**
     * The text is set before the search action fires, so the action sees the new keyword rather
     * than the old one.
     */
    private fun search(page: Activity, keyword: String) {
        val input = page.findViewById<EditText>(R.id.et_search)
        input.setText(keyword)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false.
     */
    private fun shown(page: Activity, id: Int) = page.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun searchShowsSectionsMoreListsAndNoResult() {
        val page = start(SearchCourseActivity::class.java)
        // The keyword 英语 must find at least one course and one live item.
        search(page, "英语")
        until { shown(page, R.id.nested_result) }
        val count = page.findViewById<TextView>(R.id.tv_course_num).text.toString()
        // The label must read 课程(n) with n a positive number without a leading zero, so 课程(12)
        // passes while 课程(0) and 课程(05) fail. The label itself is used as the failure message.
        assertTrue(count, count.matches(Regex("课程\\([1-9]\\d*\\)")))
        assertTrue(shown(page, R.id.ll_live_result))
        // The search section shows one to three course rows, and any further rows sit behind the
        // more link.
        assertTrue(page.findViewById<RecyclerView>(R.id.recycler_course).adapter!!.itemCount in 1..3)
        // an empty keyword is sent as it is: the shop answers with everything
        search(page, "")
        // The wait is on the more link, because nested_result is already visible from the first
        // search.
        until { shown(page, R.id.ll_course_more) }
        assertEquals(3, page.findViewById<RecyclerView>(R.id.recycler_course).adapter!!.itemCount)
        page.findViewById<View>(R.id.ll_course_more).performClick()
        val more = assertStarted(page, CourseListActivity::class.java)
        // The more link from search passes type 1 rather than a list of courses.
        assertEquals(1, more.getIntExtra("type", 0))
        // The started Intent is replayed into a real CourseListActivity. That list must hold more
        // than the three rows the search page showed.
        val list = Robolectric.buildActivity(CourseListActivity::class.java, more).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(rows.adapter!!.itemCount > 3)
        settle(list)
        // Index 3 is the first row beyond the three shown on the search page, and it is clicked
        // only after settle.
        rows.click(3)
        assertNotNull(next(list).getStringExtra("id"))
        search(page, "没有这样的课")
        // A keyword that matches nothing hides the result area. The wait is on that, so the
        // load_view checks below read the no-result state.
        until { !shown(page, R.id.nested_result) }
        assertTrue(shown(page, R.id.load_view))
        assertTrue(texts(page.findViewById(R.id.load_view)).contains("没有找到相关内容"))
    }

    @Test
    fun tagPageShowsItsSectionsAndMore() {
        // The extras give tag id 1, title Kotlin and type 1. The title is shown unchanged in
        // tv_tag_name.
        val page = start(TagListActivity::class.java, Bundle().apply { putInt("id", 1); putString("title", "Kotlin"); putInt("type", 1) })
        until { shown(page, R.id.nested_result) }
        assertEquals("Kotlin", page.findViewById<TextView>(R.id.tv_tag_name).text)
        assertTrue(shown(page, R.id.ll_course_result) && shown(page, R.id.ll_live_result) && shown(page, R.id.ll_package_result))
        assertTrue(shown(page, R.id.ll_information_result))
        settle(page)
        page.findViewById<RecyclerView>(R.id.recycler_information).click(0)
        assertNotNull(assertStarted(page, InformationDetailActivity::class.java).getStringExtra("id"))
        page.findViewById<RecyclerView>(R.id.recycler_live).click(0)
        // Live row 0 of this tag is the goods L3001.
        assertEquals("L3001", next(page).getStringExtra("id"))
        // Tag 1 has four courses. Unlike search, its more link passes all four as a parcelable
        // list.
        assertEquals("课程(4)", page.findViewById<TextView>(R.id.tv_course_num).text)
        page.findViewById<View>(R.id.ll_course_more).performClick()
        assertEquals(4, assertStarted(page, CourseListActivity::class.java).getParcelableArrayListExtra<android.os.Parcelable>("list")!!.size)
        // a tag with nothing under it shows the no-result state
        val empty = start(TagListActivity::class.java, Bundle().apply { putInt("id", 99); putString("title", "无") })
        until { texts(empty.findViewById(R.id.load_view)).contains("没有找到相关内容") }
        assertFalse(shown(empty, R.id.nested_result))
    }
}
