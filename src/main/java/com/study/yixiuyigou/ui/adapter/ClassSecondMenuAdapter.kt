/*
 * Shows second-level class categories, each row with its title, a horizontal list of its courses
 * and a clickable rl_menu area reported through BaseQuickAdapter's child-click listener. Course
 * taps are forwarded to OnClassClickListener with the tapped ClassDetailBean.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.CateCourseBean
import com.study.yixiuyigou.model.entity.ClassDetailBean

class ClassSecondMenuAdapter(layoutResId: Int, data: List<CateCourseBean>) : BaseQuickAdapter<CateCourseBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CateCourseBean) {
        helper.setText(R.id.tv_name, item.title)
        val classRec = helper.getView<RecyclerView>(R.id.recycler_view)
        // A category with no goods hides its list instead of showing an empty one. Otherwise a
        // fresh TeacherClassAdapter is built on each bind and switched by setKind before it is
        // attached.
        if (item.goods.data.size > 0) {
            //说明有数据
            classRec.visibility = View.VISIBLE
            classRec.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val classAdapter = TeacherClassAdapter(com.study.yixiuyigou.R.layout.item_type3_class, item.goods.data)
            classAdapter.setKind()
            classRec.adapter = classAdapter

            // setOnClassClickListener must be called before a course is tapped, since listener is
            // dereferenced with !!.
            classAdapter.setOnItemClickListener { _, _, position ->
                listener!!.onClassClick(item.goods.data[position])
            }

        } else {
            classRec.visibility = View.GONE
        }
        helper.addOnClickListener(com.study.yixiuyigou.R.id.rl_menu)
    }

    private var listener: OnClassClickListener? = null

    fun setOnClassClickListener(listener: OnClassClickListener) {
        this.listener = listener
    }
    interface OnClassClickListener{
        fun onClassClick(detailBean: ClassDetailBean)
    }

}
