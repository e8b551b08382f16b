/*
 * Exercises PackageDetailActivity for package (P) and series (S) sns. It covers header and tabs,
 * teacher and course rows, follow toggling, login gating, buying with and without an unpaid order,
 * and sharing. open starts the activity with an id and title and waits for a non-empty tv_title.
 * The fragment and clickRow helpers poll the looper until the nested fragment or the row exists
 * before acting on it. Server-side effects are checked either by reopening the screen or through
 * api.
 */
package com.study.yixiuyigou.detail

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ui.activity.ConfirmOrderActivity
import com.study.yixiuyigou.ui.activity.LoginActivity
import com.study.yixiuyigou.ui.activity.PackageDetailActivity
import com.study.yixiuyigou.ui.activity.TeacherDetailActivity
import com.study.yixiuyigou.ui.fragment.PackageCourseFragment
import com.study.yixiuyigou.ui.fragment.PayDialogFragment
import com.study.yixiuyigou.ui.fragment.ShareFragment
import com.study.yixiuyigou.ui.fragment.TeacherListFragment
import com.study.yixiuyigou.util.ApiUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

class PackageDetailTest : DetailTest() {

    private fun open(sn: String): ActivityController<PackageDetailActivity> {
        val intent = Intent(app, PackageDetailActivity::class.java).putExtra("id", sn).putExtra("title", "套餐")
        val controller = Robolectric.buildActivity(PackageDetailActivity::class.java, intent).setup()
        val title = controller.get().findViewById<TextView>(R.id.tv_title)
        idleUntil { title.text.isNotEmpty() }
        return controller
    }

    /**
     * Searches the activity's fragments and one level of their child fragments for the first T
     * whose view is created, since tab fragments can sit in a child manager. found is assigned
     * inside the polled lambda and read only after the wait succeeds.
     */
    private inline fun <reified T : Fragment> PackageDetailActivity.fragment(): T {
        lateinit var found: T
        idleUntil {
            val all = supportFragmentManager.fragments + supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            val f = all.filterIsInstance<T>().firstOrNull { it.view != null }
            if (f != null) found = f
            f != null
        }
        return found
    }

    /**
     * Waits until at least position+1 children are attached, so row 1 needs two. childCount counts
     * laid-out children, not adapter items.
     */
    private fun RecyclerView.clickRow(position: Int) {
        idleUntil { childCount > position }
        getChildAt(position).performClick()
    }

    @Test
    fun detailShowsHeaderTabsAndTeacherOpensTeacherDetail() {
        open("P6001").use { c ->
            val a = c.get()
            assertEquals("全栈学习套餐", a.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals("299.00", a.findViewById<TextView>(R.id.tv_price).text.toString())
            // The view pager holds three tabs.
            assertEquals(3, a.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
            // two teachers on the detail tab; the second opens its detail page
            val teachers = a.fragment<TeacherListFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // Exactly two teacher rows are laid out before the second is clicked.
            idleUntil { teachers.childCount == 2 }
            teachers.clickRow(1)
            val next = nextStarted()!!
            assertEquals(TeacherDetailActivity::class.java.name, next.component!!.className)
            // The teacher id travels as an int extra; the second row's teacher has id 2.
            assertEquals(2, next.getIntExtra("id", 0))
        }
    }

    @Test
    fun coursesTabListsThePackageItemsAndOpensThem() {
        open("S5002").use { c ->
            val list = c.get().fragment<PackageCourseFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)
            idleUntil { list.adapter!!.itemCount >= 3 }
            list.clickRow(0)
            val next = nextStarted()!!
            // Any lesson screen is accepted, matched by the shared CourseActivity suffix.
            assertTrue(next.component!!.className.endsWith("CourseActivity"))
            assertEquals(1, next.getIntExtra("open_type", 0))
        }
    }

    @Test
    fun followAndUnfollowChangeTheServerList() {
        login()
        // Reads follow state from the icon text of a freshly opened screen, so the result reflects
        // what the server returned and not a local toggle.
        fun followed(): Boolean = open("S5002").use { c ->
            c.get().findViewById<TextView>(R.id.tv_collection).text == c.get().getString(R.string.icon_collection_select)
        }
        // The starting state is recorded rather than assumed, so the test holds either way: one
        // toggle must flip it and a second must restore it.
        val before = followed()
        open("S5002").use { c ->
            val icon = c.get().findViewById<TextView>(R.id.tv_collection)
            val start = icon.text
            c.get().findViewById<android.view.View>(R.id.ll_collection).performClick()
            // A change of icon text marks the follow reply as handled before the screen closes.
            idleUntil { icon.text != start }
        }
        assertEquals(!before, followed())
        open("S5002").use { c ->
            val icon = c.get().findViewById<TextView>(R.id.tv_collection)
            val start = icon.text
            c.get().findViewById<android.view.View>(R.id.ll_collection).performClick()
            idleUntil { icon.text != start }
        }
        assertEquals(before, followed())
    }

    @Test
    fun loggedOutFollowShareAndBuyOpenLogin() {
        // No login: follow, share and buy must each start LoginActivity, with one intent read per
        // click.
        open("S5001").use { c ->
            for (id in listOf(R.id.ll_collection, R.id.tv_share, R.id.ll_buy)) {
                c.get().findViewById<android.view.View>(id).performClick()
                assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
            }
        }
    }

    @Test
    fun buyOpensConfirmOrderAndAnUnpaidOrderAsksFirst() {
        login()
        open("P6002").use { c ->
            c.get().findViewById<android.view.View>(R.id.ll_buy).performClick()
            val next = nextStarted()!!
            assertEquals(ConfirmOrderActivity::class.java.name, next.component!!.className)
            assertEquals("P6002", next.getStringExtra("good_sn"))
            // With no unpaid order, no dialog is added under the pay tag.
            assertNull(c.get().supportFragmentManager.findFragmentByTag("支付订单"))
        }
        // The order call must answer code 200, creating the unpaid order that the second visit
        // finds.
        assertEquals(200, api("POST", ApiUtil.ORDER_MSG, mapOf("goods_sn" to "P6002", "pay_type" to "1")).getInt("code"))
        open("P6002").use { c ->
            lateinit var pay: PayDialogFragment
            idleUntil {
                val f = c.get().supportFragmentManager.findFragmentByTag("支付订单") as PayDialogFragment?
                if (f?.view != null) pay = f
                f?.view != null
            }
            // Confirming in the pay dialog starts an intent carrying the same good_sn as the buy
            // button.
            pay.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
            assertEquals("P6002", nextStarted()!!.getStringExtra("good_sn"))
        }
    }

    @Test
    fun shareOpensTheShareSheet() {
        login()
        open("S5001").use { c ->
            c.get().findViewById<android.view.View>(R.id.tv_share).performClick()
            idleUntil { c.get().supportFragmentManager.findFragmentByTag("分享") is ShareFragment }
        }
    }

    @Test
    fun shareBeforeTheDetailLoadsDoesNothing() {
        // A token is set so the share click passes the login gate.
        com.study.yixiuyigou.util.PrefUtil.setToken(app, "t")
        // With the backend down, the detail never arrives. The main looper is idled after the
        // click so pending work runs before checking that no share sheet was added.
        withServerDown {
            val a = launch(PackageDetailActivity::class.java, Intent(app, PackageDetailActivity::class.java).putExtra("id", "S5001")).get()
            a.findViewById<android.view.View>(R.id.tv_share).performClick()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            assertNull(a.supportFragmentManager.findFragmentByTag("分享"))
        }
    }
}
