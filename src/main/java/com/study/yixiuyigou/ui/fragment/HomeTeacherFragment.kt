/*
 * Inflates fragment_home_teacher and leaves its view setup and data loading hooks empty.
 */
package com.study.yixiuyigou.ui.fragment

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment

class HomeTeacherFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_home_teacher

    override fun initView() {
    }

    override fun loadData() {
    }
}
