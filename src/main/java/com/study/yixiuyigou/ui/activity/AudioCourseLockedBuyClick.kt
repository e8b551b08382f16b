/*
 * Dialog click listener that sets isTryFinish to 1 on the activity, then calls buyNow.
 */
package com.study.yixiuyigou.ui.activity

import com.study.yixiuyigou.ui.fragment.MyDialogFragment

class AudioCourseLockedBuyClick(
    private val activity: AudioCourseActivity
) :MyDialogFragment.OnClickListener{
    override fun click() {
        activity.isTryFinish = 1
        activity.buyNow()
    }

}
