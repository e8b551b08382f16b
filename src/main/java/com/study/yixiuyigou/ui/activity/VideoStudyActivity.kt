/*
 * Shows a paged list of ClassDetailBean rows. initView wires the adapter, load-more and refresh
 * listeners and the presenter, then calls load. load shows the dialog and asks for page 1, and
 * refresh uses the same path, so it shows the dialog too. The presenter answers through success,
 * networkError or error. success replaces the rows on page 1 and appends them on later pages, and
 * every path clears the dialog and the spinner. Tapping the empty view calls Utils.goHomeFragment,
 * and tapping a row opens that bean's course detail.
 */
package com.study.yixiuyigou.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.VideoStudyPresenter
import com.study.yixiuyigou.ui.adapter.VideoClassAdapter
import com.study.yixiuyigou.ui.contract.VideoStudyContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView
import com.study.yixiuyigou.widget.MyRefreshLayout

/**
 * 已看视频
 */
class VideoStudyActivity : BaseActivity(), VideoStudyContract.View, BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    private lateinit var adapter: VideoClassAdapter

    /**
     * Shared with the adapter, so onItemClick finds the tapped bean by position here.
     */
    private val list: MutableList<ClassDetailBean> = ArrayList()

    /**
     * The page last requested. load resets it to 1, load-more raises it, and a failed later page
     * lowers it again.
     */
    private var page = 1
    private var limit = 10
    /**
     * Compared with page, so the total passed to success works as a page count. It starts at 1, so
     * load-more ends until a non-empty reply arrives.
     */
    private var totalPage = 1

    private lateinit var loadView: LoadingView

    private lateinit var presenter: VideoStudyPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_video_study
    }

    override fun initView() {
        toolbarTitle.text = "已学视频"
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        adapter = VideoClassAdapter(R.layout.item_teacher_class, list)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemClickListener(this)
        adapter.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.recycler_view))
        loadView = LoadingView(context)
        loadView.noData(R.mipmap.icon_no_class, R.string.no_class, R.string.no_class_tips, -1)
        // The empty view's action leaves this screen through Utils.goHomeFragment with 0.
        loadView.setListener {
            Utils.goHomeFragment(this, 0)
        }
        findViewById<MyRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        presenter = VideoStudyPresenter()
        presenter.init(this)
        load()
    }

    private fun load() {
        dialog.show()
        // Resetting here makes the first load and refresh behave the same, and success then
        // replaces the rows instead of appending.
        page = 1
        presenter.load(page, limit)
    }

    override fun onRefresh() {
        load()
    }

    override fun success(data: List<ClassDetailBean>, total: Int) {
        // An empty first page clears the rows and shows the empty view; an empty later page ends
        // load-more. Either way `totalPage` keeps its old value.
        if (data.isEmpty()) {
            if (page > 1) {
                adapter.loadMoreEnd()
            } else {
                list.clear()
                adapter.notifyDataSetChanged()
                adapter.setEmptyView(loadView)
            }
            // In both empty cases, the dialog and the spinner are cleared before returning.
            dialog.dismiss()
            findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            return
        }
        totalPage = total
        if (page == 1) {
            list.clear()
            list.addAll(data)
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            // With a single page, the footer shows its end state at once.
            if (totalPage == 1) adapter.loadMoreEnd()
        } else {
            // A later page is appended after the existing rows, and the footer is reset for the
            // next request.
            adapter.addData(data)
            adapter.loadMoreComplete()
        }
        dialog.dismiss()
        findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun networkError() {
        dialog.dismiss()
        findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        // A failed later page is asked again from the footer.
        if (page > 1) {
            // Stepping back means a retry asks for the same page again rather than skipping it.
            page--
            adapter.loadMoreFail()
        }
    }

    /**
     * Only this failure path shows the server message. `networkError` shows none.
     */
    override fun error(msg: String) {
        dialog.dismiss()
        findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        ToastUtil.showShortToast(context, msg)
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
    }

    override fun onLoadMoreRequested() {
        // With totalPage 2, the first load-more moves page to 2 and requests it. The next one
        // finds 2 < 2 false and ends the footer without a request.
        if (page < totalPage) {
            page++
            presenter.load(page, limit)
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The bean comes from list at the tapped position and is passed as a whole to the detail
        // screen.
        Utils.goCourseDetailActivity(this, list[position])
    }

}
