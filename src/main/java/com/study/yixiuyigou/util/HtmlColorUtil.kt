/*
 * Rewrites HTML for display: hex colours become rgb() values, and for question stems the paragraph
 * tags are removed first.
 */
package com.study.yixiuyigou.util

object HtmlColorUtil {
    /**
     * #RRGGBB 改为 rgb(r,g,b)，WebView.loadData 不编码时 # 会截断内容
     */
    fun changeHtmlColor(html: String?): String {
        if (html == null) return ""
        // Example: #FF8000 gives v = 0xFF8000, hence rgb(255,128,0). The \b stops #1234567 from
        // matching, and three-digit #FFF is not matched either.
        return Regex("#([0-9a-fA-F]{6})\\b").replace(html) {
            val v = it.groupValues[1].toInt(16)
            "rgb(${v shr 16 and 0xff},${v shr 8 and 0xff},${v and 0xff})"
        }
    }

    /**
     * 去掉段落标签，题干在一行内显示
     */
    fun changeHtmlTag(html: String?): String {
        if (html == null) return ""
        // Tags are removed before the colours are converted; a null input gives "".
        return changeHtmlColor(html.replace(Regex("</?p[^>]*>"), ""))
    }
}
