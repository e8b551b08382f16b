/*
 * Covers the home tab, the micro page and LinkToJump routing. HomeFragment is hosted in an
 * activity and polled with until. Rows and their nested module lists are then clicked, and each
 * started intent is read back in order. Some checks change a row's bean in place and call
 * notifyItemChanged to rebind it with another layout. The LinkToJump test calls toJump directly on
 * a bare AppCompatActivity for every menu type and function page.
 */
package com.study.yixiuyigou.home

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.HomeModelBean
import com.study.yixiuyigou.ui.activity.*
import com.study.yixiuyigou.ui.adapter.HomeAdapter
import com.study.yixiuyigou.ui.fragment.HomeFragment
import com.study.yixiuyigou.ui.fragment.HomeLiveDialogFragment
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.LinkToJump
import com.study.yixiuyigou.util.PrefUtil
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HomeTest : HomeShopTest() {

    /**
     * The horizontal module list inside a home row; the row must already be bound.
     */
    private fun module(list: RecyclerView, position: Int): RecyclerView =
        list.row(position).findViewById(R.id.recycler_module)

    @Test
    fun homeTabShowsModulesRefreshesAndRoutesClicks() {
        val fragment = HomeFragment()
        val host = host(fragment)
        val list = host.findViewById<RecyclerView>(R.id.recycler_view)
        // Eight home rows.
        until { (list.adapter as HomeAdapter).data.size == 8 }
        settle(host)
        // texts keeps only shown TextViews, so these labels must be on screen.
        assertTrue(texts(list).containsAll(listOf("搜索课程", "精品课程", "系列与套餐", "学习资讯", "电子书")))
        // The nav module in row 2 holds eight entries.
        assertEquals(8, module(list, 2).adapter!!.itemCount)
        list.row(0).findViewById<View>(R.id.tv_search).performClick()
        assertStarted(host, SearchCourseActivity::class.java)
        // banner: third page is a link; the indicator follows the page
        val pager = list.row(1).findViewById<ViewPager2>(R.id.banner_pager)
        // Moves to the third banner page without animation; the indicator then shows two marks
        // before the current page and none after.
        pager.setCurrentItem(2, false)
        settle(host)
        assertEquals(2, count(list.row(1), R.id.recycler_line_before))
        assertEquals(0, count(list.row(1), R.id.recycler_line_after))
        (pager.getChildAt(0) as RecyclerView).click(2)
        assertEquals("https://help.example/", assertStarted(host, LinkActivity::class.java).getStringExtra("link"))
        module(list, 2).click(0)
        assertStarted(host, CateCourseActivity::class.java)
        module(list, 6).click(0)
        assertNotNull(assertStarted(host, InformationDetailActivity::class.java).getStringExtra("id"))
        module(list, 7).click(1)
        assertEquals("E1002", assertStarted(host, EBookDetailActivity::class.java).getStringExtra("id"))
        module(list, 3).click(0)
        // Only the id is checked for the course module, since the screen depends on the course's
        // own type.
        assertEquals("V1001", next(host).getStringExtra("id"))
        module(list, 4).click(2)
        assertEquals("P6001", assertStarted(host, PackageDetailActivity::class.java).getStringExtra("id"))
        module(list, 5).click(0) // an ad goes through LinkToJump: the VIP page, after logging in
        assertStarted(host, LoginActivity::class.java)
        list.row(3).findViewById<View>(R.id.tv_more).performClick()
        assertStarted(host, CateCourseActivity::class.java)
        list.row(4).findViewById<View>(R.id.tv_more).performClick()
        assertStarted(host, PackageListActivity::class.java)
        list.row(6).findViewById<View>(R.id.tv_more).performClick()
        // The module more button of row 6 returns to MainActivity with type 2.
        assertEquals(2, assertStarted(host, MainActivity::class.java).getIntExtra("type", -1))
        // text-only tabs in rows of 4 (then of 1): no divider after a row's last tab, one after each other tab
        val nav = (list.adapter as HomeAdapter).data[2].apply { show_type = 2; slide_type = 1 }
        fun noDivider(): List<Int> {
            list.adapter!!.notifyItemChanged(2)
            settle(host)
            return rows(module(list, 2)).indices.filter { module(list, 2).row(it).findViewById<View>(R.id.tv_line).visibility == View.GONE }
        }
        // Eight tabs in rows of four: only 3 and 7 end a row, so only they lose the divider. With
        // one per row every tab does.
        assertEquals(listOf(3, 7), noDivider())
        nav.row_num = 1
        assertEquals((0..7).toList(), noDivider())
        // pull to refresh reloads and stops the spinner
        val refresh = host.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        refresh.isRefreshing = true
        fragment.onRefresh()
        // onRefresh is called directly; the spinner set by hand must be cleared when the reload
        // ends.
        until { !refresh.isRefreshing }
        assertEquals(8, list.adapter!!.itemCount)
    }

    @Test
    fun leavingTheHomeTabRightAfterItLoadsDropsTheSupportButtonsDelayedShow() {
        val fragment = HomeFragment()
        val host = host(fragment)
        val list = host.findViewById<RecyclerView>(R.id.recycler_view)
        val support = host.findViewById<View>(R.id.ll_support)
        // Waits for both the eight rows and the visible live bar.
        until { list.adapter!!.itemCount == 8 && host.findViewById<View>(R.id.rl_live).visibility == View.VISIBLE }
        assertEquals(View.GONE, support.visibility) // shown a second after the load
        // The fragment is removed right after loading, then the clock moves two seconds; the
        // support buttons must stay hidden.
        host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(View.GONE, support.visibility)
    }

    @Test
    fun liveBarOpensTheSheetOfTodaysLives() {
        val fragment = HomeFragment()
        val host = host(fragment)
        val bar = host.findViewById<View>(R.id.rl_live)
        until { bar.visibility == View.VISIBLE }
        // Only the label prefix is checked, since the count in parentheses depends on the day's
        // lives.
        assertTrue(host.findViewById<android.widget.TextView>(R.id.tv_live_num).text.startsWith("直播预告("))
        bar.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag("直播预告") as HomeLiveDialogFragment
        val lives = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The sheet lives in its own dialog window, so that window's decor view is laid out.
        settle(sheet.requireDialog().window!!.decorView)
        assertTrue(lives.adapter!!.itemCount >= 2)
        lives.click(0)
        assertNotNull(next(host).getStringExtra("id"))
        // Clicking a live also dismisses the sheet; idling lets the removal run.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(fragment.childFragmentManager.findFragmentByTag("直播预告"))
        // closing the bar only hides it
        host.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun microPageShowsItsModulesAndIgnoresEBookClicks() {
        // Micro page 1 has three rows; the module in row 1 holds three items and the one in row 2
        // holds two.
        val page = start(MicroPageActivity::class.java, Bundle().apply { putString("link", "1") })
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        until { list.adapter!!.itemCount == 3 }
        settle(page)
        assertEquals(3, module(list, 1).adapter!!.itemCount)
        assertEquals(2, module(list, 2).adapter!!.itemCount)
        module(list, 1).click(1)
        // The second item of row 1 opens id A2002.
        assertEquals("A2002", next(page).getStringExtra("id"))
        page.onMoreClick(7) // articles' "more": the information tab
        assertEquals(2, next(page).getIntExtra("type", -1))
        val second = start(MicroPageActivity::class.java, Bundle().apply { putString("link", "2") })
        val strip = second.findViewById<RecyclerView>(R.id.recycler_view)
        until { strip.adapter!!.itemCount == 2 }
        settle(second)
        assertEquals(2, module(strip, 0).adapter!!.itemCount)
        // Clicking the module in row 1 of micro page 2 must start nothing.
        module(strip, 1).click(0)
        assertNull(shadowOf(second).nextStartedActivity)
        // an unknown page: the server's message is shown
        start(MicroPageActivity::class.java, Bundle().apply { putString("link", "9") })
        // An unknown page id of 9 ends in a toast with the server's message.
        until { ShadowToast.getTextOfLatestToast() == "微页面不存在" }
    }

    /**
     * Builds a HomeModelBean with the given menu_type, then applies init for the remaining fields.
     */
    private fun bean(menu: String?, init: HomeModelBean.() -> Unit = {}) = HomeModelBean().apply { menu_type = menu; init() }

    @Test
    fun linkToJumpRoutesEveryMenuTypeAndFunctionPage() {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Every route uses position 0 and the same host, whose queue of started intents
        // assertStarted reads.
        fun jump(bean: HomeModelBean) = LinkToJump.toJump(0, bean, act)
        fun route(bean: HomeModelBean, cls: Class<*>) = jump(bean).let { assertStarted(act, cls) }
        // With an empty link_title, the article-category list still receives a title extra.
        assertEquals("资讯分类", route(bean(Constants.ARTCATE) { item_id = 1; link_title = "" }, InformationListActivity::class.java).getStringExtra("title"))
        assertEquals("1", route(bean(Constants.MICRO_PAGE) { item_id = 1 }, MicroPageActivity::class.java).getStringExtra("link"))
        assertEquals(11, route(bean(Constants.COURSE_CATEGORY) { item_id = 11 }, ClassRankActivity::class.java).getIntExtra("cate_id", 0))
        assertEquals("3", route(bean(Constants.ARTICLE_DETAIL) { item_id = 3 }, InformationDetailActivity::class.java).getStringExtra("id"))
        val link = route(bean(Constants.LINK) { title = "帮助"; link = "https://help.example/" }, LinkActivity::class.java)
        val page = Robolectric.buildActivity(LinkActivity::class.java, link).setup().get()
        assertEquals("https://help.example/", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // Question bank opens MainActivity with type 3 and stores subject_id 101 in preferences.
        assertEquals(3, route(bean(Constants.QUESTION_BANK) { id = 11; subject_id = 101 }, MainActivity::class.java).getIntExtra("type", -1))
        assertEquals(101, PrefUtil.getSubjectId(app))
        // A goods item goes through the course router; only the id is checked.
        assertEquals("S5001", jump(bean(Constants.GOODS) { goods_sn = "S5001"; goods_type = 5 }).let { next(act).getStringExtra("id") })
        // mini program: no path is reported; with one the request goes to the SDK and no screen opens
        jump(bean(Constants.MINI_PROGRAM))
        // With no path set, the mini-program jump only shows the failure toast.
        assertEquals("获取小程序信息失败", ShadowToast.getTextOfLatestToast())
        PrefUtil.setRoutineId(app, "gh_0000")
        jump(bean(Constants.MINI_PROGRAM) { path = "/pages/index/index" })
        jump(bean(null))
        // One null check covers both the mini-program jump with a path and the null menu_type.
        assertNull(shadowOf(act).nextStartedActivity)
        // Function-page link types and the screen each opens while logged out; the VIP page goes
        // to login.
        val pages = mapOf(Constants.HOME_PAGE to MainActivity::class.java, Constants.COURSE_LIST to CateCourseActivity::class.java,
            Constants.PACKAGE_LIST to PackageListActivity::class.java, Constants.LIVE_LIST to LiveListActivity::class.java,
            Constants.INFORMATION_LIST to MainActivity::class.java, Constants.TEACHER_LIST to TeacherListActivity::class.java,
            Constants.VIP_PAGE to LoginActivity::class.java, Constants.ABOUT_US to AboutUsActivity::class.java,
            Constants.MINE_PAGE to MainActivity::class.java, Constants.QUESTION_HOME to MainActivity::class.java)
        for ((type, cls) in pages) route(bean(Constants.FUNCTION_PAGE) { link_type = type }, cls)
        PrefUtil.setToken(app, "t")
        // With a token set, the VIP page opens VipActivity.
        route(bean(Constants.FUNCTION_PAGE) { link_type = Constants.VIP_PAGE }, VipActivity::class.java)
    }
}
