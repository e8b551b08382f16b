/*
 * Binds one exam per row: title, answered/total count, total score, duration, price and a progress
 * bar of the questions answered. Paid exams (is_must_buy == 1) show the price block in place of
 * the test label. The bar is drawn in a one-shot pre-draw listener, so it runs after the row's
 * views have been laid out.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ExamListBean
import com.study.yixiuyigou.util.Utils

class ExamListAdapter(layoutResId: Int, data: List<ExamListBean>) :
    BaseQuickAdapter<ExamListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ExamListBean) {
        // For example, 3 answered of 10 reads 3/10题, and answer_time is shown divided by 60 with a
        // minute suffix.
        helper.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_count, item.do_question_number.toString() + "/" + item.question_count + "题")
            .setText(R.id.tv_total_count, "总分:" + item.total_score + "分")
            .setText(R.id.tv_time, "时长：" + item.answer_time!! / 60 + "分钟")
            .setText(R.id.tv_price, item.price)

        val tv_test = helper.getView<TextView>(R.id.tv_test)
        val ll_price = helper.getView<LinearLayout>(R.id.ll_price)
        // A null is_must_buy counts as free, the same as any value other than 1.
        if (item.is_must_buy != null && item.is_must_buy == 1) {
            tv_test.visibility = View.GONE
            ll_price.visibility = View.VISIBLE
        } else {
            tv_test.visibility = View.VISIBLE
            ll_price.visibility = View.GONE
        }

        val progressBg = helper.getView<TextView>(R.id.tv_progress_bg)
        val progressColor = helper.getView<TextView>(R.id.tv_progress_color)
        // The listener removes itself on its first call and returns false, which cancels that one
        // draw so the bar appears sized on the next draw. For example, 3 of 10 answered passes
        // 30.0.
        progressBg.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                Utils.setDoneProgress(
                    progressBg,
                    progressColor,
                    (item.do_question_number!! / item.question_count!!.toDouble()) * 100
                )
                progressBg.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }

        })
        // The fill takes the theme color on each bind, separate from the deferred sizing.
        Utils.setViewColor(progressColor, Utils.getThemeColor(mContext))
    }
}
