/*
 * Detects the soft keyboard from changes in the window's visible height on every global layout
 * pass. The first pass records a baseline. A drop of more than 200 px reports a show with the drop
 * as the height, and a rise of more than 200 px reports a hide; the baseline moves only when one
 * of these fires. setListener keeps no reference, but the registered layout listener uses this
 * instance's fields, so the instance stays active.
 */
package com.study.yixiuyigou.util

import android.app.Activity
import android.graphics.Rect

/**
 * 软键盘显示和隐藏的监听（根据可见区域高度变化判断）
 */
class SoftKeyBoardListener(activity: Activity) {
    private val rootView = activity.window.decorView
    private var rootViewVisibleHeight = 0
    private var listener: OnSoftKeyBoardChangeListener? = null

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.height()
            // 0 means no baseline yet, so the first layout pass only records the height.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight
            } else if (rootViewVisibleHeight - visibleHeight > 200) {
                listener?.keyBoardShow(rootViewVisibleHeight - visibleHeight)
                rootViewVisibleHeight = visibleHeight
            } else if (visibleHeight - rootViewVisibleHeight > 200) {
                listener?.keyBoardHide()
                rootViewVisibleHeight = visibleHeight
            }
        }
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide()
    }

    companion object {
        fun setListener(activity: Activity, listener: OnSoftKeyBoardChangeListener) {
            SoftKeyBoardListener(activity).listener = listener
        }
    }
}
