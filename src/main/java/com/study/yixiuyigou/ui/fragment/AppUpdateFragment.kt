/*
 * Dialog that shows the version name from Constants.SHOPDATABEAN. The update button opens this
 * app's market page by package name, and cancel only dismisses.
 */
package com.study.yixiuyigou.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.study.yixiuyigou.R
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.ToastUtil

/**
 * 版本更新弹窗：显示新版本号，立即更新打开应用市场本应用的页面
 */
class AppUpdateFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_app_update, container, false)
        view.findViewById<TextView>(R.id.tv_version).text = "V${Constants.SHOPDATABEAN.android_version_name}"
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_update).setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}")))
            } catch (e: ActivityNotFoundException) {
                ToastUtil.showShortToast(context, "未找到应用市场")
            }
            dismiss()
        }
        return view
    }
}
