package com.study.yixiuyigou

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.PrefUtil
import org.json.JSONObject
import org.junit.Assert.assertFalse
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import java.time.Duration
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import shopserver.ShopServer

/**
 * Base of the app's Robolectric tests: the shop server stand-in runs once (per Robolectric sandbox) on a loopback
 * port and the app is pointed at it (system property shop.base.url, read by OkHttp); each test starts with empty
 * preferences and no sticky events.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ShopTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startShop() {
        System.setProperty(BASE_URL, "http://127.0.0.1:" + server.port())
        app.getSharedPreferences("yixiuyigou", Context.MODE_PRIVATE).edit().clear().commit()
        EventBus.getDefault().removeAllStickyEvents()
    }

    private val launched = mutableListOf<ActivityController<out Activity>>()

    /** Starts a screen; it is closed after the test, so it leaves no EventBus subscriber behind. */
    fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(cls, intent).setup().also { launched += it }

    /** A plain host for a fragment, as a tab would hold it. */
    fun host(fragment: Fragment): AppCompatActivity {
        val host = launch(AppCompatActivity::class.java).get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    @After
    fun closeScreens() {
        launched.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
    }

    /** Waits for requests still in flight, so their replies are dropped with this test's looper, not run in the next test. */
    @After
    fun waitForRequests() {
        val client = OkHttp::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null) as OkHttpClient? ?: return
        val end = System.currentTimeMillis() + 5000
        while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    /**
     * Runs the main looper (OkCallback posts replies there, 100 ms late once the home page has loaded) until
     * [condition] holds, moving its clock on 10 ms a turn; fails after [timeoutMs].
     */
    fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /** A request through the app's OkHttp with the user's token; returns the whole reply. */
    fun api(method: String, url: String, params: Map<String, String> = mapOf()): JSONObject {
        var reply: String? = null
        val callback = object : OkCallback() {
            override fun onFailure(msg: String?) { reply = "fail: $msg" }
            override fun onResponse(response: String?) { reply = response }
        }
        if (method == "GET") OkHttp.get(app, url, HashMap(params), callback)
        else if (method == "PUT") OkHttp.put(app, url, HashMap(params), callback)
        else OkHttp.post(app, url, HashMap(params), callback)
        idleUntil { reply != null }
        assertFalse(reply, reply!!.startsWith("fail"))
        return JSONObject(reply!!)
    }

    /** A new account of its own (the WeChat stand-in makes one per code), so tests share no orders or records. */
    fun newUser() {
        var token: String? = null
        OkHttp.get(app, ApiUtil.WECHAT_LOGIN, mutableMapOf("code" to "user-" + System.nanoTime()), object : OkCallback() {
            override fun onFailure(msg: String?) { throw AssertionError(msg) }
            override fun onResponse(data: String?) { token = JSONObject(data!!).getJSONObject("data").getString("user_Token") }
        })
        idleUntil { token != null }
        PrefUtil.setToken(app, token)
    }

    /** Lays [rv] out tall enough that every row is bound; returns the rows. */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 6000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The text of a list's load-more footer (its last row), or null while it has none. */
    fun footer(list: RecyclerView): String? = (rows(list).lastOrNull() as? TextView)?.text?.toString()

    /** Binds [row], a row of [rv], to item [position], as scrolling does with a recycled row; returns the row. */
    @Suppress("UNCHECKED_CAST")
    fun rebind(rv: RecyclerView, row: View, position: Int): View {
        (rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(rv.getChildViewHolder(row), position)
        return row
    }

    /** Runs the looper and lays the window out, so list rows exist. */
    fun settle(activity: Activity) = settle(activity.window.decorView)

    fun settle(root: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs [block] with the app's requests sent to [url] instead of the stand-in. */
    fun <T> withBaseUrl(url: String, block: () -> T): T {
        val old = System.getProperty(BASE_URL)
        System.setProperty(BASE_URL, url)
        try {
            return block()
        } finally {
            System.setProperty(BASE_URL, old)
        }
    }

    /** Runs [block] with the app's requests sent to a port where nothing listens, so each one fails. */
    fun <T> withServerDown(block: () -> T): T = withBaseUrl("http://127.0.0.1:" + ServerSocket(0).use { it.localPort }, block)

    /** Runs [block] with every request of the app answered by [body]. */
    fun <T> withReply(body: String, block: () -> T): T = withAnswers({ body }, block)

    /** Runs [block] with each request of the app answered by what [answer] makes of it. */
    fun <T> withAnswers(answer: (HttpExchange) -> String, block: () -> T): T {
        val other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        other.createContext("/") { ex ->
            val bytes = answer(ex).toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        other.start()
        try {
            return withBaseUrl("http://127.0.0.1:" + other.address.port, block)
        } finally {
            other.stop(0)
        }
    }

    companion object {
        const val BASE_URL = "shop.base.url"

        /** The stand-in, started on first use (e.g. for markPaid). */
        val server: ShopServer by lazy { ShopServer.start(0) }
    }
}
