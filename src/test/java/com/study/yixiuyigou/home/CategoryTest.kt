/*
 * Tests category browsing in the three layouts chosen by server.setGoodsCateType, then the ranked
 * course list and the package list. The @After hook sets type 1 again so later tests start from
 * the left/right layout. leftRightPage and the type 2 and type 3 loops run the same checks on
 * CateCourseActivity and on a hosted CourseListFragment. Clicks are read back with assertStarted
 * or next, each consuming one started intent.
 */
package com.study.yixiuyigou.home

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.ui.activity.CateCourseActivity
import com.study.yixiuyigou.ui.activity.ClassRankActivity
import com.study.yixiuyigou.ui.activity.PackageListActivity
import com.study.yixiuyigou.ui.activity.SearchCourseActivity
import com.study.yixiuyigou.ui.adapter.TeacherClassAdapter
import com.study.yixiuyigou.ui.fragment.CourseListFragment
import com.study.yixiuyigou.util.ApiUtil
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shopserver.setGoodsCateType

class CategoryTest : HomeShopTest() {

    @After
    fun defaultLayout() = server.setGoodsCateType(1)

    /**
     * cate_id of the ClassRankActivity just started, or -1 if the extra is absent; fails if a
     * different screen was started.
     */
    private fun rank(activity: Activity) = assertStarted(activity, ClassRankActivity::class.java).getIntExtra("cate_id", -1)

    /** Left/right layout (goods_cate_type 1), in the activity and in the course tab. */
    private fun leftRightPage(page: Activity) {
        val left = page.findViewById<RecyclerView>(R.id.recycler_first)
        val right = page.findViewById<RecyclerView>(R.id.recycler_other)
        // Two first-level categories must arrive before any click; settle is called before row
        // lookups, which need bound view holders.
        until { left.adapter!!.itemCount == 2 }
        settle(page)
        assertEquals("进入编程开发", page.findViewById<TextView>(R.id.tv_first_kind).text)
        // Selecting the second first-level entry refills the right list with its children.
        left.click(1)
        settle(page)
        assertEquals(listOf("英语", "阅读写作"), (0..1).map { right.row(it).findViewById<TextView>(R.id.tv_kine).text })
        page.findViewById<View>(R.id.ll_first_cate).performClick()
        // The header opens the rank list for the selected first-level category, id 2. The first
        // second-level row gives 21 and its second tag gives 212.
        assertEquals(2, rank(page))
        right.row(0).findViewById<View>(R.id.rl_kind).performClick()
        assertEquals(21, rank(page))
        right.row(0).findViewById<TagFlowLayout>(R.id.flow_layout).getChildAt(1).performClick()
        assertEquals(212, rank(page))
        page.findViewById<View>(R.id.ll_search).performClick()
        assertStarted(page, SearchCourseActivity::class.java)
    }

    @Test
    fun categoriesInAllThreeLayoutsAndTheCourseTab() {
        leftRightPage(start(CateCourseActivity::class.java))
        leftRightPage(host(CourseListFragment()))
        // Type 2 hides the first-level list, leaving only the right list with two entries.
        server.setGoodsCateType(2)
        for (right in listOf(start(CateCourseActivity::class.java), host(CourseListFragment()))) {
            until { right.findViewById<RecyclerView>(R.id.recycler_other).adapter!!.itemCount == 2 }
            assertEquals(View.GONE, right.findViewById<View>(R.id.recycler_first).visibility)
        }
        // Type 3 uses one flat list. Row 0 holds a horizontal strip of courses, and row 1's menu
        // opens the rank list for category 2.
        server.setGoodsCateType(3)
        for (flat in listOf(start(CateCourseActivity::class.java), host(CourseListFragment()))) {
            val rows = flat.findViewById<RecyclerView>(R.id.recycler_view)
            until { rows.adapter!!.itemCount == 2 }
            settle(flat)
            assertEquals(View.VISIBLE, flat.findViewById<View>(R.id.ll_type3).visibility)
            val strip = rows.row(0).findViewById<RecyclerView>(R.id.recycler_view)
            assertTrue(strip.adapter!!.itemCount >= 2)
            strip.click(0)
            // Only a non-null id is required from the strip's first course.
            assertNotNull(next(flat).getStringExtra("id"))
            rows.row(1).findViewById<View>(R.id.rl_menu).performClick()
            assertEquals(2, rank(flat))
        }
    }

    @Test
    fun classRankSortsAndPages() {
        newUser()
        val page = start(ClassRankActivity::class.java)
        val adapter = page.findViewById<RecyclerView>(R.id.recycler_view).adapter as TeacherClassAdapter
        // The first page holds ten rows, and one load-more request adds more.
        until { adapter.data.size == 10 }
        page.onLoadMoreRequested()
        until { adapter.data.size > 10 }
        val all = adapter.data.size
        // A further load-more must leave the size unchanged. The looper is idled once rather than
        // polled because no new rows are expected.
        page.onLoadMoreRequested()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(all, adapter.data.size)
        page.findViewById<View>(R.id.ll_sort).performClick()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_sort_window).visibility)
        settle(page)
        // Picking the third sort option closes the sort window and changes the label.
        page.findViewById<RecyclerView>(R.id.recycler_rank).click(2)
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_sort_window).visibility)
        assertEquals("价格从低到高", page.findViewById<TextView>(R.id.tv_sort).text)
        // The sorted reply replaces the list with ten rows, cheapest first at 0.0, and the parsed
        // prices must be non-decreasing.
        until { adapter.data.size == 10 && adapter.data[0].price.toDouble() == 0.0 }
        val prices = adapter.data.map { it.price.toDouble() }
        assertEquals(prices.sorted(), prices)
        // a free course's study badge goes when its row is bound to a course the user doesn't have
        settle(page)
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Rebinding row 0's holder to other positions reuses one view, so the same badge reference
        // shows the change.
        val badge = rebind(list, list.row(0), 0).findViewById<View>(R.id.tv_is_study)
        assertEquals(View.VISIBLE, badge.visibility)
        // Rebinding to the first course with an empty is_study must hide the badge on the reused
        // row.
        rebind(list, list.row(0), adapter.data.indexOfFirst { it.is_study.isEmpty() })
        assertEquals(View.GONE, badge.visibility)
        // onItemClick is called directly with a null view; the intent carries the first course's
        // goods_sn.
        page.onItemClick(adapter, null, 0)
        assertEquals(adapter.data[0].goods_sn, next(page).getStringExtra("id"))
        // An unknown cate_id of 999 must end in a toast with the server's message.
        start(ClassRankActivity::class.java, Bundle().apply { putInt("cate_id", 999) })
        until { ShadowToast.getTextOfLatestToast() == "分类不存在" }
    }

    @Test
    fun packageListShowsSeriesAndPackages() {
        val page = start(PackageListActivity::class.java)
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Four entries, each of goods_type 5 or 6.
        until { (list.adapter as TeacherClassAdapter).data.size == 4 }
        val data: List<ClassDetailBean> = (list.adapter as TeacherClassAdapter).data
        assertTrue(data.all { it.goods_type == 5 || it.goods_type == 6 })
        settle(page)
        list.click(1)
        assertEquals(data[1].goods_sn, next(page).getStringExtra("id"))
        // After a refresh the spinner must stop, and the list checked still has four entries.
        page.onRefresh()
        until { !page.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing }
        assertEquals(4, data.size)
    }

    @Test
    fun packageListRetriesAFailedPageAndEndsOnAnEmptyOne() {
        // Page replies are built from a real first page fetched with limit 1 and set to last_page
        // 3, so the app asks for more. The copy has an empty data array.
        val first = api("GET", ApiUtil.PACKAGE_LIST, mapOf("page" to "1", "limit" to "1"))
        first.getJSONObject("data").put("last_page", 3)
        val empty = org.json.JSONObject(first.toString()).apply { getJSONObject("data").put("data", org.json.JSONArray()) }
        // Page 2 answers 500 on the first request and the empty copy on the second; withPages
        // answers any further request with 500.
        withPages(mapOf(1 to listOf(first.toString()), 2 to listOf("""{"code":500,"message":"服务器繁忙"}""", empty.toString()))) {
            val list = start(PackageListActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
            // A failed page shows the retry footer, and the footer is the last row clicked below.
            until { footer(list) == "加载失败，点击重试" }
            rows(list).last().performClick() // the retry asks for page 2 again, which is empty: the end
            until { footer(list) == "没有更多了" }
            // Only the single row from page 1 remains.
            assertEquals(1, (list.adapter as TeacherClassAdapter).data.size)
        }
    }
}
