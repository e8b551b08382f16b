package com.study.yixiuyigou.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.study.yixiuyigou.ShopTest
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers of the home-area tests: start screens, lay them out, click list rows, read where they went. */
abstract class HomeShopTest : ShopTest() {

    /**
     * Like idleUntil, but moves the looper clock on: once the home tab has loaded (Constants.FIRST_LOAD 1)
     * OkCallback delivers replies 100 ms later.
     */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in 30 s")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Other areas' tests run in this JVM with a looper that idles without moving the clock. */
    @After
    fun firstLoadBack() {
        Constants.FIRST_LOAD = 0
    }

    fun <T : Activity> start(cls: Class<T>, extras: Bundle = Bundle()): T =
        launch(cls, Intent(app, cls).putExtras(extras)).get()

    fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    fun RecyclerView.click(position: Int) = row(position).performClick()

    fun count(root: View, id: Int) = root.findViewById<RecyclerView>(id).adapter!!.itemCount

    fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    fun assertStarted(activity: Activity, cls: Class<*>): Intent {
        val intent = next(activity)
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs [block] with the app's requests answered by their page parameter: the n-th ask for page p gets
     * replies[p]!![n]; an ask with no reply left gets a server error.
     */
    fun <T> withPages(replies: Map<Int, List<String>>, block: () -> T): T {
        val asked = mutableMapOf<Int, Int>()
        return withAnswers({ ex ->
            val page = Regex("(^|&)page=(\\d+)").find(ex.requestURI.rawQuery ?: "")?.groupValues?.get(2)?.toInt() ?: 0
            val n = asked.merge(page, 1, Int::plus)!! - 1
            replies[page]?.getOrNull(n) ?: """{"code":500,"message":"服务器繁忙"}"""
        }, block)
    }

    /** The page [web] shows: loadData's data is read as a data: URL (cut at '#', %xx decoded), loadDataWithBaseURL's as it is. */
    fun shownHtml(web: WebView): String =
        shadowOf(web).lastLoadDataWithBaseURL?.data ?: Uri.decode(shadowOf(web).lastLoadData.data.substringBefore('#'))

    /** Logs the seed user in through the app's OkHttp (OkCallback keeps the token). */
    fun login() {
        api("PUT", ApiUtil.PHONE_LOGIN, mapOf("mobile" to "13800000001", "password" to "123456"))
    }
}
