/*
 * Shows the user's paged study record, filterable by course category, with cumulative, today and
 * continuous counts on top. initView wires the list, empty view, refresh and category dialog, then
 * load asks StudyRecordPresenter for a page. The presenter answers through success, networkError
 * or error. Page state and the four date-group flags are shared between those callbacks, onRefresh
 * and onLoadMoreRequested, and a refresh resets both before reloading page 1. Taps open a course
 * detail screen chosen from the tapped record.
 */
package com.study.yixiuyigou.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.ImmersionBaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.StudyRecordBean
import com.study.yixiuyigou.presenter.StudyRecordPresenter
import com.study.yixiuyigou.ui.adapter.StudyRecordAdapter
import com.study.yixiuyigou.ui.contract.StudyRecordContract
import com.study.yixiuyigou.ui.fragment.CourseTypeFragment
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.TimeUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
import com.study.yixiuyigou.widget.LoadingView
import com.study.yixiuyigou.widget.MyRefreshLayout

class StudyRecordActivity : ImmersionBaseActivity(), StudyRecordContract.View,
    BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * 1-based page last requested; load-more increments it and a failed page rolls it back.
     */
    private var page = 1
    private var limit = 10
    /**
     * Taken from last_page of each successful non-empty response; load-more stops once page
     * reaches it.
     */
    private var totalPage = 1
    private val list = mutableListOf<ClassDetailBean>()
    /**
     * 0 or 1 flags, one per date group, set once the group's first record has been given a header
     * through showText. They span pages, so a header appears only once per group across the whole
     * list.
     */
    private var todayIndex = 0
    private var yesterdayIndex = 0
    private var beforeYesterdayIndex = 0
    private var otherIndex = 0
    private lateinit var loadView: LoadingView
    private lateinit var adapter: StudyRecordAdapter
    private lateinit var presenter: StudyRecordPresenter
    /**
     * Index of the chosen course category. It is sent with every request and used to preselect the
     * dialog.
     */
    var checkPosition = 0

    override fun initView() {
        toolbarTitle.text = getString(R.string.study_record)
        findViewById<LinearLayout>(R.id.ll_screen).setOnClickListener {
            val typeFragment = CourseTypeFragment().instance(checkPosition)
            typeFragment.show(supportFragmentManager, "课程分类")
            typeFragment.setOnTypeClickListener(object : CourseTypeFragment.OnTypeClickListener {
                override fun onTypeClick(position: Int, type: String) {
                    checkPosition = position
                    findViewById<TextView>(R.id.tv_kind).text = type
                    // A new category restarts from page 1 with the group flags cleared.
                    onRefresh()
                }

            })
        }
        GlideUtil.loadHead(
            context,
            PrefUtil.getUserHead(context),
            findViewById<AppCompatImageView>(R.id.iv_head)
        )
        findViewById<TextView>(R.id.tv_name).text = PrefUtil.getUserName(context)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        adapter =
            StudyRecordAdapter(R.layout.item_study_record, list)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.recycler_view))
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        loadView = LoadingView(context)
        // The empty view is only attached when the first page comes back empty.
        loadView.noData(
            R.mipmap.icon_no_record,
            R.string.no_record,
            R.string.no_record_tips,
            -1
        )
        findViewById<MyRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        findViewById<LinearLayout>(R.id.ll_support).setOnClickListener { Utils.goSupportActivity(this) }
        presenter = StudyRecordPresenter()
        presenter.init(this)
        load()
    }

    private fun load() {
        // The dialog is shown only on the initial load and on refresh; load-more calls the
        // presenter directly and relies on the adapter footer.
        dialog.show()
        presenter.load(page, limit, checkPosition)
    }

    override fun onRefresh() {
        page = 1
        todayIndex = 0
        yesterdayIndex = 0
        beforeYesterdayIndex = 0
        otherIndex = 0
        load()
    }

    override fun success(bean: StudyRecordBean) {
        if (page == 1) {
            // Summary counts are refreshed only from page 1 responses.
            findViewById<TextView>(R.id.tv_all_num).text = bean.cumulative.toString()
            findViewById<TextView>(R.id.tv_today_num).text = bean.today.toString()
            findViewById<TextView>(R.id.tv_study_day).text = bean.continuous.toString()
        }
        // An empty first page clears the list and shows the empty view; an empty later page ends
        // load-more.
        if (bean.list.data.isEmpty()) {
            if (page > 1) {
                adapter.loadMoreEnd()
            } else {
                list.clear()
                adapter.notifyDataSetChanged()
                adapter.setEmptyView(loadView)
            }
            dialog.dismiss()
            findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            return
        }
        val data = bean.list.data
        for (i in data.indices) {
            // update_time is scaled by 1000 before TimeUtil.handleDate maps it to a group code
            // from 1 to 4. A record receives that code as showText only if its group's flag is
            // still 0. For example, page 1 with groups [1,1,2] and then page 2 with groups [2,4]
            // mark items 0 and 2 of page 1 and item 1 of page 2.
            val date = TimeUtil.handleDate(data[i].update_time * 1000)
            if (date == 1) {
                if (todayIndex == 0) {
                    data[i].showText = 1
                    todayIndex = 1
                }
            }
            if (date == 2) {
                if (yesterdayIndex == 0) {
                    data[i].showText = 2
                    yesterdayIndex = 1
                }
            }
            if (date == 3) {
                if (beforeYesterdayIndex == 0) {
                    data[i].showText = 3
                    beforeYesterdayIndex = 1
                }
            }
            if (date == 4) {
                if (otherIndex == 0) {
                    data[i].showText = 4
                    otherIndex = 1
                }
            }
        }
        totalPage = bean.list.last_page.toInt()
        // Page 1 replaces the list; if it is also the last page, load-more ends at once.
        if (page == 1) {
            list.clear()
            list.addAll(data)
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            if (totalPage == 1) {
                adapter.loadMoreEnd()
            }
        } else {
            // Later pages are appended.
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
            page--
            adapter.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        ToastUtil.showShortToast(context, msg)
        // Same rollback as networkError, plus the message shown as a toast.
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
    }

    override fun onLoadMoreRequested() {
        // For example, with totalPage 3: from page 2 this asks for page 3; from page 3 it ends
        // load-more without a request.
        if (page < totalPage) {
            page++
            presenter.load(page, limit, checkPosition)
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        Utils.goCourseDetailActivity(this, list[position])
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Records with goods_type 3 and course_mode 2 open by the whole record; all others need
        // lib to be non-null.
        if (list[position].goods_type == 3 && list[position].course_mode == 2) {
            Utils.goCourseDetailActivity(this, list[position])
            return
        }
        val lib = list[position].lib!!
        // lib_type 5 and 6 pass lib.details_id and other types pass lib.goods_sn, each with the
        // record's goods_sn and the lib_type.
        if (lib.lib_type == 6 || lib.lib_type == 5) {
            Utils.goCourseDetailActivity(this, lib.details_id, list[position].goods_sn, lib.lib_type)
            return
        }
        Utils.goCourseDetailActivity(this, lib.goods_sn, list[position].goods_sn, lib.lib_type)
    }

    override fun getLayoutId(): Int = R.layout.activity_study_record
}
