/*
 * Runs the home screen: it loads the home feed through HomePresenter and the live preview list
 * through HomeLivePresenter, and it receives both results because it implements both contracts'
 * View interfaces. initView creates the presenters and wires the views, so it must run before
 * loadData, onRefresh or a login event can reach the lateinit presenters. A feed result replaces
 * the shared list, refreshes the adapter, stops the refresh spinner, posts "100" on EventBus and
 * schedules the support button to appear. A live result either shows the preview banner and keeps
 * the items for the bottom sheet, or hides the banner.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.HomeBean
import com.study.yixiuyigou.model.entity.HomeListBean
import com.study.yixiuyigou.model.entity.LoginStateBean
import com.study.yixiuyigou.presenter.HomeLivePresenter
import com.study.yixiuyigou.presenter.HomePresenter
import com.study.yixiuyigou.ui.activity.CateCourseActivity
import com.study.yixiuyigou.ui.activity.EBookDetailActivity
import com.study.yixiuyigou.ui.activity.InformationDetailActivity
import com.study.yixiuyigou.ui.activity.MainActivity
import com.study.yixiuyigou.ui.activity.PackageListActivity
import com.study.yixiuyigou.ui.activity.SearchCourseActivity
import com.study.yixiuyigou.ui.adapter.HomeAdapter
import com.study.yixiuyigou.ui.contract.HomeContract
import com.study.yixiuyigou.ui.contract.HomeLiveContract
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.LinkToJump
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils

import kotlinx.android.synthetic.main.fragment_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 */
class HomeFragment : BaseFragment(), HomeContract.View, SwipeRefreshLayout.OnRefreshListener,
    HomeAdapter.OnItemClickListener, HomeLiveContract.View {

    /**
     * The adapter is built on this same instance, and every feed result clears and refills it in
     * place.
     */
    private var list = ArrayList<HomeListBean>()
    /**
     * Used only to delay showing the support button. Its callbacks are cleared in onDestroyView so
     * that they never touch a view that no longer exists.
     */
    private val handler = Handler()

    /**
     * Holds the items that rl_live opens in the bottom sheet. An empty live result hides the
     * banner but leaves the previous items here.
     */
    private val liveList = ArrayList<ClassDetailBean>()

    /**
     * 数据展示adapter
     */
    private lateinit var adapter: HomeAdapter

    /**
     * 数据请求
     */
    private lateinit var presenter: HomePresenter
    private lateinit var livePresenter: HomeLivePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册event bus
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The support button goes with the view, so its pending show is dropped too.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Only the feed is fetched here. The live list is requested in initView and again on
     * pull-to-refresh.
     */
    override fun loadData() {
        //获取首页接口数据
        presenter.load()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
        presenter = HomePresenter()
        presenter.init(this)
        livePresenter = HomeLivePresenter()
        livePresenter.init(this)
        // The live list is requested once each time the view is set up.
        livePresenter.load()
        //默认隐藏客服按钮
        ll_support.visibility = View.GONE

        //下拉刷新监听
        refresh_layout.setOnRefreshListener(this)
        //初始化列表
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = HomeAdapter(list)
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener(this)
        //设置标题名字
        tv_top_title.text = getString(R.string.app_name)
        //监听滚动状态
        scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 150) {
                // The 150 threshold is in pixels of scroll offset. For example, scrollY 151 shows
                // the top bar, while 150 or less hides it.
                rl_top.visibility = View.VISIBLE
            } else {
                rl_top.visibility = View.GONE
            }
        })

        //设置背景色
        Utils.setThemeColor(context, rl_live)
        //关闭直播预告
        iv_close.setOnClickListener {
            rl_live.visibility = View.GONE
        }
        //查看直播预告
        rl_live.setOnClickListener {
            // instance() is called on a throwaway dialog object. It returns a new dialog that
            // carries liveList in its arguments bundle.
            val dialog = HomeLiveDialogFragment().instance(liveList)
            dialog.show(childFragmentManager, "直播预告")
        }
        //联系客服
        ll_support.setOnClickListener {
            Utils.goSupportActivity(activity)
        }
    }

    /**
     * 点击监听
     */
    override fun onItemClick(type: Int, itemId: Any) {
        val bundle = Bundle()
        // Type codes: 1 opens search, 2/3/6 go through LinkToJump with first argument 0, 4/5 open
        // course detail tagged "home_click", 7 opens an information item and 12 an e-book. Both of
        // the last two pass the id as a string. Any other type does nothing.
        when (type) {
            //搜索
            1 -> StartActivityUtil.start(activity, SearchCourseActivity::class.java)
            //链接跳转
            2, 3, 6 -> LinkToJump.toJump(0, itemId, activity!!)
            //跳转课程详情
            4, 5 -> Utils.goCourseDetailActivity(activity, itemId, "home_click")
            //跳转资讯详情
            7 -> {
                bundle.putString("id",itemId.toString())
                StartActivityUtil.start(activity, InformationDetailActivity::class.java,bundle)
            }
            //跳转电子书详情
            12 -> {
                bundle.putString("id",itemId.toString())
                StartActivityUtil.start(activity, EBookDetailActivity::class.java,bundle)
            }
        }
    }

    /**
     * 更多信息监听
     * 根据点击的模块类型进行跳转
     */
    override fun onMoreClick(type: Int) {
        // Type 7 opens MainActivity with "type" 2 in the bundle. Types other than 4, 5 and 7 are
        // ignored.
        when (type) {
            4 -> StartActivityUtil.start(activity, CateCourseActivity::class.java)//品类课程
            5 -> StartActivityUtil.start(activity, PackageListActivity::class.java)//系列课程
            7 -> { //资讯
                val bundle = Bundle()
                bundle.putInt("type", 2)
                StartActivityUtil.start(activity, MainActivity::class.java, bundle)
            }
        }
    }

    /**
     * 刷新监听
     */
    override fun onRefresh() {
        // Both lists reload. Only the feed callbacks (success, networkError, error, showFailed)
        // clear the spinner, so a live result alone leaves it running.
        presenter.load()
        livePresenter.load()
    }

    /**
     * 直播预告
     */
    override fun success(data: List<ClassDetailBean>) {
        if (data.isNotEmpty()) {
            liveList.clear()
            liveList.addAll(data)
            rl_live.visibility = View.VISIBLE
            // The banner title comes from the first item and the label carries the count. For
            // example, 3 items give "直播预告(3)".
            tv_live_title.text = liveList[0].goods_name
            tv_live_num.text = "直播预告(${liveList.size})"
        } else {
            rl_live.visibility = View.GONE
        }
    }

    /**
     * 【获取课程数据】
     */
    override fun success(homeBean: HomeBean) {
        //dialog消失
        dialog.dismiss()
        //刷新adapter
        list.clear()
        list.addAll(homeBean.list)
        // setNewData receives the same list object that was just refilled.
        adapter.setNewData(list)
        // The flag moves from 0 to 1 only on the first successful load. Later loads leave it
        // unchanged.
        if (Constants.FIRST_LOAD == 0) {
            //标记首次加载
            Constants.FIRST_LOAD = 1
        }
        //停止刷新
        refresh_layout.isRefreshing = false
        // "100" is posted on success and on error, but not on networkError or showFailed.
        EventBus.getDefault().post("100")
        //显示客服
        handler.postDelayed({
            // Shown 1000 ms after the data arrives. If the view is destroyed first, the callback
            // is removed.
            ll_support.visibility = View.VISIBLE
        }, 1000)
    }

    /**
     * Only stops the spinner; no toast is shown and no event is posted.
     */
    override fun networkError() {
        //停止刷新
        refresh_layout.isRefreshing = false
    }

    /**
     * error
     */
    override fun error(msg: String) {
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
        EventBus.getDefault().post("100")
    }

    /**
     * Same as error but without the EventBus post.
     */
    override fun showFailed(msg: String) {
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Any LoginStateBean event delivered on the main thread reloads only the feed, not the live
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginStateBean) {
        presenter.load()
    }


}
