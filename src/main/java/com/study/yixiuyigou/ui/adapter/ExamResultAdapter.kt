/*
 * Binds one result row per question type: points scored out of the total, right and wrong counts,
 * and a progress bar showing the share answered correctly, all tinted with the theme color. The
 * bar is sized in a one-shot pre-draw listener after layout. The whole progress block is hidden
 * when no answer was right.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ResultTypeBean
import com.study.yixiuyigou.util.Utils
import java.math.BigDecimal

class ExamResultAdapter (layoutResId: Int, data: List<ResultTypeBean>) :
    BaseQuickAdapter<ResultTypeBean, BaseViewHolder>(layoutResId, data){

    override fun convert(helper: BaseViewHolder, item: ResultTypeBean) {
        // Scores pass through BigDecimal with trailing zeros stripped, so 85.0 prints as 85 and
        // 7.50 as 7.5; toPlainString keeps 100 from turning into 1E+2.
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_score, BigDecimal(item.right_score.toString()).stripTrailingZeros().toPlainString() +"分")
            .setText(R.id.tv_total_count, "/" + BigDecimal(item.total_score.toString()).stripTrailingZeros().toPlainString() + "分")
            .setText(R.id.tv_result_count,"答对" + item.right_number + "道，" +"答错"+item.error_number+"道")

        val progressBg = helper.getView<TextView>(R.id.tv_progress_bg)
        val progressColor = helper.getView<TextView>(R.id.tv_progress_color)
        // Runs once and cancels that draw by returning false. For example, 6 right of 8 passes
        // 75.0 as the percentage.
        progressBg.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                Utils.setDoneProgress(
                    progressBg,
                    progressColor,
                    (item.right_number!! / item.question_number!!.toDouble()) * 100
                )
                progressBg.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }

        })

        val tv_score = helper.getView<TextView>(R.id.tv_score)
        tv_score.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        Utils.setViewColor(progressColor, Utils.getThemeColor(mContext))

        val rl_progress = helper.getView<RelativeLayout>(R.id.rl_progress)
        // Zero right answers hides the progress block instead of drawing an empty bar.
        if (item.right_number == 0) {
            rl_progress.visibility = View.GONE
        } else {
            rl_progress.visibility = View.VISIBLE
        }
    }

}
