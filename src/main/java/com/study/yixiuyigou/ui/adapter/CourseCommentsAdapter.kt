/*
 * Binds one course comment per list row: author name, time, text, like count, avatar and an
 * optional teacher reply. convert fills the text first, loads the avatar through GlideUtil, then
 * sets the reply's visibility and the like icon's look from the item. Taps on the like area and
 * the teacher label are only registered here, and the owning screen receives them through the
 * adapter's child-click listener.
 */
package com.study.yixiuyigou.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CommentsBean
import com.study.yixiuyigou.util.glide.GlideUtil
import com.study.yixiuyigou.widget.FontIconView

class CourseCommentsAdapter(layoutResId: Int, data: List<CommentsBean>) :
    BaseQuickAdapter<CommentsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CommentsBean) {

        // The reply is always given the HTML-colored teacher label as a prefix; the check further
        // down decides whether the view is shown at all.
        helper.setText(R.id.tv_name, item.nickname)
            .setText(R.id.tv_time, item.create_time)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_like_count, item.likes.toString())
            .setText(R.id.tv_reply,
                Html.fromHtml("<font color='#333333'>老师：</font>" + item.reply))

        val iv_head = helper.getView<AppCompatImageView>(R.id.iv_head)
        GlideUtil.loadHead(mContext, item.avatar, iv_head)

        val tv_reply = helper.getView<TextView>(R.id.tv_reply)
        // Null or empty replies make the view GONE, so rows without a teacher answer take no
        // space.
        if (item.reply != null && !TextUtils.isEmpty(item.reply)) {
            tv_reply.visibility = View.VISIBLE
        }else{
            tv_reply.visibility = View.GONE
        }

        val tv_like = helper.getView<FontIconView>(R.id.tv_like)
        val tv_like_count = helper.getView<TextView>(R.id.tv_like_count)
        // Any nonzero is_like counts as liked and gives the filled icon, with icon and count in
        // red; zero gives the outline icon in gray. Both branches set every property, so a
        // recycled row does not keep the last item's look.
        if (item.is_like != 0) {
            tv_like.text = mContext.getString(R.string.icon_like)
            tv_like.setTextColor(mContext.getColor(R.color.color_red))
            tv_like_count.setTextColor(mContext.getColor(R.color.color_red))
        } else {
            tv_like.text = mContext.getString(R.string.icon_not_like)
            tv_like.setTextColor(mContext.getColor(R.color.color_97))
            tv_like_count.setTextColor(mContext.getColor(R.color.color_97))
        }

        helper.addOnClickListener(R.id.ll_like)
            .addOnClickListener(R.id.tv_teacher)
    }

}
