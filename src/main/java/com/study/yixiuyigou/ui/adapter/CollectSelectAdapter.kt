/*
 * Lists collect options as plain rows, showing each bean's label in tv_title with no selection
 * state.
 */
package com.study.yixiuyigou.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.OptionsBean

class CollectSelectAdapter(layoutResId: Int, data: List<OptionsBean>) : BaseQuickAdapter<OptionsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: OptionsBean) {
        helper.setText(R.id.tv_title, item.label)
    }
}
