/*
 * Binds each ClassDetailBean row of a course list: name, type label, a study count or schedule
 * line, a study-status badge for logged-in users, a live-state indicator for goods_type 3, a split
 * price and a cover image. convert runs for every bound row. It sets each view it may hide or show
 * on every call, so a recycled row does not keep the previous item's state. The kind field is
 * shared by all rows, and setKind turns on the position-based right margin at the end of convert.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.videoplayer.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.TimeUtil
import com.study.yixiuyigou.util.glide.GlideUtil

import java.math.BigDecimal
import java.util.Date

class TeacherClassAdapter(
    layoutResId: Int,
    data: List<ClassDetailBean>?
) : BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {

    /**
     * 1 leaves row margins alone; 2 makes convert set ll_bg's right margin by position.
     */
    private var kind = 1

    /**
     * Only switches to 2, with no way back; rows already on screen change only when they are bound
     * again.
     */
    fun setKind() {
        kind = 2
    }

    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(com.baijiayun.live.ui.R.id.tv_name, item.goods_name)
            .setText(R.id.tv_kind, item.goods_type_text)
            .setText(R.id.tv_study_num, item.people_number.toInt().toString() + "人")
        val mTvKind = helper.getView<TextView>(R.id.tv_kind)
        val llLiveState = helper.getView<LinearLayout>(R.id.ll_live_state)
        val tvIsStudy = helper.getView<TextView>(R.id.tv_is_study)
        // Hidden first so that a recycled row shows the badge only when this item qualifies.
        tvIsStudy.visibility = View.GONE
        // The badge needs a non-empty saved token and a non-empty is_study label; is_study_value 1
        // picks the first background color and any other value picks the second.
        if (!TextUtils.isEmpty(PrefUtil.getToken(Utils.context))) {
            val isStudy = item.is_study
            if (isStudy.isNotEmpty()) {
                if (item.is_study_value.toInt() == 1) {
                    tvIsStudy.setBackgroundColor(Color.parseColor("#67C23A"))

                } else {
                    tvIsStudy.setBackgroundColor(Color.parseColor("#F35959"))
                }
                helper.setText(R.id.tv_is_study, item.is_study.toString())
                tvIsStudy.visibility = View.VISIBLE
            }
        }
        
        // goods_type 3 swaps the type label for the live-state row and shows live_time_text in
        // place of the study count.
        if (item.goods_type == 3) {
            mTvKind.visibility = View.GONE
            llLiveState.visibility = View.VISIBLE
            val livePoint: TextView = helper.getView(R.id.tv_live_point)
            // Statuses 1 to 4 each set the dot color and the tv_about_time text; any other value
            // leaves both as the recycled view last had them.
            when (item.live_status) {
                1 -> {
                    livePoint.setTextColor(mContext.getColor(R.color.living))
                    helper.setText(R.id.tv_about_time, "直播中")
                }
                2 -> {
                    livePoint.setTextColor(mContext.getColor(R.color.wait_live))
                    helper.setText(R.id.tv_about_time, "待开播")
                }
                3 -> {
                    livePoint.setTextColor(mContext.getColor(R.color.live_end))
                    helper.setText(R.id.tv_about_time, "已结束")
                }
                4 -> {
                    livePoint.setTextColor(mContext.getColor(R.color.live_playback))
                    helper.setText(R.id.tv_about_time, "看回放")

                }
            }
            helper.setText(R.id.tv_study_num, item.live_time_text)
            // course_mode 2 undoes the live-state layout: the type label comes back with
            // course_people formatted into it, and the count line shows an enrolment date.
            if (item.course_mode == 2) {
                mTvKind.visibility = View.VISIBLE
                llLiveState.visibility = View.GONE
                mTvKind.text = mContext.getString(R.string.live_course_type2,item.course_people)
                // The stored times are multiplied by 1000 because Date takes milliseconds, so
                // these fields hold seconds.
                val applyStartDate = TimeUtil.getTimeYMD(Date(item.apply_start_time * 1000L))
                val applyEndDate = TimeUtil.getTimeYMD(Date(item.apply_end_time * 1000L))
                // Status 1 or 2 shows the enrolment start date and status 3 the end date; other
                // statuses keep the live_time_text set above.
                when(item.status){
                    1,2->{
                        helper.setText(R.id.tv_study_num,String.format("%s开始报名",applyStartDate))
                    }
                    3->{
                        helper.setText(R.id.tv_study_num,String.format("%s结束报名",applyEndDate))
                    }
                }


            }
        } else if (item.goods_type == 6) {
            // goods_type 6 shows the number of courses, e.g. course_count 5 gives "5门课程".
            helper.setText(R.id.tv_study_num, item.course_count.toString() + "门课程")

            mTvKind.visibility = View.VISIBLE
            if (llLiveState != null) {
                llLiveState.visibility = View.GONE
            }
        } else {
            mTvKind.visibility = View.VISIBLE
            if (llLiveState != null) {
                llLiveState.visibility = View.GONE
            }
        }

        val tvPriceSymbol = helper.getView<TextView>(R.id.tv_price_num_10)
        // stripTrailingZeros with toPlainString drops a zero fraction and keeps plain notation:
        // "19.90" becomes "19.9" and splits to ["19", "9"], while "20.00" becomes "20" with no
        // fraction part. A price that is not a number throws from BigDecimal here.
        val priceText = BigDecimal(item.price).stripTrailingZeros().toPlainString()
        val price = priceText.split(".")
        val mPriceMain = helper.getView<TextView>(R.id.tv_price_num)
        val mPriceDec = helper.getView<TextView>(R.id.tv_price_dec)
        mPriceMain.setTextColor(Color.parseColor(com.study.yixiuyigou.util.Utils.getThemeColor(mContext)))
        mPriceDec.setTextColor(Color.parseColor(com.study.yixiuyigou.util.Utils.getThemeColor(mContext)))
        tvPriceSymbol.setTextColor(Color.parseColor(com.study.yixiuyigou.util.Utils.getThemeColor(mContext)))
        // A price equal to zero shows the free text with no currency symbol and no decimals.
        if (item.price.toDouble() == 0.00) {
            tvPriceSymbol.visibility = View.GONE
            mPriceDec.visibility = View.GONE
            mPriceMain.text = mContext.getString(R.string.free)
        } else {
            tvPriceSymbol.visibility = View.VISIBLE
            mPriceDec.visibility = View.VISIBLE
            tvPriceSymbol.text = "¥"
            // The integer part and the fraction go in separate views, e.g. "19" and ".9".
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

        val coverImg = helper.getView<AppCompatImageView>(R.id.img_cover)
        GlideUtil.load(mContext, item.thumb, coverImg)
        // The last item gets an extra right margin
        if (kind == 2) {
            // Only the last position gets the 16dp right margin; a recycled row elsewhere gets 0
            // back. The cast requires ll_bg's layout params to be LinearLayout.LayoutParams.
            val layoutBg = helper.getView<LinearLayout>(R.id.ll_bg)
            val layoutParams = layoutBg.layoutParams as LinearLayout.LayoutParams
            layoutParams.rightMargin = if (helper.layoutPosition == data.size - 1) com.study.yixiuyigou.util.Utils.dip2px(mContext, 16f) else 0
            layoutBg.layoutParams = layoutParams
        }
    }
}
