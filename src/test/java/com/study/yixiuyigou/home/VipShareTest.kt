/*
 * Robolectric tests for the VIP page, the shared-course landing page and H5OpenApp's deep-link
 * routing. The vip() helper starts VipActivity and waits for its two plans. The first test calls
 * it twice: once to select, buy and share, and again after an unpaid order is created through
 * api(). The second time, buy must open the pay dialog instead of starting ConfirmOrderActivity.
 * The last test checks that share adds no sheet before the page has data, and that VIP text
 * holding # and % reaches the WebView whole.
 */
package com.study.yixiuyigou.home

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.ShareOpenAppBean
import com.study.yixiuyigou.ui.activity.ConfirmOrderActivity
import com.study.yixiuyigou.ui.activity.ShareCourseActivity
import com.study.yixiuyigou.ui.activity.VipActivity
import com.study.yixiuyigou.ui.adapter.ShareCourseAdapter
import com.study.yixiuyigou.ui.adapter.VipKindAdapter
import com.study.yixiuyigou.ui.fragment.PayDialogFragment
import com.study.yixiuyigou.ui.fragment.ShareFragment
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.H5OpenApp
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class VipShareTest : HomeShopTest() {

    /**
     * Returns the page together with its plan adapter once both plans are loaded, so callers can
     * select and buy without waiting again.
     */
    private fun vip(): Pair<VipActivity, VipKindAdapter> {
        val page = start(VipActivity::class.java)
        val adapter = page.findViewById<RecyclerView>(R.id.recycler_view).adapter as VipKindAdapter
        until { adapter.data.size == 2 }
        return page to adapter
    }

    @Test
    fun vipPlansBuyShareAndTheUnpaidOrderDialog() {
        login()
        val (page, plans) = vip()
        assertEquals("您还不是会员，快去开通吧！", page.findViewById<TextView>(R.id.tv_phone).text)
        // The first plan starts selected, with isSelect 1.
        assertEquals(1, plans.data[0].isSelect)
        // onItemClick is called with a null view, so selection is driven by position alone.
        // Afterwards only plan 1 is selected.
        page.onItemClick(plans, null, 1)
        assertEquals(listOf(0, 1), plans.data.map { it.isSelect })
        page.findViewById<View>(R.id.bt_buy).performClick()
        val buy = shadowOf(page).nextStartedActivityForResult
        assertEquals(ConfirmOrderActivity::class.java.name, buy.intent.component!!.className)
        // The chosen plan's goods_sn is passed as good_sn, and the order screen is started for
        // result with request code 404.
        assertEquals(plans.data[1].goods_sn, buy.intent.getStringExtra("good_sn"))
        assertEquals(404, buy.requestCode)
        page.findViewById<View>(R.id.tv_share).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val share = page.supportFragmentManager.findFragmentByTag("分享") as ShareFragment
        share.requireView().findViewById<View>(R.id.tv_wechat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(page.supportFragmentManager.findFragmentByTag("分享"))
        // an unpaid card order: buying first shows the pay dialog
        api("POST", ApiUtil.ORDER_MSG, mapOf("goods_sn" to plans.data[0].goods_sn, "pay_type" to "1"))
        val (again, _) = vip()
        again.findViewById<View>(R.id.bt_buy).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.supportFragmentManager.findFragmentByTag("支付订单") is PayDialogFragment)
        // While that order is open, nothing is started for result.
        assertNull(shadowOf(again).nextStartedActivityForResult)
    }

    @Test
    fun sharedCourseLandingShowsTheCourseAndItsSeries() {
        val page = start(ShareCourseActivity::class.java, Bundle().apply { putString("id", "V1001") })
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        until { (list.adapter as ShareCourseAdapter).data.isNotEmpty() }
        assertEquals("Kotlin 入门视频课", page.findViewById<TextView>(R.id.tv_name).text)
        assertEquals("视频课", page.findViewById<TextView>(R.id.tv_kind).text)
        val related: List<ClassDetailBean> = (list.adapter as ShareCourseAdapter).data
        // The related goods come in series order, and the first two goods_sn are checked.
        assertEquals(listOf("S5001", "P6001"), related.take(2).map { it.goods_sn })
        settle(page)
        list.click(0)
        assertEquals("S5001", next(page).getStringExtra("id"))
        // the deep-link routing kept in H5OpenApp: a lesson not sold alone lands here, a goods opens its detail
        val link = ShareOpenAppBean().apply { open_type = 2; is_alone = 0; goods_sn = "V1001" }
        H5OpenApp.h5OpenApp(page, link)
        assertEquals("V1001", assertStarted(page, ShareCourseActivity::class.java).getStringExtra("id"))
        // The same bean is changed in place, so goods_sn V1001 carries over to the goods case with
        // open_type 1 and goods_type 1.
        H5OpenApp.h5OpenApp(page, link.apply { open_type = 1; goods_type = 1 })
        assertEquals("V1001", next(page).getStringExtra("id"))
        // A bean with default fields matches no route and starts nothing.
        H5OpenApp.h5OpenApp(page, ShareOpenAppBean())
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun vipShareBeforeLoadingDoesNothingAndItsTextShowsWhole() {
        // With the server down, the share click happens before any VIP data exists.
        withServerDown {
            val page = start(VipActivity::class.java)
            page.findViewById<View>(R.id.tv_share).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(page.supportFragmentManager.findFragmentByTag("分享"))
        }
        login()
        val reply = api("GET", ApiUtil.VIP_INFO)
        // vip_text is replaced with HTML holding # and %, which have meaning inside URLs. The
        // whole paragraph must still reach the WebView.
        reply.getJSONObject("data").put("vip_text", "<p>#会员日# 全场 8 折，另减 5%</p>")
        withReply(reply.toString()) {
            val (page, _) = vip()
            assertTrue(shownHtml(page.findViewById(R.id.web_view)).contains("<p>#会员日# 全场 8 折，另减 5%</p>"))
        }
    }
}
