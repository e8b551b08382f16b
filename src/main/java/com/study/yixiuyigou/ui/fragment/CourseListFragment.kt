package com.study.yixiuyigou.ui.fragment

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment

/**
 * 课程 tab
 */
class CourseListFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_course_list

    override fun initView() {
    }

    override fun loadData() {
    }
}
