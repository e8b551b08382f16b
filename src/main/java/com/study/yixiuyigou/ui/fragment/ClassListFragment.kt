/*
 * Base for paged course lists. It owns the adapter, refresh layout and page counters, and a
 * subclass only implements load to fetch one page. Refresh and the first load reset to page 1, and
 * load-more advances while page is below totalPage. The subclass reports back through success,
 * error or networkError, each of which hides the dialog and the refresh spinner.
 */
package com.study.yixiuyigou.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.ui.adapter.TeacherClassAdapter
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView
import kotlinx.android.synthetic.main.fragment_refresh_list.*

/**
 * 分页的课程列表（下拉刷新、上拉加载、空页面），子类只说明怎么取一页
 */
abstract class ClassListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    private lateinit var adapter: TeacherClassAdapter
    private lateinit var loadView: LoadingView
    // The same list instance is given to the adapter, so clearing or filling it changes what the
    // adapter shows.
    private val list = ArrayList<ClassDetailBean>()
    private var page = 1
    private var limit = 10
    /**
     * success 的 total 为总页数
     */
    private var totalPage = 1

    /** 取第 page 页，结果回到 success / error / networkError */
    protected abstract fun load(page: Int, limit: Int)

    override fun getLayoutId(): Int = R.layout.fragment_refresh_list

    override fun initView() {
        recycler_view.layoutManager = LinearLayoutManager(requireContext())
        adapter = TeacherClassAdapter(R.layout.item_teacher_class, list)
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> Utils.goCourseDetailActivity(activity, list[position]) }
        adapter.setOnLoadMoreListener(this, recycler_view)
        loadView = LoadingView(requireContext())
        loadView.noData(R.mipmap.icon_no_class, R.string.no_class, R.string.no_class_tips, -1)
        refresh_layout.setOnRefreshListener(this)
    }

    override fun loadData() {
        dialog.show()
        onRefresh()
    }

    override fun onRefresh() {
        page = 1
        load(page, limit)
    }

    override fun onLoadMoreRequested() {
        // With totalPage 3 and page 3, for example, no request is made and the footer shows that
        // everything is loaded.
        if (page < totalPage) {
            page++
            load(page, limit)
        } else {
            adapter.loadMoreEnd()
        }
    }

    fun success(data: List<ClassDetailBean>, total: Int) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        // An empty first page clears the old rows and shows the no-class view, leaving totalPage
        // unchanged.
        if (data.isEmpty() && page == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(loadView)
            return
        }
        totalPage = total
        // 第1页替换，之后追加
        if (page == 1) {
            list.clear()
            list.addAll(data)
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            // A single-page result ends load-more at once, so the footer never asks for page 2.
            if (totalPage <= 1) adapter.loadMoreEnd()
        } else {
            // Later pages are appended through addData to the list the adapter already holds.
            adapter.addData(data)
            adapter.loadMoreComplete()
        }
    }

    fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(requireContext(), msg)
    }

    fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }
}
