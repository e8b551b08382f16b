package com.study.yixiuyigou.ui.activity

import com.study.yixiuyigou.ui.fragment.MyDialogFragment

/**
 * Cancelling the dialog deliberately does nothing here.
 */
class AudioCourseActivityCheckCollectMust2 :MyDialogFragment.OnCancelClickListener{
    override fun cancelClick() {
    }

}
