/*
 * Binds one ClassDetailBean into a course row for sharing: name, type label, price text and a
 * rounded cover loaded through GlideUtil. The type label can be written up to three times, and the
 * last rule that applies wins.
 */
package com.study.yixiuyigou.ui.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.util.glide.GlideUtil

class ShareCourseAdapter(layoutResId: Int, data: List<ClassDetailBean>?) : BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_title, item.goods_name)
                .setText(R.id.tv_type, item.goods_type_text)
                .setText(R.id.tv_price, item.price_text)

        if (item.goods_type != null && item.goods_type == 3){
            helper.setText(R.id.tv_type, "直播")
        }
        //course_mode 为 2 时显示人数
        if (item.course_mode != null && item.course_mode == 2){
            // A course_mode of 2 overrides both goods_type_text and the "直播" label, formatting
            // course_people into the live_course_type2 string.
            helper.setText(R.id.tv_type, mContext.getString(R.string.live_course_type2, item.course_people))
        }

        val cover = helper.getView<AppCompatImageView>(R.id.iv_cover)
        GlideUtil.loadRound(mContext, item.thumb, cover, 2)
    }

}
