/*
 * Handles the pay dialog's button: any button type opens the confirm-order flow on the activity,
 * then dismisses the dialog.
 */
package com.study.yixiuyigou.ui.activity

import com.study.yixiuyigou.ui.fragment.PayDialogFragment

/**
 * 直播支付弹窗监听
 */
class LiveCoursePayButtonListener(private val activity: LiveCourseActivity, private val payDialog: PayDialogFragment) : PayDialogFragment.OnButtonClickListener {

    override fun onButtonClick(type: Int) {
        activity.goConfirmOrderActivity()
        payDialog.dismiss()
    }

}
