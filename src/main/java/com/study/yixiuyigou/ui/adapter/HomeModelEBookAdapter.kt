/*
 * Binds a thumbnail and a title for each item in a course or e-book list. When showType is 2, it
 * also fills in the author and tints the read view with the theme colour.
 */
package com.study.yixiuyigou.ui.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.HomeModelBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

/**
 * 描述:课程或电子书Adapter
 *
 */
class HomeModelEBookAdapter(layoutResId: Int, data: List<HomeModelBean>?, private val showType: Int)//type =1 表示课程  2电子书
    : BaseQuickAdapter<HomeModelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: HomeModelBean) {
        val ivBg = helper.getView<AppCompatImageView>(R.id.iv_bg)
        GlideUtil.load(mContext, item.thumb, ivBg)
        helper.setText(R.id.tv_title, item.title)
        // For any other showType, the author text and the read view's colour stay as the layout or
        // the previous binding left them.
        if (showType == 2) {
            helper.setText(R.id.tv_author, item.author)
            Utils.setViewColor(helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_read), Utils.getThemeColor(mContext))
        }
    }
}
