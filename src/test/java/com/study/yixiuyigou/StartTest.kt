package com.study.yixiuyigou

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.study.yixiuyigou.ui.activity.GuideActivity
import com.study.yixiuyigou.ui.activity.MainActivity
import com.study.yixiuyigou.ui.activity.ShareCourseActivity
import com.study.yixiuyigou.ui.activity.SplashActivity
import com.study.yixiuyigou.ui.activity.SupportActivity
import com.study.yixiuyigou.ui.fragment.FirstNoticeFragment
import com.study.yixiuyigou.ui.fragment.InformationFragment
import com.study.yixiuyigou.ui.fragment.MineFragment
import com.study.yixiuyigou.ui.fragment.QuestionBankFragment
import com.study.yixiuyigou.model.entity.HomeModelBean
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.LinkToJump
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.Utils
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shopserver.setClosed

/** Issue 3: splash -> guide -> main with its five tabs, the agreement notice, back-to-exit, share links, tab by "type". */
class StartTest : ShopTest() {

    /**
     * Reading nextStartedActivity removes that intent from the queue, so a second call returns the
     * next intent started, or null.
     */
    private fun nextStarted(): Intent? = org.robolectric.Shadows.shadowOf(app).nextStartedActivity

    /** Splash as Android launches it; returns the activity its 2 s timer starts. */
    private fun runSplash(intent: Intent = Intent(app, SplashActivity::class.java)): Intent {
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().use {
            var started: Intent? = null
            // the timer thread starts the next screen, then finishes the splash
            idleUntil(5000) { started = started ?: nextStarted(); started != null && it.get().isFinishing }
            return started!!
        }
    }

    /** MainActivity of a returning user (agreement already accepted), tabs built. */
    private fun startMain(intent: Intent = Intent(app, MainActivity::class.java)): ActivityController<MainActivity> {
        // With this flag false, MainActivity skips the agreement notice, so its tabs are built
        // without a click on agree.
        PrefUtil.setFirstNotice(app, false)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idleUntil { tabCount(main.get()) == 5 }
        return main
    }

    private fun tabCount(main: MainActivity) = main.findViewById<ViewGroup>(R.id.navigation_tabs).childCount

    /**
     * singleOrNull gives null when no tab or more than one tab is shown, so the `is` checks below
     * only pass once exactly one tab is visible.
     */
    private fun shownTab(main: MainActivity): Fragment? =
        main.supportFragmentManager.fragments.singleOrNull { it.isAdded && !it.isHidden && it.id != 0 } // tabs sit in a container; dialogs and Glide's fragment don't

    @Test
    fun firstStartShowsGuideThenMainAndSecondStartGoesToMain() {
        // The @Before step has cleared the preferences, so the first-open flag has its default and
        // the splash leads to the guide.
        val guideIntent = runSplash()
        assertEquals(GuideActivity::class.java.name, guideIntent.component!!.className)
        Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().use {
            it.get().findViewById<View>(R.id.tv_start).performClick()
            assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        }
        // This only reaches MainActivity if the guide's start click stored that the app has been
        // opened.
        assertEquals(MainActivity::class.java.name, runSplash().component!!.className)
    }

    @Test
    fun mainLoadsPublicDataAndBuildsFiveTabs() {
        startMain().use {
            val main = it.get()
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.navigation).visibility)
            assertEquals(View.GONE, main.findViewById<View>(R.id.ll_close).visibility)
            assertTrue(PrefUtil.getThemeColor(app).startsWith("#"))
            assertEquals(PrefUtil.getThemeColor(app), Utils.getThemeColor(app))
            assertEquals(1, PrefUtil.getOpenAlipay(app))
            assertEquals("wx00000000000000aa", PrefUtil.getWechatAppId(app))
            assertEquals("gh_0000000000aa", PrefUtil.getRoutineId(app))
            assertEquals("https://img.example/shop/qrcode.png", PrefUtil.getWechatQrcode(app))
        }
    }

    @Test
    fun closedShopShowsClosedPanelWithSupport() {
        // The server is shared by every test in this sandbox, so the closed state is undone in
        // finally even when an assertion fails.
        server.setClosed(true)
        try {
            PrefUtil.setFirstNotice(app, false)
            Robolectric.buildActivity(MainActivity::class.java).setup().use {
                val main = it.get()
                idleUntil { main.findViewById<View>(R.id.ll_close).visibility == View.VISIBLE }
                assertEquals(View.GONE, main.findViewById<View>(R.id.navigation).visibility)
                assertEquals(0, tabCount(main))
                main.findViewById<View>(R.id.ll_support).performClick()
                assertEquals(SupportActivity::class.java.name, nextStarted()!!.component!!.className)
            }
        } finally {
            server.setClosed(false)
        }
    }

    @Test
    fun serverDownStillBuildsTabs() {
        // Binding port 0 gets a free port, which is released at once, so connections to it are
        // refused.
        val port = ServerSocket(0).use { it.localPort }
        withBaseUrl("http://127.0.0.1:$port") {
            startMain().use {
                assertEquals(View.GONE, it.get().findViewById<View>(R.id.ll_close).visibility)
                // The toast shows that the failed request's callback ran, even though the tabs
                // were built.
                idleUntil { ShadowToast.getTextOfLatestToast() != null } // the failure reaches the home tab on the main thread
            }
        }
    }

    @Test
    fun agreementNoticeShownOnceAndAgreeIsRemembered() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            // The cast throws if no notice fragment with this tag is present, so it also checks
            // that the notice appears on a first start.
            val notice = it.get().supportFragmentManager.findFragmentByTag("用户协议") as FirstNoticeFragment
            assertFalse(notice.isCancelable)
            notice.requireView().findViewById<View>(R.id.tv_agree).performClick()
            idleUntil { !notice.isAdded }
            assertFalse(PrefUtil.getFirstNotice(app))
            assertFalse(it.get().isFinishing)
            idleUntil { tabCount(it.get()) == 5 }
            // Each turn waits for running calls and then moves the looper clock 200 ms, past
            // OkCallback's 100 ms delay, so the replies are handled before the activity is
            // destroyed.
            repeat(3) { waitForRequests(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) } // home's replies land before it closes
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            // A second launch finds the stored flag false and adds no notice.
            assertNull(it.get().supportFragmentManager.findFragmentByTag("用户协议"))
        }
    }

    @Test
    fun agreementDeclineFinishes() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            val notice = it.get().supportFragmentManager.findFragmentByTag("用户协议") as FirstNoticeFragment
            notice.requireView().findViewById<View>(R.id.tv_disagree).performClick()
            assertTrue(it.get().isFinishing)
            // Declining leaves the flag true, so the notice appears again on the next start.
            assertTrue(PrefUtil.getFirstNotice(app))
        }
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        startMain().use {
            val main = it.get()
            val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
            // The looper clock is not advanced between the two presses, so the second press falls
            // inside the two-second window.
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back))
            assertEquals(main.getString(R.string.click_back), ShadowToast.getTextOfLatestToast())
            assertFalse(main.isFinishing)
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
            assertTrue(main.isFinishing)
        }
    }

    @Test
    fun shareLinkOpensTheSharedCourse() {
        // directory_id is present here; the link in the next test leaves it out, and then nothing
        // opens.
        val link = "yixiuyigou://share?open_type=2&goods_type=5&goods_sn=G100&is_resources=0&directory_id=0" +
                "&is_alone=0&lib_type=1"
        PrefUtil.setFirstOpen(app, false)
        // runSplash returns the intent the splash started for main; passing it to startMain lets
        // main see the link.
        val main = runSplash(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        startMain(main).use {
            val opened = nextStarted()!!
            assertEquals(ShareCourseActivity::class.java.name, opened.component!!.className)
            assertEquals("G100", opened.getStringExtra("id"))
            repeat(3) { waitForRequests(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) } // home's replies land before it closes
        }
        // A plain intent, with no link, must open nothing, so the link is not stored and acted on
        // again.
        startMain().use { assertNull(nextStarted()) } // the link opens its page once, not on each new main screen
    }

    @Test
    fun shareLinkMissingAParameterOpensNothing() {
        val link = "yixiuyigou://share?open_type=2&goods_type=5&goods_sn=G100&is_resources=0&is_alone=0&lib_type=1"
        PrefUtil.setFirstOpen(app, false)
        startMain(runSplash(Intent(Intent.ACTION_VIEW, Uri.parse(link)))).use {
            assertNull(nextStarted())
        }
    }

    /**
     * A home menu item of the function-page kind whose link_type names the tab to open.
     */
    private fun functionPage(linkType: String) = HomeModelBean().apply {
        menu_type = Constants.FUNCTION_PAGE
        link_type = linkType
    }

    @Test
    fun typeExtraSelectsThatTab() {
        startMain().use {
            // Each jump starts MainActivity with a "type" extra; newIntent delivers it to the
            // running activity, and the assertion checks which tab is shown.
            Utils.goQuestionBank(it.get())
            it.newIntent(nextStarted())
            idleUntil { shownTab(it.get()) is QuestionBankFragment }
            LinkToJump.toJump(0, functionPage(Constants.INFORMATION_LIST), it.get())
            it.newIntent(nextStarted())
            idleUntil { shownTab(it.get()) is InformationFragment }
            LinkToJump.toJump(0, functionPage(Constants.MINE_PAGE), it.get())
            it.newIntent(nextStarted())
            idleUntil { shownTab(it.get()) is MineFragment }
        }
    }
}
