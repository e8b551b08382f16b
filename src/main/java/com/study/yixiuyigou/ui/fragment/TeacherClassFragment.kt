/*
 * Lists one teacher's courses. It reuses ClassListFragment and implements its load(page, limit) by
 * asking TeacherClassPresenter for the teacherId stored in arguments.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import com.study.yixiuyigou.presenter.TeacherClassPresenter
import com.study.yixiuyigou.ui.contract.TeacherClassContract

/**
 * 老师的课程列表
 */
class TeacherClassFragment : ClassListFragment(), TeacherClassContract.View {

    private val presenter = TeacherClassPresenter()

    fun instance(teacherId: Int): TeacherClassFragment {
        val fragment = TeacherClassFragment()
        val bundle = Bundle()
        bundle.putInt("teacherId", teacherId)
        fragment.arguments = bundle
        return fragment
    }

    override fun initView() {
        super.initView()
        // Binds the presenter after the base setup, so results report to this view.
        presenter.init(this)
    }

    override fun load(page: Int, limit: Int) {
        // Missing arguments send teacher id 0.
        presenter.load(arguments?.getInt("teacherId") ?: 0, page, limit)
    }
}
