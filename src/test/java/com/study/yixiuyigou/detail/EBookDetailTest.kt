package com.study.yixiuyigou.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ui.activity.ConfirmOrderActivity
import com.study.yixiuyigou.ui.activity.EBookDetailActivity
import com.study.yixiuyigou.ui.fragment.ShareFragment
import com.study.yixiuyigou.util.ApiUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

class EBookDetailTest : DetailTest() {

    private fun open(sn: String): ActivityController<EBookDetailActivity> {
        val intent = Intent(app, EBookDetailActivity::class.java).putExtra("id", sn)
        val c = Robolectric.buildActivity(EBookDetailActivity::class.java, intent).setup()
        idleUntil { c.get().findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        return c
    }

    private fun shares(): Int =
        call("GET", ApiUtil.BOOK_DETAIL, mapOf("goods_sn" to "E1001")).getJSONObject("data").getInt("share_num")

    @Test
    fun ebookShowsInfoAndDirectoryAndSharingCountsOnTheServer() {
        login()
        val before = shares()
        open("E1001").use { c ->
            val a = c.get()
            assertEquals("设计模式小册", a.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals("¥29.90", a.findViewById<TextView>(R.id.tv_price).text.toString())
            val directory = a.findViewById<RecyclerView>(R.id.recycler_view)
            idleUntil { directory.adapter!!.itemCount > 1 }
            a.findViewById<View>(R.id.tv_share).performClick()
            idleUntil { a.supportFragmentManager.findFragmentByTag("分享") is ShareFragment }
        }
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
}
