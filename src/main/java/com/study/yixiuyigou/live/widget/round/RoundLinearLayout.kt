package com.study.yixiuyigou.live.widget.round

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Container of the rolling-notice bar; laid out from XML. */
class RoundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
