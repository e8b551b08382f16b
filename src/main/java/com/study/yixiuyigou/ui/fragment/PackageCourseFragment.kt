/*
 * Shows the courses in a package or series as a paged list. initView sets up the presenter and
 * adapter, and loadData requests page 1. The adapter's load-more callback requests further pages
 * until last_page is reached. success either replaces the list on page 1 or appends later pages,
 * and both failure callbacks end the loading spinner.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.PackageCourseBean
import com.study.yixiuyigou.presenter.PackageCoursePresenter
import com.study.yixiuyigou.ui.adapter.TeacherClassAdapter
import com.study.yixiuyigou.ui.contract.PackageCourseContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView

/**
 * 套餐/系列课包含的课程（分页）
 */
class PackageCourseFragment : BaseFragment(), PackageCourseContract.View,
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Product code from arguments, sent with every page request.
     */
    private var goodsSn = ""
    private val list: MutableList<ClassDetailBean> = ArrayList()
    private var adapter: TeacherClassAdapter? = null
    private var presenter: PackageCoursePresenter? = null
    /**
     * page is the last page requested. totalPage is updated from each response.
     */
    private var page = 1
    private val limit = 10
    private var totalPage = 1

    fun instance(goodsSn: String): PackageCourseFragment {
        val fragment = PackageCourseFragment()
        val bundle = Bundle()
        bundle.putString("goods_sn", goodsSn)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if arguments or the goods_sn string is missing.
        goodsSn = arguments!!.getString("goods_sn")!!
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_package_course
    }

    override fun initView() {
        presenter = PackageCoursePresenter()
        presenter!!.init(this)
        // Requires the view to exist already, so initView must run after the layout is inflated.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = TeacherClassAdapter(R.layout.item_teacher_class, list)
        recyclerView.adapter = adapter
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        adapter!!.setOnLoadMoreListener(this, recyclerView)
        adapter!!.setOnItemClickListener { _, _, position ->
            Utils.goCourseDetailActivity(activity, list[position])
        }
        val loadingView = LoadingView(context)
        // Empty view shown when page 1 returns no courses.
        loadingView.noData(R.mipmap.icon_no_class, R.string.no_class, R.string.no_class_tips, -1)
        adapter!!.emptyView = loadingView
    }

    override fun loadData() {
        // A reload always restarts from page 1, which makes success replace the list instead of
        // appending.
        page = 1
        presenter!!.load(goodsSn, page, limit)
    }

    override fun onLoadMoreRequested() {
        // For example, with totalPage 3, scrolling loads pages 2 and 3. After that, loadMoreEnd
        // marks the list as finished.
        if (page < totalPage) {
            page++
            presenter!!.load(goodsSn, page, limit)
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    override fun success(data: PackageCourseBean) {
        // last_page from the latest response decides whether more pages exist.
        totalPage = data.last_page
        val courses = data.data ?: ArrayList()
        // Page 1 replaces the shared list, so pulling to reload does not duplicate items.
        if (page == 1) {
            list.clear()
            list.addAll(courses)
            adapter!!.setNewData(list)
            // With a single page, the end is marked at once so no load-more is requested.
            if (totalPage <= 1) {
                adapter!!.loadMoreEnd()
            }
        } else {
            // Later pages are appended, and loadMoreComplete lets the next page be requested.
            adapter!!.addData(courses)
            adapter!!.loadMoreComplete()
        }
    }

    override fun error(msg: String) {
        // The spinner is ended without moving page back. A failed page request has already
        // advanced page.
        adapter!!.loadMoreComplete()
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        adapter!!.loadMoreComplete()
    }
}
