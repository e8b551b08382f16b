package com.study.yixiuyigou.live.rtc.expandableselector

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Whiteboard tool selector (draw type, stroke, colour); laid out from XML. */
class ExpandableSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
