/*
 * Main tabbed screen: it asks ShopDataPresenter for shop data and then builds the bottom
 * navigation with five tab fragments. The tabs are built from whichever callback the presenter
 * answers with, unless success reports the shop closed; then the navigation is hidden and a closed
 * panel with a support button is shown instead. The navigation bar is also hidden while the soft
 * keyboard is open. A "type" extra on a new intent switches tabs. EventBus events posted elsewhere
 * either dismiss the loading dialog or open a shared course page. Back must be pressed twice
 * within two seconds to finish.
 */
package com.study.yixiuyigou.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.ShareOpenAppBean
import com.study.yixiuyigou.model.entity.ShopDataBean
import com.study.yixiuyigou.presenter.ShopDataPresenter
import com.study.yixiuyigou.ui.contract.ShopDataContract
import com.study.yixiuyigou.ui.fragment.CourseListFragment
import com.study.yixiuyigou.ui.fragment.FirstNoticeFragment
import com.study.yixiuyigou.ui.fragment.HomeFragment
import com.study.yixiuyigou.ui.fragment.InformationFragment
import com.study.yixiuyigou.ui.fragment.MineFragment
import com.study.yixiuyigou.ui.fragment.QuestionBankFragment
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.SoftKeyBoardListener
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 主页
 */

class MainActivity : BaseActivity(), ShopDataContract.View {

    /**
     * Only permission results carrying this request code reach the toast branch; all other codes
     * go to the superclass.
     */
    private val REQUEST_CODE_CONTACT = 101
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private var exitTime: Long = 0

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The extra is a tab index in the order the tabs are built in initUi, e.g. 2 selects the
        // third tab; -1, used when the extra is absent, leaves the current tab alone.
        val type = intent!!.getIntExtra("type", -1)
        if (type != -1) {
            navigation.selectTab(type)
        }
    }

    override fun initView() {
        val shopDataPresenter = ShopDataPresenter()
        shopDataPresenter.init(this)
        // The notice is made non-cancelable below, so it can't be dismissed by back or outside
        // touch; its listener finishes the whole activity.
        if (PrefUtil.getFirstNotice(context)) {
            val fragment = FirstNoticeFragment()
            fragment.show(supportFragmentManager, "用户协议")
            fragment.setListener {
                finish()
            }
            fragment.isCancelable = false
        }
        // The presenter's answer decides the next step: success, networkError or error each end in
        // initUi or in the closed panel.
        shopDataPresenter.load()
        //判断软件盘是否隐藏
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                navigation.setNavigationLayoutVisible(false)
            }

            override fun keyBoardHide() {
                navigation.setNavigationLayoutVisible(true)
            }
        })
    }

    override fun success(data: ShopDataBean) {
        // Only a value of exactly 1 takes the closed path; null or any other value stores the data
        // in Constants.SHOPDATABEAN and builds the tabs.
        if (data.web_is_closed != null && data.web_is_closed == 1) {//商城已关闭
            dialog.dismiss()
            navigation.visibility = View.GONE
            ll_close.visibility = View.VISIBLE
            ll_support.setOnClickListener {
                //客服
                Utils.goSupportActivity(this)
            }
        } else {
            Constants.SHOPDATABEAN = data
            initUi()
        }
    }


    /**
     * A failed load still builds the tabs, just without storing shop data, so the screen stays
     * usable without a response.
     */
    override fun networkError() {
        dialog.dismiss()
        initUi()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        initUi()
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it posts to
     * the main looper; initUi uses it so building the tabs runs as a later main-thread message
     * rather than inside the presenter callback.
     */
    private val handler = Handler()
    private fun initUi() {

        handler.post {
            // Titles, both icon arrays and the fragment list must keep the same length and order:
            // index i in each describes one tab, and that same index is what onNewIntent passes to
            // selectTab.
            val mTitles = arrayOf(getString(R.string.menu_main), getString(R.string.menu_class), getString(R.string.menu_information), getString(R.string.menu_question_bank), getString(R.string.menu_mine))
            //未选中icon
            val normalIcon = arrayOf(getString(R.string.icon_home_unselect), getString(R.string.icon_class_unselect), getString(R.string.icon_information_unselect), getString(R.string.icon_question_bank_unselected), getString(R.string.icon_mine_unselect))
            //选中时icon
            val selectIcon = arrayOf(getString(R.string.icon_home_select), getString(R.string.icon_class_select), getString(R.string.icon_information_select), getString(R.string.icon_question_bank_select), getString(R.string.icon_mine_select))

            val fragments = listOf<Fragment>(
                    HomeFragment(),
                    CourseListFragment(),
                    InformationFragment(),
                    QuestionBankFragment(),
                    MineFragment())

            // Text colors are given as color resource IDs and the text size as the plain number
            // 10.
            navigation.titleItems(mTitles)
                    .normalIconItems(normalIcon)
                    .selectIconItems(selectIcon)
                    .fragmentList(fragments)
                    .fragmentManager(supportFragmentManager)
                    .smoothScroll(true) // 点击切换过程中是否显示渐变动画
                    .normalTextColor(R.color.color_666) // 未选中状态的文字颜色
                    .selectTextColor(R.color.color_black)// 选中状态的文字颜色
                    .tabTextSize(10)
                    .build()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Checking repeatCount == 0 ignores the auto-repeat events of a held back key. E.g. with a
        // toast shown at t = 5000 ms, a press at 6500 (difference 1500) finishes the activity,
        // while a press at 7500 (difference 2500) shows the toast again and resets exitTime.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showShortToast(context, getString(R.string.click_back))
                exitTime = System.currentTimeMillis()
            } else {
                finish()
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy ties both subscriptions to the
        // activity's lifetime; a pending sticky ShareOpenAppBean is delivered as soon as register
        // runs.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 收到 "100" 时关闭加载框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        // Any other string event is ignored.
        if (event == "100")
            dialog.dismiss()
    }

    /**
     * Because the subscription is sticky, a ShareOpenAppBean posted before this activity
     * registered is still delivered when it registers. It is removed here, so it opens its page once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(
            event: ShareOpenAppBean) {
        EventBus.getDefault().removeStickyEvent(event)
        // Nothing opens when goods_sn is null or open_type is neither 1 nor 2. Type 1 opens course
        // detail from a ClassDetailBean. Type 2 branches on is_alone and is_resources.
        if (event.goods_sn != null) {
            if (event.open_type == 1) {
                val bean = ClassDetailBean()
                bean.goods_type = event.goods_type
                bean.goods_sn = event.goods_sn
                Utils.goCourseDetailActivity(this, bean)

            } else if (event.open_type == 2) {
                if (event.is_alone == 0) {
                    val bundle = Bundle()
                    bundle.putString("id", event.goods_sn)
                    // goods_sn is passed under the key "id".
                    StartActivityUtil.start(this, ShareCourseActivity::class.java, bundle)
                } else {
                    if (event.is_resources == 1) {
                        // Resource items pass directory_id; the video branch below passes
                        // parent_id instead; both pass lib_type.
                        Utils.goCourseDetailActivity(this, event.directory_id, event.goods_sn, event.lib_type)
                    } else {
                        //视频详情
                        Utils.goCourseDetailActivity(this, event.goods_sn, event.parent_id, event.lib_type)
                    }

                }
            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_CONTACT) {
            // Only the first entry of grantResults is checked; a refusal shows a toast and nothing
            // else.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.need_permission), Toast.LENGTH_SHORT)
                        .show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }
}
