/*
 * Shows the first-launch notice with links to the user agreement and the privacy policy. Agreeing
 * clears the first-notice flag through PrefUtil and closes the dialog. Disagreeing closes the
 * dialog and then runs the listener set with setListener. Only the agree button writes the flag.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ui.activity.UserAgreementActivity
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil

/**
 * 首次打开的用户协议和隐私政策提示：同意后不再显示，不同意时回调 listener
 */
class FirstNoticeFragment : DialogFragment() {
    /**
     * Callback for the disagree button. If it is never set, disagreeing just closes the dialog.
     */
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_first_notice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_user_agreement).setOnClickListener { goAgreement(0) }
        view.findViewById<View>(R.id.tv_privacy).setOnClickListener { goAgreement(1) }
        view.findViewById<View>(R.id.tv_agree).setOnClickListener {
            // Writing false here is what stops the notice from showing on later launches.
            // Disagreeing leaves the flag unchanged.
            PrefUtil.setFirstNotice(requireContext(), false)
            dismiss()
        }
        view.findViewById<View>(R.id.tv_disagree).setOnClickListener {
            dismiss()
            // Runs after dismiss has been requested, so the callback acts once the notice is
            // closing.
            listener?.invoke()
        }
    }

    //0 用户协议，1 隐私政策
    private fun goAgreement(type: Int) {
        val bundle = Bundle()
        bundle.putInt("type", type)
        // UserAgreementActivity reads the int under "type" to decide which document to show.
        StartActivityUtil.start(activity, UserAgreementActivity::class.java, bundle)
    }
}
