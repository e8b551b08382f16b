package com.study.yixiuyigou.live.rtc.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** Progress image of the mode-switch overlay; laid out from XML. */
class GifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
