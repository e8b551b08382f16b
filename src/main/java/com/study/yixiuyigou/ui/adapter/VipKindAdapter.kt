/*
 * Binds VIP plan options: a title, a selected or unselected background chosen by isSelect, and a
 * price. When the list holds a single plan, its card is widened to the screen width less 16dp on
 * each side.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.util.Utils

class VipKindAdapter(
    layoutResId: Int,
    data: List<ClassDetailBean>?
) : BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_title, item.title)
        val layoutBg = helper.getView<LinearLayout>(com.study.yixiuyigou.R.id.ll_vip_bg)
        if (item.isSelect == 0) {
            layoutBg.setBackgroundResource(com.study.yixiuyigou.R.drawable.vip_kind_unselect_bg)
        } else {
            layoutBg.setBackgroundResource(com.study.yixiuyigou.R.drawable.vip_kind_select_bg)
        }
        // A single item spans the screen width minus side margins
        if (data.size == 1) {
            val layoutParams = layoutBg.layoutParams
            // E.g. a 1080px-wide screen at density 3 gives 1080 - 48 * 2 = 984px.
            layoutParams.width = mContext.resources.displayMetrics.widthPixels - Utils.dip2px(mContext, 16f) * 2
            layoutBg.layoutParams = layoutParams
        }
        val tvPriceSymbol = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_price_num_10)
        val tvPrice = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_price_num)
        // The raw price string is split without normalizing: "99.00" has a zero fraction and shows
        // "99", while "99.50" shows the whole string "99.50".
        val price = item.price.split(".")
        if (item.price.toDouble() == 0.00) {
            tvPriceSymbol.visibility = View.GONE
            tvPrice.text = mContext.getString(com.study.yixiuyigou.R.string.free)
        } else {
            tvPriceSymbol.visibility = View.VISIBLE
            if (price.size > 1) {
                if (price[1].toInt() == 0) {
                    tvPrice.text = price[0]
                } else {
                    tvPrice.text = item.price
                }
            } else {
                tvPrice.text = item.price
            }
        }
    }

}
