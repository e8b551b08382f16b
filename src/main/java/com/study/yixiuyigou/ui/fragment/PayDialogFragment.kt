/*
 * A two-mode payment dialog. Type 1 asks whether the H5 payment finished, and type 2 warns about
 * an unpaid order. Both buttons close the dialog. In type 1 both buttons report the type to the
 * listener. In type 2 only confirm does.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.study.yixiuyigou.R

/**
 * 支付弹窗
 * type 1 = 支付完成了吗（H5支付返回后），type 2 = 有未支付的订单
 */
class PayDialogFragment : DialogFragment() {

    /**
     * Defaults to 1 when arguments are absent or lack the key.
     */
    private var type = 1
    private var listener: OnButtonClickListener? = null

    fun instance(type: Int): PayDialogFragment {
        val fragment = PayDialogFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type", 1) ?: 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pay_dialog, container, false)
        val title = view.findViewById<TextView>(R.id.tv_title)
        val confirm = view.findViewById<TextView>(R.id.tv_confirm)
        val cancel = view.findViewById<TextView>(R.id.tv_cancel)
        // Any type other than 1 gets the unpaid-order texts.
        if (type == 1) {
            title.text = getString(R.string.pay_finish_title)
            confirm.text = getString(R.string.pay_finish)
            cancel.text = getString(R.string.pay_problem)
        } else {
            title.text = getString(R.string.pay_unpaid_title)
            confirm.text = getString(R.string.pay_go)
            cancel.text = getString(R.string.cancel_pay)
        }
        confirm.setOnClickListener {
            // The listener gets the type so one handler can tell the two modes apart.
            listener?.onButtonClick(type)
            dismiss()
        }
        // 支付完成与否都去查询订单状态；未支付订单的取消只关闭弹窗
        cancel.setOnClickListener {
            // In type 1, either answer leads to the same callback.
            if (type == 1) {
                listener?.onButtonClick(type)
            }
            dismiss()
        }
        return view
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        this.listener = listener
    }

    interface OnButtonClickListener {
        fun onButtonClick(type: Int)
    }
}
