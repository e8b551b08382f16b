/*
 * Robolectric tests of the comments tab on the package-detail screen: paging, like and unlike,
 * writing a comment, and liking while logged out. open builds the detail activity for a goods
 * serial and waits for its title, comments waits for the comments fragment's list, and two
 * RecyclerView extensions read the adapter's data and scroll a row into view. Comments, likes and
 * orders are set up and checked through api calls to the test server, so each test compares
 * on-screen data with what the server returns.
 */
package com.study.yixiuyigou.detail

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CommentsBean
import com.study.yixiuyigou.ui.activity.LoginActivity
import com.study.yixiuyigou.ui.activity.PackageDetailActivity
import com.study.yixiuyigou.ui.adapter.CourseCommentsAdapter
import com.study.yixiuyigou.ui.fragment.CourseCommentsFragment
import com.study.yixiuyigou.ui.fragment.PublishCommentFragment
import com.study.yixiuyigou.util.ApiUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import shopserver.markPaid

class CommentsTest : DetailTest() {

    /**
     * The goods serial goes in the "id" extra; a non-empty title shows the detail has loaded.
     */
    private fun open(sn: String): ActivityController<PackageDetailActivity> {
        val intent = Intent(app, PackageDetailActivity::class.java).putExtra("id", sn)
        val c = Robolectric.buildActivity(PackageDetailActivity::class.java, intent).setup()
        idleUntil { c.get().findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        return c
    }

    /**
     * The list is captured inside the wait, once the fragment exists and has a view.
     */
    private fun comments(a: PackageDetailActivity): RecyclerView {
        lateinit var list: RecyclerView
        idleUntil {
            val f = a.supportFragmentManager.fragments.filterIsInstance<CourseCommentsFragment>().firstOrNull()
            f?.view?.let { list = it.findViewById(R.id.recycler_view) }
            f?.view != null
        }
        return list
    }

    private fun RecyclerView.data(): List<CommentsBean> = (adapter as CourseCommentsAdapter).data

    /**
     * A row off screen has no view holder, so it is scrolled into view and waited for first.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        idleUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun commentsArePagedAndLikeUnlikeChangesTheCount() {
        login()
        // The total comes from the server instead of counting to 11, so comments already there for
        // this serial are waited for too.
        for (i in 1..11) api("POST", ApiUtil.COMMENT_ADD, mapOf("goods_sn" to "S5002", "content" to "第${i}条"))
        val total = api("GET", ApiUtil.COMMENT_LIST, mapOf("goods_sn" to "S5002", "page" to "1", "limit" to "10"))
            .getJSONObject("data").getInt("total")
        open("S5002").use { c ->
            val list = comments(c.get())
            idleUntil { list.data().size >= 10 }
            // Newest first: the last comment posted heads the first page.
            assertEquals("第11条", list.data()[0].content)
            // scrolling to the footer asks for the next page
            list.row(list.adapter!!.itemCount - 1)
            idleUntil { list.data().size == total }
            // the changed row is bound again, so it is looked up after each click
            val count = { list.row(0).findViewById<TextView>(R.id.tv_like_count).text.toString() }
            list.row(0).findViewById<View>(R.id.ll_like).performClick()
            idleUntil { count() == "1" }
            // The adapter's item flags the like.
            assertEquals(1, list.data()[0].is_like)
            list.row(0).findViewById<View>(R.id.ll_like).performClick()
            idleUntil { count() == "0" }
        }
        val first = api("GET", ApiUtil.COMMENT_LIST, mapOf("goods_sn" to "S5002", "page" to "1", "limit" to "1"))
            .getJSONObject("data").getJSONArray("data").getJSONObject(0)
        // After unlike the server holds zero likes for that comment.
        assertEquals(0, first.getInt("likes"))
    }

    @Test
    fun writingACommentAddsItToTheListAndAnEmptyOneIsRefused() {
        login()
        val order = api("POST", ApiUtil.ORDER_MSG, mapOf("goods_sn" to "S5001", "pay_type" to "1"))
        // The order is paid before the screen opens, so the write button is visible.
        server.markPaid(order.getJSONObject("data").getString("order_sn"))
        open("S5001").use { c ->
            val a = c.get()
            val list = comments(a)
            idleUntil { list.data().isNotEmpty() }
            val before = list.data().size
            val write = a.findViewById<View>(R.id.tv_comment)
            assertEquals(View.VISIBLE, write.visibility)
            write.performClick()
            lateinit var sheet: PublishCommentFragment
            idleUntil {
                val f = a.supportFragmentManager.findFragmentByTag("写评论") as PublishCommentFragment?
                f?.view?.let { sheet = f }
                f?.view != null
            }
            val input = sheet.requireView().findViewById<EditText>(R.id.et_content)
            // Text of only spaces is refused like an empty one, with the comment_empty toast.
            input.setText("   ")
            sheet.requireView().findViewById<View>(R.id.tv_publish).performClick()
            assertEquals(a.getString(R.string.comment_empty), ShadowToast.getTextOfLatestToast())
            input.setText("讲得很清楚")
            sheet.requireView().findViewById<View>(R.id.tv_publish).performClick()
            // The posted comment is put at the top of the list.
            idleUntil { list.data().size == before + 1 }
            assertEquals("讲得很清楚", list.data()[0].content)
            // Publishing closes the sheet; either state counts, as removal may still be in
            // progress.
            assertTrue(sheet.isRemoving || !sheet.isAdded)
        }
    }

    @Test
    fun likingWhileLoggedOutOpensLogin() {
        // No login() here, so a like opens the login screen instead.
        open("S5001").use { c ->
            val list = comments(c.get())
            idleUntil { list.data().isNotEmpty() }
            list.row(0).findViewById<View>(R.id.ll_like).performClick()
            assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        }
    }
}
