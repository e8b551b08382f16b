/*
 * Checks the studied and unstudied video lists. The first test starts with the user's one owned
 * video, V1002, in the unstudied list while the studied list is empty. It then records a study and
 * expects the two lists to swap, and a row in either list opens VideoCourseActivity. The second
 * test feeds each screen canned replies so that its second page fails and is retried from the
 * footer. The third expects a login toast and no rows at all when there is no user.
 */
package com.study.yixiuyigou.records

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.ui.activity.VideoStudyActivity
import com.study.yixiuyigou.ui.activity.VideoUnstudyActivity
import com.study.yixiuyigou.widget.LoadingView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class VideoListsTest : RecordsTest() {

    @Suppress("UNCHECKED_CAST")
    private fun adapter(page: android.app.Activity) =
        page.findViewById<RecyclerView>(R.id.recycler_view).adapter as BaseQuickAdapter<ClassDetailBean, *>

    /** The title of the empty state the list shows as its only row. */
    private fun emptyTitle(page: android.app.Activity): String {
        // itemCount 1 with empty data means the empty view is the only row; the first child of its
        // wrapper is the LoadingView holding the title.
        idleUntil { adapter(page).itemCount == 1 && adapter(page).data.isEmpty() && adapter(page).emptyView != null }
        val empty = (adapter(page).emptyView as ViewGroup).getChildAt(0) as LoadingView
        return empty.findViewById<TextView>(R.id.tv_loading_title).text.toString()
    }

    /** Job 2: an owned video moves from the unstudied list to the studied one once studied; each opens its course. */
    @Test
    fun unstudiedAndStudiedVideosOpenTheirCourse() {
        newUser()
        val unstudied = start(VideoUnstudyActivity::class.java)
        idleUntil { adapter(unstudied).data.isNotEmpty() }
        assertEquals(listOf("V1002"), adapter(unstudied).data.map { it.goods_sn })
        settle(unstudied)
        val row = unstudied.findViewById<RecyclerView>(R.id.recycler_view).row(0)
        assertEquals("Android 界面入门", row.findViewById<TextView>(R.id.tv_name).text)
        row.performClick()
        opened(unstudied, "VideoCourseActivity", "V1002")
        assertEquals("暂无课程", emptyTitle(start(VideoStudyActivity::class.java)))

        study("V1002", 104)
        val studied = start(VideoStudyActivity::class.java)
        idleUntil { adapter(studied).data.isNotEmpty() }
        assertEquals(listOf("V1002"), adapter(studied).data.map { it.goods_sn })
        settle(studied)
        studied.findViewById<RecyclerView>(R.id.recycler_view).row(0).performClick()
        opened(studied, "VideoCourseActivity", "V1002")
        assertEquals("暂无课程", emptyTitle(start(VideoUnstudyActivity::class.java)))
    }

    /** A later page that fails leaves a retry footer, and a tap on it asks that page again. */
    @Test
    fun aFailedLaterPageIsAskedAgainFromTheFooter() {
        val video = """{"goods_sn":"V1002","goods_type":1,"goods_name":"Android 界面入门","price":"9.90"}"""
        // last_page 2 leaves a second page to ask for; reply(10) fills the first page and reply(1)
        // the retried second, giving 11.
        fun reply(n: Int) = """{"code":200,"data":{"data":[${List(n) { video }.joinToString(",")}],"last_page":2}}"""
        for (screen in listOf(VideoStudyActivity::class.java, VideoUnstudyActivity::class.java)) {
            val page = withReply(reply(10)) { start(screen).also { p -> idleUntil { adapter(p).data.size == 10 } } }
            val list = page.findViewById<RecyclerView>(R.id.recycler_view)
            // While the server is down, the footer's automatic request fails and the footer shows
            // the retry text.
            withServerDown { idleUntil { footer(list) == "加载失败，点击重试" } }
            withReply(reply(1)) {
                // Tapping the footer in fail state resets and rebinds it, which sends the request
                // again, now answered by reply(1).
                rows(list).last().performClick()
                idleUntil { footer(list); adapter(page).data.size == 11 }
            }
        }
    }

    @Test
    fun withoutLoginTheListsSayTheLoginIsGone() {
        for (screen in listOf(VideoStudyActivity::class.java, VideoUnstudyActivity::class.java)) {
            // The reset makes each screen's check see its own toast, not the previous screen's.
            ShadowToast.reset()
            val page = start(screen)
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("登录失效，请重新登录~", ShadowToast.getTextOfLatestToast())
            // 0 means there is no data row, no empty view and no load-more footer.
            assertEquals(0, adapter(page).itemCount)
        }
    }
}
