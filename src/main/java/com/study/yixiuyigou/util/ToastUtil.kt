/*
 * Shows a short toast with the given text, using the caller's context.
 */
package com.study.yixiuyigou.util

import android.content.Context
import android.widget.Toast

object ToastUtil {
    fun showShortToast(context: Context?, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
