/*
 * Shows the user's point balance in a theme-coloured header above three tabs ("all", "get",
 * "use"), each a MyIntegralFragment. The balance arrives as a UserIntegralBean posted on the
 * default EventBus and is written into the header on the main thread.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.UserIntegralBean
import com.study.yixiuyigou.ui.fragment.MyIntegralFragment
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_my_integral.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的积分
 */
class MyIntegralActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_integral
    }

    override fun initView() {
        setToolBarTitle(R.string.my_integral)
        subTitle.text = getString(R.string.integral_rule)
        // The title bar action opens the rules page.
        subTitle.setOnClickListener { StartActivityUtil.start(this, IntegralRuleActivity::class.java) }
        rl_header.setBackgroundColor(Color.parseColor(Utils.getThemeColor(context)))
        val titles = arrayOf(getString(R.string.integral_all), getString(R.string.integral_get), getString(R.string.integral_use))
        // 只有 "all" 的页会把整个结果发给这里的头部
        val fragments = ArrayList<Fragment>()
        fragments.add(MyIntegralFragment().instance("all"))
        fragments.add(MyIntegralFragment().instance("get"))
        fragments.add(MyIntegralFragment().instance("use"))
        sliding_tab.setViewPager(view_pager, titles, this, fragments)
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(Color.parseColor(Utils.getThemeColor(context)))
    }

    /**
     * Runs on the main thread for each UserIntegralBean posted while this activity is registered;
     * only the point field is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: UserIntegralBean) {
        tv_integral.text = bean.point.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
