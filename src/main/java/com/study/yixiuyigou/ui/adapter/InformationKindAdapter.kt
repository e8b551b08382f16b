/*
 * Binds each information category row by putting its title into tv_name, with no other view
 * touched.
 */
package com.study.yixiuyigou.ui.adapter

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.InformationKindBean

class InformationKindAdapter(layoutResId: Int, data: List<InformationKindBean>) :
    BaseQuickAdapter<InformationKindBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: InformationKindBean) {
        helper.setText(R.id.tv_name, item.title)
    }


}
