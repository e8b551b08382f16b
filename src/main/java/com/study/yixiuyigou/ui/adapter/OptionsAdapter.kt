/*
 * Binds each answer option of a quiz question into a row, using one of three looks chosen by the
 * question type fixed at construction: a circle-marked single choice, a square-marked multiple
 * choice, or a fill-in box. Each bind first styles the user's own pick. Then, when the activity
 * type and the showAnswer flag call for it, it lays the correct and wrong marks over that, and
 * hideErrorOptions can blank out the user's wrong picks. The three flags are plain fields changed
 * through setters, so they only affect rows bound afterwards. Taps on an option's pictures go to
 * an OnImageClickListener as the option's row position.
 */
package com.study.yixiuyigou.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.QuestionOptionBean

/**
 * typeId is fixed for the adapter's life, so every row takes the same branch in convert and no
 * branch has to undo another branch's visibility changes; type ids outside 1 to 5 get only the
 * text and the picture list.
 */
class OptionsAdapter(layoutResId: Int,
                     data: List<QuestionOptionBean>,
                     private val typeId: Int,
                     private var activityType: Int
) : BaseQuickAdapter<QuestionOptionBean, BaseViewHolder>(layoutResId,data) {
    /**
     * These flags are ints that are only compared with 1, so any other value counts as off.
     */
    private var showAnswer:Int = 0
    private var hideErrorOptions:Int = 0

    private var listener: OnImageClickListener? = null

    override fun convert(helper: BaseViewHolder, item: QuestionOptionBean) {
        // Option text is the key, the Chinese enumeration comma and the option, e.g. key A with
        // option 5 gives A、5.
        helper.setText(R.id.tv_options,item.key + "、" + item.option)
        val tvOption = helper.getView<TextView>(R.id.tv_options)
        val llChoice = helper.getView<LinearLayout>(R.id.ll_choice)
        val llFillUp = helper.getView<RelativeLayout>(R.id.ll_fill_up)
        val ivOption = helper.getView<AppCompatImageView>(R.id.iv_option)
        val ivStatus = helper.getView<AppCompatImageView>(R.id.iv_status)

        when(typeId){
            1,4 -> {
                llChoice.setBackgroundResource(R.drawable.question_options_bg)
                // The user's own choice is painted first so that the reveal step below can
                // override it.
                if (item.isIs_checked){
                    setOptionsColor(typeId,0,llChoice,ivOption,tvOption,item.option)
                }else{
                    ivOption.setImageResource(R.drawable.options_circle)
                    tvOption.setTextColor(mContext.getColor(R.color.color_black))
                }

                // && binds tighter than ||, so answers show for activityType 1 or 6 only when
                // showAnswer is 1, and for activityType 4 or 5 always; e.g. activityType 6 with
                // showAnswer 0 shows just the selection.
                if((activityType == 1 || activityType == 6) && showAnswer == 1 || activityType == 4 || activityType == 5){
                    if (item.isIs_correct){
                        // 正确答案
                        setOptionsColor(typeId,1,llChoice,ivOption,tvOption,item.option)
                    }

                    // A wrong option the user did not pick keeps the plain look set above; only
                    // checked wrong options are marked.
                    if ( item.isIs_checked && !item.isIs_correct){
                        // 用户答错答案
                        if (hideErrorOptions == 1){
                            // With hideErrorOptions set to 1, the wrong pick is painted as if
                            // never chosen, undoing the selected style applied above.
                            llChoice.setBackgroundResource(R.drawable.question_options_bg)
                            ivOption.setImageResource(R.drawable.options_circle)
                            tvOption.setTextColor(mContext.getColor(R.color.color_black))
                        }else{
                            setOptionsColor(typeId,2,llChoice,ivOption,tvOption,item.option)
                        }
                    }
                }
            }
            // This follows the same flow as the single-choice branch, but unchosen options get a
            // square icon.
            2,3 -> {
                llChoice.setBackgroundResource(R.drawable.question_options_bg)
                if (item.isIs_checked){
                    setOptionsColor(typeId,0,llChoice,ivOption,tvOption,item.option)
                }else{
                    ivOption.setImageResource(R.drawable.options_square)
                    tvOption.setTextColor(mContext.getColor(R.color.color_black))
                 }

                if((activityType == 1 || activityType == 6) && showAnswer == 1 || activityType == 4 || activityType == 5){
                    if (item.isIs_correct){
                        // 正确答案
                        setOptionsColor(typeId,1,llChoice,ivOption,tvOption,item.option)
                    }

                    if ( item.isIs_checked && !item.isIs_correct){
                        // 用户答错答案
                        if (hideErrorOptions == 1){
                            llChoice.setBackgroundResource(R.drawable.question_options_bg)
                            ivOption.setImageResource(R.drawable.options_square)
                            tvOption.setTextColor(mContext.getColor(R.color.color_black))
                        }else{
                            setOptionsColor(typeId,2,llChoice,ivOption,tvOption,item.option)
                        }
                    }
                }
            }
            5 -> {
                val etAnswer = helper.getView<EditText>(R.id.et_my_answer)
                // Fill-in rows are numbered from 1 by adapter position.
                helper.setText(R.id.tv_num,(helper.layoutPosition + 1).toString())
                // The choice row is hidden and the fill-in row shown, and the box is re-enabled on
                // each bind because a recycled view may have been disabled by an earlier reveal.
                llChoice.visibility = View.GONE
                llFillUp.visibility = View.VISIBLE
                ivStatus.visibility = View.GONE
                etAnswer.isEnabled = true
                llFillUp.setBackgroundResource(R.drawable.question_options_bg)
                // Edits are written straight back into item.my_answer; the reveal's text (box disabled) is not.
                // A recycled box first drops the watcher of the item it showed before.
                (etAnswer.tag as? TextWatcher)?.let { etAnswer.removeTextChangedListener(it) }
                // The stored answer is loaded while no watcher is attached, so loading it writes
                // nothing back.
                etAnswer.setText(item.my_answer)
                etAnswer.addTextChangedListener(object : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (etAnswer.isEnabled) item.my_answer = s.toString()

                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                }.also { etAnswer.tag = it })


                if ((activityType == 1 || activityType == 6) && showAnswer == 1 || activityType == 4 || activityType == 5){
                    // The box is disabled before the texts below are set, so the watcher leaves
                    // my_answer as the user typed it.
                    etAnswer.isEnabled = false
                    ivStatus.visibility = View.VISIBLE
                    // The box first shows item.option, and only a checked wrong answer replaces it
                    // with the user's own text below.
                    etAnswer.setText(item.option)
                    if (item.isIs_correct){
                        // 正确答案
                        llFillUp.setBackgroundResource(R.drawable.options_right_bg)
                        ivStatus.setImageResource(R.mipmap.icon_option_right)

                    }else{
                        if (item.isIs_checked){
                            // 用户答错答案
                            if (hideErrorOptions == 1){
                                // When errors are hidden, the row falls back to the plain
                                // background with no status icon but still shows item.option.
                                llFillUp.setBackgroundResource(R.drawable.question_options_bg)
                                ivStatus.visibility = View.GONE
                            }else{
                                etAnswer.setText(item.my_answer)
                                llFillUp.setBackgroundResource(R.drawable.options_fault_bg)
                                ivStatus.setImageResource(R.mipmap.icon_option_fault)
                            }
                        }
                    }
                }

                // activityType 6 locks the box even when answers are not revealed, so input is
                // read-only in that mode.
                if (activityType == 6){
                    etAnswer.isEnabled = false
                }
            }
        }

        val rvImg = helper.getView<RecyclerView>(R.id.recycler_img)
        // A new layout manager, and below it a new OptionImageAdapter, are created on every bind.
        rvImg.layoutManager = LinearLayoutManager(mContext)
        // A null or empty imgs list hides the picture list.
        if (item.imgs != null && item.imgs.size > 0){
            rvImg.visibility = View.VISIBLE
            val adapter = OptionImageAdapter(R.layout.item_option_image,item.imgs)
            rvImg.adapter = adapter
            // The click reports the option's row position, not which picture was tapped, and the
            // listener must be set before any picture is tapped.
            adapter.setOnItemClickListener { _, _, position ->
                listener!!.onImageClick(helper.layoutPosition)
            }
        }else{
            rvImg.visibility = View.GONE
        }
    }

    /**
     * status 0 marks a selection, with the icon depending on single or multiple choice; 1 marks a
     * correct option and 2 a wrong one; any other value changes nothing.
     */
    private fun setOptionsColor(questionType:Int, status:Int, llChoice:LinearLayout, ivOption:AppCompatImageView, tvOption:TextView, option:String) {
        when(status){
            0 -> {// 选中
                if (questionType == 1 || questionType == 4){
                    ivOption.setImageResource(R.mipmap.icon_single_select)
                }else{
                    ivOption.setImageResource(R.mipmap.icon_more_select)
                }
                tvOption.setTextColor(mContext.getColor(R.color.color_blue))
                llChoice.setBackgroundResource(R.drawable.options_select_bg)

            }
            1 -> {// 正确
                llChoice.setBackgroundResource(R.drawable.options_right_bg)
                ivOption.setImageResource(R.mipmap.icon_option_right)
                tvOption.setTextColor(mContext.getColor(R.color.color_option_right))

            }
            2 -> {// 错误
                llChoice.setBackgroundResource(R.drawable.options_fault_bg)
                ivOption.setImageResource(R.mipmap.icon_option_fault)
                tvOption.setTextColor(mContext.getColor(R.color.color_option_fault))
            }
        }
    }

    /**
     * These setters only store the value, so rows already on screen keep their old look until the
     * caller rebinds them, e.g. by notifying the adapter.
     */
    fun setActivityType(activityType: Int) {
        this.activityType = activityType
    }

    fun setShowAnswer(showAnswer: Int) {
        this.showAnswer = showAnswer
    }

    fun setHideErrorOptions(hideErrorOptions: Int) {
        this.hideErrorOptions = hideErrorOptions
    }

    fun setOnImageClickListener(listener: OnImageClickListener) {
        this.listener = listener
    }

    /**
     * Receives the row position of the option whose picture was tapped.
     */
    interface OnImageClickListener {
        fun onImageClick(position: Int)
    }
}
