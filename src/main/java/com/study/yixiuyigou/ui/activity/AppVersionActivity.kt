/*
 * Shows the check-for-update screen with a fixed "V1.0" label. When the shop data's
 * android_version_code is above 1, the screen hides the up-to-date row and shows the new version
 * name. Tapping that row opens AppUpdateFragment as a dialog.
 */
package com.study.yixiuyigou.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.ui.fragment.AppUpdateFragment
import com.study.yixiuyigou.util.Constants

class AppVersionActivity : BaseActivity() {
    override fun initView() {
        toolbarTitle.text = "检查更新"
        findViewById<TextView>(R.id.tv_version).text = "V1.0"
        val androidVersionCode = Constants.SHOPDATABEAN.android_version_code
        // Constants.SHOPDATABEAN must already hold a version code, because !! throws on null. The
        // comparison is against 1 as a literal, not against the installed build.
        if (androidVersionCode!! > 1) {
            findViewById<LinearLayout>(R.id.ll_newest).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_have_new).visibility = View.VISIBLE
            val android_version_name = Constants.SHOPDATABEAN.android_version_name
            findViewById<TextView>(R.id.tv_new_version).text = "V$android_version_name"
            findViewById<RelativeLayout>(R.id.rl_have_new).setOnClickListener {
                val appUpdateFragment = AppUpdateFragment()
                appUpdateFragment.show(supportFragmentManager, "版本更新")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_version
    }
}
