/*
 * Binds each item of a horizontal list of image-and-text courses by loading its thumbnail into
 * iv_bg and setting its title.
 */
package com.study.yixiuyigou.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.HomeModelBean
import com.study.yixiuyigou.util.glide.GlideUtil

/**
 * 描述:图文课横版列表适配器
 *
 */
class HomeModelImageAdapter(layoutResId: Int, data: List<HomeModelBean>?) : BaseQuickAdapter<HomeModelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: HomeModelBean) {
        val ivBg = helper.getView<AppCompatImageView>(R.id.iv_bg)
        GlideUtil.load(mContext, item.thumb, ivBg)
        helper.setText(R.id.tv_title, item.title)
    }
}
