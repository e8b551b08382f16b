/*
 * Shows a micro page given by the "link" extra: the link goes to MicroPagePresenter, and each
 * HomeBean it returns replaces the rows shown by a HomeAdapter. Pull-to-refresh reloads the same
 * link. Item clicks come back from the adapter as a type code plus an item id and are routed to
 * search, link-jump, course-detail or information-detail screens. "More" clicks open list screens.
 */
package com.study.yixiuyigou.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.HomeBean
import com.study.yixiuyigou.model.entity.HomeListBean
import com.study.yixiuyigou.presenter.MicroPagePresenter
import com.study.yixiuyigou.ui.adapter.HomeAdapter
import com.study.yixiuyigou.ui.contract.MicroPageContract
import com.study.yixiuyigou.util.LinkToJump
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils

import kotlinx.android.synthetic.main.activity_micro_page.*

/**
 * @Description: 给定微页面的连接 控制跳转
 */

class MicroPageActivity : BaseActivity(), MicroPageContract.View, SwipeRefreshLayout.OnRefreshListener, HomeAdapter.OnItemClickListener {

    // Assigned in initView before the first load; load and onRefresh dereference it with !!, so
    // they rely on initView having run.
    private var presenter: MicroPagePresenter? = null
    // The same list instance is handed to the adapter; success clears and refills it.
    private val list: MutableList<HomeListBean> = ArrayList()
    private var adapter: HomeAdapter? = null
    private var link: String? = null


    override fun initView() {
        // Must be present, since load and onRefresh pass it with !!.
        link = intent.getStringExtra("link")
        refresh_layout.setOnRefreshListener(this)
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = HomeAdapter(list)
        recycler_view.adapter = adapter
        adapter!!.setOnItemClickListener(this)
        presenter = MicroPagePresenter()
        presenter!!.init(this)
        load()
    }

    private fun load() {
        // The blocking dialog is shown only by this path; refresh relies on the swipe spinner, and
        // every presenter callback both dismisses the dialog and stops the spinner.
        dialog.show()
        presenter!!.load(link!!)
    }

    override fun success(homeBean: HomeBean) {
        dialog.dismiss()
        // Replacing rather than appending means a refresh shows the page's current content once.
        list.clear()
        list.addAll(homeBean.list)
        adapter!!.setNewData(list)
        refresh_layout.isRefreshing = false
    }

    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }


    // Unlike load, no dialog is shown here.
    override fun onRefresh() {
        presenter!!.load(link!!)
    }


    /**
     * 1=搜索 2、3=按链接跳转 4、5=课程详情 7=资讯详情
     */
    override fun onItemClick(type: Int, itemId: Any) {
        // Only type 7 uses this bundle; type codes not listed below do nothing.
        val bundle = Bundle()
        when (type) {
            1 -> {
                //跳转搜索页面
                StartActivityUtil.start(this, SearchCourseActivity::class.java)
            }
            2, 3 -> {
                // itemId is passed on unchanged.
                LinkToJump.toJump(0, itemId, this)
            }
            4, 5 -> {
                //课程详情
                Utils.goCourseDetailActivity(this, itemId, "home_click")
            }
            7 -> {
                //资讯详情
                bundle.putString("id", itemId.toString())
                StartActivityUtil.start(this, InformationDetailActivity::class.java, bundle)
            }
        }
    }


    /**
     * 4=全部课程 5=课程包 7=资讯列表
     */
    override fun onMoreClick(type: Int) {
        when (type) {
            4 -> {
                //全部课程
                StartActivityUtil.start(this, CateCourseActivity::class.java)
            }
            5 -> {
                //课程包
                StartActivityUtil.start(this, PackageListActivity::class.java)
            }
            7 -> {
                //资讯列表
                val bundle = Bundle()
                // MainActivity.onNewIntent reads "type" as a tab index, so 2 refers to its third
                // tab.
                bundle.putInt("type", 2)
                StartActivityUtil.start(this, MainActivity::class.java, bundle)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_micro_page
    }
}
