/*
 * Implements the dialog's cancel callback with an empty body, so cancelling does nothing.
 */
package com.study.yixiuyigou.ui.activity

import com.study.yixiuyigou.ui.fragment.MyDialogFragment

/**
 * 信息采集弹窗取消监听
 */
class CheckCollectMustCancelListener : MyDialogFragment.OnCancelClickListener {

    override fun cancelClick() {
        //do nothing
    }

}
