/*
 * Builds a two-tab live list. Each tab holds a LiveListFragment created with its own type, and the
 * sliding tab strip binds them to the view pager with the theme color as the indicator.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color

import androidx.fragment.app.Fragment

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.ui.fragment.LiveListFragment
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_live_list.*

/**
 * 直播列表
 */
class LiveListActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_live_list

    override fun initView() {
        toolbarTitle.text = "直播"

        // Titles pair with fragmentList by index, so both must keep the same order and length.
        val titles = arrayOf("大班直播", "小班直播")
        val fragmentList = ArrayList<Fragment>()
        fragmentList.apply {
            //大班直播列表 type = 0
            add(LiveListFragment().instance(0))
            //小班直播列表 type = 2
            add(LiveListFragment().instance(2))
        }
        sliding_tab.setViewPager(view_pager, titles, this, fragmentList)
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(getColor(R.color.color_black))

    }
}
