/*
 * Binds each favorited course row: name, type text, learner count, cover image, a price split into
 * symbol, whole and decimal parts, and, for goods type 3, a colored live-status row in place of
 * the type label. The editState field, set through setEditState, decides on every convert call
 * whether the row shows a selection checkbox and whether left swipe is allowed. Checkbox toggles
 * go to the registered OnCheckChangeListener with the row's layout position. Taps on the content
 * and right views are registered as child clicks for the host to handle through the base adapter.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

/**
 * @Description 我的收藏
 */
class MyCollectionAdapter(layoutResId: Int, data: List<ClassDetailBean>?) :
    BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {

    /**
     * A value of 1 means edit mode, and any other value is normal mode. It is read only inside
     * convert, so a change reaches rows only as they are rebound.
     */
    private var editState: Int = 0

    private var listener : OnCheckChangeListener? = null

    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_name, item.goods_name)
              .setText(R.id.tv_cource_type, item.goods_type_text)
              .setText(R.id.tv_study_num, item.people_number.toInt().toString() + "人")
        val tvType: TextView = helper.getView(R.id.tv_cource_type)
        val llLiveState: LinearLayout = helper.getView(R.id.ll_live_state)
        when(item.goods_type) {
            3 -> {
                tvType.visibility = View.GONE
                llLiveState.visibility = View.VISIBLE
                val tvLivePoint: TextView = helper.getView(R.id.tv_live_point)
                // Statuses 1 to 4 map to live now, waiting to start, ended and replay, each with
                // its own dot color. Other values set neither, so the reused view keeps whatever
                // text and color it held before.
                when(item.live_status) {
                    1 -> {
                        tvLivePoint.setTextColor(mContext.getColor(R.color.living))
                        helper.setText(R.id.tv_live_state, "直播中")
                    }
                    2 -> {
                        tvLivePoint.setTextColor(mContext.getColor(R.color.wait_live))
                        helper.setText(R.id.tv_live_state, "待开播")
                    }
                    3 -> {
                        tvLivePoint.setTextColor(mContext.getColor(R.color.live_end))
                        helper.setText(R.id.tv_live_state, "已结束")
                    }
                    4 -> {
                        tvLivePoint.setTextColor(mContext.getColor(R.color.live_playback))
                        helper.setText(R.id.tv_live_state, "看回放")
                    }
                }
            }
            else -> {
                tvType.visibility = View.VISIBLE
                llLiveState.visibility = View.GONE
            }
        }
        val tvPriceSymbol : TextView = helper.getView(R.id.tv_price_symbol)
        // The price is split on the decimal point, so "29.90" gives "29" and "90", shown as 29 and
        // .90. A price with no point leaves one element and hides the decimal view.
        val list = item.price.split(".")
        val tvPriceInt : TextView = helper.getView(R.id.tv_price)
        val tvPriceDec : TextView = helper.getView(R.id.tv_price_dec)
        tvPriceInt.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPriceDec.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPriceSymbol.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // A zero price hides the symbol and decimal views and puts the free string in the
        // whole-number view.
        if (item.price.toDouble() == 0.0) {
            tvPriceSymbol.visibility = View.GONE
            tvPriceDec.visibility = View.GONE
            tvPriceInt.text = mContext.getString(R.string.free)
        } else {
            tvPriceSymbol.visibility = View.VISIBLE
            tvPriceDec.visibility = View.VISIBLE
            tvPriceSymbol.text = "¥"
            tvPriceInt.text = list[0]
            if (list.size > 1) {
                tvPriceDec.visibility = View.VISIBLE
                tvPriceDec.text = "." + list[1]
            } else {
                tvPriceDec.visibility = View.GONE
            }
        }

        val ivCover : AppCompatImageView = helper.getView(R.id.iv_cover)
        GlideUtil.load(mContext, item.thumb, ivCover)

        val cbCheckBox : CheckBox = helper.getView(R.id.check_box)
        val swipeView : EasySwipeMenuLayout = helper.getView(R.id.easy_layout)
        if (editState == 1) {
            cbCheckBox.visibility = View.VISIBLE
            swipeView.setCanLeftSwipe(false)
            // A null isSelect counts as selected; only 0 leaves the box unchecked.
            cbCheckBox.isChecked = item.isSelect == null || item.isSelect != 0
        } else {
            cbCheckBox.visibility = View.GONE
            swipeView.setCanLeftSwipe(true)
        }

        // The position is read from the holder when the box is toggled, not when the row was
        // bound.
        cbCheckBox.setOnCheckedChangeListener {
            _, isChecked ->
            listener!!.onCheckChange(helper.layoutPosition, isChecked)
        }
        helper.addOnClickListener(R.id.content)
              .addOnClickListener(R.id.right)
    }

    /**
     * This only stores the mode. The caller must rebind the rows, for example by notifying the
     * adapter, before the visible rows change.
     */
    fun setEditState(editState: Int) {
        this.editState = editState
    }

    interface OnCheckChangeListener {
        fun onCheckChange(position: Int, isCheck : Boolean)
    }

    fun setOnCheckChangeListener(listener : OnCheckChangeListener) {
        this.listener = listener
    }
}
