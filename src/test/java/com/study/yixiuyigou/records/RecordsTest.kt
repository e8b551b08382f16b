package com.study.yixiuyigou.records

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.study.yixiuyigou.ShopTest
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.PrefUtil
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Helpers of the learning-record tests: a new user per test, study posts, screens laid out, rows clicked. */
abstract class RecordsTest : ShopTest() {

    /** A new user (no records yet) logged in by SMS code; the code is read from the stand-in's console. */
    fun newUser() {
        val phone = "137" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        val challenge = api("GET", ApiUtil.GET_GEETEST).getJSONObject("data").getString("challenge")
        val out = System.out
        val console = ByteArrayOutputStream()
        System.setOut(PrintStream(console, true))
        try {
            api("GET", ApiUtil.GET_CODE, mapOf("mobile" to phone, "geetest_challenge" to challenge))
        } finally {
            System.setOut(out)
        }
        val code = Regex("SMS code for $phone: (\\d+)").find(console.toString())!!.groupValues[1]
        api("PUT", ApiUtil.PHONE_LOGIN, mapOf("mobile" to phone, "code" to code))
        idleUntil { PrefUtil.getToken(app).isNotEmpty() }
    }

    /** A study post as the players send it: a lesson of a course, or of a course inside a series. */
    fun study(goodsSn: String, annexId: Int = -1, seconds: Int = 60, series: String = "") {
        val params = mutableMapOf("study_time" to "$seconds", "current_time" to "$seconds", "is_try" to "0")
        if (goodsSn.isNotEmpty()) params["goods_sn"] = goodsSn
        if (series.isNotEmpty()) params["series_goods_sn"] = series
        if (annexId != -1) params["annex_id"] = "$annexId"
        api("POST", ApiUtil.ADD_STUDY, params)
    }

    fun <T : Activity> start(cls: Class<T>): T = Robolectric.buildActivity(cls, Intent(app, cls)).setup().get()

    /** Runs the looper and lays the window out, so list rows exist. */
    fun settle(activity: Activity) = settle(activity.window.decorView)

    fun settle(root: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** The course screen the router opened and its extras. */
    fun opened(activity: Activity, screen: String, id: String): Intent {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.study.yixiuyigou.ui.activity.$screen", intent.component!!.className)
        assertEquals(id, intent.getStringExtra("id"))
        return intent
    }
}
