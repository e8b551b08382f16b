/*
 * Cancel listener for the dialog that does nothing on cancel.
 */
package com.study.yixiuyigou.ui.activity

import com.study.yixiuyigou.ui.fragment.MyDialogFragment

class AudioCourseCheckCollectMustCancelNoOp :MyDialogFragment.OnCancelClickListener{
    override fun cancelClick() {
    }

}
