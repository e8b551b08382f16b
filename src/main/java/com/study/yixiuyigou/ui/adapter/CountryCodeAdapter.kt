/*
 * Lists country dialling codes, binding each bean's area and code into two text views.
 */
package com.study.yixiuyigou.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CountryCodeBean

class CountryCodeAdapter : BaseQuickAdapter<CountryCodeBean, BaseViewHolder> {

    constructor(layoutResId: Int, data: List<CountryCodeBean>) : super(layoutResId, data) {

    }

    /**
     * setText returns the holder, so both calls chain on it.
     */
    override fun convert(helper: BaseViewHolder, item: CountryCodeBean) {
        helper.setText(R.id.tv_country, item.area)
            .setText(R.id.tv_code, item.code)
    }

}
