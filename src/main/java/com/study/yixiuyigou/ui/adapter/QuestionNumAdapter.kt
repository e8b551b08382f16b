/*
 * Binds each QuestionNumBean row to its name and a row of digit images built from its number, and
 * hides the divider on the final row. The digit images are rebuilt from scratch on every bind.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.QuestionNumBean
import com.study.yixiuyigou.util.Utils

class QuestionNumAdapter(layoutResId: Int, data: List<QuestionNumBean>?):
    BaseQuickAdapter<QuestionNumBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: QuestionNumBean) {
        helper.setText(R.id.tv_name,item.name)
        val viewLine = helper.getView<TextView>(com.study.yixiuyigou.R.id.view_line)
        val llNum = helper.getView<LinearLayout>(com.study.yixiuyigou.R.id.ll_num)
        // Rows are recycled, so this clears the digit images left from the previous item; without
        // it images would pile up.
        llNum.removeAllViews()
        // Example: a num of 305 becomes "305", so three images are added, for 3, 0 and 5.
        val num = item.num.toString()
        // one digit image per character of the number
        for (c in num) {
            val img = AppCompatImageView(mContext).apply {
                layoutParams = ViewGroup.LayoutParams(Utils.dip2px(mContext,15f),Utils.dip2px(mContext,30f))
                setImageResource(Utils.getNumPic(Integer.parseInt(c.toString())))
            }
            llNum.addView(img)
        }
        // Both branches set visibility, so a recycled row that was once last does not keep its
        // divider hidden.
        if (helper.layoutPosition == data.size -1){
            viewLine.visibility = View.GONE
        } else {
            viewLine.visibility = View.VISIBLE
        }
    }
}
