/*
 * Dialog click listener that calls buyNow on the activity. It sets isTryFinish to 1 first, but
 * only when openType is 2.
 */
package com.study.yixiuyigou.ui.activity

import com.study.yixiuyigou.ui.fragment.MyDialogFragment

class AudioCourseTrialEndBuyClick(
    private val activity: AudioCourseActivity
) :
    MyDialogFragment.OnClickListener {
    override fun click() {
        if (activity.openType == 2) {
            activity.isTryFinish = 1
        }
        activity.buyNow()
    }

}
