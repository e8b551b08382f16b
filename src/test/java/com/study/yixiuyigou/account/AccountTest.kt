package com.study.yixiuyigou.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ShopTest
import com.study.yixiuyigou.model.impl.GeetestModelImpl
import com.study.yixiuyigou.model.impl.GetCodeModelImpl
import com.study.yixiuyigou.model.impl.PhoneLoginModelImpl
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.ui.activity.MainActivity
import com.study.yixiuyigou.ui.fragment.MineFragment
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.widget.VerifyCodeView
import org.json.JSONObject
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Helpers of the account tests: the server's console (SMS codes), started screens, toasts, a logged-in user.
 * The WeChat SDK's classes carry no stack map frames (an Android-only jar): instrumenting them lets them load.
 */
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
abstract class AccountTest : ShopTest() {

    @Before
    fun resetAccount() {
        console()
        Constants.SHORT_TIME_TOKEN = ""
        Constants.GEETEST_CHALLENGE = ""
        shadowOf(app).clearNextStartedActivities()
    }

    /** As idleUntil, with the looper's clock running: once the home tab has loaded, OkCallback delays replies by 100 ms. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in 5 s")
            Thread.sleep(10)
        }
    }


    fun started(): Intent? = shadowOf(app).nextStartedActivity

    fun awaitStart(): Intent {
        var intent: Intent? = null
        waitFor { intent = started(); intent != null }
        return intent!!
    }

    fun assertStarts(cls: Class<*>): Intent = awaitStart().also { org.junit.Assert.assertEquals(cls.name, it.component!!.className) }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun awaitToast(text: String) = waitFor { toast() == text }

    /** The last code the server printed for [phone]. */
    fun smsCode(phone: String): String? =
        Regex("SMS code for $phone: (\\d{6})").findAll(console().toString("UTF-8")).lastOrNull()?.groupValues?.get(1)

    fun smsCount(phone: String) = Regex("SMS code for $phone: ").findAll(console().toString("UTF-8")).count()

    fun typeCode(activity: android.app.Activity, code: String) =
        (activity.findViewById<VerifyCodeView>(R.id.ver_code).getChildAt(1) as EditText).setText(code)

    fun click(activity: android.app.Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** Runs one model call to its listener; returns the value or "error:<message>". */
    fun <T> call(load: (OnLoadListener<T>) -> Unit): Any? {
        var result: Any? = null
        var done = false
        load(object : OnLoadListener<T> {
            override fun onSuccess(success: T) { result = success; done = true }
            override fun onError(msg: String) { result = "error:$msg"; done = true }
            override fun networkError() { result = "network"; done = true }
        })
        waitFor { done }
        return result
    }

    /** A new account logged in by SMS code through the app's models; its token is stored. */
    fun codeLogin(phone: String = newPhone()): String {
        val api1 = call<String> { GeetestModelImpl().load(it) } as String
        Constants.GEETEST_CHALLENGE = JSONObject(api1).getString("challenge")
        call<String> { GetCodeModelImpl().load(it, phone, "+86", 0) }
        call<String> { PhoneLoginModelImpl().load(it, phone, "+86", smsCode(phone)!!, 0, "") }
        org.junit.Assert.assertTrue(PrefUtil.getToken(app).isNotEmpty())
        return phone
    }

    /** The Mine tab of MainActivity (a returning user's start), chosen on the tab bar. */
    fun mainMine(): MineFragment {
        PrefUtil.setFirstNotice(app, false)
        val main = launch(MainActivity::class.java).get()
        waitFor { main.findViewById<ViewGroup>(R.id.navigation_tabs).childCount == 5 }
        main.findViewById<ViewGroup>(R.id.navigation_tabs).getChildAt(4).performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is MineFragment && it.view != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /** MineFragment in an activity of its own. */
    fun mine(): MineFragment = MineFragment().also { host(it) }

    companion object {
        private val phones = AtomicInteger((System.currentTimeMillis() % 9000).toInt())

        fun newPhone() = "1390000" + (1000 + phones.incrementAndGet() % 9000)

        /** System.out copied into a buffer kept in the system properties (shared by every test class loader). */
        fun console(): ByteArrayOutputStream = synchronized(System.getProperties()) {
            System.getProperties().getOrPut("account.console") {
                val buffer = ByteArrayOutputStream()
                val out = System.out
                System.setOut(PrintStream(object : OutputStream() {
                    override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)
                    override fun write(b: ByteArray, off: Int, len: Int) {
                        out.write(b, off, len)
                        synchronized(buffer) { buffer.write(b, off, len) }
                    }
                }, true))
                buffer
            } as ByteArrayOutputStream
        }
    }
}
