/*
 * Robolectric tests for the teacher list and detail pages, the live list tabs, the retry of a
 * failed teacher page and the share guard. The main test follows one path: a teacher row, then the
 * started Intent replayed into TeacherDetailActivity, then its two ViewPager tabs found by
 * fragment type. After that comes sharing, which sends a guest to LoginActivity and shows the
 * sheet tagged 分享 only after login(). Other tests cover the error toast for an unknown teacher and
 * share while the teacher is not loaded.
 */
package com.study.yixiuyigou.home

import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ui.activity.LiveListActivity
import com.study.yixiuyigou.ui.activity.LoginActivity
import com.study.yixiuyigou.ui.activity.TeacherDetailActivity
import com.study.yixiuyigou.ui.activity.TeacherListActivity
import com.study.yixiuyigou.ui.adapter.TeacherAdapter
import com.study.yixiuyigou.ui.adapter.TeacherClassAdapter
import com.study.yixiuyigou.ui.fragment.LiveListFragment
import com.study.yixiuyigou.ui.fragment.ShareFragment
import com.study.yixiuyigou.ui.fragment.TeacherClassFragment
import com.study.yixiuyigou.ui.fragment.TeacherIntroduceFragment
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.PrefUtil
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class TeacherLiveTest : HomeShopTest() {

    @Test
    fun teacherListToDetailWithTabsAndShare() {
        val list = start(TeacherListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter data is checked rather than itemCount, so header or footer rows of the
        // BaseQuickAdapter do not count toward the three teachers.
        until { (rows.adapter as TeacherAdapter).data.size == 3 }
        settle(list)
        rows.click(0)
        // nextStartedActivity removes the Intent from the queue, so it is read once and kept for
        // the replay below.
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(1, detail.getIntExtra("id", 0))
        val page = org.robolectric.Robolectric.buildActivity(TeacherDetailActivity::class.java, detail).setup().get()
        until { page.findViewById<TextView>(R.id.tv_name).text == "陈老师" }
        val fragments = page.supportFragmentManager.fragments
        // There are two tabs, and each fragment is looked up by type with single(), which fails if
        // one is missing or present twice.
        assertEquals(2, page.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        val intro = fragments.filterIsInstance<TeacherIntroduceFragment>().single()
        // lastLoadData records what the intro fragment passed to loadData, so the teacher's
        // description must reach the WebView.
        assertTrue(shadowOf(intro.requireView() as WebView).lastLoadData.data.contains("十年移动开发经验"))
        val classes = fragments.filterIsInstance<TeacherClassFragment>().single()
        val courses = classes.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        until { courses.adapter!!.itemCount >= 2 }
        settle(page)
        courses.click(0)
        assertNotNull(next(page).getStringExtra("id"))
        // sharing needs a login; logged in, the sheet sends to WeChat and closes
        page.findViewById<TextView>(R.id.tv_share).performClick()
        // Without a token, the first share click only starts LoginActivity and no sheet is added.
        assertStarted(page, LoginActivity::class.java)
        login()
        page.findViewById<TextView>(R.id.tv_share).performClick()
        // The share sheet is added through a fragment transaction, which runs on the main looper,
        // so the looper is idled before the tag is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val share = page.supportFragmentManager.findFragmentByTag("分享") as ShareFragment
        share.requireView().findViewById<TextView>(R.id.tv_circle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Picking a target in the sheet dismisses it, so the tag no longer resolves.
        assertNull(page.supportFragmentManager.findFragmentByTag("分享"))
    }

    @Test
    fun liveListTabsByClassType() {
        val page = start(LiveListActivity::class.java)
        assertEquals(2, page.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        val tabs = page.supportFragmentManager.fragments.filterIsInstance<LiveListFragment>()
        val lists = tabs.map { it.requireView().findViewById<RecyclerView>(R.id.recycler_view) }
        until { lists.all { it.adapter!!.itemCount > 0 } }
        // big class lists every live course, small class only course_mode 2
        assertEquals(listOf(3, 2), lists.map { (it.adapter as TeacherClassAdapter).data.size })
        settle(page)
        lists[0].click(0)
        assertNotNull(next(page).getStringExtra("id"))
    }

    @Test
    fun teacherClassTabOfAnUnknownTeacherShowsTheError() {
        // The class tab is hosted alone for teacher id 99. The shop's error is toasted, and the
        // list stays empty.
        val page = host(TeacherClassFragment().instance(99))
        until { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "讲师不存在" }
        assertEquals(0, page.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun teacherListRetriesAFailedPage() {
        // The real page-1 reply, fetched with limit 1 and marked last_page 3, is reused for each
        // page. Each loaded page therefore adds exactly one teacher.
        val first = api("GET", ApiUtil.TEACHER_LIST, mapOf("page" to "1", "limit" to "1"))
        first.getJSONObject("data").put("last_page", 3)
        // Page 2 gets its replies in turn: a code-500 failure for the first request, then the good
        // body for the retry.
        withPages(mapOf(1 to listOf(first.toString()), 2 to listOf("""{"code":500,"message":"服务器繁忙"}""", first.toString()))) {
            val list = start(TeacherListActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
            until { footer(list) == "加载失败，点击重试" }
            rows(list).last().performClick()
            until { (list.adapter as TeacherAdapter).data.size == 2 } // page 2, not page 3
        }
    }

    @Test
    fun teacherShareBeforeTheTeacherLoadsDoesNothing() {
        // A token is set so that share is not diverted to login. With the server down, the teacher
        // never loads and no sheet may appear.
        PrefUtil.setToken(app, "t")
        withServerDown {
            val page = start(TeacherDetailActivity::class.java, Bundle().apply { putInt("id", 1) })
            page.findViewById<TextView>(R.id.tv_share).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(page.supportFragmentManager.findFragmentByTag("分享"))
        }
    }
}
