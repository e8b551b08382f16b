/*
 * Binds each practice or exam entry: subject, mode label, title, done/total count, price or start
 * button, and a progress bar drawn once the row has been measured. Mode 1 rows are chapter
 * practice and may hold a nested list of sub-chapters through a fresh SecondChapterAdapter,
 * expanded or collapsed by the item's state field. Other modes show total score and duration
 * instead. Sub-chapter taps go to the OnChapterClickListener, while taps on the price, start
 * button and source area go out as child clicks.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.QuestionChapterBean
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils

import java.math.BigDecimal
import java.util.ArrayList

/**
 * @Description 做题列表 内部有展开状态
 */
class MyQuestionAdapter(layoutResId: Int, data: List<QuestionChapterBean>?) :
    BaseQuickAdapter<QuestionChapterBean, BaseViewHolder>(layoutResId, data) {

    private var listener: OnChapterClickListener? = null
    override fun convert(helper: BaseViewHolder, item: QuestionChapterBean) {
        val ivArrow: AppCompatImageView = helper.getView(R.id.iv_arrow)
        val viewLine: TextView = helper.getView(R.id.view_line)
        val viewLineCopy: TextView = helper.getView(R.id.view_line_copy)
        val viewTag: TextView = helper.getView(R.id.view_tag)
        val llPrice: LinearLayout = helper.getView(R.id.ll_price)
        val tvTest: TextView = helper.getView(R.id.tv_test)
        val llLine: LinearLayout = helper.getView(R.id.ll_line)
        val rvChildren: RecyclerView = helper.getView(R.id.rv_chapters)
        val tvProgressBg: TextView = helper.getView(R.id.tv_progress_bg)
        val tvProgressColor: TextView = helper.getView(R.id.tv_progress_color)
        //进度条背景
        tvProgressBg.viewTreeObserver.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener{
            override fun onPreDraw(): Boolean {
                Utils.setDoneProgress(tvProgressBg, tvProgressColor, (item.done_question_number.toDouble()/item.question_number.toDouble())*100 )
                // Removing itself keeps the calculation to one run per bind. Returning false
                // cancels the current drawing pass, so the frame is not drawn before the progress
                // width is set.
                tvProgressBg.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }

        })
        val tvBadge : TextView = helper.getView(R.id.tv_badge)
        val tvPrice : TextView = helper.getView(R.id.tv_price)
        val tvSubjectTitle : TextView = helper.getView(R.id.tv_subject_title)
        tvBadge.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPrice.setTextColor(Color.parseColor(Utils.getSecondColor(mContext)))
        tvTest.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvSubjectTitle.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // Inserting 1a after the hash adds an alpha byte, so a six-digit color such as #FF8800
        // becomes the translucent #1aFF8800 for the tinted background.
        Utils.setViewColor(llPrice, Utils.getSecondColor(mContext).replace("#", "#1a"))
        Utils.setViewColor(tvProgressColor, Utils.getThemeColor(mContext))
        // Only is_must_buy equal to 1 shows the price block in place of the start button; null
        // counts as not required.
        if (item.is_must_buy == null || item.is_must_buy != 1) {
            llPrice.visibility = View.GONE
            tvTest.visibility = View.VISIBLE
        } else {
            llPrice.visibility = View.VISIBLE
            tvTest.visibility = View.GONE
        }

        // Mode 1 is chapter practice and 2 is simulation test; null or any other value gets the
        // previous-exam label.
        val modeName: String = when (item.mode) {
            1 -> mContext.getString(R.string.chapter_practice)
            2 -> mContext.getString(R.string.simulation_test)
            else -> mContext.getString(R.string.previous_exam)
        }

        helper.setText(R.id.tv_subject_title, item.subject_title)
              .setText(R.id.tv_mode_name, "(" + modeName + ")")
              .setText(R.id.tv_name, item.title)
              .setText(R.id.tv_count, item.done_question_number.toString() + "/" + item.question_number.toString() + "题")
              .setText(R.id.tv_price, item.price)
        val tvTime: TextView = helper.getView(R.id.tv_time)
        val tvScore: TextView = helper.getView(R.id.tv_score)

        // Every mode except 1, including null, takes the exam layout. The total score drops
        // trailing zeros, so 100.0 shows as 100. answer_time is divided by 60 with whole-number
        // division, so 5400 gives 90 minutes.
        if (item.mode == null || item.mode != 1) {
            val totalScore = BigDecimal(item.total_score.toString()).stripTrailingZeros().toPlainString()

            helper.setText(R.id.tv_score, "总分:" + totalScore + "分")
                .setText(R.id.tv_time, "时长:" + item.answer_time.toInt() / 60 + "分钟")
                .setText(R.id.tv_test, "去考试")
            // The exam button uses a fixed color in place of the theme color set above, with a
            // 1a-alpha tint of that color as its background.
            tvTest.setTextColor(Color.parseColor("#FBB13C"))
            Utils.setViewColor(tvTest, "#1aFBB13C")
            tvTime.visibility = View.VISIBLE
            tvScore.visibility = View.VISIBLE
            llLine.visibility = View.GONE
            rvChildren.visibility = View.GONE
            viewTag.visibility = View.GONE
        } else {//章节练习
            tvTest.text = "去练习"
            tvTest.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            Utils.setViewColor(tvTest, Utils.getThemeColor(mContext).replace("#", "#1a"))
            tvTime.visibility = View.GONE
            tvScore.visibility = View.GONE
            llLine.visibility = View.VISIBLE

            if (item.children != null) {
                rvChildren.visibility = View.VISIBLE
                rvChildren.layoutManager = LinearLayoutManager(mContext)
                // A new adapter over a copy of the children is built on every bind, so the nested
                // list shows this item's chapters and not those of the row the view last held.
                val childrenList = ArrayList<QuestionChapterBean>()
                childrenList.addAll(item.children)
                val adapter = SecondChapterAdapter(R.layout.item_second_chapter, childrenList, item.is_must_buy)
                rvChildren.adapter = adapter

                // State 0 collapses the nested list. Any other value expands it and shows the
                // connecting lines and tag.
                if (item.state == 0) {//收起
                    rvChildren.visibility = View.GONE
                    ivArrow.setImageResource(R.mipmap.icon_add)
                    viewLine.visibility = View.INVISIBLE
                    viewLineCopy.visibility = View.GONE
                    viewTag.visibility = View.GONE
                } else {
                    rvChildren.visibility = View.VISIBLE
                    ivArrow.setImageResource(R.mipmap.icon_close)
                    viewLine.visibility = View.VISIBLE
                    viewLineCopy.visibility = View.VISIBLE
                    viewTag.visibility = View.VISIBLE
                }
                // The closure captures this item, so position indexes its own children. Must-buy
                // is checked first, so for such an entry every sub-chapter tap goes to buying,
                // even for chapters with no questions.
                adapter.setOnItemClickListener { _, _, position ->
                    when {
                        item.is_must_buy == 1 -> {
                            //点击章节直接购买
                            listener!!.onGoBuyClick(helper.layoutPosition)
                        }
                        item.children[position].question_number == 0 -> {
                            //提示没题目
                            ToastUtil.showShortToast(mContext, "小编暂未添加习题哦")
                        }
                        else -> {
                            //跳转
                            listener!!.onChapterClick(item.children[position].id, item.children[position].title, item.children[position].subject_id)
                        }
                    }
                }
            } else {//无二级章节
                // Without children the row shows a gray marker and no nested list.
                ivArrow.setImageResource(R.mipmap.icon_close_gray)
                rvChildren.visibility = View.GONE
                viewTag.visibility = View.GONE
            }
        }
        //一级条目内控件的点击事件
        helper.addOnClickListener(R.id.ll_price)
            .addOnClickListener(R.id.tv_test)
            .addOnClickListener(R.id.ll_from)
    }

    fun setOnChapterClickListener(listener: OnChapterClickListener) {
        this.listener = listener
    }

    interface OnChapterClickListener {
        //点击二级 章节
        fun onChapterClick(id: Int, chapterName : String, subjectId:Int)

        //点击二级 跳转购买
        fun onGoBuyClick(parentPosition: Int)
    }
}
