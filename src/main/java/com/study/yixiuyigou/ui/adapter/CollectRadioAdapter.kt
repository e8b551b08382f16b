/*
 * Lists collect options as labelled radio buttons whose checked state lives in each bean's
 * isCheck; each button toggles on its own, so several options can be checked at once.
 */
package com.study.yixiuyigou.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.OptionsBean

import android.widget.RadioButton

class CollectRadioAdapter(layoutResId: Int, data: List<OptionsBean>) : BaseQuickAdapter<OptionsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: OptionsBean) {
        helper.setText(R.id.tv_title, item.label)
        val radioButton = helper.getView<RadioButton>(R.id.radio_button)
        // A recycled row shows this item's state, not the last one's.
        radioButton.isChecked = item.isCheck == 1
        // Toggles isCheck between 0 and 1 and moves the button with it; any value other than 0
        // counts as checked and becomes 0.
        radioButton.setOnClickListener {
            if (item.isCheck == 0) {
                radioButton.isChecked = true
                item.isCheck = 1
            } else {
                radioButton.isChecked = false
                item.isCheck = 0
            }
        }
    }
}
