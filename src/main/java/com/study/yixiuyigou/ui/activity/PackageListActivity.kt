/*
 * Shows a paged list of ClassDetailBean rows with pull-to-refresh and load-more, fetched through
 * PackageListPresenter, which reports back via success, networkError or error. `page` holds the
 * page last requested: load resets it to 1, onLoadMoreRequested raises it, and failures step it
 * back. `total` from each non-empty response is kept as totalPage and compared with page, so it
 * acts as a page count that ends load-more. Tapping a row opens the detail screen for that entry
 * of `list`.
 */
package com.study.yixiuyigou.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.PackageListPresenter
import com.study.yixiuyigou.ui.adapter.TeacherClassAdapter
import com.study.yixiuyigou.ui.contract.PackageListContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView
import kotlinx.android.synthetic.main.activity_package_list.*

class PackageListActivity : BaseActivity(),PackageListContract.View,BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.OnItemClickListener{
    private lateinit var adapter: TeacherClassAdapter
    private lateinit var presenter:PackageListPresenter
    // 1-based number of the page last requested; success reads it to choose between replacing and
    // appending rows.
    private var page = 1
    private var limit = 10
    private val list = mutableListOf<ClassDetailBean>()
    private lateinit var loadView: LoadingView
    // Example: total 3 lets load-more ask for pages 2 and 3, then the next request calls
    // loadMoreEnd instead of loading.
    private var totalPage = 1

    override fun initView() {
        setToolBarTitle(R.string.package_list)

        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = TeacherClassAdapter(R.layout.item_package_list,list)
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener(this)
        adapter.setOnLoadMoreListener(this,recycler_view)

        loadView = LoadingView(context)
        // Configured now, but attached only when the first page comes back empty.
        loadView.noData(R.mipmap.icon_no_class,R.string.no_package,R.string.no_class_tips,-1)

        refresh_layout.setOnRefreshListener(this)

        presenter = PackageListPresenter()
        presenter.init(this)

        // initView issues the first request, so no other method needs to start the list.
        load()
    }

    private fun load(){
        dialog.show()
        // Resetting to 1 makes the next success replace the rows rather than append to them;
        // pull-to-refresh comes through here too.
        page = 1

        presenter.load(page, limit)
    }

    override fun onRefresh() {
        load()
    }

    override fun success(data: List<ClassDetailBean>, total: Int) {
        // An empty later page ends load-more and keeps the rows. An empty first page clears the
        // list and shows the empty view. Both return before totalPage is set, so totalPage keeps
        // its earlier value.
        if (data.isEmpty() && page > 1) {
            adapter.loadMoreEnd()
            return
        }
        if (data.isEmpty()) {
            list.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(loadView)
            dialog.dismiss()
            refresh_layout.isRefreshing = false
            return
        }
        totalPage = total
        if (page == 1) {
            // The same list is cleared and refilled before it is handed to the adapter, so
            // onItemClick indexes the rows on screen.
            list.clear()
            list.addAll(data)
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            // With a single page, load-more is closed at once and never fires a request.
            if (totalPage == 1) {
                adapter.loadMoreEnd()
            }
        } else {
            adapter.addData(data)
            adapter.loadMoreComplete()
        }
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    // A failed later page is stepped back, so the footer's retry asks for it again.
    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
    }

    // Handles the page counter like networkError, and also shows the server message as a toast.
    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
        ToastUtil.showShortToast(context, msg)
    }

    override fun onLoadMoreRequested() {
        // Example: page 2 with totalPage 3 requests page 3; at page 3 the footer is closed
        // instead.
        if (page < totalPage) {
            page++
            presenter.load(page, limit)
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        Utils.goCourseDetailActivity(this, list[position])
    }

    override fun getLayoutId(): Int = R.layout.activity_package_list
}
