/*
 * Runs a login screen with three routes: a phone number plus SMS code behind a Geetest captcha, a
 * phone number plus password, and WeChat authorization. initView wires the views, creates the
 * presenters and installs every listener. Presenters report back through the contract callbacks
 * further down. Each route first checks tickState, the agreement flag. The captcha route goes
 * customVerify, then onButtonClick, then geetSuccess, then onDialogResult, which stores the
 * challenge values in Constants and opens LoginCodeActivity, while the WeChat code returns
 * asynchronously as a LoginWechatCode EventBus event.
 */
package com.study.yixiuyigou.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.CountryCodeBean
import com.study.yixiuyigou.model.entity.LoginStateBean
import com.study.yixiuyigou.model.entity.LoginWechatCode
import com.study.yixiuyigou.model.entity.WechatLoginBean
import com.study.yixiuyigou.presenter.CountryCodePresenter
import com.study.yixiuyigou.presenter.GeetestPresenter
import com.study.yixiuyigou.presenter.PhoneLoginPresenter
import com.study.yixiuyigou.presenter.WechatLoginPresenter
import com.study.yixiuyigou.ui.contract.CountryCodeContract
import com.study.yixiuyigou.ui.contract.GeetestContract
import com.study.yixiuyigou.ui.contract.PhoneLoginContract
import com.study.yixiuyigou.ui.contract.WechatLoginContract
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.FontIconView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements four contract views so each presenter created in initView can call back into this
 * activity, and uses the context and dialog members that BaseActivity supplies.
 */
class LoginActivity : BaseActivity(), CountryCodeContract.View, WechatLoginContract.View, PhoneLoginContract.View,
    GeetestContract.View {
    private val TAG = LoginActivity::class.java.simpleName
    /**
     * Agreement flag: 0 means not accepted and 1 means accepted; the code, password and WeChat
     * buttons all refuse to proceed while it is 0.
     */
    private var tickState: Int = 0
    private lateinit var loginPresenter: WechatLoginPresenter
    /**
     * Mode taken from the "type" intent extra; 2 switches to the change-phone layout, loginSuccess
     * sets 1 for an account with no bound mobile, and goCodeActivity forwards the value to
     * LoginCodeActivity.
     */
    private var type: Int = 0
    /**
     * Holds the country codes last delivered to success(List); the position returned by
     * SelectCountryCodeActivity is an index into this list.
     */
    private val list = mutableListOf<CountryCodeBean>()
    /**
     * Replaced by the first loaded entry; the 11-digit length check in both login buttons runs
     * only while this equals "+86".
     */
    private var countryCode: String = "+86"
    private lateinit var loginPassPresenter: PhoneLoginPresenter
    private lateinit var geetestPresenter: GeetestPresenter
    private lateinit var gt3GeetestUtils: GT3GeetestUtils
    private lateinit var gt3ConfigBean: GT3ConfigBean
    private lateinit var mWxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets onMessageEvent receive LoginWechatCode; onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears the short-lived token that loginSuccess stores for an account without a mobile,
        // so it does not carry over to later screens.
        Constants.SHORT_TIME_TOKEN = ""
        // Releases the captcha helper created in initView.
        gt3GeetestUtils.destory()
    }

    override fun initView() {
        // The cast needs the button's layout background to be a shape drawable; any other
        // background type throws ClassCastException here.
        val drawable = findViewById<Button>(R.id.bt_login).background as GradientDrawable

        drawable.setColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<TextView>(R.id.tv_rule).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<TextView>(R.id.tv_secret).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        gt3GeetestUtils = GT3GeetestUtils(this)
        // In mode 2 the rl_bottom block is hidden and tickState starts at 1, so the agreement
        // checks on the buttons pass without a tap.
        type = intent.getIntExtra("type", 0)
        if (type == 2) {
            findViewById<TextView>(R.id.tv_text1).text = "更换手机号"
            findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
            tickState = 1
        }
        registerToWX()
        // This presenter is not kept in a field; its result arrives in success(List), which also
        // makes the country picker clickable.
        CountryCodePresenter().run {
            init(this@LoginActivity)
            load()
        }
        loginPresenter = WechatLoginPresenter().apply {
            init(this@LoginActivity)
        }
        geetestPresenter = GeetestPresenter().apply {
            init(this@LoginActivity)
        }
        // Switches to code-login mode; the bt_pass handler below sets the same seven views to the
        // opposite visibility.
        findViewById<TextView>(R.id.bt_mobile).setOnClickListener {
            findViewById<TextView>(R.id.tv_text_pass).visibility = View.GONE
            findViewById<TextView>(R.id.tv_text1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_pass).visibility = View.GONE
            findViewById<TextView>(R.id.bt_mobile).visibility = View.GONE
            findViewById<TextView>(R.id.bt_pass).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_login).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_login_pass).visibility = View.GONE
        }
        findViewById<TextView>(R.id.bt_pass).setOnClickListener {
            findViewById<TextView>(R.id.tv_text_pass).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_text1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_pass).visibility = View.VISIBLE
            findViewById<TextView>(R.id.bt_mobile).visibility = View.VISIBLE
            findViewById<TextView>(R.id.bt_pass).visibility = View.GONE
            findViewById<Button>(R.id.bt_login).visibility = View.GONE
            findViewById<Button>(R.id.bt_login_pass).visibility = View.VISIBLE
        }
        // Each tap flips tickState and recolours the circle icon, showing the tick in the theme
        // colour only when accepted.
        findViewById<RelativeLayout>(R.id.rl_tick).setOnClickListener {
            if (tickState == 0) {
                findViewById<FontIconView>(R.id.iv_tick).visibility = View.VISIBLE
                findViewById<FontIconView>(R.id.iv_tick).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                findViewById<FontIconView>(R.id.iv_circle).setTextColor(getColor(R.color.color_black))
                tickState = 1
            } else {
                findViewById<FontIconView>(R.id.iv_tick).visibility = View.GONE
                findViewById<FontIconView>(R.id.iv_circle).setTextColor(getColor(R.color.color_999))

                tickState = 0
            }
        }
        findViewById<AppCompatEditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The alpha change is only a visual hint; the button stays clickable and its handler
            // does its own validation.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) {
                    findViewById<Button>(R.id.bt_login).alpha = 1f
                    findViewById<FontIconView>(R.id.tv_delete).visibility = View.VISIBLE
                } else {
                    findViewById<Button>(R.id.bt_login).alpha = 0.4f
                    findViewById<FontIconView>(R.id.tv_delete).visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        findViewById<AppCompatEditText>(R.id.et_pass).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) {
                    findViewById<Button>(R.id.bt_login_pass).alpha = 1f
                    findViewById<FontIconView>(R.id.tv_pass_delete).visibility = View.VISIBLE
                } else {
                    findViewById<Button>(R.id.bt_login_pass).alpha = 0.4f
                    findViewById<FontIconView>(R.id.tv_pass_delete).visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Checks run in this order: empty number, length when the code is "+86" (for example a
        // 10-digit "1380013800" is rejected), then agreement; only then does the captcha start,
        // rather than a direct request.
        findViewById<Button>(R.id.bt_login).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_phone).text.toString())) {
                ToastUtil.showShortToast(context, "手机号码不能为空")
                return@setOnClickListener
            }
            if (countryCode == "+86") {
                if (findViewById<AppCompatEditText>(R.id.et_phone).text.toString().length != 11) {
                    ToastUtil.showShortToast(context, "手机号码格式不正确")
                    return@setOnClickListener
                }
            }
            if (tickState == 0) {
                ToastUtil.showShortToast(context, "请认真阅读并同意用户协议和隐私政策")
                return@setOnClickListener
            }
            customVerify()
        }
        findViewById<Button>(R.id.bt_login_pass).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_phone).text.toString())) {
                ToastUtil.showShortToast(context, "手机号码不能为空")
                return@setOnClickListener
            }
            if (countryCode == "+86") {
                if (findViewById<AppCompatEditText>(R.id.et_phone).text.toString().length != 11) {
                    ToastUtil.showShortToast(context, "手机号码格式不正确")
                    return@setOnClickListener
                }
            }
            // Password login adds an empty-password check before the agreement check.
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_pass).text.toString())) {
                ToastUtil.showShortToast(context, "密码不能为空")
                return@setOnClickListener
            }
            if (tickState == 0) {
                ToastUtil.showShortToast(context, "请认真阅读并同意用户协议和隐私政策")
                return@setOnClickListener
            }
            // Sends the number, country code and typed password; the empty string and 0 in between
            // are passed as they stand.
            loginPassPresenter.load(
                findViewById<AppCompatEditText>(R.id.et_phone).text.toString(), countryCode,
                "", 0, findViewById<AppCompatEditText>(R.id.et_pass).text.toString()
            )
        }
        // Assigned after the listener above is installed; the field is read only when that button
        // is clicked.
        loginPassPresenter = PhoneLoginPresenter().apply { init(this@LoginActivity) }
        findViewById<FontIconView>(R.id.tv_delete).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.et_phone).setText("")
        }
        findViewById<FontIconView>(R.id.tv_pass_delete).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.et_pass).setText("")
        }
        findViewById<AppCompatImageView>(R.id.iv_fork).setOnClickListener { onBackPressed() }
        findViewById<FontIconView>(R.id.tv_wechat).setOnClickListener {
            if (tickState == 0) {
                ToastUtil.showShortToast(context, "请认真阅读并同意用户协议和隐私政策")
                return@setOnClickListener
            }
            wxLogin()
        }
        // One bundle is shared by both links; each click overwrites "type" before starting
        // UserAgreementActivity, 0 for tv_rule and 1 for tv_secret.
        val bundle = Bundle()
        findViewById<TextView>(R.id.tv_rule).setOnClickListener {
            bundle.putInt("type", 0)
            StartActivityUtil.start(this, UserAgreementActivity::class.java, bundle)
        }
        findViewById<TextView>(R.id.tv_secret).setOnClickListener {
            bundle.putInt("type", 1)
            StartActivityUtil.start(this, UserAgreementActivity::class.java, bundle)
        }
    }

    /**
     * Called from onDialogResult once the captcha passes, and opens the code screen with the
     * trimmed number, the selected country code and the current mode.
     */
    private fun goCodeActivity() {
        val bundle = Bundle()
        bundle.putString("phone", findViewById<AppCompatEditText>(R.id.et_phone).text.toString().trim())
        bundle.putString("area_code", countryCode)
        bundle.putInt("type", type)
        StartActivityUtil.start(this, LoginCodeActivity::class.java, bundle)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    private fun registerToWX() {
        // The same app id is used to create and to register the API, and registration happens in
        // initView before wxLogin can call sendReq.
        mWxApi = WXAPIFactory.createWXAPI(this, Utils.getWechatAppId(context), false)
        mWxApi.registerApp(Utils.getWechatAppId(context))
    }

    private fun wxLogin() {
        // The request only starts authorization; its outcome is not returned here but comes back
        // later as a LoginWechatCode event.
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "diandi_wx_login"
        }
        mWxApi.sendReq(req)
    }

    /**
     * An empty mobile starts a bind step: the token, name and avatar go only into Constants, not
     * preferences, the title switches to the safety check text, the number field is cleared and
     * type becomes 1 so the code flow that follows carries that mode; otherwise the session is
     * saved, LoginStateBean(1) is posted, MainActivity starts and this screen closes.
     */
    override fun loginSuccess(data: WechatLoginBean) {
        dialog.dismiss()
        if (TextUtils.isEmpty(data.mobile)) {
            type = 1
            Constants.SHORT_TIME_TOKEN = data.user_Token
            Constants.SHORT_TIME_USER_NAME = data.nickname
            Constants.SHORT_TIME_USER_HEAD = data.avatar
            findViewById<TextView>(R.id.tv_text1).text = getString(R.string.safe_check)
            findViewById<AppCompatEditText>(R.id.et_phone).setText("")
            findViewById<TextView>(R.id.tv_text2).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
        } else {
            PrefUtil.setToken(context, data.user_Token)
            PrefUtil.setUserName(context, data.nickname)
            PrefUtil.setUserHead(context, data.avatar)
            EventBus.getDefault().post(LoginStateBean(1))
            StartActivityUtil.start(this, MainActivity::class.java)
            onBackPressed()
        }
    }

    /**
     * Dismisses the dialog that onMessageEvent showed before the WeChat request.
     */
    override fun loginError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun showFailed(msg: String) {
    }

    /**
     * The first entry becomes the default code, and the picker becomes clickable only after a list
     * arrives; it opens with request code 100 and answers in onActivityResult.
     */
    override fun success(data: List<CountryCodeBean>) {
        list.clear()
        list.addAll(data)
        if (list.size > 0) {
            countryCode = list[0].code
        }
        findViewById<LinearLayout>(R.id.ll_country_code).setOnClickListener {
            val bundle = Bundle()
            bundle.putParcelableArrayList("list", data as ArrayList)
            StartActivityUtil.start(this, SelectCountryCodeActivity::class.java, bundle, 100)
        }
    }

    /**
     * Result of password login: shows the returned message, posts LoginStateBean(1) and starts
     * MainActivity; unlike loginSuccess this does not call onBackPressed.
     */
    override fun success(data: String) {
        ToastUtil.showShortToast(context, data)
        EventBus.getDefault().post(LoginStateBean(1))
        StartActivityUtil.start(this, MainActivity::class.java)
    }

    override fun phoneLoginError(msg: String) {
        ToastUtil.showShortToast(context, msg)
    }

    override fun error(msg: String) {

    }

    override fun networkError() {

    }

    /**
     * Any result other than RESULT_OK is ignored; requestCode is not checked, so any successful
     * result is read as a country selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // "position" defaults to 0, which selects the first loaded country code.
        countryCode = list[data!!.getIntExtra("position", 0)].code
        findViewById<TextView>(R.id.tv_country_code).text = (countryCode)
    }

    /**
     * Runs on the main thread because it shows the dialog; the code carried by the event is what
     * the WeChat authorization produced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginWechatCode) {
        dialog.show()
        loginPresenter.load(event.code)
    }

    /**
     * Builds a fresh GT3ConfigBean on each code-login tap, so the listener always refers to the
     * current config.
     */
    private fun customVerify() {
        gt3ConfigBean = GT3ConfigBean()
        gt3ConfigBean.pattern = 1
        //是否可以点击乌矇关闭验证码
        gt3ConfigBean.isCanceledOnTouchOutside = false
        //设置语言
        gt3ConfigBean.lang = null
        // Both timeouts are passed to the SDK as they stand.
        gt3ConfigBean.timeout = 10000
        gt3ConfigBean.webviewTimeout = 10000
        //以下为异步模式，当点击验证码的时候向用户的服务器获取一次数据
        gt3ConfigBean.listener = object : GT3Listener() {
            override fun onDialogReady(duration: String?) {
                // Each of these listener callbacks only logs; the flow itself goes through
                // onButtonClick and onDialogResult.
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->${duration!!}")
            }


            override fun onReceiveCaptchaCode(code: Int) {
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->$code")
            }


            override fun onDialogResult(result: String?) {
                //点击确定后回调result参数给后台判定
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->${result!!}")
                // Each key is parsed from the result separately; optString gives an empty string
                // when a key is missing, so a partial result still opens the code screen.
                Constants.GEETEST_CHALLENGE = JSONObject(result).optString("geetest_challenge")
                Constants.GEETEST_SECCODE = JSONObject(result).optString("geetest_seccode")
                Constants.GEETEST_VALIDATE = JSONObject(result).optString("geetest_validate")
                // Runs after the three Constants are set, so LoginCodeActivity can read them.
                goCodeActivity()
            }

            override fun onStatistics(result: String) {
                Log.e(TAG, "GT3BaseListener-->onStatistics-->$result")
            }

            override fun onClosed(num: Int) {
                Log.e(TAG, "GT3BaseListener-->onClosed-->$num")
            }

            override fun onSuccess(result: String) {
                //验证成功
                Log.e(TAG, "GT3BaseListener-->onSuccess-->$result")
            }

            override fun onFailed(errorBean: GT3ErrorBean) {
                //验证失败
                Log.e(TAG, "GT3BaseListener-->onFailed-->$errorBean")
            }

            // Fetches first-step data from the server; the answer returns through geetSuccess.
            override fun onButtonClick() {
                geetestPresenter.load()
            }
        }
        gt3GeetestUtils.init(gt3ConfigBean)
        //自定义流程初始化
        gt3GeetestUtils.startCustomFlow()
    }

    /**
     * Needs the gt3ConfigBean built by customVerify on this tap; api1Json must be set before
     * getGeetest lets the SDK continue to the captcha dialog.
     */
    override fun geetSuccess(data: String) {
        Log.i(TAG, "RequestAPI1-->onPostExecute: $data")
        gt3ConfigBean.api1Json = JSONObject(data)
        gt3GeetestUtils.getGeetest()
    }
}
