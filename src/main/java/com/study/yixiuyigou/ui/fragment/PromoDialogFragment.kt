/*
 * A dialog for entering a promo code. Confirm passes the trimmed code to the listener and leaves
 * the dialog open. The caller can then show a server error through setError or close the dialog
 * itself.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.study.yixiuyigou.R

/**
 * 输入优惠码
 */
class PromoDialogFragment : DialogFragment() {

    private var listener: OnPromoClickListener? = null
    /**
     * Kept so that setError can update the message after the view is built.
     */
    private var tvError: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_promo_dialog, container, false)
        val etCode = view.findViewById<EditText>(R.id.et_code)
        tvError = view.findViewById(R.id.tv_error)
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        // 校验由服务端完成，无效时调用方通过 setError 显示原因
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val code = etCode.text.toString().trim()
            // An empty code is rejected locally with the hint text and never reaches the listener.
            if (code.isEmpty()) {
                setError(getString(R.string.promo_hint))
            } else {
                // The dialog is not dismissed here. Closing it after a valid code is left to the
                // caller.
                listener?.onPromoClick(code)
            }
        }
        return view
    }

    /**
     * Does nothing before the view exists, because tvError is still null then.
     */
    fun setError(msg: String?) {
        tvError?.visibility = View.VISIBLE
        tvError?.text = msg
    }

    fun setOnPromoClickListener(listener: OnPromoClickListener) {
        this.listener = listener
    }

    interface OnPromoClickListener {
        fun onPromoClick(code: String)
    }
}
