/*
 * Confirm listener that sets the activity's isTryFinish to 1 and then calls its buyNow.
 */
package com.study.yixiuyigou.ui.activity

import com.study.yixiuyigou.ui.fragment.MyDialogFragment

internal class VideoCourseLockedBuyClick(private val activity: VideoCourseActivity) :
    MyDialogFragment.OnClickListener {
    override fun click() {
        activity.isTryFinish = 1
        activity.buyNow()
    }
}
