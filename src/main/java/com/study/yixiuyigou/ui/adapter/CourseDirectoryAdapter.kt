/*
 * Renders a two-level course directory: each chapter row shows its title and a nested list of its
 * goods_list built with SecondDirectoryAdapter. Expansion comes from item.isOpen, which this class
 * only reads: a value of 1 shows the inner list and a down triangle. Taps on a chapter header
 * reach the screen as child clicks on rl_title. Taps on a lesson go through OnCourseClickListener
 * with both positions, so setOnCourseClickListener has to be called before lessons are tapped.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CourseDirectoryBean

/************************************************************************************
 *
 * 文 件 名 :  CourseDirectoryAdapter
 *
 * 功能说明 :  课程目录
 *
 ***********************************************************************************/
class CourseDirectoryAdapter(layoutResId: Int, data: List<CourseDirectoryBean>) :
    BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder>(layoutResId, data) {

    /**
     * 点击回调接口
     */
    interface OnCourseClickListener {
        /**
         * parentsPosition is the chapter row's layout position; childPosition is the lesson's
         * index inside that chapter's goods_list.
         */
        fun onCourseClick(parentsPosition: Int, childPosition: Int)
    }

    private var listener: OnCourseClickListener? = null

    override fun convert(helper: BaseViewHolder, item: CourseDirectoryBean) {

        helper.setText(R.id.tv_title, item.title)

        val tv_line = helper.getView<TextView>(R.id.tv_line)
        // The divider is hidden only under the last chapter.
        if (helper.layoutPosition == data.size - 1) {
            tv_line.visibility = View.GONE
        } else {
            tv_line.visibility = View.VISIBLE
        }

        val tv_icon = helper.getView<TextView>(R.id.tv_icon)
        val recyclerView = helper.getView<RecyclerView>(R.id.second_recyclerView)
        // Nested scrolling is turned off on the inner list, leaving scrolling to the outer list.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        if (item.goods_list != null && item.goods_list.size > 0){
            // A new inner adapter is built on each bind, so a recycled row shows only this
            // chapter's lessons.
            val adapter = SecondDirectoryAdapter(R.layout.item_second_directory, item.goods_list)
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { _, _, childPosition ->
                listener!!.onCourseClick(helper.layoutPosition, childPosition)
            }
            // Only isOpen == 1 expands the chapter; null or any other value collapses it.
            if (item.isOpen == null || item.isOpen != 1) {
                recyclerView.visibility = View.GONE
                tv_icon.text = mContext.getString(R.string.triangle_right)
            } else {
                recyclerView.visibility = View.VISIBLE
                tv_icon.text = mContext.getString(R.string.triangle_down)
            }
        }else {
            // A chapter without lessons keeps its list hidden but still shows the arrow that
            // matches its isOpen state.
            recyclerView.visibility = View.GONE
            if (item.isOpen == null || item.isOpen != 1) {
                tv_icon.text = mContext.getString(R.string.triangle_right)
            } else {
                tv_icon.text = mContext.getString(R.string.triangle_down)
            }
        }

        helper.addOnClickListener(R.id.rl_title)
    }

    /**
     * 设置课程点击回调
     */
    fun setOnCourseClickListener(listener: OnCourseClickListener) {
        this.listener = listener
    }

}
