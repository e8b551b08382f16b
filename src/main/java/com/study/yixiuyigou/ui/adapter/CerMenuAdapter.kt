/*
 * Draws the left-hand category menu, styling each row from its isSelect code and tinting the
 * tv_select marker with the theme colour on every bind.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.CerListBean
import com.study.yixiuyigou.util.Utils

class CerMenuAdapter(layoutResId: Int, data: List<CerListBean>) : BaseQuickAdapter<CerListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CerListBean) {
        helper.setText(R.id.tv_name, item.title)
        val rlLeft = helper.getView<RelativeLayout>(R.id.rl_left)
        val tvSelect = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_select)
        val tvName =  helper.getView<TextView>(R.id.tv_name)
        Utils.setViewColor(tvSelect, Utils.getThemeColor(mContext))
        // 0 is a plain row. 1 is the selected row, with cer_select_bg, a theme-coloured title and
        // a visible marker. 2 and 3 keep the plain title and hidden marker but use backgrounds
        // with a rounded right-bottom or right-top corner. Any other value matches no branch, so
        // the row keeps whatever styling its recycled view had.
        when (item.isSelect) {
            0 -> {
                rlLeft.setBackgroundResource(com.study.yixiuyigou.R.drawable.white_bg)
                tvName.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.title_color))
                tvSelect.visibility = View.GONE
            }
            1 -> {
                rlLeft.setBackgroundResource(com.study.yixiuyigou.R.drawable.cer_select_bg)
                tvName.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
                tvSelect.visibility = View.VISIBLE
            }
            2 -> {
                rlLeft.setBackgroundResource(com.study.yixiuyigou.R.drawable.right_bottom_round_12)
                tvName.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.title_color))
                tvSelect.visibility = View.GONE
            }
            3->{
                rlLeft.setBackgroundResource(com.study.yixiuyigou.R.drawable.right_top_round_12)
                tvName.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.title_color))
                tvSelect.visibility = View.GONE
            }
        }

    }
}
