/*
 * Renders one answer-sheet section per QuestionTypeBean, each holding a nested five-column grid of
 * its questions built by AnswerSheetAdapter. Grid taps are forwarded through
 * OnTabControlClickListener. activityType and typeId decide both the position reported and whether
 * the section header shows.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.QuestionTypeBean

class TabControlAdapter (layoutResId: Int, data: List<QuestionTypeBean>?,
                         private val activityType: Int, private val nowPosition: Int,
                         private val typeId: Int)
    : BaseQuickAdapter<QuestionTypeBean, BaseViewHolder>(layoutResId, data) {
    /**
     * This stays null until setOnTabControlClickListener is called, and the click handler
     * dereferences it with !!, so a tap before that throws NullPointerException.
     */
    private var listener: OnTabControlClickListener? = null

    interface OnTabControlClickListener {
        fun onTabControlClick(position : Int)
    }

    fun setOnTabControlClickListener(listener: OnTabControlClickListener){
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: QuestionTypeBean) {
        val rlContent = helper.getView<RecyclerView>(R.id.rl_content)
        // Each bind creates a new GridLayoutManager and AnswerSheetAdapter, replacing those left
        // on the recycled holder; activityType, nowPosition and typeId are passed through
        // unchanged.
        rlContent.layoutManager = GridLayoutManager(mContext, 5)
        val answerSheetAdapter = AnswerSheetAdapter(R.layout.item_answer_sheet, item.questionList, activityType,nowPosition,typeId)
        rlContent.adapter = answerSheetAdapter

        // Because && binds tighter than ||, the test is activityType 2 to 5, or 1 with typeId 0.
        // Those modes report the question's realPosition; other modes report the index within this
        // section, so the third cell reports 2.
        answerSheetAdapter.setOnItemClickListener { _, _, i ->
            if (activityType == 2 || activityType == 3 || activityType == 5
                    || activityType == 4 || activityType == 1 && typeId == 0)
                listener!!.onTabControlClick(item.questionList[i].realPosition)
            else
                listener!!.onTabControlClick(i)
        }

        // In the same modes the header shows the type title and summary; modes 4 and
        // 1-with-typeId-0 then hide the summary.
        if (activityType == 3|| activityType == 2
                || activityType == 5 || activityType == 4
                || activityType == 1 && typeId == 0) {
            helper.getView<LinearLayout>(R.id.ll_exam).visibility = View.VISIBLE
            helper.setText(R.id.tv_type, item.title)
                    .setText(R.id.tv_done, item.summary)
            val tvDone = helper.getView<TextView>(R.id.tv_done)
            if (activityType == 4 || activityType == 1 && typeId == 0)
                tvDone.visibility = View.GONE
        }
    }
}
