/*
 * Renders each cell of an answer-sheet grid of numbered questions, choosing the cell's background
 * and text colour from its done and right flags and from whether it is the current question. The
 * three constructor values fix the behaviour. activityType picks one of five styling branches in
 * convert. nowPosition names the current question. typeId decides, for activityType 1 only,
 * whether the current cell is matched by realPosition or by layoutPosition. The adapter only reads
 * QuestionBean and never writes to it.
 */
package com.study.yixiuyigou.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.QuestionBean

class AnswerSheetAdapter: BaseQuickAdapter<QuestionBean, BaseViewHolder> {
    /**
     * Index of the current question; no method here changes it after construction, so moving the
     * highlight needs a new adapter.
     */
    private var nowPosition = 0
    /**
     * Selects the styling branch in convert; only the values 1 to 5 have branches.
     */
    private var activityType = 0

    /**
     * Read only when activityType is 1.
     */
    private var typeId = 0
    /**
     * Values are stored as given, and data is passed straight to BaseQuickAdapter.
     */
    constructor(layoutResId: Int, data: List<QuestionBean> , activityType: Int, nowPosition: Int, typeId: Int) : super(layoutResId, data ) {
        this.activityType = activityType
        this.nowPosition = nowPosition
        this.typeId = typeId
    }

    override fun convert(helper: BaseViewHolder, item: QuestionBean) {
        // The default label is the row's layoutPosition plus one. Branches 2 to 5, and type 1 with
        // typeId 0, replace it with realPosition plus one, so a row at layoutPosition 0 whose
        // realPosition is 7 shows 8. For any other activityType only this label is set.
        helper.setText(R.id.tv_position, (helper.layoutPosition + 1).toString())
        val tv_position = helper.getView<TextView>(R.id.tv_position)
        // Types 2 and 3: the done style is applied first and the current-cell style after it, so
        // the current cell wins. A done current cell gets the combined done-selected background.
        // Other cells get the default style, which a recycled cell would otherwise keep from before.
        if (activityType==2||activityType==3){
            helper.setText(R.id.tv_position, (item.realPosition + 1).toString())
            tv_position.setBackgroundResource(R.drawable.tab_control_default_bg)
            tv_position.setTextColor(mContext.getColor(R.color.color_black))
            if (item.is_done == 1) {
                tv_position.setBackgroundResource(R.drawable.tab_control_done_bg)
                tv_position.setTextColor(mContext.getColor(R.color.color_blue))
            }
            if (item.realPosition == nowPosition) {
                tv_position.setBackgroundResource(R.drawable.tab_control_not_do_select_bg)
                tv_position.setTextColor(mContext.getColor(R.color.color_blue))
                if (item.is_done == 1) {
                    tv_position.setBackgroundResource(R.drawable.tab_control_done_select_bg)
                }
            }
        }

        // Type 4 ignores the done flag; only the current cell differs, getting the
        // not-done-selected background and blue text.
        if (activityType==4){
            helper.setText(R.id.tv_position, (item.realPosition + 1).toString())
            if (item.realPosition == nowPosition) {
                tv_position.setBackgroundResource(R.drawable.tab_control_not_do_select_bg)
                tv_position.setTextColor(mContext.getColor(R.color.color_blue))
            }else{
                tv_position.setBackgroundResource(R.drawable.tab_control_default_bg)
                tv_position.setTextColor(mContext.getColor(R.color.color_black))
            }

        }

        // Type 5 gives every cell white text and picks the right or fault background by isRight,
        // with a selected variant for the current cell; a cell not done counts as wrong. Example:
        // nowPosition 3, realPosition 3, is_done 1 and isRight 0 give tab_control_fault_select_bg.
        if (activityType==5){
            helper.setText(R.id.tv_position, (item.realPosition + 1).toString())
            if (item.realPosition == nowPosition) {
                if (item.is_done==1){
                    if (item.isRight==1){
                        //正确
                        tv_position.setBackgroundResource(R.drawable.tab_control_right_select_bg)
                        tv_position.setTextColor(mContext.getColor(R.color.color_white))
                    }else{
                        //错误
                        tv_position.setBackgroundResource(R.drawable.tab_control_fault_select_bg)
                        tv_position.setTextColor(mContext.getColor(R.color.color_white))
                    }
                }else{
                    //错误
                    tv_position.setBackgroundResource(R.drawable.tab_control_fault_select_bg)
                    tv_position.setTextColor(mContext.getColor(R.color.color_white))
                }
            }else{
                if (item.is_done==1){
                    if (item.isRight==1){
                        //正确
                        tv_position.setBackgroundResource(R.drawable.tab_control_right_bg)
                        tv_position.setTextColor(mContext.getColor(R.color.color_white))
                    }else{
                        //错误
                        tv_position.setBackgroundResource(R.drawable.tab_control_fault_bg)
                        tv_position.setTextColor(mContext.getColor(R.color.color_white))
                    }
                }else{
                    //错误
                    tv_position.setBackgroundResource(R.drawable.tab_control_fault_bg)
                    tv_position.setTextColor(mContext.getColor(R.color.color_white))
                }
            }
        }


        // Type 1 with typeId 0 matches the current cell by realPosition. Any other typeId matches
        // by layoutPosition and keeps the layout-position label. A cell neither current nor done
        // gets the default style.
        if (activityType==1){
            // Defaults go first so that the later assignments in this branch override them.
            tv_position.setBackgroundResource(R.drawable.tab_control_default_bg)
            tv_position.setTextColor(mContext.getColor(R.color.color_black))
            if (typeId==0){
                helper.setText(R.id.tv_position, (item.realPosition + 1).toString())
                if (item.realPosition == nowPosition) {
                    tv_position.setBackgroundResource(R.drawable.tab_control_not_do_select_bg)
                    tv_position.setTextColor(mContext.getColor(R.color.color_blue))
                }
            }else{
                if (helper.layoutPosition == nowPosition) {
                    tv_position.setBackgroundResource(R.drawable.tab_control_not_do_select_bg)
                    tv_position.setTextColor(mContext.getColor(R.color.color_blue))
                }
            }

            // Done cells replace the current-cell style with right or fault colours; the selected
            // variant here compares layoutPosition with nowPosition, whatever typeId is.
            if (item.is_done == 1) {
                if (item.isRight==1){
                    tv_position.setBackgroundResource(R.drawable.tab_control_right_bg)
                    tv_position.setTextColor(mContext.getColor(R.color.color_white))
                    if (helper.layoutPosition == nowPosition){
                        tv_position.setBackgroundResource(R.drawable.tab_control_right_select_bg)
                    }
                }else{
                    tv_position.setBackgroundResource(R.drawable.tab_control_fault_bg)
                    tv_position.setTextColor(mContext.getColor(R.color.color_white))
                    if (helper.layoutPosition == nowPosition){
                        tv_position.setBackgroundResource(R.drawable.tab_control_fault_select_bg)
                    }
                }
            }
        }
    }
}
