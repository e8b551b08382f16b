/*
 * Lists certificate search results, showing only each bean's title in tv_title from this app's R
 * class.
 */
package com.study.yixiuyigou.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CerListBean

class CerSearchAdapter(layoutResId: Int, data: List<CerListBean>) : BaseQuickAdapter<CerListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CerListBean) {
        helper.setText(R.id.tv_title, item.title)
    }
}
