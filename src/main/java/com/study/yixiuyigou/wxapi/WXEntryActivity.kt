/*
 * Receives the callbacks from the WeChat Open SDK for login and share requests. Each time the
 * activity is created or reopened, its intent goes to IWXAPI.handleIntent, which calls back
 * onResp. onResp shows toasts for denial, cancellation and share success. A successful login posts
 * the auth code as a LoginWechatCode event on EventBus for the subscriber that started the login.
 * Each response then closes the activity.
 */
package com.study.yixiuyigou.wxapi

import android.content.Intent
import android.util.Log
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.LoginWechatCode
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {

    /**
     * Set in initView. onNewIntent dereferences it with !!, so it relies on initView having run
     * first.
     */
    private var api: IWXAPI? = null
    private val TAG = "WXEntryActivity"
    /**
     * Compared with baseResp.type to tell login responses from share responses.
     */
    private val RETURN_MSG_TYPE_LOGIN = 1
    private val RETURN_MSG_TYPE_SHARE = 2

    override fun getLayoutId(): Int {
        return R.layout.activity_wxentry
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new one.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun initView() {
        api = WXAPIFactory.createWXAPI(this, Utils.getWechatAppId(context), false)

        // Exceptions from the first handleIntent are only printed. The call in onNewIntent is not
        // wrapped.
        try {
            api!!.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Requests sent from WeChat are ignored.
     */
    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(baseResp: BaseResp) {
        Log.i(TAG, "onResp:------>")
        Log.i(TAG, "error_code:---->" + baseResp.errCode)
        val type = baseResp.type
        var result = ""

        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                result = "拒绝授权微信登录"
                ToastUtil.showShortToast(context, result)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // For a type other than login or share, the text is empty and is still shown as a
                // toast.
                result = if (type == RETURN_MSG_TYPE_LOGIN) {
                    "取消了微信登录"
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    "取消了微信分享"
                } else {
                    ""
                }

                ToastUtil.showShortToast(context, result)
            }
            // ERR_OK with any other type, and any other error code, shows nothing and just closes.
            BaseResp.ErrCode.ERR_OK -> when (type) {
                RETURN_MSG_TYPE_LOGIN -> {
                    // This assumes a type 1 response is a SendAuth.Resp, or the cast throws.
                    val code = (baseResp as SendAuth.Resp).code
                    Log.i(TAG, "code:------>received")

                    EventBus.getDefault().post(LoginWechatCode(code))
                }
                RETURN_MSG_TYPE_SHARE -> {
                    result = "微信分享成功"
                    ToastUtil.showShortToast(context, result)
                }
            }
        }
        // Runs after every response, so the activity never stays open after handling one.
        onBackPressed()
    }
}
