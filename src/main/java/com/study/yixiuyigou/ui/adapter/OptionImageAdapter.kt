/*
 * Shows a list of option images, each loaded into a card, with a 12 dp gap above every card except
 * the first.
 */
package com.study.yixiuyigou.ui.adapter

import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ImageBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

class OptionImageAdapter(layoutResId: Int, data: List<ImageBean>?) :
    BaseQuickAdapter<ImageBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ImageBean) {
        val ivCover: AppCompatImageView = helper.getView(R.id.iv_cover)
        GlideUtil.load(mContext, item.thumb_url, ivCover)

        val cardView: CardView = helper.getView(R.id.card_view)
        // The cast requires the card's parent to be a LinearLayout. The margin is set on every
        // bind because rows are reused, so a recycled view placed first loses the gap again.
        val layoutparams = cardView.layoutParams as LinearLayout.LayoutParams
        if (helper.layoutPosition == 0) {
            layoutparams.topMargin = 0
        } else {
            layoutparams.topMargin = Utils.dip2px(mContext, 12f)
        }
        cardView.layoutParams = layoutparams
    }
}
