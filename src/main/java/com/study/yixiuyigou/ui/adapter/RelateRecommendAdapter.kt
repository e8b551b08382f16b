/*
 * Binds related-recommendation cards with a title, type text, rounded thumbnail and a price or
 * author line. It also sizes each card from the list length and adds trailing space after the last
 * card.
 */
package com.study.yixiuyigou.ui.adapter

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

import java.math.BigDecimal

class RelateRecommendAdapter(layoutResId: Int, data: List<ClassDetailBean>?) :
    BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_title, item.goods_name)
            .setText(R.id.tv_info, item.goods_type_text)
        val imageView = helper.getView<AppCompatImageView>(R.id.view_dot)
        GlideUtil.loadRound(mContext, item.thumb, imageView, 2)
        val description = helper.getView<TextView>(R.id.tv_description)
        // A null price clears the text, and zero shows the fixed free label. Otherwise
        // trailing zeros are trimmed: 12.50 becomes "12.5", and 100.00 becomes "100" rather than
        // "1E+2".
        if (item.price != null) {
            if (item.price.toDouble() == 0.0) {
                description.text = "免费"
            } else {
                description.text = BigDecimal(item.price.toString())
                    .stripTrailingZeros().toPlainString()
            }
        } else {
            description.text = ""
        }
        // Type 10 overrides the price text set above with the author, so the price branch only
        // shows for other types.
        if (item.goods_type != null && item.goods_type == 10) {
            description.text = item.author
        }
        val ll_bg = helper.getView<LinearLayout>(com.study.yixiuyigou.R.id.ll_bg)
        val layoutParams = ll_bg.layoutParams as RecyclerView.LayoutParams
        // With several items each card has a fixed 310 dp width; a single card fills the screen
        // width minus 16 dp. For example, if dip2px gives 48 px for 16 dp, a 1080-pixel screen
        // yields 1032 px.
        if (data.size > 1) {
            layoutParams.width = Utils.dip2px(mContext, 310F)
            ll_bg.layoutParams = layoutParams
        } else {
            layoutParams.width =
                mContext.resources.displayMetrics.widthPixels - Utils.dip2px(mContext, 16F)
            ll_bg.layoutParams = layoutParams
        }
        val param = helper.getView<RelativeLayout>(com.study.yixiuyigou.R.id.rl_recommend)
            .layoutParams as LinearLayout.LayoutParams
        // Only the last card gets a 16 dp end margin. The other rows reset it to zero so a
        // recycled view does not keep it.
        if (helper.layoutPosition == data.size - 1) {
            param.setMargins(0, 0, Utils.dip2px(mContext, 16F), 0)
        } else {
            param.setMargins(0, 0, 0, 0)
        }
    }
}
