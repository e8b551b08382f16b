/*
 * A general confirm dialog with a message, a cancel button and a confirm button. The type int
 * picks a preset set of texts, and unknown types show the supplied text with default buttons. Each
 * button dismisses the dialog and then calls its own optional listener.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.study.yixiuyigou.R
import com.study.yixiuyigou.util.Constants

/**
 * 通用确认弹窗，内容由 Constants 中的类型决定
 */
class MyDialogFragment : DialogFragment() {
    private var clickListener: OnClickListener? = null
    private var cancelClickListener: OnCancelClickListener? = null

    /**
     * Shortcut for preset types that need no extra text. The text is stored as an empty string.
     */
    fun instance(type: Int): MyDialogFragment {
        return instance(type, "")
    }

    fun instance(type: Int, text: String): MyDialogFragment {
        val fragment = MyDialogFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("text", text)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Used as the full message for unlisted types and as the price for the chapter purchase
        // type.
        val text = requireArguments().getString("text")
        //内容、取消、确定
        val texts = when (requireArguments().getInt("type")) {
            // Each array holds the message, then the cancel label, then the confirm label. The
            // code below reads them in that order by index.
            Constants.LOG_OUT -> arrayOf("确定要退出登录吗？", "取消", "退出")
            Constants.DESTROY -> arrayOf("注销后账号信息将被清除，确定注销吗？", "取消", "注销")
            Constants.CHOICE_ACCOUNT -> arrayOf("该手机号已绑定其他账号，是否合并账号？", "返回", "去合并")
            Constants.DELETE_ORDER -> arrayOf("确定要删除该订单吗？", "取消", "删除")
            Constants.EXAM_START_AGAIN -> arrayOf("上次答题未完成，是否重新开始？", "继续答题", "重新开始")
            Constants.DELETE_PROMO_CODE -> arrayOf("确定不使用该优惠码吗？", "取消", "确定")
            // The supplied text is appended after the price wording, so callers pass the formatted
            // price as text.
            Constants.QUESTION_BANK_CHAPTER_BUY -> arrayOf("本章节需购买后练习，价格$text", "取消", "立即购买")
            else -> arrayOf(text, "取消", "确定")
        }
        view.findViewById<TextView>(R.id.tv_content).text = texts[0]
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.text = texts[1]
        tvCancel.setOnClickListener {
            dismiss()
            // Called after dismiss, so the cancel listener runs with the dialog already closing.
            cancelClickListener?.cancelClick()
        }
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.text = texts[2]
        tvConfirm.setOnClickListener {
            dismiss()
            // The confirm listener also runs after dismiss. Without a listener, confirm only
            // closes the dialog.
            clickListener?.click()
        }
    }

    fun setClickListener(listener: OnClickListener) {
        clickListener = listener
    }

    fun setOnCancelClickListener(listener: OnCancelClickListener) {
        cancelClickListener = listener
    }

    interface OnClickListener {
        fun click()
    }

    interface OnCancelClickListener {
        fun cancelClick()
    }
}
