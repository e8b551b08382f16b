package com.study.yixiuyigou.live.widget.round

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** Badge text of the live-room rows (the role badge, the chat entry); laid out from XML. */
class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
