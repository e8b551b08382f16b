/*
 * Drives EBookDetailActivity for book E1001: the shown fields, the directory list, sharing,
 * buying, following and the pay dialog of an unpaid order. open starts the screen with the id
 * extra and waits for the loaded title. Server state such as share_num and is_follow is read
 * through api on BOOK_DETAIL around the UI action, which shows whether the click reached the
 * server. Each screen is closed by use before the server is queried again.
 */
package com.study.yixiuyigou.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ui.activity.ConfirmOrderActivity
import com.study.yixiuyigou.ui.activity.EBookDetailActivity
import com.study.yixiuyigou.ui.fragment.PayDialogFragment
import com.study.yixiuyigou.ui.fragment.ShareFragment
import com.study.yixiuyigou.util.ApiUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class EBookDetailTest : DetailTest() {

    private fun open(sn: String): ActivityController<EBookDetailActivity> {
        val intent = Intent(app, EBookDetailActivity::class.java).putExtra("id", sn)
        val c = Robolectric.buildActivity(EBookDetailActivity::class.java, intent).setup()
        // A non-empty title is taken as the sign that the detail reply has been applied; the
        // checks after open rely on this.
        idleUntil { c.get().findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        return c
    }

    /**
     * Reads share_num straight from the detail endpoint, without the UI.
     */
    private fun shares(): Int =
        api("GET", ApiUtil.BOOK_DETAIL, mapOf("goods_sn" to "E1001")).getJSONObject("data").getInt("share_num")

    @Test
    fun ebookShowsInfoAndDirectoryAndSharingCountsOnTheServer() {
        login()
        // The count is taken before opening, so the later check is relative and not tied to a
        // seeded value.
        val before = shares()
        open("E1001").use { c ->
            val a = c.get()
            assertEquals("设计模式小册", a.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals("¥29.90", a.findViewById<TextView>(R.id.tv_price).text.toString())
            val directory = a.findViewById<RecyclerView>(R.id.recycler_view)
            // More than one item, so the directory has rows beyond a single entry.
            idleUntil { directory.adapter!!.itemCount > 1 }
            a.findViewById<View>(R.id.tv_share).performClick()
            // The share sheet is added under the tag 分享; finding a ShareFragment there shows the
            // click was accepted.
            idleUntil { a.supportFragmentManager.findFragmentByTag("分享") is ShareFragment }
        }
        // Polled after closing the screen, since the count may rise asynchronously; it must go up
        // by exactly one.
        idleUntil { shares() == before + 1 }
    }

    @Test
    fun buyingAnEbookOpensConfirmOrder() {
        login()
        open("E1001").use { c ->
            assertEquals(View.VISIBLE, c.get().findViewById<View>(R.id.ll_buy).visibility)
            c.get().findViewById<View>(R.id.ll_buy).performClick()
            val next = nextStarted()!!
            assertEquals(ConfirmOrderActivity::class.java.name, next.component!!.className)
            assertEquals("E1001", next.getStringExtra("good_sn"))
        }
    }

    @Test
    fun followIsKeptOnTheServerAndAnUnpaidOrderAsksToPayFirst() {
        newUser()
        fun followed() = api("GET", ApiUtil.BOOK_DETAIL, mapOf("goods_sn" to "E1001")).getJSONObject("data").getInt("is_follow")
        open("E1001").use { c ->
            c.get().findViewById<View>(R.id.ll_collection).performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        }
        // Checked through the server's is_follow flag rather than the icon.
        assertEquals(1, followed())

        // Places an order with pay_type 1 without paying it, so reopening the book finds an unpaid
        // order.
        api("POST", ApiUtil.ORDER_MSG, mapOf("goods_sn" to "E1001", "pay_type" to "1"))
        open("E1001").use { c ->
            idleUntil { (c.get().supportFragmentManager.findFragmentByTag("支付订单") as PayDialogFragment?)?.view != null }
            val pay = c.get().supportFragmentManager.findFragmentByTag("支付订单") as PayDialogFragment
            pay.requireView().findViewById<View>(R.id.tv_confirm).performClick()
            // Confirming in the pay dialog leads to ConfirmOrderActivity, the same screen the buy
            // button opens.
            assertEquals(ConfirmOrderActivity::class.java.name, nextStarted()!!.component!!.className)
        }
    }
}
