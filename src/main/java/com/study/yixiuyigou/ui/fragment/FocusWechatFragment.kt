/*
 * Shows a dialog with the official-account QR code image whose address is stored in PrefUtil, plus
 * a close button.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.study.yixiuyigou.R
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.glide.GlideUtil

/**
 * 关注微信公众号弹窗：显示公共数据里保存的公众号二维码
 */
class FocusWechatFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_focus_wechat, container, false)
        // The image is loaded from the stored value each time the view is created, so an updated
        // value appears on the next opening.
        GlideUtil.load(context, PrefUtil.getWechatQrcode(context), view.findViewById<ImageView>(R.id.iv_qrcode))
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
        return view
    }
}
