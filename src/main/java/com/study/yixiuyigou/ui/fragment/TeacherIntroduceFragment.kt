/*
 * Shows a teacher's HTML introduction in a WebView. The content argument has its #RRGGBB colours
 * rewritten by HtmlColorUtil.changeHtmlColor, is wrapped by Utils.getHtmlData and is loaded as
 * UTF-8 text/html. loadData does nothing, because all content arrives through arguments.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.util.HtmlColorUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.fragment_teacher_introduce.*

/**
 * 老师介绍：content 为 HTML
 */
class TeacherIntroduceFragment : BaseFragment() {

    fun instance(content: String?): TeacherIntroduceFragment {
        val fragment = TeacherIntroduceFragment()
        val bundle = Bundle()
        bundle.putString("content", content)
        fragment.arguments = bundle
        return fragment
    }

    override fun getLayoutId(): Int = R.layout.fragment_teacher_introduce

    override fun initView() {
        // A null content becomes an empty string in changeHtmlColor before wrapping.
        web_view.loadData(Utils.getHtmlData(HtmlColorUtil.changeHtmlColor(arguments?.getString("content"))), "text/html;charset=UTF-8", null)
    }

    override fun loadData() {
    }
}
