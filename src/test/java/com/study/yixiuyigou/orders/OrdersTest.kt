/*
 * Drives the order flow end to end under Robolectric against ShopTest's server. It covers
 * confirming an order with points and a coupon code, handing off to the H5 pay screen, the
 * pay-state screen, the paged order list split by status, and the order detail screen. Orders are
 * placed through the app's own ConfirmOrderModelImpl and marked paid with markPaid, so each test
 * starts from newUser and builds the orders it checks. The private helpers handle the repeated
 * waits: launching a screen and polling idleUntil until its data shows, clicking inside a dialog
 * found by tag, and reading the intent a screen started for a result.
 */
package com.study.yixiuyigou.orders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ShopTest
import com.study.yixiuyigou.model.entity.DeleteOrderBean
import com.study.yixiuyigou.model.entity.OrderBean
import com.study.yixiuyigou.model.entity.PaySuccessBean
import com.study.yixiuyigou.model.impl.ConfirmOrderModelImpl
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.ui.activity.ConfirmOrderActivity
import com.study.yixiuyigou.ui.activity.H5PayActivity
import com.study.yixiuyigou.ui.activity.MyOrderActivity
import com.study.yixiuyigou.ui.activity.OrderDetailActivity
import com.study.yixiuyigou.ui.activity.PayStateActivity
import com.study.yixiuyigou.ui.adapter.MyOrderAdapter
import com.study.yixiuyigou.ui.fragment.MyOrderFragment
import com.study.yixiuyigou.util.ApiUtil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shopserver.markPaid

/** Issue 12: confirm order (points, coupon), H5 pay, pay state, my orders, order detail, close order. */
class OrdersTest : ShopTest() {

    /** Places an unpaid order through the app's own model; returns its order_sn. */
    private fun order(goodsSn: String, coupon: String = ""): String {
        // sn stays null until onSuccess runs, and the idleUntil below waits for that; errors and
        // network failures throw from the callback, so a failed request surfaces as an
        // AssertionError rather than as an unset sn.
        var sn: String? = null
        // After the listener come the goods sn, a count of 1, the coupon and 0.
        ConfirmOrderModelImpl().load(object : OnLoadListener<OrderBean> {
            override fun onSuccess(success: OrderBean) { sn = success.order_sn }
            override fun onError(msg: String?) { throw AssertionError(msg) }
            override fun networkError() { throw AssertionError("network") }
        }, goodsSn, 1, coupon, 0)
        idleUntil { sn != null }
        return sn!!
    }

    /**
     * Reads a TextView's text as a String; the idleUntil conditions call it over and over while
     * data loads.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    /** The dialog shown under [tag]; clicks its view [id]. */
    private fun dialogClick(fm: FragmentManager, tag: String, id: Int) {
        // The dialog's view only exists once the fragment transaction has run, so this waits for
        // it before requireView, which would throw on a missing view.
        idleUntil { fm.findFragmentByTag(tag)?.view != null }
        (fm.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<View>(id).performClick()
    }

    private fun confirm(goodsSn: String, openType: Int = 0): ConfirmOrderActivity {
        // good_sn names the goods to order; open_type is 0 unless a test passes one, and the exam
        // test passes 100.
        val intent = Intent(app, ConfirmOrderActivity::class.java).putExtra("good_sn", goodsSn).putExtra("open_type", openType)
        val a = launch(ConfirmOrderActivity::class.java, intent).get()
        // tv_real_amount stays empty until the order preview has loaded, so a non-empty amount
        // means the price checks can start.
        idleUntil { text(a, R.id.tv_real_amount).isNotEmpty() }
        return a
    }

    private fun promo(a: FragmentActivity, code: String) {
        click(a, R.id.tv_promo_add)
        // Waits for the coupon dialog under this tag to have a view before typing into its code
        // field; the confirm click then goes through dialogClick under the same tag.
        idleUntil { a.supportFragmentManager.findFragmentByTag("优惠券")?.view != null }
        a.supportFragmentManager.findFragmentByTag("优惠券")!!.requireView().findViewById<EditText>(R.id.et_code).setText(code)
        dialogClick(a.supportFragmentManager, "优惠券", R.id.tv_confirm)
    }

    /** Started for result by [a] (or one of its fragments): the intent, checked to open [cls]. */
    private fun startedForResult(a: Activity, cls: Class<*>, requestCode: Int): Intent {
        var next: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // nextStartedActivityForResult removes the entry it returns, so it is polled until a start
        // appears; the assignment inside the lambda keeps the found value for the checks below.
        idleUntil { next = shadowOf(a).nextStartedActivityForResult; next != null }
        assertEquals(cls.name, next!!.intent.component!!.className)
        // When a fragment starts an activity for a result, FragmentActivity packs the fragment's
        // index into the upper 16 bits of the request code, so only the low 16 bits are compared;
        // a start made by the activity itself is unchanged by the mask.
        assertEquals(requestCode, next!!.requestCode and 0xffff)
        return next!!.intent
    }

    @Test
    fun confirmOrderWithPointsAndCouponGoesToH5PayAndStaysUnpaid() {
        newUser()
        // Paying a first order gives the new user points, which later take 1.29 off the price.
        server.markPaid(order("P6002")) // 129 points earned
        val a = confirm("V1001")
        assertEquals("99.00", text(a, R.id.tv_real_amount))
        click(a, R.id.rl_integral)
        // Points applied: 99.00 - 1.29 = 97.71.
        idleUntil { text(a, R.id.tv_real_amount) == "97.71" }
        promo(a, "SAVE10")
        // SAVE10 then takes a flat 10 off: 97.71 - 10.00 = 87.71, and the discount line shows that
        // 10.
        idleUntil { text(a, R.id.tv_real_amount) == "87.71" }
        assertEquals("- ¥10.00", text(a, R.id.tv_discount_money))
        // Once a code is applied, the add-coupon entry is hidden; the removal test checks that it
        // comes back.
        assertEquals(View.GONE, a.findViewById<View>(R.id.tv_promo_add).visibility)

        click(a, R.id.bt_pay)
        // A non-zero amount goes to H5PayActivity for a result with request 404, and the order
        // passed along is still unpaid.
        val payIntent = startedForResult(a, H5PayActivity::class.java, 404)
        val order = payIntent.getParcelableExtra<OrderBean>("order")!!
        assertEquals(0, order.is_pay)
        val h5 = launch(H5PayActivity::class.java, payIntent).get()
        // The pay page is served by the test server on its own port and keyed by the order sn with
        // pay_type 1.
        assertEquals("http://127.0.0.1:${server.port()}/?order_sn=${order.order_sn}&pay_type=1", // the pay stand-in's page
            shadowOf(h5.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        h5.onBackPressed()
        // Backing out of the pay page still returns RESULT_OK, so the confirm screen cannot tell
        // from the result alone whether payment went through.
        assertEquals(Activity.RESULT_OK, shadowOf(h5).resultCode)

        // Feeding that result back opens a confirm dialog. Confirming rechecks the order, and
        // since the server never marked it paid, a toast reports it unpaid and the screen stays
        // open.
        shadowOf(a).receiveResult(payIntent, Activity.RESULT_OK, null)
        dialogClick(a.supportFragmentManager, "确认订单", R.id.tv_confirm)
        idleUntil { ShadowToast.getTextOfLatestToast() == "订单未支付完成" }
        assertFalse(a.isFinishing)
    }

    @Test
    fun couponErrorsShowInTheDialogAndRemovingAsksFirst() {
        newUser()
        val a = confirm("S5001")
        // OLD5 is refused as expired. The error shows inside the dialog rather than as a toast,
        // and the dialog stays open until cancelled.
        promo(a, "OLD5")
        val error = { a.supportFragmentManager.findFragmentByTag("优惠券")!!.requireView().findViewById<TextView>(R.id.tv_error).text.toString() }
        idleUntil { error() == "优惠码已过期" }
        dialogClick(a.supportFragmentManager, "优惠券", R.id.tv_cancel)
        // FREEDOC is refused for this goods; the same open dialog is then reused to enter OFF8.
        promo(a, "FREEDOC")
        idleUntil { error() == "该优惠码不适用于此商品" }
        a.supportFragmentManager.findFragmentByTag("优惠券")!!.requireView().findViewById<EditText>(R.id.et_code).setText("OFF8")
        dialogClick(a.supportFragmentManager, "优惠券", R.id.tv_confirm)
        // OFF8 takes a percentage off: 199.00 × 0.8 = 159.20, labelled 8折.
        idleUntil { text(a, R.id.tv_real_amount) == "159.20" }
        assertEquals("8折", text(a, R.id.tv_discount))

        // Tapping the applied code asks before removing it; while that dialog is open the amount
        // stays at 159.20.
        click(a, R.id.tv_tag)
        idleUntil { a.supportFragmentManager.findFragmentByTag("退出登录")?.view != null }
        assertEquals("159.20", text(a, R.id.tv_real_amount))
        dialogClick(a.supportFragmentManager, "退出登录", R.id.tv_confirm)
        // Confirming drops the code: the amount returns to the undiscounted 199.00, the add entry
        // shows again and promoCode is emptied.
        idleUntil { text(a, R.id.tv_real_amount) == "199.00" }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tv_promo_add).visibility)
        assertEquals("", a.promoCode)
    }

    @Test
    fun freeOrderGoesStraightToPayStateAndReturnsOk() {
        newUser()
        val a = confirm("D4001")
        promo(a, "FREEDOC")
        // FREEDOC brings D4001 to 0.00, so paying skips H5 pay and starts PayStateActivity
        // directly with request 405.
        idleUntil { text(a, R.id.tv_real_amount) == "0.00" }
        click(a, R.id.bt_pay)
        val state = startedForResult(a, PayStateActivity::class.java, 405)
        // A type 0 result from the pay-state screen makes the confirm screen finish with RESULT_OK
        // for its own caller.
        shadowOf(a).receiveResult(state, Activity.RESULT_OK, Intent().putExtra("type", 0))
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun boughtExamReturnsOkSoTheExamListOpensIt() {
        newUser()
        // open_type 100 marks an order started from the exam list, and the screen shows where the
        // question bank goods came from.
        val a = confirm("QB302", 100)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_question_from).visibility)
        assertEquals("(模拟考试)", text(a, R.id.tv_from_type))
        click(a, R.id.bt_pay)
        val payIntent = startedForResult(a, H5PayActivity::class.java, 404)
        // Marking the order paid before the pay result comes back lets the confirm dialog's
        // recheck pass, which leads on to PayStateActivity.
        server.markPaid(payIntent.getParcelableExtra<OrderBean>("order")!!.order_sn)
        shadowOf(a).receiveResult(payIntent, Activity.RESULT_OK, null)
        dialogClick(a.supportFragmentManager, "确认订单", R.id.tv_confirm)
        val state = startedForResult(a, PayStateActivity::class.java, 405)
        // The open type is passed on as question_open, so the pay-state screen can offer to start
        // the exam.
        assertEquals(100, state.getIntExtra("question_open", 0))
        shadowOf(a).receiveResult(state, Activity.RESULT_OK, Intent().putExtra("type", 0))
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun payStateReturnsStudyOrViewOrder() {
        // Launches PayStateActivity with only question_open and no order: 100 shows the study
        // button, and 0 is used for the view-order path.
        val start = { open: Int -> launch(PayStateActivity::class.java, Intent(app, PayStateActivity::class.java).putExtra("question_open", open)).get() }
        val study = start(100)
        assertEquals("立即做题", text(study, R.id.tv_study))
        click(study, R.id.tv_study)
        // Study answers with type 0.
        assertEquals(0, shadowOf(study).resultIntent.getIntExtra("type", -1))
        val look = start(0)
        click(look, R.id.tv_look_order)
        assertTrue(look.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(look).resultCode)
        // Viewing the order finishes the screen with RESULT_OK and type 1.
        assertEquals(1, shadowOf(look).resultIntent.getIntExtra("type", -1))
        val back = start(0)
        back.onBackPressed()
        // Back also answers type 0, the same as the study choice.
        assertEquals(0, shadowOf(back).resultIntent.getIntExtra("type", -1))
    }

    private fun tab(a: MyOrderActivity, position: Int): MyOrderFragment {
        // Turning the ViewPager page creates that page's MyOrderFragment lazily. As the tests
        // below show, position 0 lists all orders, 1 unpaid and 2 paid.
        a.findViewById<ViewPager>(R.id.view_pager).currentItem = position
        // Waits until a fragment whose position argument matches has been added, then returns that
        // fragment.
        idleUntil { a.supportFragmentManager.fragments.any { it is MyOrderFragment && it.requireArguments().getInt("position") == position } }
        return a.supportFragmentManager.fragments.first { it is MyOrderFragment && it.requireArguments().getInt("position") == position } as MyOrderFragment
    }

    private fun recycler(f: MyOrderFragment) = f.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    /**
     * Reads the sns straight from the adapter's data, so it reflects what has loaded, not what is
     * laid out.
     */
    private fun orders(f: MyOrderFragment) = (recycler(f).adapter as MyOrderAdapter).data.map { it.order_sn }

    private fun row(f: MyOrderFragment, position: Int): View {
        val rv = recycler(f)
        // Under Robolectric the list has no real size, so it is measured and laid out at 1080×4000
        // to create view holders; findViewHolderForAdapterPosition gives null for rows that are
        // not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun myOrdersByStatusPayAgainAndCloseAnUnpaidOrder() {
        newUser()
        val first = order("A2001")
        val second = order("L3001")
        val paid = order("P6002")
        server.markPaid(paid)
        val a = launch(MyOrderActivity::class.java).get()
        val all = tab(a, 0)
        // Newest first: paid, second, first is the reverse of the order they were created in.
        idleUntil { orders(all) == listOf(paid, second, first) }
        val done = tab(a, 2)
        idleUntil { orders(done) == listOf(paid) }
        // A paid row hides the status area that holds the pay and close buttons.
        assertEquals(View.GONE, row(done, 0).findViewById<View>(R.id.ll_status).visibility)
        val unpaid = tab(a, 1)
        idleUntil { orders(unpaid) == listOf(second, first) }

        row(unpaid, 0).findViewById<View>(R.id.tv_pay).performClick()
        // Row dialogs are shown from the fragment's child FragmentManager, not the activity's.
        dialogClick(unpaid.childFragmentManager, "支付订单", R.id.tv_confirm)
        // The fragment starts H5 pay, so the request code carries the fragment index in its upper
        // bits, which startedForResult masks off.
        val payIntent = startedForResult(a, H5PayActivity::class.java, 404)
        assertEquals(second, payIntent.getParcelableExtra<OrderBean>("order")!!.order_sn)

        // Row 1 of the unpaid tab is the first order; closing it removes it from the list and
        // toasts that it is closed.
        row(unpaid, 1).findViewById<View>(R.id.tv_delete_order).performClick()
        dialogClick(unpaid.childFragmentManager, "删除订单", R.id.tv_confirm)
        idleUntil { orders(unpaid) == listOf(second) }
        assertEquals("订单已关闭", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myOrdersLoadTheNextPageAndADeletionReloadsTheFirst() {
        newUser()
        // Eleven orders, one more than the page of 10 the list first loads.
        val sns = listOf("V1001", "A2001", "L3001", "L3003", "D4001", "S5001", "S5002", "P6001", "P6002", "VIP7001", "E1001").map { order(it) }
        val a = launch(MyOrderActivity::class.java).get()
        val all = tab(a, 0)
        idleUntil { orders(all).size == 10 }
        // Scrolling to the end and laying out row 9 lets the list reach its last loaded item,
        // which fetches the next page holding the 11th order.
        recycler(all).scrollToPosition(10)
        row(all, 9)
        idleUntil { orders(all).size == 11 }
        assertEquals(sns.reversed(), orders(all))
        // DeleteOrderBean on EventBus makes the list reload from the first page, so it drops back
        // to the newest 10.
        EventBus.getDefault().post(DeleteOrderBean()) // as the order detail posts after deleting one
        idleUntil { orders(all) == sns.reversed().take(10) }
    }

    private fun detail(sn: String): OrderDetailActivity {
        val a = launch(OrderDetailActivity::class.java, Intent(app, OrderDetailActivity::class.java).putExtra("order_sn", sn)).get()
        // tv_order_sn showing the requested sn marks the detail as loaded.
        idleUntil { text(a, R.id.tv_order_sn) == sn }
        return a
    }

    @Test
    fun orderDetailShowsTheOrderPaysAgainAndCancels() {
        newUser()
        // L3003 costs 29.00; OFF8 takes 29.00 × 0.2 = 5.80 off, leaving 23.20 to pay.
        val sn = order("L3003", "OFF8")
        val a = detail(sn)
        assertEquals("待支付", text(a, R.id.tv_order_state))
        assertEquals("会计入门小班课", text(a, R.id.tv_title))
        assertEquals("¥29.00", text(a, R.id.tv_normal_price))
        assertEquals("-¥5.80", text(a, R.id.tv_coupons))
        // The pay price is split across two views: the whole part 23 and the fraction .20.
        assertEquals("23", text(a, R.id.tv_real_price))
        assertEquals(".20", text(a, R.id.tv_float))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_wait_pay).visibility)

        click(a, R.id.bt_pay) // pay again keeps the order's coupon
        dialogClick(a.supportFragmentManager, "支付订单", R.id.tv_confirm)
        startedForResult(a, H5PayActivity::class.java, 404)
        // After paying again, the server's pay_price is still 23.20.
        assertEquals("23.20", api("GET", ApiUtil.ORDER_DETAIL, mapOf("order_sn" to sn)).getJSONObject("data").getString("pay_price"))

        // Cancelling uses the delete dialog; confirming it finishes the screen with RESULT_OK.
        click(a, R.id.bt_cancel_order)
        dialogClick(a.supportFragmentManager, "删除订单", R.id.tv_confirm)
        idleUntil { a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun paidOrderDetailAndQuestionBankOrdersOpenTheirPracticeOrExam() {
        newUser()
        // Once QB1002 is paid, tapping the goods opens ScreeningActivity with id 1002 and mode 1.
        val chapter = order("QB1002")
        server.markPaid(chapter)
        val c = detail(chapter)
        assertEquals("已支付", text(c, R.id.tv_order_state))
        assertEquals(View.VISIBLE, c.findViewById<View>(R.id.ll_have_pay).visibility)
        assertEquals("微信支付", text(c, R.id.tv_pay_type))
        click(c, R.id.rl_goods)
        val screening = shadowOf(c).nextStartedActivity
        assertEquals("com.study.yixiuyigou.ui.activity.ScreeningActivity", screening.component!!.className)
        assertEquals(1002, screening.getIntExtra("id", 0))
        assertEquals(1, screening.getIntExtra("mode", 0))

        // While QB302 is unpaid, tapping the goods only shows a toast.
        val exam = order("QB302")
        val e = detail(exam)
        click(e, R.id.rl_goods)
        assertEquals("请先购买", ShadowToast.getTextOfLatestToast())
        server.markPaid(exam)
        // A fresh detail screen is launched after markPaid, because the first one keeps the unpaid
        // state it loaded at launch.
        val p = detail(exam)
        click(p, R.id.rl_goods)
        var practice: Intent? = null
        // PracticeActivity is started only after a request, so nextStartedActivity is polled.
        idleUntil { practice = shadowOf(p).nextStartedActivity; practice != null }
        assertEquals("com.study.yixiuyigou.ui.activity.PracticeActivity", practice!!.component!!.className)
        assertEquals(2, practice!!.getIntExtra("open_type", 0))
        assertEquals(302, practice!!.getIntExtra("chapter_id", 0))
    }

    @Test
    fun paidOrderReloadHidesTheUnpaidPart() {
        newUser()
        val sn = order("L3003")
        val a = detail(sn)
        assertTrue(shadowOf(a.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data.contains("<font color='#F35959'>")) // the time left, whole
        server.markPaid(sn)
        // PaySuccessBean on EventBus makes the open detail reload: the state turns paid, and the
        // unpaid section and the WebView are hidden.
        EventBus.getDefault().post(PaySuccessBean())
        idleUntil { text(a, R.id.tv_order_state) == "已支付" }
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_wait_pay).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.web_view).visibility)
    }
}
