package com.study.yixiuyigou.live.rtc.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The rolling-notice text; laid out from XML. */
class RollTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
