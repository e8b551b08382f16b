/*
 * Binds a news card with a thumbnail, title, update time text and view count.
 */
package com.study.yixiuyigou.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.HomeModelBean
import com.study.yixiuyigou.util.glide.GlideUtil

/**
 * 描述:资讯适配器
 *
 */
class HomeModelInformationAdapter(layoutResId: Int, data: List<HomeModelBean>?) : BaseQuickAdapter<HomeModelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: HomeModelBean) {
        val ivBg = helper.getView<AppCompatImageView>(R.id.iv_bg)
        GlideUtil.load(mContext, item.thumb, ivBg)
        // The view count is followed directly by "浏览", so 120 views is shown as "120浏览".
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.update_time_text)
                .setText(R.id.tv_read, item.views.toString() + "浏览")
    }
}
