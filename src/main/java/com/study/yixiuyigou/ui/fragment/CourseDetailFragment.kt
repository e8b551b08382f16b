/*
 * Shows a course's rich-text content, its teachers and related courses from a ClassDetailBean
 * passed as a Parcelable argument. The fragment makes no request of its own, so loadData is empty,
 * and each section with no data is hidden.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.ui.adapter.RelateRecommendAdapter
import com.study.yixiuyigou.util.Utils

/**
 * 课程详情：图文详情、授课老师、相关推荐
 */
class CourseDetailFragment : BaseFragment() {

    private var detailBean: ClassDetailBean? = null

    /**
     * Returns a new fragment carrying the bean under "detail", which onCreate and initView
     * require.
     */
    fun instance(detailBean: ClassDetailBean): CourseDetailFragment {
        val fragment = CourseDetailFragment()
        val bundle = Bundle()
        bundle.putParcelable("detail", detailBean)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        detailBean = arguments!!.getParcelable("detail")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_detail
    }

    override fun initView() {
        val bean = detailBean!!
        val view = requireView()
        // Null content renders an empty page. The text is wrapped by Utils.getHtmlData and loaded
        // without a base URL.
        view.findViewById<WebView>(R.id.web_view)
            .loadDataWithBaseURL(null, Utils.getHtmlData(bean.content ?: ""), "text/html", "utf-8", null)
        // 老师列表，点击由 TeacherListFragment 回调给宿主
        if (bean.teachers != null && bean.teachers.isNotEmpty()) {
            // This check stops a second teacher list from being added when the view is recreated
            // and the child fragment manager already holds one.
            if (childFragmentManager.findFragmentById(R.id.frame_teacher) == null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.frame_teacher, TeacherListFragment().instance(ArrayList(bean.teachers)))
                    .commit()
            }
        } else {
            view.findViewById<View>(R.id.ll_teacher).visibility = View.GONE
        }
        val related = bean.related_goods
        if (related != null && related.isNotEmpty()) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Clicks index the same related list given to the adapter, so the tapped course is
            // opened.
            val adapter = RelateRecommendAdapter(R.layout.item_relate_recommend, related)
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                Utils.goCourseDetailActivity(activity, related[position])
            }
        } else {
            view.findViewById<View>(R.id.ll_related).visibility = View.GONE
        }
    }

    override fun loadData() {
    }
}
