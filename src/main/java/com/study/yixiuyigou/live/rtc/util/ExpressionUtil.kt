package com.study.yixiuyigou.live.rtc.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan

/** Turns chat text into a span where each "[name]" that names an image of [resType] shows that image. */
object ExpressionUtil {
    private val expression = Regex("\\[[^\\[\\]]+]")

    @JvmStatic
    fun getExpressionString(context: Context, content: String, resType: String): SpannableString {
        val span = SpannableString(content)
        for (match in expression.findAll(content)) {
            val name = match.value.substring(1, match.value.length - 1)
            val id = context.resources.getIdentifier(name, resType, context.packageName)
            if (id != 0) {
                span.setSpan(ImageSpan(context, id), match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return span
    }
}
