/*
 * Tapping start clears the first-open flag, opens the main screen and finishes this one, so back
 * does not return here.
 */
package com.study.yixiuyigou.ui.activity

import android.view.View
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil

/**
 * 引导页：第一次打开时显示，进入后不再显示
 */
class GuideActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_guide

    override fun initView() {
        findViewById<View>(R.id.tv_start).setOnClickListener {
            PrefUtil.setFirstOpen(context, false)
            StartActivityUtil.start(this, MainActivity::class.java)
            finish()
        }
    }
}
