package com.study.yixiuyigou.ui.activity

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.ui.fragment.ClassScheduleFragment

class ClassScheduleActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_class_schedule

    override fun initView() {
        setToolBarTitle(R.string.class_schedule)
        // The whole screen is ClassScheduleFragment, added into fragment_container unless a
        // recreated screen already has it back.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null)
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, ClassScheduleFragment()).commit()
    }
}
