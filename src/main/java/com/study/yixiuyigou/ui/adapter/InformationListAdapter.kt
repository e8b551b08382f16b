/*
 * Binds information article rows with a thumbnail, title, time text and view count.
 */
package com.study.yixiuyigou.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.InformationListBean
import com.study.yixiuyigou.util.glide.GlideUtil

class InformationListAdapter(layoutResId: Int, data: List<InformationListBean>) :
    BaseQuickAdapter<InformationListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: InformationListBean) {

        val iv = helper.getView<AppCompatImageView>(R.id.iv_img)
        GlideUtil.load(mContext, item.thumb, iv)
// wap_update_time_text is used when present, otherwise update_time_text. If both are null, the
// time view gets an empty string.
var update_time_text = ""
        if(item.wap_update_time_text == null) {
            if(item.update_time_text!=null) {
                update_time_text = item.update_time_text
            }
        }else {
            update_time_text = item.wap_update_time_text
        }
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, update_time_text)
            .setText(R.id.tv_view, item.views.toInt().toString() + "浏览")
    }


}
