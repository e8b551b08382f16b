/*
 * Binds a course card for the home modules: title, type name, learner count, price and thumbnail.
 * Live courses (goods_type 3) replace the type label with a coloured status dot and label, and
 * show the live time where the learner count was. The exception is course_mode 2, which switches
 * back to a type label built from course_people. The price is split at the decimal point into an
 * integer part and a fractional part, both drawn in the theme colour, and a price of 0.0 shows the
 * free text instead. setKind switches the adapter into series mode, where only the last card gets
 * a right margin.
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

class HomeModelClassAdapter(layoutResId: Int, data: List<HomeModelBean>?) : BaseQuickAdapter<HomeModelBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Starts at 1. setKind can only change it to 2, and nothing sets it back.
     */
    private var kind = 1 //1课程2系列课 复用

    override fun convert(helper: BaseViewHolder, item: HomeModelBean) {
        helper.setText(com.baijiayun.live.ui.R.id.tv_name, item.title)
                .setText(R.id.tv_type, item.goods_type_name)
                .setText(R.id.tv_study_num, item.people_number.toString() + "人")
        val tvType = helper.getView<TextView>(R.id.tv_type)
        val llLiveState = helper.getView<LinearLayout>(R.id.ll_live_state)
        if (item.goods_type == 3) {//直播

            tvType.visibility = View.GONE
            llLiveState.visibility = View.VISIBLE
            val tvPoint = helper.getView<TextView>(R.id.tv_live_point)
            //1=正在直播''2=待开播''3=已结束''4=看回放'',

            when (item.live_status) {
                1 -> {
                    tvPoint.setTextColor(mContext.getColor(R.color.living))

                    helper.setText(R.id.tv_course_state, "直播中")
                }
                2 -> {
                    tvPoint.setTextColor(mContext.getColor(R.color.wait_live))

                    helper.setText(R.id.tv_course_state, "待开播")
                }
                3 -> {
                    tvPoint.setTextColor(mContext.getColor(R.color.live_end))

                    helper.setText(R.id.tv_course_state, "已结束")
                }
                4 -> {
                    tvPoint.setTextColor(mContext.getColor(R.color.live_playback))

                    helper.setText(R.id.tv_course_state, "看回放")
                }
            }

            // This overwrites the learner count set above, so live cards show the time instead.
            helper.setText(R.id.tv_study_num, item.live_time_text)

            // Mode 2 reverses the visibility chosen just above, hiding the status row and showing
            // the type text again.
            if (item.course_mode == 2) {
                //1:直播课 2:合播课 3:视频课码
                tvType.visibility = View.VISIBLE
                llLiveState.visibility = View.GONE

                tvType.text = mContext.getString(R.string.live_course_type2, item.course_people)
            }
        } else {
            tvType.visibility = View.VISIBLE
            llLiveState.visibility = View.GONE
        }
        val tvUnit = helper.getView<TextView>(R.id.tv_unit)
        val price = item.price
        val priceText = price.toString()
        val tvMoney = helper.getView<TextView>(R.id.tv_money)
        val tvPriceXs = helper.getView<TextView>(R.id.tv_price_xs)
        tvUnit.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPriceXs.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvMoney.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // Splits the Double's text form. For example, 99.5 gives "99" and "5", so tv_unit shows 99
        // and tv_price_xs shows .5.
        val split = priceText.split(".")
        // Only an exact 0.0 counts as free. Any other value shows the ¥ sign in tv_money and the
        // integer part in tv_unit.
        if (price == 0.0) {
            tvMoney.visibility = View.GONE
            tvPriceXs.visibility = View.GONE
            tvUnit.text = mContext.getString(R.string.free)
        } else {
            tvMoney.visibility = View.VISIBLE
            tvPriceXs.visibility = View.VISIBLE
            tvMoney.text = "¥"

            tvUnit.text = split[0]
            if (split.size > 1) {
                // A zero fraction is hidden: 100.0 gives "0", so only 100 shows. For 1.05 the part
                // is "05", whose value 5 is non-zero, so ".05" is shown.
                if (split[1].toInt() == 0) {
                    tvPriceXs.visibility = View.GONE
                } else {
                    tvPriceXs.visibility = View.VISIBLE
                    tvPriceXs.text = "." + split[1]
                }

            } else {
                tvPriceXs.visibility = View.GONE
            }
        }
        val ivBg = helper.getView<AppCompatImageView>(R.id.iv_bg)
        GlideUtil.load(mContext, item.thumb, ivBg)
        // Only the last item of a series list gets a 16dp right margin, set on ll_bg; a recycled
        // row at another position gets 0 back.
        if (kind == 2) {
            // The cast assumes ll_bg sits inside a LinearLayout parent.
            val llBg = helper.getView<LinearLayout>(R.id.ll_bg)
            val layoutParams = llBg.layoutParams as LinearLayout.LayoutParams
            layoutParams.rightMargin = if (helper.layoutPosition == data.size - 1) Utils.dip2px(mContext, 16f) else 0//如果是系列课，最后一个marginRight设置16
            llBg.layoutParams = layoutParams
        }
    }


    /**
     * Turns on series mode for every card this adapter binds from now on.
     */
    fun setKind() {
        kind = 2
    }
}
