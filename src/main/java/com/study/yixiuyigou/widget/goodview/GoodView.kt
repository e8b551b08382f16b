/*
 * A popup holding a single red label. show places it just above an anchor view, centred, then
 * animates it upward while it fades and dismisses it when the animation ends. Call setText before
 * show so the measured size matches the text.
 */
package com.study.yixiuyigou.widget.goodview

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * 点击后在控件上方上浮并淡出的文字，如签到的 "+N"
 */
class GoodView(context: Context?) : PopupWindow(context) {
    private val textView = TextView(context)

    init {
        textView.setTextColor(Color.RED)
        textView.textSize = 18f
        textView.gravity = Gravity.CENTER
        contentView = textView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        // Not touchable, so touches go to the views under the floating text.
        isTouchable = false
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun show(anchor: View) {
        // The label is measured here because the popup has not laid it out, and its size is needed
        // to centre it. A 100 px anchor and a 40 px label give an x offset of 30.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // showAsDropDown places the popup below the anchor. Moving it up by the anchor's height
        // plus the label's height puts the label directly above the anchor.
        showAsDropDown(anchor, (anchor.width - textView.measuredWidth) / 2, -anchor.height - textView.measuredHeight)
        textView.animate().translationY(-120f).alpha(0f).setDuration(800).withEndAction {
            // The isShowing check skips dismiss when the popup was already closed during the 800
            // ms animation.
            if (isShowing) dismiss()
        }.start()
    }
}
