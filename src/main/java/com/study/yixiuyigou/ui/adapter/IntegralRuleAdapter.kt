/*
 * Binds each rule string into the tv_rule text of its row; the caller supplies the row layout.
 */
package com.study.yixiuyigou.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R

/**
 * 积分规则，一条规则一行
 */
class IntegralRuleAdapter(layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_rule, item)
    }
}
