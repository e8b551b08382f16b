/*
 * Binds points-history rows: the remark, the creation time, and a signed point amount whose sign
 * and color come from set_type.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.IntegralBean
import com.study.yixiuyigou.util.Utils

class IntegralListAdapter(layoutResId: Int, data: List<IntegralBean>) :
    BaseQuickAdapter<IntegralBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: IntegralBean) {
        helper.setText(R.id.tv_title, item.remark)
            .setText(R.id.tv_time, item.wap_create_time)
        val tv_point = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_point)
        // set_type 1 shows a gain, such as "+10", in the theme color. Set_type 2 shows a
        // deduction, such as "-10", in black. Any other value leaves tv_point's text and color
        // untouched in this bind.
        when (item.set_type) {
            1 -> {
                tv_point.text = "+" + item.point
                tv_point.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            }
            2 -> {
                tv_point.text = "-" + item.point
                tv_point.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.color_black))
            }
        }
    }


}
