/*
 * Shows a paged list of course videos with pull-to-refresh, load-more and tap-to-open. initView
 * wires the adapter to the shared list, sets up the empty view and the presenter, then starts the
 * first load. The presenter answers through success, networkError or error. page holds the page
 * last asked for and totalPage the bound reported by the server, so load-more stops at the last
 * page and a failed later page can be asked again.
 */
package com.study.yixiuyigou.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.VideoUnstudyPresenter
import com.study.yixiuyigou.ui.adapter.VideoClassAdapter
import com.study.yixiuyigou.ui.contract.VideoUnstudyContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView
import kotlinx.android.synthetic.main.activity_video_unstudy.*

/**
 * Unstudied videos
 */
class VideoUnstudyActivity : BaseActivity(), VideoUnstudyContract.View,
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {

    private lateinit var presenter: VideoUnstudyPresenter
    private lateinit var loadView: LoadingView
    private val list: MutableList<ClassDetailBean> = mutableListOf()
    private lateinit var adapter: VideoClassAdapter

    // Set to 1 by load, raised by onLoadMoreRequested, and lowered again when a later page fails.
    private var page: Int = 1
    private var limit: Int = 10
    // Taken from success's total and compared with page in onLoadMoreRequested; it stays 1 until a
    // non-empty answer arrives.
    private var totalPage: Int = 1

    override fun initView() {
        toolbarTitle.text="未学视频"
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = VideoClassAdapter(R.layout.item_teacher_class, list)
        recycler_view.adapter = adapter
        adapter.onItemClickListener = this
        adapter.setOnLoadMoreListener(this, recycler_view)
        loadView = LoadingView(context)
        // Shown only when the first page comes back empty; tapping it opens the home fragment at
        // index 0.
        loadView.noData(R.mipmap.icon_no_class, R.string.no_class, R.string.no_class_tips, -1)
        loadView.setListener {
            Utils.goHomeFragment(this@VideoUnstudyActivity, 0)
        }


        refresh_layout.setOnRefreshListener(this)

        presenter = VideoUnstudyPresenter()
        presenter.init(this)
        load()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_unstudy
    }


    // Each load starts again from page 1; whichever presenter callback answers dismisses the
    // dialog.
    private fun load() {
        dialog.show()
        page = 1
        presenter.load(page, limit)
    }

    override fun onRefresh() {
        load()
    }

    // An empty first page takes the empty-view path, an empty later page ends load-more; both
    // leave totalPage unchanged.
    override fun success(data: List<ClassDetailBean>, total: Int) {
        if (data.isEmpty()) {
            if (page > 1) {
                adapter.loadMoreEnd()
            } else {
                list.clear()
                adapter.notifyDataSetChanged()
                adapter.setEmptyView(loadView)
            }
            dialog.dismiss()
            refresh_layout.isRefreshing = false
            return
        }

        // Set only for non-empty data, so an empty answer keeps the previous bound.
        totalPage = total
        if (page == 1) {
            list.clear()
            list.addAll(data)
            // The adapter is given the same list object that onItemClick indexes, so
            // list[position] matches the row that was tapped.
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            // With a single page the footer ends at once instead of asking for page 2.
            if (totalPage == 1) {
                adapter.loadMoreEnd()
            }
        } else {
            // Because setNewData handed the adapter this list, addData appends into list as well,
            // which keeps onItemClick in step.
            adapter.addData(data)
            adapter.loadMoreComplete()
        }

        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    // Both the dialog and the refresh spinner are cleared on every outcome so neither stays on
    // screen; a failed later page is asked again from the footer.
    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        // Rolling back lets the retry ask for the same page; for example, if page 3 fails, page
        // becomes 2 and the next load-more asks for 3 again.
        if (page > 1) {
            page -= 1
            adapter.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
        if (page > 1) {
            page -= 1
            adapter.loadMoreFail()
        }
    }

    override fun onLoadMoreRequested() {
        // With totalPage 3, requests go for pages 2 and 3, and the next request ends load-more.
        if (page < totalPage) {
            page += 1
            presenter.load(page, limit)
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        Utils.goCourseDetailActivity(this, list[position])
    }
}
