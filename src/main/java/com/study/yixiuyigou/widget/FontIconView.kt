/*
 * A text view that renders its text in the icon font loaded from assets/iconfont.ttf, so a single
 * glyph character shows as an icon. The typeface is created on first use and then shared by every
 * instance through the companion object.
 */
package com.study.yixiuyigou.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 图标字体：文字为 R.string.icon_* 中的字符
 */
class FontIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        typeface = getIconTypeface(context)
    }

    companion object {
        private var iconTypeface: Typeface? = null

        /**
         * Loads through the application context so that the cached typeface keeps no reference to
         * the activity that first created a FontIconView.
         */
        private fun getIconTypeface(context: Context): Typeface {
            if (iconTypeface == null) {
                iconTypeface = Typeface.createFromAsset(context.applicationContext.assets, "iconfont.ttf")
            }
            return iconTypeface!!
        }
    }
}
