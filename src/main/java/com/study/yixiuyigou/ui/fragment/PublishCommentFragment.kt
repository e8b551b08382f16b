/*
 * A bottom sheet for writing a comment on a product, optionally tied to a library detail id. The
 * publish button disables itself while CommentAddPresenter sends the comment. An error or network
 * failure re-enables it. Success posts the COMMENT_ADD string on the default EventBus and closes
 * the sheet. Every dismissal, including after success, notifies the DismissListener.
 */
package com.study.yixiuyigou.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.study.yixiuyigou.R
import com.study.yixiuyigou.presenter.CommentAddPresenter
import com.study.yixiuyigou.ui.contract.CommentAddContract
import com.study.yixiuyigou.util.ToastUtil

import org.greenrobot.eventbus.EventBus

/**
 * 写评论
 * 发布成功后发出 COMMENT_ADD 事件，评论列表据此刷新
 */
class PublishCommentFragment : BottomSheetDialogFragment(), CommentAddContract.View {

    private var goodsSn = ""
    /**
     * -1 is both the default when the key is absent and the value sent to the presenter in that
     * case.
     */
    private var libDetailsId = -1
    private var presenter: CommentAddPresenter? = null
    private var listener: DismissListener? = null

    fun instance(goodsSn: String, libDetailsId: Int): PublishCommentFragment {
        val fragment = PublishCommentFragment()
        val bundle = Bundle()
        bundle.putString("goods_sn", goodsSn)
        bundle.putInt("lib_details_id", libDetailsId)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was not created through instance with a goods_sn.
        goodsSn = arguments!!.getString("goods_sn")!!
        libDetailsId = arguments!!.getInt("lib_details_id", -1)
        presenter = CommentAddPresenter()
        presenter!!.init(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_publish_comment, container, false)
        val etContent = view.findViewById<EditText>(R.id.et_content)
        val publish = view.findViewById<TextView>(R.id.tv_publish)
        publish.setOnClickListener {
            val content = etContent.text.toString().trim()
            // 空评论不提交
            if (content.isEmpty()) {
                ToastUtil.showShortToast(context, getString(R.string.comment_empty))
                return@setOnClickListener
            }
            // Disabled until the request returns, so repeated taps do not send the same comment
            // twice.
            publish.isEnabled = false
            presenter!!.load(goodsSn, content, libDetailsId)
        }
        return view
    }

    override fun success(data: String) {
        ToastUtil.showShortToast(context, data)
        // Subscribers receive the plain string "comment_add", not a typed event.
        EventBus.getDefault().post(COMMENT_ADD)
        dismiss()
    }

    override fun error(msg: String) {
        // Re-enabled so the user can retry. The view may already be gone, hence the null-safe
        // calls.
        view?.findViewById<TextView>(R.id.tv_publish)?.isEnabled = true
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        view?.findViewById<TextView>(R.id.tv_publish)?.isEnabled = true
    }

    /**
     * Runs for every dismissal: close, back, outside tap, or after a successful publish.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    fun setDismissListener(listener: DismissListener) {
        this.listener = listener
    }

    interface DismissListener {
        fun onDismiss()
    }

    companion object {
        /**
         * Event payload. Subscribers compare the posted string against this value.
         */
        const val COMMENT_ADD = "comment_add"
    }
}
