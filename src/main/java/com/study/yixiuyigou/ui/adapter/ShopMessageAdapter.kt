/*
 * Binds a message row with read-state styling and a collapsible body. After layout, a one-shot
 * pre-draw listener counts the body's lines; past three it caps the body and shows a toggle whose
 * label and cap follow item.openType, where 0 means collapsed. Clicking the toggle flips openType
 * on the bean itself, so the state survives when recycled rows are rebound.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.MessageBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.FontIconView

class ShopMessageAdapter(layoutResId: Int, data: List<MessageBean>?) : BaseQuickAdapter<MessageBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: MessageBean) {

        val tvContent = helper.getView<TextView>(R.id.tv_content)
        // Visibility and the line cap are reset on every bind, so the lineCount read below
        // reflects the full text and not a 3-line cap left on a recycled row.
        tvContent.visibility = View.VISIBLE
        tvContent.maxLines = 1000

        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.create_time)
                .setText(R.id.tv_content, item.content)
        val imgIcon = helper.getView<FontIconView>(R.id.tv_img)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)


        // Null or any nonzero is_read is styled as read in grey; only 0 gets the theme-colored
        // icon and a bold black title.
        if (item.is_read == null || item.is_read != 0){
            imgIcon.setTextColor(mContext.getColor(R.color.color_666))
            tvTitle.setTextColor(mContext.getColor(R.color.color_666))
            tvContent.setTextColor(mContext.getColor(R.color.color_666))
            tvTitle.typeface = Typeface.DEFAULT
        }else{
            // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
            // parsed.
            val themeColor = Color.parseColor(Utils.getThemeColor(mContext))
            imgIcon.setTextColor(themeColor)
            tvTitle.setTextColor(mContext.getColor(R.color.color_black))
            tvContent.setTextColor(mContext.getColor(R.color.color_black))
            tvTitle.typeface = Typeface.DEFAULT_BOLD
        }

        // lineCount is only meaningful after layout, so it is read in a pre-draw hook rather than
        // during bind.
        tvContent.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
            override fun onPreDraw(): Boolean {
                // Removing the listener first makes it run once per bind, so listeners do not pile
                // up on a recycled view.
                tvContent.viewTreeObserver.removeOnPreDrawListener(this)
                //发现文字行数超过三行时，展示查看全文
                if (tvContent.lineCount > 3){
                    // A row rebound after it was expanded stays expanded.
                    if (item.openType == 0) tvContent.maxLines = 3
                    tvContent.ellipsize = TextUtils.TruncateAt.END
                    tvStatus.text = if (item.openType == 0) "展开" else "收起"
                    tvStatus.visibility = View.VISIBLE
                }else{
                    tvStatus.visibility = View.GONE
                }
                // Returning false cancels this drawing pass, so the view is redrawn with the new
                // line cap instead of briefly showing the full text.
                return false
            }

        })

        // For a five-line body with openType 0, a tap sets the cap to 1000, the label to "收起" and
        // openType to 1; a second tap restores 3, "展开" and 0.
        tvStatus.setOnClickListener {
            if (item.openType == 0){
                tvContent.maxLines = 1000
                tvStatus.text = "收起"
                item.openType = 1
            }else {
                tvContent.maxLines = 3
                tvStatus.text = "展开"
                item.openType = 0
            }

        }
    }
}
