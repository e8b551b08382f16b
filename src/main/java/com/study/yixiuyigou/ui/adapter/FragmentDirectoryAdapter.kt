/*
 * Binds each chapter row of a course directory: it sets the title, hides the divider on the last
 * row, and builds a nested FragmentSecondDirectoryAdapter over the row's goods_list inside the
 * row's own RecyclerView. The playGoodSn value is copied into each nested adapter only when that
 * adapter is created during binding, so setPlayGoodSn must be called before binding, or the list
 * refreshed afterwards, for the highlight to change. A click in a nested list reaches the
 * registered OnCourseClickListener as a pair of parent row and child row positions.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.CourseDirectoryBean

/**
 * 描述:课程目录
 *
 */
class FragmentDirectoryAdapter(layoutResId: Int, data: List<CourseDirectoryBean>?) : BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder>(layoutResId, data) {
    private var listener: OnCourseClickListener? = null
    private var playGoodSn = ""
    override fun convert(helper: BaseViewHolder, item: CourseDirectoryBean) {
        helper.setText(R.id.tv_title, item.title)
        // The holder is marked not recyclable, so each bound chapter row keeps its own nested list
        // and adapter instead of being reused for another chapter.
        helper.setIsRecyclable(false)

        val view = helper.getView<TextView>(R.id.view)
        // Only the final chapter, at position data.size - 1, loses its divider; with 3 chapters,
        // position 2 hides it and positions 0 and 1 show it.
        if (helper.layoutPosition == data.size - 1) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }

        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_list)
        // Every bind gives the nested list a new layout manager and a new adapter.
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        if (item.goods_list != null && item.goods_list.size > 0) {
            recyclerView.visibility = View.VISIBLE
            val fragmentSecondDirectoryAdapter = FragmentSecondDirectoryAdapter(com.study.yixiuyigou.R.layout.item_fragment_second_directory, item.goods_list)
            fragmentSecondDirectoryAdapter.setPlayGoodSn(playGoodSn)

            recyclerView.adapter = fragmentSecondDirectoryAdapter
            // The listener is dereferenced with !!, so setOnCourseClickListener must be called
            // before any lesson row can be clicked.
            fragmentSecondDirectoryAdapter.setOnItemClickListener { _, _, position ->
                listener!!.onCourseClick(helper.layoutPosition, position) //parent_position,child_position
            }
        } else {
            recyclerView.visibility = View.GONE
        }

    }

    fun setOnCourseClickListener(listener: OnCourseClickListener) {
        this.listener = listener
    }

    fun setPlayGoodSn(playGoodSn: String) {
        this.playGoodSn = playGoodSn
    }

    interface OnCourseClickListener {
        fun onCourseClick(parentsPosition: Int, childPosition: Int)
    }
}
