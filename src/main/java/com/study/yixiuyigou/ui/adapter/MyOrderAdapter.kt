/*
 * Binds each order row: title, list price, type text, order number, rounded cover, and a paid
 * price split into symbol, whole and decimal parts in the theme color. Only orders with status 1
 * show the status bar. That bar's pay button is tinted, and pay and delete are registered as child
 * clicks.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

/**
 * @Description 我的订单
 */
class MyOrderAdapter(layoutResId: Int, data: List<OrderDetailBean>?) :
    BaseQuickAdapter<OrderDetailBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: OrderDetailBean) {
        helper.setText(R.id.tv_title, item.goods_name)
              .setText(R.id.tv_price, "¥" + item.price)
              .setText(R.id.tv_order_type, item.goods_type_text)
              .setText(R.id.tv_order_num, "订单号"+item.order_sn)

        val ivCover : AppCompatImageView = helper.getView(R.id.iv_cover)
        GlideUtil.loadRound(mContext, item.thumb, ivCover, 4)

        val tvPriceSymbol: TextView = helper.getView(R.id.tv_price_symbol)
        // The paid price's text is split on the point, so "99.5" shows as 99 and .5. Without a
        // point the decimal view is hidden.
        val list = item.pay_price.toString().split(".")
        val tvPriceInt: TextView = helper.getView(R.id.tv_price_int)
        val tvPriceDec: TextView = helper.getView(R.id.tv_price_dec)
        tvPriceInt.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPriceDec.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPriceSymbol.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPriceSymbol.text = "¥"
        tvPriceInt.text = list[0]
        if (list.size > 1) {
            tvPriceDec.visibility = View.VISIBLE
            tvPriceDec.text = "." + list[1]
        } else {
            tvPriceDec.visibility = View.GONE
        }

        val llStatus: LinearLayout = helper.getView(R.id.ll_status)
        // A null status, or any status other than 1, hides the bar, and then no child clicks are
        // registered for pay or delete.
        if (item.order_status == null || item.order_status != 1) {
            llStatus.visibility = View.GONE
        } else {
            llStatus.visibility = View.VISIBLE
            val tvPay: TextView = helper.getView(R.id.tv_pay)
            // The pay button's background must be a GradientDrawable for the cast to succeed; its
            // fill is replaced with the theme color on every bind.
            val drawable: Drawable = tvPay.background
            (drawable as GradientDrawable).setColor(Color.parseColor(Utils.getThemeColor(mContext)))
            helper.addOnClickListener(R.id.tv_pay)
                .addOnClickListener(R.id.tv_delete_order)
        }
    }
}
