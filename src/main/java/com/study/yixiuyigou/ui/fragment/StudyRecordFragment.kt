/*
 * Shows the user's study records page by page, with header totals, a course-category filter and
 * pull-to-refresh. loadData requests the current page, onRefresh restarts from page 1, and
 * onLoadMoreRequested advances page until it reaches totalPage. success fills the header on page
 * 1, gives the first record of each date group a title, then replaces or extends list. page,
 * totalPage and dayGroups carry across pages and are reset by onRefresh, so each group title
 * appears once over the whole list. Row clicks open the record's course; child clicks choose
 * between the course and its latest lesson.
 */
package com.study.yixiuyigou.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.StudyRecordBean
import com.study.yixiuyigou.presenter.StudyRecordPresenter
import com.study.yixiuyigou.ui.adapter.StudyRecordAdapter
import com.study.yixiuyigou.ui.contract.StudyRecordContract
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.TimeUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
import com.study.yixiuyigou.widget.LoadingView
import com.study.yixiuyigou.widget.MyRefreshLayout

/**
 * 学习中心的学习记录页，与学习记录页相同
 */
class StudyRecordFragment : BaseFragment(), StudyRecordContract.View,
    BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The 1-based page last requested. It is advanced by onLoadMoreRequested before its response
     * arrives.
     */
    private var page = 1
    private var limit = 10
    /**
     * Taken from last_page in each success; it bounds onLoadMoreRequested.
     */
    private var totalPage = 1
    private val list = mutableListOf<ClassDetailBean>()
    //已有分组标题的日期分组（1 今天，2 昨天，3 前天，4 更早），跨页保留
    private val dayGroups = mutableSetOf<Int>()
    /**
     * The category index chosen in CourseTypeFragment. It is passed back to preselect that dialog
     * and sent to the presenter as the filter.
     */
    private var checkPosition = 0
    private lateinit var loadView: LoadingView
    private lateinit var adapter: StudyRecordAdapter
    private lateinit var presenter: StudyRecordPresenter

    override fun getLayoutId() = R.layout.fragment_study_record

    override fun initView() {
        // initView runs with the view created, so the !! holds there.
        val root = view!!
        root.findViewById<LinearLayout>(R.id.ll_screen).setOnClickListener {
            val typeFragment = CourseTypeFragment().instance(checkPosition)
            typeFragment.show(childFragmentManager, "课程分类")
            typeFragment.setOnTypeClickListener(object : CourseTypeFragment.OnTypeClickListener {
                override fun onTypeClick(position: Int, type: String) {
                    // A new category updates the label and reloads from page 1, clearing date
                    // groups.
                    checkPosition = position
                    root.findViewById<TextView>(R.id.tv_kind).text = type
                    onRefresh()
                }
            })
        }
        GlideUtil.loadHead(context, PrefUtil.getUserHead(context), root.findViewById<AppCompatImageView>(R.id.iv_head))
        root.findViewById<TextView>(R.id.tv_name).text = PrefUtil.getUserName(context)
        val recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = StudyRecordAdapter(R.layout.item_study_record, list)
        recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener(this, recyclerView)
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        loadView = LoadingView(context)
        loadView.noData(R.mipmap.icon_no_record, R.string.no_record, R.string.no_record_tips, -1)
        root.findViewById<MyRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        root.findViewById<LinearLayout>(R.id.ll_support).setOnClickListener { Utils.goSupportActivity(activity) }
        presenter = StudyRecordPresenter()
        presenter.init(this)
    }

    /**
     * Shows the dialog, unlike onLoadMoreRequested, which calls the presenter directly.
     */
    override fun loadData() {
        dialog.show()
        presenter.load(page, limit, checkPosition)
    }

    override fun onRefresh() {
        page = 1
        // Without this, records on the new first page whose date group was seen before the refresh
        // would lose their titles.
        dayGroups.clear()
        loadData()
    }

    private fun stopLoading() {
        dialog.dismiss()
        // view may already be gone when a response arrives, hence the safe calls.
        view?.findViewById<MyRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
    }

    override fun success(data: StudyRecordBean) {
        val root = view ?: return
        if (page == 1) {
            root.findViewById<TextView>(R.id.tv_all_num).text = data.cumulative.toString()
            root.findViewById<TextView>(R.id.tv_today_num).text = data.today.toString()
            root.findViewById<TextView>(R.id.tv_study_day).text = data.continuous.toString()
        }
        val records = data.list.data
        // An empty page clears list and shows loadView's no-record state in place of rows.
        if (records.isEmpty()) {
            list.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(loadView)
            stopLoading()
            return
        }
        //每个日期分组的第一条显示分组标题
        for (record in records) {
            // update_time is in seconds and handleDate takes milliseconds. Example: the first
            // today record adds group 1 and gets showText 1; later today records add nothing and
            // get no title; the first yesterday record gets 2.
            val day = TimeUtil.handleDate(record.update_time * 1000)
            if (dayGroups.add(day)) record.showText = day
        }
        totalPage = data.list.last_page
        if (page == 1) {
            list.clear()
            list.addAll(records)
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            // A single page ends load-more at once, so no further request is made.
            if (totalPage == 1) adapter.loadMoreEnd()
        } else {
            // Appends after the rows already shown; totalPage was updated above.
            adapter.addData(records)
            adapter.loadMoreComplete()
        }
        stopLoading()
    }

    override fun networkError() {
        stopLoading()
    }

    override fun error(msg: String) {
        stopLoading()
        ToastUtil.showShortToast(context, msg)
    }

    override fun onLoadMoreRequested() {
        // Example: with totalPage 3, page 2 becomes 3 and loads, and at page 3 load-more ends.
        if (page < totalPage) {
            page++
            presenter.load(page, limit, checkPosition)
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        Utils.goCourseDetailActivity(activity, list[position])
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //小班直播课按课程打开，其余按最近学习的课时打开
        val record = list[position]
        // goods_type 3 with course_mode 2 opens the course itself. Every other record needs lib,
        // which the !! requires to be non-null.
        if (record.goods_type == 3 && record.course_mode == 2) {
            Utils.goCourseDetailActivity(activity, record)
            return
        }
        val lib = record.lib!!
        // lib_type 5 or 6 opens by lib.details_id, and every other lib_type by lib.goods_sn, each
        // with the record's goods_sn.
        if (lib.lib_type == 6 || lib.lib_type == 5) {
            Utils.goCourseDetailActivity(activity, lib.details_id, record.goods_sn, lib.lib_type)
            return
        }
        Utils.goCourseDetailActivity(activity, lib.goods_sn, record.goods_sn, lib.lib_type)
    }
}
