/*
 * Binds course type labels. The selected one (isCheck == 1) is colored with the app's theme color
 * and the rest are black; selection is held in the data, not in the adapter.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CourseTypeBean
import com.study.yixiuyigou.util.Utils

class CourseTypeAdapter (layoutResId: Int, data: List<CourseTypeBean>) :
    BaseQuickAdapter<CourseTypeBean, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: CourseTypeBean) {
        helper.setText(R.id.tv_title, item.courseType)

        val tv_title = helper.getView<TextView>(R.id.tv_title)
        if (item.isCheck == 1) {
            tv_title.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        } else {
            tv_title.setTextColor(mContext.getColor(R.color.color_black))
        }
    }
}
