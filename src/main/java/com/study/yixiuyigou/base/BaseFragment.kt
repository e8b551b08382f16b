/*
 * Base for fragments. onCreate builds a title-less progress dialog on the host activity. The view
 * comes from the subclass's layout id, and getContext falls back to the Application context, so it
 * never returns null.
 */
package com.study.yixiuyigou.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.study.yixiuyigou.app.MyApplication

/**
 * Fragment 基类：onCreateView 加载布局，视图创建后依次 initView、loadData
 */
abstract class BaseFragment : Fragment() {
    lateinit var dialog: Dialog

    //脱离页面后返回 Application context
    override fun getContext(): Context = super.getContext() ?: MyApplication.getContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws when the fragment is not attached. By onCreate the fragment is
        // attached, so the activity can serve as the dialog's window context.
        dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(ProgressBar(requireActivity()))
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun loadData()
}
