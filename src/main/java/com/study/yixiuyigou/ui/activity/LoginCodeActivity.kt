/*
 * Drives the SMS-code step of phone login. The phone, area code and type come from the intent, the
 * first code is requested as soon as the view is built, and a completed code entry is sent to
 * PhoneLoginPresenter. Results come back through the contract callbacks, most of which dismiss the
 * shared loading dialog. Resending goes through a captcha: customVerify starts the SDK's custom
 * flow, its button callback asks GeetestPresenter for parameters, and geetSuccess hands them to
 * the SDK. onDialogResult then stores the captcha values in Constants and requests a new code. A
 * 60-second countdown locks the resend button after each successful send.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View

import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.LoginStateBean
import com.study.yixiuyigou.presenter.GeetestPresenter
import com.study.yixiuyigou.presenter.GetCodePresenter
import com.study.yixiuyigou.presenter.PhoneLoginPresenter
import com.study.yixiuyigou.ui.contract.GeetestContract
import com.study.yixiuyigou.ui.contract.GetCodeContract
import com.study.yixiuyigou.ui.contract.PhoneLoginContract
import com.study.yixiuyigou.ui.fragment.MyDialogFragment
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_login_code.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class LoginCodeActivity : BaseActivity(), GetCodeContract.View, PhoneLoginContract.View, GeetestContract.View {

    private val TAG: String = LoginCodeActivity::class.java.simpleName
    private var phone: String? = null
    private var codePresenter: GetCodePresenter? = null
    /**
     * Replaced by each successful code send and cancelled in onDestroy.
     */
    private var timer: CountDownTimer? = null
    private var loginPresenter: PhoneLoginPresenter? = null
    private var areaCode: String? = null
    /**
     * Read from the intent in initView and passed to both presenters. Type 2 also writes
     * Constants.PHONE_NUM and opens SettingActivity on success, and type 1 clears the short-time
     * constants on success.
     */
    private var type: Int = 0
    /**
     * Set to 1 after any login error other than the account-choice case.
     */
    private var codeError = 0

    private var geetestPresenter: GeetestPresenter? = null
    private var gt3GeetestUtils: GT3GeetestUtils? = null
    /**
     * Rebuilt on each customVerify call. geetSuccess writes api1Json into it, so it must exist
     * before the parameter request returns.
     */
    private var gt3ConfigBean: GT3ConfigBean? = null
    private val handler = Handler()

    override fun getLayoutId(): Int = R.layout.activity_login_code

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        gt3GeetestUtils = GT3GeetestUtils(this)

        phone = intent.getStringExtra("phone")
        areaCode = intent.getStringExtra("area_code")
        if (type == 2){
            Constants.PHONE_NUM = phone
        }
        // Only 11-digit numbers under +86 are masked, keeping the first three and last four
        // characters: 12345678901 shows as 123****8901. Every other number is shown in full.
        if (phone!!.length == 11 && areaCode == "+86") {
            tv_phone.text = phone!!.substring(0, 3) + "****" + phone!!.substring(7, 11)
        } else tv_phone.text = phone!!

        iv_fork.setOnClickListener { onBackPressed() }

        tv_get_code.setOnClickListener {
            customVerify()
        }

        // Fires with the entered code. The login request carries the same phone, area code and
        // type as the code request, plus an empty last argument.
        ver_code.setOnCompleteListener {
            dialog.show()
            loginPresenter!!.load(phone!!, areaCode!!, it, type, "")
        }

        codePresenter = GetCodePresenter()
        codePresenter!!.init(this)
        loginPresenter = PhoneLoginPresenter()
        loginPresenter!!.init(this)
        geetestPresenter = GeetestPresenter()
        geetestPresenter!!.init(this)

        // The first code is requested right away without a captcha. Later requests go through
        // customVerify.
        dialog.show()
        codePresenter!!.load(phone!!, areaCode!!, type)
    }

    /**
     * 登录成功
     */
    override fun success(data: String) {
        // Both branches dismiss the dialog, post LoginStateBean(1) on EventBus and start a screen.
        // Type 2 opens SettingActivity, and every other type opens MainActivity.
        if (type == 2) {
            dialog.dismiss()
            ToastUtil.showShortToast(context, "更换手机号成功")
            EventBus.getDefault().post(LoginStateBean(1))
            StartActivityUtil.start(this, SettingActivity::class.java)
        }else {
            dialog.dismiss()
            ToastUtil.showShortToast(context, data!!)
            // Type 1 empties the three SHORT_TIME_* constants before the login state is broadcast.
            if (type == 1) {
                Constants.SHORT_TIME_TOKEN = ""
                Constants.SHORT_TIME_USER_NAME = ""
                Constants.SHORT_TIME_USER_HEAD = ""
            }
            EventBus.getDefault().post(LoginStateBean(1))
            StartActivityUtil.start(this, MainActivity::class.java)
        }
        // Closes this screen after the next one has been started, for every type.
        onBackPressed()
    }

    override fun phoneLoginError(msg: String) {
        dialog.dismiss()
        // This one error string opens the account-choice dialog instead of marking the code as
        // wrong. Either dialog button closes this screen, and the confirm button first opens
        // ChoiceAccountActivity with the phone and area code.
        if (msg == "10015") {
            val fragment = MyDialogFragment().instance(Constants.CHOICE_ACCOUNT)
            fragment.show(supportFragmentManager, "绑定账户")
            fragment.setClickListener ( object : MyDialogFragment.OnClickListener {

                override fun click() {
                    val bundle = Bundle()
                    bundle.putString("phone", phone)
                    bundle.putString("area_code", areaCode)
                    StartActivityUtil.start(this@LoginCodeActivity, ChoiceAccountActivity::class.java, bundle)
                    onBackPressed()
                }

            })
            fragment.setOnCancelClickListener( object : MyDialogFragment.OnCancelClickListener {
                override fun cancelClick() {
                    onBackPressed()
                }
            })
        } else {
            ToastUtil.showShortToast(context, msg)
            // Keeps the code input enabled and marks it red with the error text, so the user can
            // type the code again.
            ver_code.isEnabled = true
            ver_code.setEditTextBackGround(R.drawable.rounded_red_bg_5dp)
            tv_error.visibility = View.VISIBLE
            codeError = 1
        }
    }

    override fun getSuccess(data: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, data!!)

        // Counts 60000 ms down in 1000 ms steps. onTick disables the button, so it stays locked
        // until onFinish restores the theme color and the resend text.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_get_code.isEnabled = false
                tv_get_code.setTextColor(getColor(R.color.color_999))
                // Shows whole seconds only: 45300 ms remaining gives 45 by integer division.
                tv_get_code.text = context.getString(R.string.reg_get_check_count_timer, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                tv_get_code.isEnabled = true
                tv_get_code.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                tv_get_code.text = context.getString(R.string.login_get_code_again)
            }
        }
        timer!!.start()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    /**
     * Unlocks the resend button right away after a failed send, with no countdown.
     */
    override fun getError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg!!)
        tv_get_code.isEnabled = true
        tv_get_code.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_get_code.text = context.getString(R.string.login_get_code_again)
    }

    override fun showFailed(msg: String) {
        dialog.dismiss()
    }

    private fun customVerify() {
        gt3ConfigBean = GT3ConfigBean()
        gt3ConfigBean!!.pattern = 1
        gt3ConfigBean!!.isCanceledOnTouchOutside = false
        gt3ConfigBean!!.lang = null
        gt3ConfigBean!!.timeout = 10000
        gt3ConfigBean!!.webviewTimeout = 10000
        // Of these callbacks, only onDialogResult and onButtonClick move the flow forward; the
        // others only log.
        gt3ConfigBean!!.listener = object : GT3Listener() {

            /**
             * 验证码加载完成
             * @param duration 加载时间和版本等信息，为json格式
             */
            override fun onDialogReady(duration: String?) {
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->${duration!!}")
            }

            /**
             * 用自定义 geetest进行二次验证
             * @param captchaCode 验证码code
             */
            override fun onReceiveCaptchaCode(captchaCode: Int) {
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->$captchaCode")

            }

            /**
             * 验证结果
             * @param result 验证结果信息，为json格式
             */
            override fun onDialogResult(result: String?) {
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->${result!!}")
                // Parses the result once for each key and copies geetest_challenge,
                // geetest_seccode and geetest_validate into Constants. optString does not throw
                // when a key is missing.
                Constants.GEETEST_CHALLENGE = JSONObject(result)
                        .optString("geetest_challenge")
                Constants.GEETEST_SECCODE = JSONObject(result)
                        .optString("geetest_seccode")
                Constants.GEETEST_VALIDATE = JSONObject(result)
                        .optString("geetest_validate")
                // 然后重新请求验证码
                dialog.show()
                // Requests a new code once the captcha has passed, then closes the captcha dialog.
                codePresenter!!.load(phone!!, areaCode!!, type)

                gt3GeetestUtils!!.dismissGeetestDialog()
            }

            /**
             * 统计信息，参考接口文档
             */
            override fun onStatistics(result: String) {
                Log.e(TAG, "GT3BaseListener-->onStatistics-->$result")

            }

            /**
             * 验证码被关闭
             * @param num 1 点击验证码的关闭按钮来关闭验证码, 2 点击屏幕关闭验证码, 3 点击回退键关闭验证码
             */
            override fun onClosed(num: Int) {
                Log.e(TAG, "GT3BaseListener-->onClosed-->$num")
            }

            // *********** 在二次验证时候才会用到 ***********
            /**
             * api2 验证成功的回调
             * @param result
             */
            override fun onSuccess(result: String) {
                Log.e(TAG, "GT3BaseListener-->onSuccess-->$result")
            }

            /**
             * api2 验证失败的回调
             * @param errorBean
             */
            override fun onFailed(errorBean: GT3ErrorBean) {
                Log.e(TAG, "GT3BaseListener-->onFailed-->$errorBean")
            }

            /**
             * 使用自定义 Button 时候的监听回调
             */
            override fun onButtonClick() {
                // 请求 api1 获取验证参数
                geetestPresenter!!.load()
            }
        }
        /**
         * 根据配置初始化验证码
         */
        gt3GeetestUtils!!.init(gt3ConfigBean)
        /**
         * 启动客户端验证
         */
        gt3GeetestUtils!!.startCustomFlow()
    }

    /**
     * Receives the parameters requested from onButtonClick and lets the SDK continue its
     * verification with getGeetest.
     */
    override fun geetSuccess(data: String) {
        Log.i(TAG, "RequestAPI1-->onPostExecute: $data")
        // Only reached after customVerify has created gt3ConfigBean. Data that is not a JSON
        // object makes JSONObject throw.
        gt3ConfigBean!!.api1Json = JSONObject(data)
        /**
         * 调用gt3GeetestUtils的getGeetest()方法, 进行下一步的验证
         */
        gt3GeetestUtils!!.getGeetest()
    }

    /**
     * Has an empty body, so a failed parameter request is not reported on this screen.
     */
    override fun error(msg: String) {
    }

    override fun onDestroy() {
        // The countdown would otherwise keep ticking into this closed screen's views.
        timer?.cancel()
        super.onDestroy()
    }

}
