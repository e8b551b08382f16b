/*
 * Renders each category with its title and, when it has children, a flow layout of child-title
 * tags. A tag tap reports that child's id through OnMenuClickListener, while taps on rl_kind go
 * through BaseQuickAdapter's child-click mechanism. setOnMenuClickListener must be called before
 * any tag is tapped.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CateCourseBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class RightCateAdapter(layoutResId: Int, data: List<CateCourseBean>?) :
    BaseQuickAdapter<CateCourseBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CateCourseBean) {
        helper.setText(R.id.tv_kine, item.title)
        val tagFlowLayout = helper.getView<TagFlowLayout>(R.id.flow_layout)
        // A null children list hides the flow layout entirely; an empty list leaves it visible
        // with no tags.
        if (item.children != null) {
            tagFlowLayout.visibility = View.VISIBLE
            val list: MutableList<String> = ArrayList()
            for (i in 0 until item.children.size) {
                list.add(item.children[i].title)
            }

            // Each tag inflates item_third_kind and takes its text from the list captured here, so
            // positions match item.children.
            val adapter: TagAdapter<String> = object : TagAdapter<String>(list) {
                override fun getView(parent: FlowLayout?, position: Int, o: String?): View {
                    val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_third_kind, tagFlowLayout, false)
                    val tv_name = view.findViewById<TextView>(R.id.tv_name)
                    tv_name.text = list.get(position)
                    return view
                }
            }
            tagFlowLayout.adapter = adapter
            // The tag position indexes item.children directly, which works because the list was
            // built in the same order.
            tagFlowLayout.setOnTagClickListener { _, position, _ ->
                listener!!.onMenuClick(item.children[position].id)
                false
            }
        } else {
            tagFlowLayout.visibility = View.GONE
        }
        helper.addOnClickListener(R.id.rl_kind)
    }

    /**
     * Set only through setOnMenuClickListener.
     */
    private var listener: OnMenuClickListener? = null

    interface OnMenuClickListener {
        fun onMenuClick(cateId: Int)
    }

    //设置接口回调的方法
    fun setOnMenuClickListener(listener: OnMenuClickListener) {
        this.listener = listener
    }
}
