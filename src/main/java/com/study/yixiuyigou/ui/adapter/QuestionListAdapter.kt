/*
 * Renders each question as a row: the title as HTML in a WebView, a type label tinted with the
 * theme colour, the subject title and the question's source.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.webkit.WebView
import android.widget.TextView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.QuestionChapterBean
import com.study.yixiuyigou.util.HtmlColorUtil
import com.study.yixiuyigou.util.Utils

class QuestionListAdapter(layoutResId: Int, data: List<QuestionChapterBean>) : BaseQuickAdapter<QuestionChapterBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: QuestionChapterBean) {

        val webTitle = helper.getView<WebView>(R.id.tv_title)
        webTitle.settings.javaScriptEnabled = true //启用js脚本
        webTitle.settings.allowFileAccess = true //设置可允许访问文件数据
        webTitle.settings.domStorageEnabled = true //启用DOM存储
        webTitle.settings.useWideViewPort = true //使用宽视口
        webTitle.settings.loadWithOverviewMode = true //自适应屏幕
        // The title passes through HtmlColorUtil.changeHtmlTag and then Utils.getQuestionHtmlData,
        // and is loaded as UTF-8 HTML with no base URL.
        webTitle.loadDataWithBaseURL(null, Utils.getQuestionHtmlData(HtmlColorUtil.changeHtmlTag(item.title)), "text/html", "utf-8", null)

        val tvType = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_type)
        // type_id here and mode below must not be null.
        tvType.text = Utils.getQuestionTypeName(item.type_id!!)
        tvType.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // As in the chapter list, replacing # with #1a adds an alpha byte, giving a faint
        // background in the theme colour.
        Utils.setViewColor(tvType,Utils.getThemeColor(mContext).replace("#","#1a"))

        helper.setText(com.study.yixiuyigou.R.id.tv_time,item.subject_title)
              .setText(com.study.yixiuyigou.R.id.tv_from,Utils.getQuestionFrom(item.mode!!))
        helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_time).setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
    }

}
