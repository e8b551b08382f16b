/*
 * Robolectric tests for the information area: the home information tab, category and tag article
 * lists, article detail, and the presenters behind the category and tag lists. titles() reads
 * titles from any BaseQuickAdapter whose items are categories or articles. tab() waits until a
 * pager page's InformationListFragment has a view and a closed loading dialog. Tests drive real
 * views: scrolling to load page 2, clicking tabs, tags and previous/next links, then checking the
 * started Intents or the content replaced in place. Failures come from withServerDown, withReply
 * and a null active network.
 */
package com.study.yixiuyigou.info

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.home.HomeShopTest
import com.study.yixiuyigou.model.entity.InformationKindBean
import com.study.yixiuyigou.model.entity.InformationListBean
import com.study.yixiuyigou.presenter.InformationPresenter
import com.study.yixiuyigou.presenter.SelectTagPresenter
import com.study.yixiuyigou.ui.activity.InformationDetailActivity
import com.study.yixiuyigou.ui.activity.InformationListActivity
import com.study.yixiuyigou.ui.activity.LoginActivity
import com.study.yixiuyigou.ui.activity.TagListActivity
import com.study.yixiuyigou.ui.contract.InformationContract
import com.study.yixiuyigou.ui.contract.SelectTagContract
import com.study.yixiuyigou.ui.fragment.InformationFragment
import com.study.yixiuyigou.ui.fragment.InformationListFragment
import com.study.yixiuyigou.ui.fragment.ShareFragment
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.PrefUtil
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class InformationTest : HomeShopTest() {

    /**
     * Category rows are InformationKindBean and article rows are InformationListBean. Any other
     * item type fails the cast.
     */
    private fun titles(root: View, id: Int) =
        (root.findViewById<RecyclerView>(id).adapter as BaseQuickAdapter<*, *>).data.map {
            if (it is InformationKindBean) it.title else (it as InformationListBean).title
        }

    private fun text(page: Activity, id: Int) = page.findViewById<TextView>(id).text.toString()

    private fun shown(page: Activity, id: Int) = page.findViewById<View>(id).visibility == View.VISIBLE

    private fun list(extras: Bundle.() -> Unit): InformationListActivity =
        start(InformationListActivity::class.java, Bundle().apply(extras))

    /**
     * The wait covers the pager adapter first, which stays null for an unknown category, and then
     * the fragment's view and its loading dialog. Titles read afterwards therefore come from the
     * loaded page.
     */
    private fun tab(page: InformationListActivity, position: Int): View {
        val pager = page.findViewById<ViewPager>(R.id.view_pager)
        idleUntil { pager.adapter != null }
        val fragment = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(position) as InformationListFragment
        idleUntil { fragment.view != null && !fragment.dialog.isShowing }
        return fragment.requireView()
    }

    @Test
    fun informationTabShowsBannerCategoriesAndPagedFeed() {
        val fragment = InformationFragment()
        val host = host(fragment)
        val root = fragment.requireView()
        // The first feed page holds 10 articles before any scrolling.
        idleUntil { titles(root, R.id.recycler_info).size == 10 }
        assertEquals(listOf("行业资讯", "学习方法"), titles(root, R.id.recycler_view))
        assertEquals("Kotlin 2.0 有哪些变化", titles(root, R.id.recycler_info)[0])
        // scrolled to the bottom of a short window: the top bar shows and page 2 is appended
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        // The root is laid out at 1080x600, so the scroll view is shorter than its content.
        // Scrolling by the content height reaches the bottom, which appends page 2 (2 more, 12 in
        // all) and shows the top bar.
        root.layout(0, 0, 1080, 600)
        val scroll = root.findViewById<NestedScrollView>(R.id.scroll_view)
        scroll.scrollTo(0, scroll.getChildAt(0).measuredHeight)
        idleUntil { titles(root, R.id.recycler_info).size == 12 }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.rl_top).visibility)
        assertEquals("资讯", root.findViewById<TextView>(R.id.tv_top_title).text)
        // The banner opens article 1, with the id passed as a string extra.
        root.findViewById<View>(R.id.iv_banner).performClick()
        assertEquals("1", assertStarted(host, InformationDetailActivity::class.java).getStringExtra("id"))
        settle(host)
        // Category row 1 is 学习方法 with id 2, and both its id and title are passed on.
        root.findViewById<RecyclerView>(R.id.recycler_view).click(1)
        val category = assertStarted(host, InformationListActivity::class.java)
        assertEquals(2, category.getIntExtra("id", 0))
        assertEquals("学习方法", category.getStringExtra("title"))
        // Row 11 is the last of the 12, taken from page 2, with id 12.
        root.findViewById<RecyclerView>(R.id.recycler_info).click(11)
        assertEquals("12", assertStarted(host, InformationDetailActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun categoryListHasSubCategoryTabsAndTagListOneTab() {
        val page = list { putInt("id", 1); putString("title", "行业资讯") }
        // tab() also waits for the first page, so the toolbar and the strip are read after
        // loading.
        val all = tab(page, 0)
        assertEquals("行业资讯", text(page, R.id.toolbar_title))
        assertTrue(texts(page.findViewById(R.id.sliding_tab)).containsAll(listOf("全部", "移动开发", "教育动态")))
        assertEquals(3, page.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        // The 全部 tab lists 6 articles of category 1.
        assertEquals(6, titles(all, R.id.recycler_view).size)
        // the third tab holds the sub-category 教育动态 (id 12)
        (page.findViewById<View>(R.id.sliding_tab) as android.view.ViewGroup).let { strip ->
            val tabs = strip.getChildAt(0) as android.view.ViewGroup
            // The strip's first child holds the tab views in order, so child 2 is the third tab.
            // Clicking it moves the pager to item 2.
            tabs.getChildAt(2).performClick()
        }
        assertEquals(2, page.findViewById<ViewPager>(R.id.view_pager).currentItem)
        val education = tab(page, 2)
        // Only the three articles of sub-category 12 are listed, in the shop's order.
        assertEquals(listOf("在线学习的三个习惯", "教育类应用的新趋势", "直播课堂互动技巧"), titles(education, R.id.recycler_view))
        settle(page)
        education.findViewById<RecyclerView>(R.id.recycler_view).click(0)
        assertEquals("2", assertStarted(page, InformationDetailActivity::class.java).getStringExtra("id"))
        // a tag list (type 1): one tab from tagArticleList, strip hidden
        val tag = list { putInt("id", 3); putString("title", "学习效率"); putInt("type", 1) }
        val only = tab(tag, 0)
        // For type 1 the strip is hidden, and the pager has a single page holding the tag's six
        // articles.
        assertFalse(shown(tag, R.id.sliding_tab))
        assertEquals(1, tag.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        assertEquals(listOf("在线学习的三个习惯", "每天十五分钟练听力", "初级会计备考计划", "教育类应用的新趋势", "考前一周怎么安排", "错题本的正确用法"),
            titles(only, R.id.recycler_view))
        // no category: every article, paged by 10 as the list reaches its end
        val every = list { }
        val first = tab(every, 0)
        assertEquals(10, titles(first, R.id.recycler_view).size)
        settle(every)
        // settle lets the list reach its end, which requests page 2 and brings the total to 12.
        idleUntil { titles(first, R.id.recycler_view).size == 12 }
    }

    @Test
    fun aNextPageThatFailsIsAskedForAgainFromTheFooter() {
        val every = list { }
        val rv = tab(every, 0).findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(10, (rv.adapter as BaseQuickAdapter<*, *>).data.size)
        // Only the page-2 request runs while the server is down. It alone fails, and page 1 stays
        // in the list.
        withServerDown { idleUntil { footer(rv) == "加载失败，点击重试" } }
        // The footer is the last row. Clicking it asks for page 2 again with the server back,
        // which gives 12 rows and the end-of-list footer.
        rows(rv).last().performClick()
        idleUntil { footer(rv) == "没有更多了" && (rv.adapter as BaseQuickAdapter<*, *>).data.size == 12 }
    }

    @Test
    fun articleDetailShowsContentNeighboursRelatedTagsAndShare() {
        val page = start(InformationDetailActivity::class.java, Bundle().apply { putString("id", "1") })
        idleUntil { text(page, R.id.tv_title) == "Kotlin 2.0 有哪些变化" }
        // The view count must be digits followed by 浏览, for example 42浏览.
        assertTrue(text(page, R.id.tv_views).matches(Regex("\\d+浏览")))
        assertEquals(java.time.LocalDate.now().minusDays(1).toString(), text(page, R.id.tv_time)) // published a day ago
        assertTrue(shownHtml(page.findViewById(R.id.web_view)).contains("更快的构建"))
        assertEquals("新编译器与语言改进一览。", text(page, R.id.tv_abstract))
        // The first article has no previous one, so that link is hidden while the next link names
        // the following article.
        assertFalse(shown(page, R.id.ll_previous))
        assertEquals("在线学习的三个习惯", text(page, R.id.tv_next))
        // The list is found through the decor view because titles() takes a View.
        assertEquals(listOf("在线学习的三个习惯", "Android 列表性能优化", "教育类应用的新趋势"), titles(page.window.decorView, R.id.recycler_view))
        // a tag opens the tag list
        val tags = page.findViewById<android.view.ViewGroup>(R.id.flow_layout)
        assertEquals(listOf("Kotlin"), texts(tags))
        tags.getChildAt(0).performClick()
        val tagList = assertStarted(page, TagListActivity::class.java)
        // The tag passes id 1 and type 1 to the tag list, with its name as the title.
        assertEquals(listOf(1, 1), listOf(tagList.getIntExtra("id", 0), tagList.getIntExtra("type", 0)))
        assertEquals("Kotlin", tagList.getStringExtra("title"))
        // next article, in place
        page.findViewById<View>(R.id.ll_next).performClick()
        // The next link reloads the same activity, and the old article becomes the previous link.
        idleUntil { text(page, R.id.tv_title) == "在线学习的三个习惯" }
        assertEquals("Kotlin 2.0 有哪些变化", text(page, R.id.tv_previous))
        // Unlike the first article, this one hides the abstract block.
        assertFalse(shown(page, R.id.rl_desc))
        page.findViewById<View>(R.id.ll_previous).performClick()
        idleUntil { text(page, R.id.tv_title) == "Kotlin 2.0 有哪些变化" }
        // a related article, in place
        settle(page)
        page.findViewById<RecyclerView>(R.id.recycler_view).click(1)
        idleUntil { text(page, R.id.tv_title) == "Android 列表性能优化" }
        // The queue was last emptied by the tag click, so a null here shows that the next,
        // previous and related clicks started nothing.
        assertNull(shadowOf(page).nextStartedActivity)
        // share: a guest is sent to login, a user gets the share sheet
        page.findViewById<View>(R.id.tv_share).performClick()
        assertStarted(page, LoginActivity::class.java)
        login()
        page.findViewById<View>(R.id.tv_share).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.findFragmentByTag("分享") is ShareFragment)
    }

    @Test
    fun unknownArticleOrCategoryAndEmptyTagShowWhatTheShopSays() {
        val page = start(InformationDetailActivity::class.java, Bundle().apply { putString("id", "999") })
        // For the unknown article 999, the shop's message is toasted, and both the loading dialog
        // and the refresh spinner end up off.
        idleUntil { ShadowToast.getTextOfLatestToast() == "资讯不存在" }
        assertFalse(page.dialog.isShowing)
        assertFalse(page.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing)
        val category = list { putInt("id", 77); putString("title", "无") }
        idleUntil { ShadowToast.getTextOfLatestToast() == "资讯分类不存在" }
        // The unknown category 77 leaves the pager without an adapter.
        assertNull(category.findViewById<ViewPager>(R.id.view_pager).adapter)
        assertFalse(category.dialog.isShowing)
        // Tag 99 has no articles, so its list shows the empty text 暂无资讯.
        val empty = list { putInt("id", 99); putString("title", "无"); putInt("type", 1) }
        val only = tab(empty, 0)
        settle(empty)
        assertTrue(texts(only.findViewById(R.id.recycler_view)).contains("暂无资讯"))
    }

    @Test
    fun categoryAndTagPresentersReportTheShopsLists() {
        // The callbacks store their results in these locals. Every error callback calls fail(),
        // except the tag presenter's networkError, which sets offline.
        var kinds: List<String>? = null
        var tags: List<Pair<String, Int>>? = null
        var offline = false
        InformationPresenter().apply {
            init(object : InformationContract.View {
                override fun success(informationKindBean: List<InformationKindBean>) { kinds = informationKindBean.map { it.title } }
                override fun error(msg: String) = fail(msg)
                override fun showFailed(msg: String) = fail(msg)
                override fun networkError() = fail("network")
            })
        }.load()
        val selectTag = SelectTagPresenter()
        selectTag.init(object : SelectTagContract.View {
            override fun success(data: List<InformationListBean>) { tags = data.map { it.title to it.views } }
            override fun error(msg: String) = fail(msg)
            override fun networkError() { offline = true }
        })
        selectTag.load()
        idleUntil { kinds != null && tags != null }
        assertEquals(listOf("行业资讯", "学习方法"), kinds)
        // Each tag title is paired with its views field, in the shop's order.
        assertEquals(listOf("Kotlin" to 3, "英语" to 3, "学习效率" to 6), tags)
        // offline is asserted with no wait, so load must report networkError during the call
        // itself once the active network is null.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        selectTag.load()
        assertTrue(offline)
    }

    @Test
    fun articleShareBeforeLoadingDoesNothingAndContentWithAHashShowsWhole() {
        // The real reply for article 1 is fetched first, and its content is replaced with HTML
        // holding # and %.
        val reply = api("GET", ApiUtil.INFORMATION_DETAIL, mapOf("id" to "1"))
        reply.getJSONObject("data").put("content", "<p>#Kotlin# 编译提速 30%，详见下文。</p>")
        // A token is set so that share is not diverted to login. With the server down, the article
        // never loads and share adds no sheet.
        PrefUtil.setToken(app, "t")
        withServerDown {
            val page = start(InformationDetailActivity::class.java, Bundle().apply { putString("id", "1") })
            page.findViewById<View>(R.id.tv_share).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(page.supportFragmentManager.findFragmentByTag("分享"))
        }
        withReply(reply.toString()) {
            val page = start(InformationDetailActivity::class.java, Bundle().apply { putString("id", "1") })
            idleUntil { text(page, R.id.tv_title) == "Kotlin 2.0 有哪些变化" }
            // The whole paragraph, including the text after #, must reach the WebView.
            assertTrue(shownHtml(page.findViewById(R.id.web_view)).contains("<p>#Kotlin# 编译提速 30%，详见下文。</p>"))
        }
    }
}
