/*
 * Binds video course cards: name, type label, a price split into symbol, integer part and
 * fraction, and a cover image. The price handling matches TeacherClassAdapter: the number is
 * normalized with BigDecimal, zero shows the free text, and a non-zero fraction appears in its own
 * view.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

import java.math.BigDecimal

class VideoClassAdapter(
    layoutResId: Int,
    data: List<ClassDetailBean>?
) : BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {

    /**
     * The last-row margin block at the end of convert runs only when this is 2.
     */
    private var kind = 1

    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_name, item.goods_name)
            .setText(com.study.yixiuyigou.R.id.tv_kind, item.goods_type_text)

        val tvPriceSymbol = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_price_num_10)

        // "49.50" becomes "49.5" and splits into "49" and "5", while "30.00" becomes "30" with a
        // single part, so the decimal view is hidden.
        val priceText = BigDecimal(item.price).stripTrailingZeros().toPlainString()
        val price = priceText.split(".")
        val mPriceMain = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_price_num)
        val mPriceDec = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_price_dec)
        mPriceMain.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        mPriceDec.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPriceSymbol.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // Comparing the parsed Double with 0.00 treats "0", "0.0" and "0.00" alike as free.
        if (item.price.toDouble() == 0.00) {
            tvPriceSymbol.visibility = View.GONE
            mPriceDec.visibility = View.GONE
            mPriceMain.text = mContext.getString(com.study.yixiuyigou.R.string.free)
        } else {
            tvPriceSymbol.visibility = View.VISIBLE
            mPriceDec.visibility = View.VISIBLE
            tvPriceSymbol.text = "¥"
            mPriceMain.text = price[0]
            if (price.size > 1) {
                if (price[1].toInt() == 0) {
                    mPriceDec.visibility = View.GONE
                } else {
                    mPriceDec.visibility = View.VISIBLE
                    mPriceDec.text = ".${price[1]}"
                }
            } else {
                mPriceDec.visibility = View.GONE
            }
        }

        val coverImg = helper.getView<AppCompatImageView>(com.study.yixiuyigou.R.id.img_cover)
        GlideUtil.load(mContext, item.thumb, coverImg)
        // The last item gets an extra right margin
        if (kind == 2) {
            // Only the row at the last position gets its right margin set to 16dp; rows at other
            // positions leave ll_bg's margin untouched.
            if (helper.layoutPosition == data.size - 1) {
                val layoutBg = helper.getView<LinearLayout>(com.study.yixiuyigou.R.id.ll_bg)
                val layoutParams = layoutBg.layoutParams as LinearLayout.LayoutParams
                layoutParams.rightMargin = Utils.dip2px(mContext, 16f)
                layoutBg.layoutParams = layoutParams
            }
        }
    }

}
