/*
 * Shows the disabled-user layout under the toolbar title "登录" and adds no other behavior.
 */
package com.study.yixiuyigou.ui.activity

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity

/**
 * 用户被封
 */
class UserDisableActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_user_disable
    }

    override fun initView() {
        setToolBarTitle("登录")
    }

}
