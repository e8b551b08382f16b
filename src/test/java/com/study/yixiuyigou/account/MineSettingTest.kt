/*
 * Robolectric tests for the Mine tab, the settings screen with its sub-pages and sheets, and
 * presenters that no screen calls, run against the test server after codeLogin or as a guest. Each
 * step follows the started intents: open checks that an intent targets the expected class and
 * launches it. dialog polls the fragment manager until the DialogFragment with a given tag has a
 * view. webOf exposes the shadow of a page's WebView so the loaded URL or HTML can be read.
 * withReply replaces the server's reply for one block and returns that block's value, which lets
 * error paths be checked without a second server. Tests that change the shared
 * Constants.SHOPDATABEAN reset it in a finally block.
 */
package com.study.yixiuyigou.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ImageBean
import com.study.yixiuyigou.presenter.ClearRecordPresenter
import com.study.yixiuyigou.presenter.QiniuTokenPresenter
import com.study.yixiuyigou.presenter.SignPresenter
import com.study.yixiuyigou.presenter.UploadFilePresenter
import com.study.yixiuyigou.ui.activity.AboutUsActivity
import com.study.yixiuyigou.ui.activity.AppVersionActivity
import com.study.yixiuyigou.ui.activity.LinkActivity
import com.study.yixiuyigou.ui.activity.SettingActivity
import com.study.yixiuyigou.ui.activity.SupportActivity
import com.study.yixiuyigou.ui.activity.UserAgreementActivity
import com.study.yixiuyigou.ui.contract.ClearRecordContract
import com.study.yixiuyigou.ui.contract.QiniuTokenContract
import com.study.yixiuyigou.ui.contract.SignContract
import com.study.yixiuyigou.ui.contract.UploadFileContract
import com.study.yixiuyigou.ui.fragment.BottomFragment
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.model.entity.ShopDataBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import shopserver.markPaid

/** Issue 7, jobs 8, 9 and 11: the Mine tab, the settings and their pages, the presenters no screen calls. */
class MineSettingTest : AccountTest() {

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun setting(phone: String = "") =
        launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java).putExtra("phone", phone))

    private fun dialog(host: FragmentActivity, tag: String): View {
        var shown: DialogFragment? = null
        waitFor { shown = host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?; shown?.view != null }
        return shown!!.requireView()
    }

    /**
     * Fails unless the started intent targets the expected class, then launches that intent so its
     * extras reach the screen.
     */
    private fun <A : android.app.Activity> open(cls: Class<A>, started: Intent = awaitStart()): A {
        assertEquals(cls.name, started.component!!.className)
        return launch(cls, started).get()
    }

    private fun webOf(a: android.app.Activity) = shadowOf(a.findViewById<WebView>(R.id.web_view))

    @Test
    fun mineShowsTheUserCentreAndSignsInOnceADay() {
        val phone = codeLogin()
        // Posts one study record so the studied count on the Mine tab becomes 1 and the record
        // list shows.
        api("POST", ApiUtil.ADD_STUDY, mapOf("goods_sn" to "V1002", "annex_id" to "104", "is_try" to "0",
            "study_time" to "30", "current_time" to "30"))
        val v = mine().requireView()
        waitFor { text(v, R.id.tv_phone) == phone && text(v, R.id.study_num) == "1" }
        assertEquals("学员" + phone.substring(7), text(v, R.id.tv_name))
        // A new account starts with 10 points; signing in adds 5, which gives the 15 and the popup
        // value of 5 checked below.
        assertEquals("10", text(v, R.id.tv_integer_count))
        assertEquals("0", text(v, R.id.unstudy_num))
        assertEquals(View.GONE, v.findViewById<View>(R.id.iv_vip).visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.recycler_record).visibility)
        assertEquals("签到", text(v, R.id.tv_sign_state))

        v.findViewById<View>(R.id.ll_sign).performClick()
        waitFor { text(v, R.id.tv_sign_state) == "已签到" }
        assertEquals("15", text(v, R.id.tv_integer_count))
        assertEquals("5", (shadowOf(app).latestPopupWindow.contentView as TextView).text.toString())
        // After signing in, the sign-in row is disabled for the rest of the day.
        assertTrue(!v.findViewById<View>(R.id.ll_sign).isEnabled)
        // Builds a new SignPresenter on each call, loads it, waits for either callback, and
        // returns the message it received.
        val signAgain = {
            var again: String? = null
            SignPresenter().apply {
                init(object : SignContract.View {
                    override fun success(data: String) { again = data }
                    override fun error(msg: String) { again = msg }
                    override fun networkError() {}
                })
            }.load()
            waitFor { again != null }
            again
        }
        assertEquals("今天已经签到过了", signAgain())
        // a reply without a data object is an error, not a crash
        assertEquals("今天已经签到过了", withReply("""{"code":200,"message":"今天已经签到过了","data":[]}""", signAgain))

        // a paid 30-day membership: the VIP badge and its end date
        server.markPaid(api("POST", ApiUtil.ORDER_MSG, mapOf("goods_sn" to "VIP7001", "pay_type" to "1")).getJSONObject("data").getString("order_sn"))
        val vip = mine().requireView()
        waitFor { text(vip, R.id.tv_time) == java.time.LocalDate.now().plusDays(30).toString() + "到期" }
        assertEquals(View.VISIBLE, vip.findViewById<View>(R.id.iv_vip).visibility)
    }

    @Test
    fun mineShortcutsOpenTheirScreensOrTheLoginScreen() {
        // Each shortcut row maps to the simple name of the activity it should open once logged in.
        val shortcuts = mapOf(R.id.rl_message to "ShopMessageActivity", R.id.rl_setting to "SettingActivity",
            R.id.rl_collection to "MyCollectionActivity", R.id.rl_study_record to "StudyRecordActivity",
            R.id.rl_repair to "RepairVideoActivity", R.id.rl_order to "MyOrderActivity", R.id.rl_integral to "MyIntegralActivity",
            R.id.rl_class_schedule to "ClassScheduleActivity", R.id.rl_question_bank to "MyQuestionActivity",
            R.id.unstudy_div to "VideoUnstudyActivity", R.id.study_div to "VideoStudyActivity", R.id.tv_look_more to "VipActivity")
        var v = mine().requireView()
        assertEquals("游客", text(v, R.id.tv_name))
        // As a guest, every shortcut plus the login text and the e-book row leads to
        // LoginActivity.
        for (id in shortcuts.keys + R.id.tv_login + R.id.rl_e_book) {
            v.findViewById<View>(id).performClick()
            assertTrue(awaitStart().component!!.className.endsWith(".LoginActivity"))
        }
        // Support is the one row that opens its page without a login.
        v.findViewById<View>(R.id.ll_support).performClick()
        assertTrue(awaitStart().component!!.className.endsWith(".SupportActivity"))
        val phone = codeLogin()
        v = mine().requireView()
        waitFor { text(v, R.id.tv_phone) == phone }
        for ((id, screen) in shortcuts) {
            v.findViewById<View>(id).performClick()
            val intent = awaitStart()
            assertTrue(screen, intent.component!!.className.endsWith(".$screen"))
            // The settings screen receives the user's phone as an extra.
            if (screen == "SettingActivity") assertEquals(phone, intent.getStringExtra("phone"))
        }
    }

    @Test
    fun clearCacheShowsTheSizeBeforeAndAfter() {
        // Writes 2048 bytes into the cache directory so the size row has a known value: 2048 bytes
        // shows as 2.00KB.
        File(app.cacheDir, "image.cache").writeBytes(ByteArray(2048))
        val a = setting("13800000001").get()
        assertEquals("138****0001", text(a.window.decorView, R.id.tv_phone))
        assertEquals("2.00KB", text(a.window.decorView, R.id.tv_cache_size))
        click(a, R.id.rl_clean_cache)
        val sheet = dialog(a, "清除缓存")
        assertEquals("确定清除缓存吗？", text(sheet, R.id.tv_title))
        sheet.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("清除缓存成功", toast())
        // After clearing, the size is shown in MB as 0.00MB, and the cache directory holds no
        // files.
        assertEquals("0.00MB", text(a.window.decorView, R.id.tv_cache_size))
        assertTrue(app.cacheDir.listFiles().isNullOrEmpty())
    }

    @Test
    fun payChooserReturnsTheChosenTypeAndHidesAlipayWhenOff() {
        // Runs once with Alipay turned on and once with it off.
        for (alipay in listOf(1, 0)) {
            PrefUtil.setOpenAlipay(app, alipay)
            val host = launch(AppCompatActivity::class.java).get()
            val sheet = BottomFragment().instance(Constants.ORDER_PAY)
            var confirmed = false
            sheet.setClickListener(object : BottomFragment.OnClickListener { override fun onClick() { confirmed = true } })
            sheet.show(host.supportFragmentManager, "支付订单")
            val v = dialog(host, "支付订单")
            assertEquals(if (alipay == 1) View.VISIBLE else View.GONE, v.findViewById<View>(R.id.rb_alipay).visibility)
            if (alipay == 1) v.findViewById<View>(R.id.rb_alipay).performClick()
            v.findViewById<View>(R.id.tv_confirm).performClick()
            assertTrue(confirmed)
            // Choosing Alipay gives pay type 2; with Alipay hidden, the sheet keeps pay type 1.
            assertEquals(if (alipay == 1) 2 else 1, sheet.payType)
        }
    }

    @Test
    fun logOutAndCancelAccountClearTheUserAndMineShowsLoggedOut() {
        // Both log out and account cancellation must clear the user.
        for (button in listOf(R.id.tv_log_out, R.id.tv_destroy)) {
            val phone = codeLogin()
            val v = mine().requireView()
            waitFor { text(v, R.id.tv_phone) == phone }
            val a = setting(phone).get()
            click(a, button)
            // Each button opens its own confirmation dialog, found by that dialog's tag.
            dialog(a, if (button == R.id.tv_log_out) "退出登录" else "注销").findViewById<View>(R.id.tv_confirm).performClick()
            assertTrue(PrefUtil.getToken(app).isEmpty())
            assertTrue(a.isFinishing)
            // The Mine tab opened before the logout resets to the guest state by itself, without
            // being launched again.
            waitFor { text(v, R.id.tv_name) == "游客" }
            assertEquals(View.VISIBLE, v.findViewById<View>(R.id.tv_login).visibility)
        }
    }

    @Test
    fun versionPageOffersTheUpdateWhenTheShopHasANewerOne() {
        val a = setting().get()
        // With the default ShopDataBean the app counts as up to date, and the version page hides
        // its update row.
        assertEquals("已是最新版本", text(a.window.decorView, R.id.tv_version))
        click(a, R.id.rl_version)
        val same = open(AppVersionActivity::class.java)
        assertEquals(View.GONE, same.findViewById<View>(R.id.rl_have_new).visibility)
        // Puts in a shop record with a newer version code; the finally block puts back a default
        // one so later tests see no update.
        Constants.SHOPDATABEAN = ShopDataBean().apply { android_version_code = 2; android_version_name = "1.1.0" }
        try {
            assertEquals("最新版V1.1.0", text(setting().get().window.decorView, R.id.tv_version))
            val newer = launch(AppVersionActivity::class.java).get()
            assertEquals("V1.1.0", text(newer.window.decorView, R.id.tv_new_version))
            click(newer, R.id.rl_have_new)
            val update = dialog(newer, "版本更新")
            assertEquals("V1.1.0", text(update, R.id.tv_version))
            update.findViewById<View>(R.id.tv_update).performClick()
            // The update button opens a market details link for the app's own package.
            assertEquals(Uri.parse("market://details?id=com.study.yixiuyigou"), awaitStart().data)
        } finally {
            Constants.SHOPDATABEAN = ShopDataBean()
        }
    }

    @Test
    fun settingsPagesLoadTheirContent() {
        val a = setting().get()
        click(a, R.id.rl_focus_wechat)
        dialog(a, "关注微信").findViewById<View>(R.id.tv_close).performClick()
        click(a, R.id.rl_about_us)
        val about = open(AboutUsActivity::class.java)
        waitFor { webOf(about).lastLoadData != null }
        val html = webOf(about).lastLoadData.data
        // The about page's HTML keeps its text, and its hex colour #333333 is rewritten as
        // rgb(51,51,51), since 0x33 is 51.
        assertTrue(html, html.contains("在线学习商城") && html.contains("color:rgb(51,51,51)") && !html.contains("#333333"))
        withReply("""{"code":200,"message":"暂无内容"}""") { // a reply without data is shown as an error
            click(a, R.id.rl_about_us)
            open(AboutUsActivity::class.java)
            waitFor { ShadowToast.getTextOfLatestToast() == "暂无内容" }
        }
        // The agreement and privacy rows each open UserAgreementActivity on their own page.
        for ((row, page) in listOf(R.id.rl_agreement to "user.html", R.id.rl_secret to "privacy.html")) {
            click(a, row)
            assertEquals("https://app.example//$page", webOf(open(UserAgreementActivity::class.java)).lastLoadedUrl)
        }
        click(a, R.id.ll_support)
        assertEquals("https://www.tech-support.example/", webOf(open(SupportActivity::class.java)).lastLoadedUrl)
        // LinkActivity takes its title and address from the "title" and "link" extras.
        val link = Intent(app, LinkActivity::class.java).putExtra("title", "活动").putExtra("link", "https://shop.example/a")
        val linked = open(LinkActivity::class.java, link)
        assertEquals("活动", text(linked.window.decorView, R.id.toolbar_title))
        assertEquals("https://shop.example/a", webOf(linked).lastLoadedUrl)
    }

    @Test
    fun presentersWithoutAScreenReachTheServer() {
        // Each callback appends one entry, so each waitFor on the size waits for exactly the next
        // reply, and the final list shows their order.
        val got = mutableListOf<String>()
        val clear = ClearRecordPresenter().apply {
            init(object : ClearRecordContract.View {
                override fun clearSuccess(data: String) { got += data }
                override fun error(msg: String) { got += msg }
                override fun networkError() {}
            })
        }
        val qiniu = QiniuTokenPresenter().apply {
            init(object : QiniuTokenContract.View {
                override fun qiniuSuccess(data: String) { got += "token:" + data.isNotEmpty() }
                override fun qiniuError(msg: String) { got += msg }
                override fun networkError() {}
            })
        }
        val upload = UploadFilePresenter().apply {
            init(object : UploadFileContract.View {
                override fun uploadSuccess(data: ImageBean) { got += data.thumb_url }
                override fun uploadError(msg: String) { got += msg }
                override fun networkError() {}
            })
        }
        // The first token request is made while logged out and gets the login-expired message; the
        // activity start left behind by that reply is then cleared.
        qiniu.load()
        waitFor { got.size == 1 }
        shadowOf(app).clearNextStartedActivities()
        codeLogin()
        // Clearing records for id 11 succeeds with a count of zero, while id 999 gets the server's
        // error message.
        clear.load(11)
        waitFor { got.size == 2 }
        clear.load(999)
        waitFor { got.size == 3 }
        // Once logged in, the token request succeeds; only whether the token is non-empty is
        // recorded, as "token:true".
        qiniu.load()
        waitFor { got.size == 4 }
        // A successful upload reports the thumbnail URL the server returns, which here equals the
        // URL sent.
        upload.load("头像", "https://img.example/a.png", "image", "h1")
        waitFor { got.size == 5 }
        assertEquals(listOf("登录失效，请重新登录~", "已清空0条练习记录", "题库不存在", "token:true", "https://img.example/a.png"), got)
    }
}
