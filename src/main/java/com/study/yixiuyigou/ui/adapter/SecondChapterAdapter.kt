/*
 * Binds question-chapter rows with a done/total count, divider lines hidden on the last row, a
 * lock or a do-it label chosen by isMustBuy, and a theme-colored progress bar. The bar is sized in
 * a one-shot pre-draw callback, because it needs the measured background view.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.QuestionChapterBean
import com.study.yixiuyigou.util.Utils

class SecondChapterAdapter(layoutResId: Int, list: List<QuestionChapterBean>?, isMustBuy: Int) :
    BaseQuickAdapter<QuestionChapterBean, BaseViewHolder>(layoutResId, list) {
    private val isMustBuy: Int
    override fun convert(helper: BaseViewHolder, item: QuestionChapterBean) {
        helper.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_count, item.done_question_number.toString()+"/"+item.question_number+"题")
        val line = helper.getView<TextView>(com.study.yixiuyigou.R.id.view_line)
        val lineCopy = helper.getView<TextView>(com.study.yixiuyigou.R.id.view_line_copy)
        if (helper.layoutPosition == data.size -1){
            line.visibility = View.GONE
            lineCopy.visibility = View.GONE
        }else{
            line.visibility = View.VISIBLE
            lineCopy.visibility = View.VISIBLE
        }
        val doText = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_test)
        val ivLock = helper.getView<AppCompatImageView>(com.study.yixiuyigou.R.id.iv_lock)
        // The adapter-wide isMustBuy flag applies the same lock state to every row.
        if (isMustBuy == 1){
            ivLock.visibility = View.VISIBLE
            doText.visibility = View.GONE
        }else{
            ivLock.visibility = View.GONE
            doText.visibility = View.VISIBLE
        }

        val progressBgTv = helper.getView<TextView>(R.id.aqc_question_tv_index)
        val progressTv = helper.getView<TextView>(R.id.aqc_question_tv_progress)
        // progress can only be sized once the background view has been measured
        progressBgTv.viewTreeObserver.addOnPreDrawListener(object :ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Example: 3 done of 12 gives 0.25, passed on as 25.0.
                val doneRatio = (item.done_question_number.toDouble() / item.question_number.toDouble())
                Utils.setDoneProgress(progressBgTv,progressTv,doneRatio * 100)
                // The listener removes itself so the progress is set once per bind rather than
                // before every frame.
                progressBgTv.viewTreeObserver.removeOnPreDrawListener(this)
                // Returning false cancels this draw pass, so the view is drawn again after the
                // progress has been set.
                return false
            }
        })
        // The theme color is read on every bind. The do-it label gets the "#33" alpha-prefixed
        // version, while the progress bar gets the full color.
        doText.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        Utils.setViewColor(doText,Utils.getThemeColor(mContext).replace("#","#33"))
        Utils.setViewColor(progressTv,Utils.getThemeColor(mContext))
    }

    init {
        this.isMustBuy = isMustBuy
    }
}
