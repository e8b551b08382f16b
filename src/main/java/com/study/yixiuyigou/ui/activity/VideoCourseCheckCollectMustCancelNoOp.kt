/*
 * Supplies a cancel listener that does nothing when the dialog's cancel button is clicked.
 */
package com.study.yixiuyigou.ui.activity

import com.study.yixiuyigou.ui.fragment.MyDialogFragment

internal class VideoCourseCheckCollectMustCancelNoOp :
    MyDialogFragment.OnCancelClickListener {
    override fun cancelClick() {}
}
