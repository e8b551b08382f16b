/*
 * Shows a two-tab message screen whose tabs are both ShopMessageFragment instances, created with 0
 * and 1. Unread dots on the tabs are driven by UnreadNumBean events from EventBus. The activity
 * registers in onCreate and unregisters in onDestroy, so it only receives events posted while it
 * exists.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.UnreadNumBean
import com.study.yixiuyigou.ui.fragment.ShopMessageFragment
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_shop_message.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息
 */
class ShopMessageActivity : BaseActivity() {
    override fun initView() {
        val titles= arrayOf(getString(R.string.shop_message),getString(R.string.shop_notice))
        val fragments=ArrayList<Fragment>()
        fragments.add(ShopMessageFragment().instance(0))
        fragments.add(ShopMessageFragment().instance(1))
        // titles and fragments are paired by index, so their order must match.
        sliding_tab.setViewPager(view_pager,titles,this,fragments)
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(Color.parseColor(Utils.getThemeColor(context)))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_message
    }

    /**
     * Runs on the main thread because it changes tab views. An isHaveUnread of 0 hides the dot at
     * event.position, and any other value shows a dot with count 0 offset by 20f and 12f.
     * event.position must be a valid tab index, which is 0 or 1 here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UnreadNumBean) {
        if(event.isHaveUnread==0){
            sliding_tab.hideMsg(event.position)
        }else{
            sliding_tab.showMsg(event.position,0)
            sliding_tab.setMsgMargin(event.position,20f,12f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This subscriber is not sticky, so events posted before this registration are not
        // delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
