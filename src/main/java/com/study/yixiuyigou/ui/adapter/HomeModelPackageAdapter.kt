/*
 * Binds course-package cards showing title, type label, course count, thumbnail and a price drawn
 * in the theme color. The price's string form is split at the decimal point into an integer view
 * and a fraction view, and a zero price shows the free string instead. Card width depends on how
 * many items the adapter holds, and right padding depends on whether the card is last, so both are
 * set again on every bind.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.HomeModelBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

class HomeModelPackageAdapter(layoutResId: Int, data: List<HomeModelBean>) :
    BaseQuickAdapter<HomeModelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: HomeModelBean) {
        helper.setText(R.id.tv_name, item.title).setText(R.id.tv_label, item.goods_type_name)
            .setText(R.id.tv_study_num, item.course_count.toString() + "门课程")
        val tv_rmb = helper.getView<TextView>(R.id.tv_rmb)
        // Integer part and decimal part of the price are shown separately
        val price = item.price.toString().split(".")
        val integerPrice = helper.getView<TextView>(R.id.tv_price)
        val decimalPrice = helper.getView<TextView>(R.id.tv_decimal)
        integerPrice.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        decimalPrice.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tv_rmb.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // Only a price of exactly zero takes this branch; the currency sign and fraction view are
        // hidden so only the free text remains.
        if (item.price == 0.00) {
            tv_rmb.visibility = View.GONE
            decimalPrice.visibility = View.GONE
            integerPrice.text = mContext.getString(R.string.free)
        } else {
            tv_rmb.visibility = View.VISIBLE
            decimalPrice.visibility = View.VISIBLE
            tv_rmb.text = "¥"
            integerPrice.text = price[0]
            if (price.size > 1) {
                // A fraction of "0", as from 99.0, is hidden so the price reads 99; a fraction of
                // "5", from 99.5, is shown as ".5".
                if (price[1].toInt() == 0) {
                    decimalPrice.visibility = View.GONE
                } else {
                    decimalPrice.visibility = View.VISIBLE
                    decimalPrice.text = "." + price[1]
                }
            } else {
                decimalPrice.visibility = View.GONE
            }
        }

        val iv = helper.getView<AppCompatImageView>(R.id.iv_img)
        GlideUtil.load(mContext, item.thumb, iv)

        val ll_package = helper.getView<LinearLayout>(R.id.ll_package)
        val dm = mContext.resources.displayMetrics
        val mLayoutParams = ll_package.layoutParams
        // A lone card spans the screen width less 16 dp. With several cards, each is the screen
        // width less 150 raw pixels; on a 1080-pixel screen that is 930.
        if (data.size == 1) {
            mLayoutParams.width = dm.widthPixels - Utils.dip2px(mContext, 16f)
        } else {
            mLayoutParams.width = dm.widthPixels - 100 - 50
        }
        ll_package.layoutParams = mLayoutParams
        // Only the last card gets the 16 dp right padding, which gives an end gap; a recycled card
        // elsewhere gets 0 back.
        if (helper.layoutPosition == data.size - 1) {
            ll_package.setPadding(0, 0, Utils.dip2px(mContext, 16f), 0)
        } else {
            ll_package.setPadding(ll_package.paddingLeft, 0, 0, 0)
        }
    }
}
