/*
 * Runs after BaseActivity.onCreate, so the layout and initView have already run by the time the
 * window flags and the transparent status-bar colour are applied.
 */
package com.study.yixiuyigou.base

import android.graphics.Color
import android.os.Bundle
import android.view.View

/**
 * 沉浸式状态栏：内容延伸到透明的状态栏下
 */
abstract class ImmersionBaseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
