/*
 * Hosts three order tabs (all, awaiting payment, paid), each a MyOrderFragment built with its tab
 * index as the status, under a slider tinted with the theme colour.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.ui.fragment.MyOrderFragment
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_my_order.*

/**
 * 我的订单
 */
class MyOrderActivity : BaseActivity() {
    override fun initView() {
        setToolBarTitle(R.string.my_order)
        val titles = arrayOf(getString(R.string.order_all), getString(R.string.order_wait_pay), getString(R.string.order_have_pay))
        val fragments = ArrayList<Fragment>()
        // 标签位置即 order_status：0 全部，1 待支付，2 已支付
        for (i in titles.indices) {
            // Each fragment gets its own index; for example, i = 1 builds the awaiting-payment
            // tab.
            fragments.add(MyOrderFragment().instance(i))
        }
        sliding_tab.setViewPager(view_pager, titles, this, fragments)
        // The indicator and the selected tab text share the same parsed theme colour.
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(Color.parseColor(Utils.getThemeColor(context)))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_order
    }
}
