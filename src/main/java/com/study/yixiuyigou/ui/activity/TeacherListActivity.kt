/*
 * Shows a paged list of teachers and opens a teacher's detail screen when a row is tapped.
 * initView wires the refresh layout, recycler view, adapter and presenter, then requests page 1
 * while the dialog is shown. Pull-to-refresh resets the page to 1, and load-more moves to the next
 * page while one remains. The presenter answers through success, networkError or error. Each of
 * these updates the shared list and adapter, or steps the page back, and clears the dialog and the
 * refresh spinner.
 */
package com.study.yixiuyigou.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.TeacherBean
import com.study.yixiuyigou.presenter.TeacherListPresenter
import com.study.yixiuyigou.ui.adapter.TeacherAdapter
import com.study.yixiuyigou.ui.contract.TeacherListContract
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.widget.LoadingView
import com.study.yixiuyigou.widget.MyRefreshLayout

/**
 * 老师列表
 */
class TeacherListActivity : BaseActivity(), TeacherListContract.View, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private lateinit var adapter: TeacherAdapter

    /**
     * This same object is handed to the adapter, so onItemClick reads the tapped row from it by
     * position.
     */
    private val list : MutableList<TeacherBean> = ArrayList()

    /**
     * The page last requested, counting from 1. Load-more raises it, and a failed later page
     * lowers it again.
     */
    private var page = 1
    private var limit = 10
    /**
     * Compared with page, so the total passed to success acts as a page count. It starts at 1, so
     * load-more ends at once until a non-empty reply raises it.
     */
    private var totalPage = 1

    /**
     * Built once here and attached as the empty view only when page 1 comes back empty.
     */
    private lateinit var loadView : LoadingView

    private lateinit var presenter: TeacherListPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_teacher_list
    }

    override fun initView() {
        setToolBarTitle("老师")
        findViewById<MyRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        adapter = TeacherAdapter(R.layout.item_teacher_list, list)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.onItemClickListener = this
        adapter.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.recycler_view))
        loadView = LoadingView(context)
        loadView.noData(R.mipmap.icon_no_class, R.string.no_class, R.string.no_class_tips, -1)
        presenter = TeacherListPresenter()
        presenter.init(this)
        // Only the first load shows the dialog. Refreshes rely on the spinner, and success and
        // both failure paths dismiss the dialog.
        dialog.show()
        presenter.load(page, limit)
    }

    override fun onRefresh() {
        // Page 1 makes success replace the rows instead of appending. totalPage keeps its old
        // value until the reply arrives.
        page = 1
        presenter.load(page, limit)
    }

    override fun onLoadMoreRequested() {
        // With totalPage 3, load-more from page 2 requests page 3. The next request finds 3 < 3
        // false and ends the footer without a network call.
        if (page < totalPage) {
            page++
            presenter.load(page, limit)
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun success(data: List<TeacherBean>, total: Int) {
        // An empty later page ends load-more and keeps the rows; an empty first page shows the
        // empty view. Both return before `totalPage` is updated.
        if (data.isEmpty() && page > 1) {
            adapter.loadMoreEnd()
            return
        }
        if (data.isEmpty()) {
            list.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(loadView)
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
            // A single page means the footer shows its end state at once instead of asking for
            // more.
            if (totalPage == 1) adapter.loadMoreEnd()
        } else {
            // A later page is appended after the rows already shown.
            adapter.addData(data)
            adapter.loadMoreComplete()
        }
        dialog.dismiss()
        findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    /**
     * Both failure paths must clear the dialog and the refresh spinner, or they stay on screen.
     * A failed later page is stepped back, so the footer's retry asks for it again.
     */
    override fun networkError() {
        dialog.dismiss()
        findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
        // Unlike networkError, this path also shows the server's message.
        ToastUtil.showShortToast(context, msg)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bundle = Bundle()
        // The position indexes the list directly, so the list must stay in step with the adapter's
        // rows.
        val id = list[position].id
        bundle.putInt("id", id)
        StartActivityUtil.start(this, TeacherDetailActivity::class.java, bundle)
    }

}
