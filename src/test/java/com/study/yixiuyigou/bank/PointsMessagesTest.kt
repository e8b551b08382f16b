/*
 * Robolectric tests for points, the points rules, shop messages and notices, message detail pages
 * and the collection list, run against the test server through the ShopTest helpers. Test data is
 * created first by calling model classes directly through call, which fails the test on any error
 * and idles until success. Each screen is then built with Robolectric or hosted, and the tests
 * poll with idleUntil for asynchronous loads. Rows are read by rows, and their text is gathered by
 * texts. Replies are changed with withReply or made to fail with withServerDown, to reach the
 * error, retry and empty-state paths.
 */
package com.study.yixiuyigou.bank

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ShopTest
import com.study.yixiuyigou.model.impl.SignModelImpl
import com.study.yixiuyigou.model.impl.UserFollowModelImpl
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.ui.activity.IntegralRuleActivity
import com.study.yixiuyigou.ui.activity.MyCollectionActivity
import com.study.yixiuyigou.ui.activity.MyIntegralActivity
import com.study.yixiuyigou.ui.activity.ShopMessageActivity
import com.study.yixiuyigou.ui.activity.ShopMessageDetailActivity
import com.study.yixiuyigou.ui.adapter.ShopMessageAdapter
import com.study.yixiuyigou.ui.fragment.MyIntegralFragment
import com.study.yixiuyigou.ui.fragment.ShopMessageFragment
import com.study.yixiuyigou.util.ApiUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import shopserver.markPaid

/** Issue 13: my points, points rules, shop messages and notices, my collection. */
class PointsMessagesTest : ShopTest() {

    /**
     * Runs one model load with a listener that turns an error or a network failure into a test
     * failure, then idles until onSuccess has set the flag.
     */
    private fun call(load: (OnLoadListener<String>) -> Unit) {
        var done = false
        load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) { done = true }
            override fun onError(msg: String?) { throw AssertionError(msg) }
            override fun networkError() { throw AssertionError("network") }
        })
        idleUntil { done }
    }

    /**
     * Adds a collection entry of type "goods" for the given goods number.
     */
    private fun follow(sn: String) = call { UserFollowModelImpl().load(it, "goods", 0, sn) }

    /**
     * Gathers the text of every TextView under a view, depth first in child order; any other kind
     * of view adds nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    private fun rv(a: Activity) = a.findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun myPointsShowsTotalAndSignInRecordAndOpensRules() {
        newUser()
        // One sign-in gives the new user 5 points and one points record.
        call { SignModelImpl().load(it) }
        val a = Robolectric.buildActivity(MyIntegralActivity::class.java).setup().get()
        idleUntil { a.findViewById<TextView>(R.id.tv_integral).text.toString() == "5" }
        // Picks the tab fragment whose "point_type" argument is "all".
        val all = a.supportFragmentManager.fragments.filterIsInstance<MyIntegralFragment>()
            .first { it.requireArguments().getString("point_type") == "all" }
        val records = rows(all.requireView().findViewById(R.id.recycler_view))
        assertEquals(2, records.size) // the record and the load-more end row
        assert(texts(records[0]).any { it.contains("签到") })
        // The toolbar subtitle opens the points rules.
        a.subTitle.performClick()
        assertEquals(IntegralRuleActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNextPageOfPointsThatFailsIsAskedForAgainFromTheFooter() {
        newUser()
        // Eleven paid orders give eleven points records, one more than the first page holds.
        for (sn in listOf("V1001", "A2001", "L3001", "L3003", "D4001", "S5001", "S5002", "P6001", "P6002", "E1001", "VIP7001"))
            server.markPaid(api("POST", ApiUtil.ORDER_MSG, mapOf("goods_sn" to sn, "pay_type" to "1")).getJSONObject("data").getString("order_sn"))
        val rv = host(MyIntegralFragment().instance("all")).findViewById<RecyclerView>(R.id.recycler_view)
        // The first page shows 10 records plus the footer, so the 11th record is left for the next
        // page.
        idleUntil { rv.adapter!!.itemCount == 11 } // 10 records and the footer
        // While the server is down, loading the next page fails and the footer turns into a retry
        // prompt.
        withServerDown { idleUntil { footer(rv) == "加载失败，点击重试" } }
        rows(rv).last().performClick()
        // Tapping the footer loads the 11th record, and the footer reports that there is nothing
        // more: 11 records plus the footer make 12 items.
        idleUntil { footer(rv) == "没有更多了" && rv.adapter!!.itemCount == 12 }
    }

    @Test
    fun pointsRulesListEarnAndSpend() {
        val a = Robolectric.buildActivity(IntegralRuleActivity::class.java).setup().get()
        val get = a.findViewById<RecyclerView>(R.id.recycler_get)
        val use = a.findViewById<RecyclerView>(R.id.recycler_use)
        idleUntil { get.adapter!!.itemCount > 0 && use.adapter!!.itemCount > 0 }
        // The first row of each list holds exactly one TextView, and its text is not empty.
        assert(texts(rows(get)[0]).single().isNotEmpty())
        assert(texts(rows(use)[0]).single().isNotEmpty())
    }

    @Test
    fun messagesAndNoticesTabsWithBadgesAndNoticeDetail() {
        newUser()
        val a = Robolectric.buildActivity(ShopMessageActivity::class.java).setup().visible().get()
        // Child 0 of the tab strip holds one view per tab, and child 1 of each tab view is its
        // badge.
        val tabs = (a.findViewById<ViewGroup>(R.id.sliding_tab).getChildAt(0) as ViewGroup)
        fun badge(i: Int) = (tabs.getChildAt(i) as ViewGroup).getChildAt(1).visibility
        fun tab(i: Int) = a.supportFragmentManager.fragments.filterIsInstance<ShopMessageFragment>()
            .first { it.requireArguments().getInt("position") == i }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until both tab fragments exist and their lists hold at least 2 and 3 items.
        idleUntil { a.supportFragmentManager.fragments.size >= 2 && tab(0).adapter!!.itemCount >= 2 && tab(1).adapter!!.itemCount >= 3 }
        idleUntil { badge(0) == View.VISIBLE && badge(1) == View.VISIBLE }
        assert(texts(rows(tab(0))[0]).contains("欢迎加入"))
        // a long message, expanded and then bound again (scrolled off and back), stays expanded
        val message = rows(tab(0))[0]
        (tab(0).adapter as ShopMessageAdapter).data[0].content = "1\n2\n3\n4\n5"
        val content = rebind(tab(0), message, 0).findViewById<TextView>(R.id.tv_content)
        content.viewTreeObserver.dispatchOnPreDraw()
        message.findViewById<View>(R.id.tv_status).performClick()
        rebind(tab(0), message, 0)
        rows(tab(0))
        content.viewTreeObserver.dispatchOnPreDraw()
        // After being bound again the message stays expanded: maxLines is 1000 and the toggle
        // shows the collapse label.
        assertEquals(1000 to "收起", content.maxLines to message.findViewById<TextView>(R.id.tv_status).text.toString())

        // Tapping a notice starts ShopMessageDetailActivity, which is built from that intent and
        // loads the notice's title.
        rows(tab(1))[0].performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ShopMessageDetailActivity::class.java.name, next.component!!.className)
        val d = Robolectric.buildActivity(ShopMessageDetailActivity::class.java, next).setup().get()
        idleUntil { d.findViewById<TextView>(R.id.tv_title).text.toString() == "平台服务升级通知" }

        // the first page marked the messages read: their badge goes on the next load, notices 2 and 3 stay unread
        a.supportFragmentManager.fragments.filterIsInstance<ShopMessageFragment>().forEach { it.onRefresh() }
        // After the refresh the message tab's badge is gone while the notice tab's badge remains.
        idleUntil { badge(0) == View.GONE && badge(1) == View.VISIBLE }
    }

    @Test
    fun messagesAndNoticesWithoutAListShowTheEmptyState() {
        // A reply whose data list is null must still lead each tab to its empty-state text, once
        // the loading dialog has closed.
        withReply("""{"code":200,"data":{"has_new":0,"has_new_at":0,"last_page":1,"data":null}}""") {
            for ((position, empty) in listOf(0 to R.string.no_message, 1 to R.string.no_notice)) {
                val fragment = ShopMessageFragment().instance(position)
                host(fragment)
                idleUntil { !fragment.dialog.isShowing }
                assert(texts(rows(fragment.requireView().findViewById(R.id.recycler_view))[0]).contains(app.getString(empty)))
            }
        }
    }

    @Test
    fun myCollectionListsFiltersAndDeletes() {
        newUser()
        // Collects four goods, so the unfiltered list starts with four rows.
        listOf("V1001", "V1002", "A2001", "D4001").forEach { follow(it) }
        val a = Robolectric.buildActivity(MyCollectionActivity::class.java).setup().get()
        idleUntil { rv(a).adapter!!.itemCount == 4 }

        a.findViewById<View>(R.id.tv_screen).performClick()
        idleUntil { a.supportFragmentManager.findFragmentByTag("screen")?.view != null }
        (a.supportFragmentManager.findFragmentByTag("screen") as DialogFragment).requireView().findViewById<View>(R.id.rl_video).performClick()
        idleUntil { rv(a).adapter!!.itemCount == 2 }
        assertEquals(a.getString(R.string.collection_video), a.findViewById<TextView>(R.id.tv_screen).text.toString())

        // Tapping a row's content opens some screen; tapping its right-hand part removes that
        // collection, leaving one row.
        rows(rv(a))[0].findViewById<View>(R.id.content).performClick()
        assertNotNull(shadowOf(a).nextStartedActivity)
        rows(rv(a))[0].findViewById<View>(R.id.right).performClick()
        idleUntil { rv(a).adapter!!.itemCount == 1 }

        a.findViewById<View>(R.id.tv_screen).performClick()
        idleUntil { a.supportFragmentManager.findFragmentByTag("screen")?.view != null }
        (a.supportFragmentManager.findFragmentByTag("screen") as DialogFragment).requireView().findViewById<View>(R.id.rl_all_collection).performClick()
        idleUntil { rv(a).adapter!!.itemCount == 3 }
        // The subtitle switches to edit mode, which shows the delete button; two rows are ticked
        // and deleted, the named course is the one left, and the button hides again.
        a.subTitle.performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tv_delete).visibility)
        rows(rv(a)).take(2).forEach { it.findViewById<CheckBox>(R.id.check_box).isChecked = true }
        a.findViewById<View>(R.id.tv_delete).performClick()
        idleUntil { rv(a).adapter!!.itemCount == 1 && texts(rows(rv(a))[0]).contains("Kotlin 入门视频课") }
        assertEquals(View.GONE, a.findViewById<View>(R.id.tv_delete).visibility)
    }

    @Test
    fun myCollectionEmptyShowsEmptyState() {
        newUser()
        val a = Robolectric.buildActivity(MyCollectionActivity::class.java).setup().get()
        // A user with no collections sees a single row with the empty-state text.
        idleUntil { texts(rows(rv(a))[0]).contains(a.getString(R.string.no_collection)) }
    }

    @Test
    fun noticeWithAShortColourAndAHashShowsWhole() {
        newUser()
        val reply = api("GET", ApiUtil.MESSAGE_DETAIL, mapOf("id" to "1"))
        // The notice content uses the short hex colour #f60 and also has a literal '#' in its
        // text.
        reply.getJSONObject("data").put("content", "<p style=\"color:#f60\">#升级# 期间暂停服务</p>")
        withReply(reply.toString()) {
            val d = launch(ShopMessageDetailActivity::class.java, Intent(app, ShopMessageDetailActivity::class.java).putExtra("id", 1)).get()
            val web = shadowOf(d.findViewById<WebView>(R.id.web_view))
            idleUntil { web.lastLoadDataWithBaseURL != null }
            // The colour is expanded to rgb(255,102,0), since f60 means ff6600, while the '#' in
            // the text is left as it is.
            assertTrue(web.lastLoadDataWithBaseURL.data.contains("<p style=\"color:rgb(255,102,0)\">#升级# 期间暂停服务</p>"))
        }
    }
}
