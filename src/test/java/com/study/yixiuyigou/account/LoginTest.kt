/*
 * Robolectric tests that drive the real login screens against the test server and check what each
 * path leaves behind: toasts, the started activities, the token and user data kept by PrefUtil,
 * and the Mine tab's views. Started intents are never followed on their own, so each test
 * relaunches the intent that assertStarts returns, handing results and new intents back by hand.
 * SMS codes are read back with smsCode(phone) instead of from a device. WeChat replies are
 * delivered by calling onResp on a fresh WXEntryActivity. Login state lives in PrefUtil and in
 * Constants.SHORT_TIME_TOKEN, so the steps inside a test must run in the order written.
 */
package com.study.yixiuyigou.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ui.activity.ChoiceAccountActivity
import com.study.yixiuyigou.ui.activity.LoginActivity
import com.study.yixiuyigou.ui.activity.LoginCodeActivity
import com.study.yixiuyigou.ui.activity.MainActivity
import com.study.yixiuyigou.ui.activity.SelectCountryCodeActivity
import com.study.yixiuyigou.ui.activity.SettingActivity
import com.study.yixiuyigou.ui.activity.UserDisableActivity
import com.study.yixiuyigou.ui.fragment.MyDialogFragment
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 7, jobs 1-7 and 10: logins by code, password and WeChat, binding, merging, phone change, area codes. */
class LoginTest : AccountTest() {

    /**
     * Launches LoginActivity with the given "type" extra; 0 is the plain login, and the settings
     * screen itself starts type 2 for a phone change, as
     * phoneChangeFromSettingsReturnsWithTheMaskedNumber checks.
     */
    private fun login(type: Int = 0): LoginActivity =
        launch(LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("type", type)).get()

    private fun phoneField(a: Activity) = a.findViewById<EditText>(R.id.et_phone)

    /** Phone typed, agreement ticked (unless changing the phone), code button: captcha, then the code screen. */
    private fun toCodeScreen(login: LoginActivity, phone: String, tick: Boolean = true): LoginCodeActivity {
        phoneField(login).setText(phone)
        if (tick) click(login, R.id.rl_tick)
        click(login, R.id.bt_login)
        // The code screen is reached only through the intent LoginActivity started, so that intent
        // is launched here to keep its extras.
        val code = launch(LoginCodeActivity::class.java, assertStarts(LoginCodeActivity::class.java)).get()
        // Waits until the server has issued a code for this phone and the resend button has been
        // disabled by its countdown, so the code typed next is the one just sent.
        waitFor { smsCode(phone) != null && !code.findViewById<View>(R.id.tv_get_code).isEnabled }
        return code
    }

    /**
     * Every reply goes to a new WXEntryActivity, and the entry screen must finish itself whatever
     * the reply was.
     */
    private fun wechat(resp: BaseResp) {
        val entry = launch(WXEntryActivity::class.java).get()
        entry.onResp(resp)
        assertTrue(entry.isFinishing)
    }

    /**
     * A successful authorisation reply; the tests choose the server's answer through the code
     * string they pass.
     */
    private fun authCode(code: String) = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code }

    @Test
    fun codeLoginStoresTheUserAndMineShowsIt() {
        val mine = mainMine()
        // Before any login the Mine tab shows the placeholder name.
        assertEquals("游客", mine.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
        val phone = newPhone()
        val code = toCodeScreen(login(), phone)
        // The code screen masks the middle of the number: the first three digits, four stars, then
        // everything from index 7, so 13812345678 shows as 138****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), code.findViewById<TextView>(R.id.tv_phone).text)
        typeCode(code, smsCode(phone)!!)
        assertStarts(MainActivity::class.java)
        assertEquals("登录成功", toast())
        assertTrue(PrefUtil.getToken(app).isNotEmpty())
        // A new account's default name is a fixed prefix plus the last four digits of its 11-digit
        // phone.
        assertEquals("学员" + phone.substring(7), PrefUtil.getUserName(app))
        // The Mine tab refreshes asynchronously after the login, so the test waits for the name
        // before checking the other fields.
        waitFor { mine.requireView().findViewById<TextView>(R.id.tv_name).text.toString() == "学员" + phone.substring(7) }
        assertEquals(phone, mine.requireView().findViewById<TextView>(R.id.tv_phone).text.toString())
        assertEquals(View.GONE, mine.requireView().findViewById<View>(R.id.tv_login).visibility)
    }

    @Test
    fun wrongCodeShowsTheServersMessageAndBadPhonesAreRefusedBeforeAnyRequest() {
        val phone = newPhone()
        val code = toCodeScreen(login(), phone)
        // Picks a six-digit code that is sure to differ from the real one, whichever code the
        // server sent.
        typeCode(code, if (smsCode(phone) == "000000") "111111" else "000000")
        awaitToast("验证码错误")
        assertEquals(View.VISIBLE, code.findViewById<View>(R.id.tv_error).visibility)
        // After a wrong code the input stays enabled so the user can try again, and no token is
        // stored.
        assertTrue(code.findViewById<View>(R.id.ver_code).isEnabled)
        assertTrue(PrefUtil.getToken(app).isEmpty())

        val login = login()
        // Three refusals in order: an empty field, a number too short to be valid, and a valid
        // number with the agreement not ticked; each is caught locally with its own toast.
        for ((typed, message) in listOf("" to "手机号码不能为空", "1390000" to "手机号码格式不正确", newPhone() to "请认真阅读并同意用户协议和隐私政策")) {
            phoneField(login).setText(typed)
            click(login, R.id.bt_login)
            assertEquals(message, toast())
        }
        // Once the main looper is idle, no activity has been started, so none of the three inputs
        // got past the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(started())
    }

    @Test
    fun resendWaitsSixtySecondsThenAsksAgain() {
        val phone = newPhone()
        val code = toCodeScreen(login(), phone)
        val resend = code.findViewById<TextView>(R.id.tv_get_code)
        // Right after the first send, the button shows a seconds countdown.
        assertTrue(resend.text.endsWith("秒后重新获取"))
        // Moving the clock 61 seconds takes the countdown past its 60 seconds, which enables the
        // button and changes its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(resend.isEnabled)
        assertEquals("重新获取验证码", resend.text.toString())
        resend.performClick()
        // A second code must reach the server, and the button must be disabled again, before the
        // newest code is typed.
        waitFor { smsCount(phone) == 2 && !resend.isEnabled }
        typeCode(code, smsCode(phone)!!)
        assertStarts(MainActivity::class.java)
    }

    @Test
    fun passwordLoginAndItsErrors() {
        val login = login()
        click(login, R.id.bt_pass)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.ll_pass).visibility)
        click(login, R.id.rl_tick)
        // The test depends on the server accepting this number with the password 123456 and
        // returning the name and avatar checked below.
        phoneField(login).setText("13800000001")
        login.findViewById<EditText>(R.id.et_pass).setText("wrong")
        click(login, R.id.bt_login_pass)
        // A wrong password gives the server's message and leaves no token.
        awaitToast("手机号或密码错误")
        assertTrue(PrefUtil.getToken(app).isEmpty())
        login.findViewById<EditText>(R.id.et_pass).setText("123456")
        click(login, R.id.bt_login_pass)
        assertStarts(MainActivity::class.java)
        assertEquals("学员小林", PrefUtil.getUserName(app))
        assertEquals("https://img.example/u/1.png", PrefUtil.getUserHead(app))
    }

    @Test
    fun wechatLoginOfABoundAccountAndTheRefusals() {
        val login = login()
        click(login, R.id.rl_tick)
        click(login, R.id.tv_wechat)
        // With the agreement ticked, the WeChat button starts an intent aimed at the WeChat
        // package.
        assertEquals("com.tencent.mm", awaitStart().component!!.packageName)
        // Denied and cancelled authorisations each give their own toast and log nobody in.
        wechat(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED })
        assertEquals("拒绝授权微信登录", toast())
        wechat(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals("取消了微信登录", toast())
        wechat(authCode("wx-code-bound"))
        assertStarts(MainActivity::class.java)
        assertEquals("学员小林", PrefUtil.getUserName(app))
        // The stored token is the server's real token, which the test recognises by its leading
        // "T".
        assertTrue(PrefUtil.getToken(app).startsWith("T"))
    }

    @Test
    fun wechatAccountWithoutPhoneBindsOne() {
        val login = login()
        click(login, R.id.rl_tick)
        wechat(authCode("wx-new-" + newPhone()))
        // For a WeChat account with no phone, the login screen switches to a verification mode: a
        // second text line appears, the title changes and the bottom bar is hidden, and no token
        // is stored yet.
        waitFor { login.findViewById<View>(R.id.tv_text2).visibility == View.VISIBLE }
        assertTrue(PrefUtil.getToken(app).isEmpty())
        assertEquals("安全验证", login.findViewById<TextView>(R.id.tv_text1).text.toString())
        assertEquals(View.GONE, login.findViewById<View>(R.id.rl_bottom).visibility)
        // Until a phone is bound, the short-lived WeChat token is held only in Constants; binding
        // moves it into PrefUtil and empties the Constants field.
        val shortToken = Constants.SHORT_TIME_TOKEN
        val phone = newPhone()
        // No tick, because the bottom bar is hidden in this mode.
        val code = toCodeScreen(login, phone, tick = false)
        typeCode(code, smsCode(phone)!!)
        assertStarts(MainActivity::class.java)
        assertEquals(shortToken, PrefUtil.getToken(app))
        assertEquals("", Constants.SHORT_TIME_TOKEN)
    }

    @Test
    fun bindingATakenPhoneLeadsToMergingByPhoneOrByWechat() {
        // Runs the whole merge twice, once keeping the phone account and once keeping the WeChat
        // account.
        for (keep in listOf(R.id.tv_phone, R.id.tv_wechat)) {
            // Creates a phone account and keeps its token, then clears the stored token so the
            // WeChat login below starts logged out.
            val phone = codeLogin()
            val phoneToken = PrefUtil.getToken(app)
            PrefUtil.setToken(app, "")
            val login = login()
            click(login, R.id.rl_tick)
            wechat(authCode("wx-merge-" + newPhone()))
            waitFor { login.findViewById<View>(R.id.tv_text2).visibility == View.VISIBLE }
            // The WeChat account's short-lived token, saved before binding so it can be used after
            // the merge.
            val wechatToken = Constants.SHORT_TIME_TOKEN
            val code = toCodeScreen(login, phone, tick = false)
            typeCode(code, smsCode(phone)!!)
            var dialog: MyDialogFragment? = null
            // Binding a phone that already has an account opens a dialog with this tag; the test
            // waits until the dialog's view exists before confirming it.
            waitFor { dialog = code.supportFragmentManager.findFragmentByTag("绑定账户") as MyDialogFragment?; dialog?.view != null }
            dialog!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
            val choice = launch(ChoiceAccountActivity::class.java, assertStarts(ChoiceAccountActivity::class.java)).get()
            click(choice, keep)
            // After the choice the app goes back to login rather than to the main screen, so the
            // user signs in again.
            assertStarts(LoginActivity::class.java)
            assertEquals("合并账户成功，请重新登录", toast())
            // the kept account goes on, now with the phone
            PrefUtil.setToken(app, if (keep == R.id.tv_phone) phoneToken else wechatToken)
            // Whichever token was restored, the user centre reports the bound phone.
            assertEquals(phone, api("GET", ApiUtil.USER_CENTER).getJSONObject("data").getString("mobile"))
        }
    }

    @Test
    fun phoneChangeFromSettingsReturnsWithTheMaskedNumber() {
        val old = codeLogin()
        // The controller is kept so the result of the phone change can be delivered to this same
        // Settings screen.
        val setting = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java).putExtra("phone", old))
        click(setting.get(), R.id.rl_phone)
        val intent = assertStarts(LoginActivity::class.java)
        // The Settings row opens LoginActivity with type 2, which puts it into phone-change mode.
        assertEquals(2, intent.getIntExtra("type", 0))
        val login = launch(LoginActivity::class.java, intent).get()
        assertEquals("更换手机号", login.findViewById<TextView>(R.id.tv_text1).text.toString())
        val phone = newPhone()
        val code = toCodeScreen(login, phone, tick = false)
        typeCode(code, smsCode(phone)!!)
        // The code screen returns to Settings with a new intent, which is delivered to the
        // existing activity so it can update its phone row.
        setting.newIntent(assertStarts(SettingActivity::class.java))
        assertEquals("更换手机号成功", toast())
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
            setting.get().findViewById<TextView>(R.id.tv_phone).text.toString())
    }

    @Test
    fun countryCodeIsChosenFromTheServersList() {
        val login = login()
        // The country row is clicked only once it has a listener, which it gets some time after
        // launch.
        waitFor { login.findViewById<View>(R.id.ll_country_code).hasOnClickListeners() }
        click(login, R.id.ll_country_code)
        val forResult = shadowOf(login).nextStartedActivityForResult
        // The list is opened for a result under request code 100.
        assertEquals(100, forResult.requestCode)
        val select = launch(SelectCountryCodeActivity::class.java, forResult.intent).get()
        val list = select.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the server's list to bind at least two rows; the row at position 1 is the one
        // chosen.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("中国香港", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_country).text)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(select.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        // The chosen result is passed back to LoginActivity by hand, which then shows the chosen
        // row's code.
        shadowOf(login).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(select).resultIntent)
        assertEquals("+852", login.findViewById<TextView>(R.id.tv_country_code).text.toString())
    }

    @Test
    fun expiredTokenReturnsToLoginAndADisabledUserSeesTheNotice() {
        // With an expired token, loading the Mine tab sends the user to login and clears the
        // token.
        PrefUtil.setToken(app, "T-expired")
        mine()
        assertStarts(LoginActivity::class.java)
        assertTrue(PrefUtil.getToken(app).isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // Removes the starts left over from the expired-token step so the next assertStarts sees
        // only the disabled-user screen.
        shadowOf(app).clearNextStartedActivities()
        val login = login()
        click(login, R.id.bt_pass)
        click(login, R.id.rl_tick)
        // The test depends on the server treating this account as disabled.
        phoneField(login).setText("13800000009")
        login.findViewById<EditText>(R.id.et_pass).setText("123456")
        click(login, R.id.bt_login_pass)
        assertStarts(UserDisableActivity::class.java)
        awaitToast("用户被禁用")
        assertFalse(PrefUtil.getToken(app).isNotEmpty())
    }
}
