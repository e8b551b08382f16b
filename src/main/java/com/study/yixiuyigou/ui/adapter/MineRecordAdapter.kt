/*
 * Binds the user's course records with name, type label and thumbnail. Live courses can also show
 * a colored status dot with status text. For goods_type 3 with course_mode 2, the label stays and
 * its text becomes a formatted string that includes course_people. Other goods_type 3 courses swap
 * the label for the ll_live_state row. Visibility of both views is set in every branch, so a
 * recycled row shows the right one.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.util.glide.GlideUtil

class MineRecordAdapter(layoutResId: Int, data: List<ClassDetailBean>) :
    BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_name, item.goods_name)
            .setText(R.id.tv_label, item.goods_type_text)
        val tv_label = helper.getView<TextView>(R.id.tv_label)

        val ll_live_state = helper.getView<LinearLayout>(com.study.yixiuyigou.R.id.ll_live_state)
        // Live courses (except mode 2) show the live state instead of the type label
        when (item.goods_type) {
            3 -> {
                if(item.course_mode == 2) {
                    tv_label.visibility = View.VISIBLE
                    ll_live_state.visibility = View.GONE
                }else {
                    tv_label.visibility = View.GONE
                    ll_live_state.visibility = View.VISIBLE
                    val tv_live_point = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_live_point)
                    // live_status 1 to 4 each pick a color resource for the dot and a fixed status
                    // text. Any other value leaves the dot color and tv_live_text unchanged in
                    // this bind.
                    when (item.live_status) {
                        1 -> {
                            tv_live_point.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.living))
                            helper.setText(R.id.tv_live_text, "直播中")
                        }
                        2 -> {
                            tv_live_point.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.wait_live))
                            helper.setText(R.id.tv_live_text, "待开播")
                        }
                        3 -> {
                            tv_live_point.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.live_end))
                            helper.setText(R.id.tv_live_text, "已结束")
                        }
                        4 -> {
                            tv_live_point.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.live_playback))
                            helper.setText(R.id.tv_live_text, "看回放")
                        }
                    }
                }


            }
            else -> {
                tv_label.visibility = View.VISIBLE
                ll_live_state.visibility = View.GONE
            }
        }
        // This runs after the chained setText at the top. For this case it overwrites the
        // goods_type_text label with live_course_type2 formatted with course_people.
        if(item.goods_type == 3 && item.course_mode == 2) {
            helper.setText(R.id.tv_label, mContext.getString(com.study.yixiuyigou.R.string.live_course_type2,item.course_people))
        }

        val iv = helper.getView<AppCompatImageView>(R.id.iv_img)
        GlideUtil.load(mContext, item.thumb, iv)


    }


}
