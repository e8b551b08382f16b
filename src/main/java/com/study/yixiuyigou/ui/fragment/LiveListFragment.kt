/*
 * Paged live class list. It reuses ClassListFragment's list handling and sends each page request
 * to LiveListPresenter along with the type int from arguments.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import com.study.yixiuyigou.presenter.LiveListPresenter
import com.study.yixiuyigou.ui.contract.LiveListContract

/**
 * 直播列表，type 0 大班直播（不限课程模式），2 小班直播
 */
class LiveListFragment : ClassListFragment(), LiveListContract.View {

    private val presenter = LiveListPresenter()

    fun instance(type: Int): LiveListFragment {
        val fragment = LiveListFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }

    override fun initView() {
        super.initView()
        // The presenter is bound after the base class has set up its views.
        presenter.init(this)
    }

    override fun load(page: Int, limit: Int) {
        // If arguments are missing, type 0 is requested.
        presenter.load(arguments?.getInt("type") ?: 0, page, limit)
    }
}
