/*
 * Confirm listener that calls buyNow. It first sets isTryFinish to 1 only when openType is 2, and
 * leaves it unchanged otherwise.
 */
package com.study.yixiuyigou.ui.activity

import com.study.yixiuyigou.ui.fragment.MyDialogFragment

internal class VideoCourseTrialEndBuyClick(private val activity: VideoCourseActivity) :
    MyDialogFragment.OnClickListener {
    override fun click() {
        if (activity.openType == 2) activity.isTryFinish = 1
        activity.buyNow()
    }
}
