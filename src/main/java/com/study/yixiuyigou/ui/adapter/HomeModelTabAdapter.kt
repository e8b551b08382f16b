/*
 * Binds home tab cells either with image and title (showType 1) or as text only with a divider
 * line. rowNum is the number of cells per row. slideType 1 behaves like a grid: rows after the
 * first get a top margin and dividers drop at row ends. Any other slideType gives every cell a
 * fixed width of screen width divided by rowNum. Both layout param objects are written back at the
 * end so changes reach recycled views.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.HomeModelBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

class HomeModelTabAdapter(layoutResId: Int, data: List<HomeModelBean>, val rowNum: Int, val showType : Int, val slideType : Int) :
    BaseQuickAdapter<HomeModelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: HomeModelBean) {
        helper.setText(R.id.tv_name, item.title)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val iv_img = helper.getView<AppCompatImageView>(R.id.iv_img)

        GlideUtil.load(mContext, item.thumb, iv_img)

        val rlImg = helper.getView<RelativeLayout>(R.id.rl_img)
        val mLayoutParams: LinearLayout.LayoutParams =
            rlImg.layoutParams as LinearLayout.LayoutParams

        val llTab = helper.getView<LinearLayout>(com.study.yixiuyigou.R.id.ll_tab)
        val mLayoutParamsTab = llTab.layoutParams
        val tvLine = helper.getView<TextView>(R.id.tv_line)
        if (showType == 1) {
            iv_img.visibility = View.VISIBLE
        } else {
            iv_img.visibility = View.GONE
            // Text size drops from 14 to 12 sp once rowNum exceeds 3, so 4 cells per row use 12
            // sp.
            if (rowNum > 3) {
                tv_name.textSize = 12f
            } else {
                tv_name.textSize = 14f
            }
            // Hide the divider line after the last tab
            if(slideType == 1) {
                // For rowNum 4, this hides the divider at positions 3, 7, 11 and so on (each row's end).
                if((helper.layoutPosition + 1) % rowNum == 0) {
                    tvLine.visibility = View.GONE
                }else {
                    tvLine.visibility = View.VISIBLE
                }
            }else {
                // Outside slideType 1, only the final item in data hides its divider.
                if(helper.layoutPosition == data.size-1) {
                    tvLine.visibility = View.GONE
                }else {
                    tvLine.visibility = View.VISIBLE
                }
            }

        }
        val dm = mContext.resources.displayMetrics
        if(slideType == 1) {
            // With rowNum 4, positions 0 to 3 form the first row and get no top margin; position 4
            // onward get 16 dp.
            if (helper.layoutPosition >rowNum-1) {
                mLayoutParams.topMargin = Utils.dip2px(mContext, 16f)
            } else {
                mLayoutParams.topMargin = 0
            }
        }else {
            // Integer division: a 1080-pixel screen with rowNum 4 gives each tab 270 pixels.
            // rowNum of 0 here throws ArithmeticException.
            mLayoutParamsTab.width = (dm.widthPixels / rowNum)
        }

        rlImg.layoutParams = mLayoutParams
        llTab.layoutParams = mLayoutParamsTab
    }
}
