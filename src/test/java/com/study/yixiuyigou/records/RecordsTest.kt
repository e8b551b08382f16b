package com.study.yixiuyigou.records

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.study.yixiuyigou.ShopTest
import com.study.yixiuyigou.util.ApiUtil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Helpers of the learning-record tests: a new user per test, study posts, screens laid out, rows clicked. */
abstract class RecordsTest : ShopTest() {

    /** A study post as the players send it: a lesson of a course, or of a course inside a series. */
    fun study(goodsSn: String, annexId: Int = -1, seconds: Int = 60, series: String = "") {
        val params = mutableMapOf("study_time" to "$seconds", "current_time" to "$seconds", "is_try" to "0")
        if (goodsSn.isNotEmpty()) params["goods_sn"] = goodsSn
        if (series.isNotEmpty()) params["series_goods_sn"] = series
        if (annexId != -1) params["annex_id"] = "$annexId"
        api("POST", ApiUtil.ADD_STUDY, params)
    }

    fun <T : Activity> start(cls: Class<T>): T = Robolectric.buildActivity(cls, Intent(app, cls)).setup().get()

    fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** The course screen the router opened and its extras. */
    fun opened(activity: Activity, screen: String, id: String): Intent {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.study.yixiuyigou.ui.activity.$screen", intent.component!!.className)
        assertEquals(id, intent.getStringExtra("id"))
        return intent
    }
}
