/*
 * Builds the settings screen: it masks the phone number from the launch intent, shows the cache
 * size and version, and wires each row to a dialog or another screen. Log-out and account destroy
 * both confirm through MyDialogFragment and then run the same callback. That callback clears the
 * stored credentials, resets Constants.SHOW_FLOAT, posts two EventBus events and leaves the
 * screen. onNewIntent re-reads Constants.PHONE_NUM rather than the new intent, so the phone row is
 * refreshed from that shared value whenever the activity receives a new intent.
 */
package com.study.yixiuyigou.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.AudioPlayType
import com.study.yixiuyigou.model.entity.LoginStateBean
import com.study.yixiuyigou.ui.fragment.BottomFragment
import com.study.yixiuyigou.ui.fragment.FocusWechatFragment
import com.study.yixiuyigou.ui.fragment.MyDialogFragment
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.DataCleanManager
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * 设置
 */
class SettingActivity : BaseActivity() {
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Masking applies only to exactly 11 characters: substring(0, 3) and substring(7, 11) keep
        // the first three and last four, so "12345678901" becomes "123****8901". Any other length
        // leaves the row's current text as it is.
        if (Constants.PHONE_NUM.length == 11) {
            findViewById<TextView>(R.id.tv_phone).text =
                "${Constants.PHONE_NUM.substring(
                    0,
                    3
                )}****${Constants.PHONE_NUM.substring(7, 11)}"
        }
    }

    override fun initView() {
        setToolBarTitle(getString(R.string.setting))
        val phone = intent.getStringExtra("phone")
        // The launch intent must carry a "phone" extra, because a missing one makes !! throw. An
        // 11-character value is masked as in onNewIntent, and any other length is shown unmasked.
        if (phone!!.length == 11) {
            findViewById<TextView>(R.id.tv_phone).text =
                "${phone.substring(0, 3)}****${phone.substring(7, 11)}"
        } else {
            findViewById<TextView>(R.id.tv_phone).text = phone
        }

        //缓存
        try {
            // If computing the cache size throws, the stack trace is printed and the row keeps its
            // layout text.
            findViewById<TextView>(R.id.tv_cache_size).text =
                DataCleanManager.getTotalCacheSize(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The theme colour string goes through Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse.
        findViewById<TextView>(R.id.tv_cache_size).setTextColor(
            Color.parseColor(
                Utils.getThemeColor(context)
            )
        )
        findViewById<TextView>(R.id.tv_log_out).setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        //清除缓存
        findViewById<RelativeLayout>(R.id.rl_clean_cache).setOnClickListener {
            // The cache is cleared only from the dialog's confirm callback. The label is then set
            // to the literal "0.00MB" rather than recalculated.
            val dialog = BottomFragment().instance(Constants.CLEAN_CACHE)
            dialog.setClickListener(object : BottomFragment.OnClickListener {
                override fun onClick() {
                    DataCleanManager.clearAllCache(context)
                    ToastUtil.showShortToast(context, "清除缓存成功")
                    findViewById<TextView>(R.id.tv_cache_size).text = "0.00MB"
                }

            })
            dialog.show(supportFragmentManager, "清除缓存")
        }
        //退出登录
        findViewById<TextView>(R.id.tv_log_out).setOnClickListener {
            val dialog = MyDialogFragment().instance(Constants.LOG_OUT)
            dialog.show(supportFragmentManager, "退出登录")
            // Confirming the dialog signs the user out locally and returns to the previous screen.
            dialog.setClickListener(object : MyDialogFragment.OnClickListener {
                override fun click() {
                    EventBus.getDefault().post(AudioPlayType(0, 1))
                    // Credentials are cleared by writing empty strings for the token, avatar and
                    // user name.
                    PrefUtil.setToken(context, "")
                    PrefUtil.setUserHead(context, "")
                    PrefUtil.setUserName(context, "")
                    Constants.SHOW_FLOAT = 0
                    findViewById<TextView>(R.id.tv_log_out).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_phone).visibility = View.GONE
                    // LoginStateBean(0) is broadcast so that other registered subscribers can
                    // react to the signed-out state.
                    EventBus.getDefault().post(LoginStateBean(0))
                    onBackPressed()
                }
            })

        }
        //注销
        findViewById<TextView>(R.id.tv_destroy).setOnClickListener {
            // The confirm callback repeats the log-out steps exactly. Only the Constants.DESTROY
            // dialog type and tag differ.
            val dialog = MyDialogFragment().instance(Constants.DESTROY)
            dialog.show(supportFragmentManager, "注销")
            dialog.setClickListener(object : MyDialogFragment.OnClickListener {
                override fun click() {
                    EventBus.getDefault().post(AudioPlayType(0, 1))
                    PrefUtil.setToken(context, "")
                    PrefUtil.setUserHead(context, "")
                    PrefUtil.setUserName(context, "")
                    Constants.SHOW_FLOAT = 0
                    findViewById<TextView>(R.id.tv_log_out).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_phone).visibility = View.GONE
                    EventBus.getDefault().post(LoginStateBean(0))
                    onBackPressed()
                }
            })

        }

        //客服中心
        findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {
            Utils.goSupportActivity(this@SettingActivity)
        }
        //关于我们
        findViewById<RelativeLayout>(R.id.rl_about_us).setOnClickListener {
            StartActivityUtil.start(this@SettingActivity, AboutUsActivity::class.java)
        }
        //修改手机号
        findViewById<RelativeLayout>(R.id.rl_phone).setOnClickListener {
            val bundle = Bundle()
            // LoginActivity is opened with "type" set to 2 in its bundle.
            bundle.putInt("type", 2)
            StartActivityUtil.start(this@SettingActivity, LoginActivity::class.java, bundle)
        }

        //当前版本
        if (Constants.SHOPDATABEAN.android_version_code > 1) {
            findViewById<TextView>(R.id.tv_version).text =
                "最新版V${Constants.SHOPDATABEAN.android_version_name}"
            findViewById<TextView>(R.id.tv_version).setTextColor(
                Color.parseColor(
                    Utils.getThemeColor(
                        context
                    )
                )
            )
        }
        //版本更新
        findViewById<RelativeLayout>(R.id.rl_version).setOnClickListener {
            StartActivityUtil.start(this@SettingActivity,AppVersionActivity::class.java)
        }

        //关注微信公众号
        findViewById<RelativeLayout>(R.id.rl_focus_wechat).setOnClickListener {
            FocusWechatFragment().show(supportFragmentManager,"关注微信")
        }

        //用户协议
        val bundle=Bundle()
        findViewById<RelativeLayout>(R.id.rl_agreement).setOnClickListener {
            bundle.putInt("type",0)
            StartActivityUtil.start(this@SettingActivity,UserAgreementActivity::class.java,bundle)
        }

        //隐私协议
        findViewById<RelativeLayout>(R.id.rl_secret).setOnClickListener {
            bundle.putInt("type",1)
            StartActivityUtil.start(this@SettingActivity,UserAgreementActivity::class.java,bundle)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }
}
