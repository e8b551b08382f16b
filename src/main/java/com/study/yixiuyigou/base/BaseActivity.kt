/*
 * Base for screens. onCreate sets the subclass's layout, builds a title-less progress dialog,
 * wires up the shared title bar views if the layout has them, and only then calls initView, so
 * subclasses find all of these ready.
 */
package com.study.yixiuyigou.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.study.yixiuyigou.R

/**
 * 页面基类：布局、加载框和公共标题栏
 */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var context: Context
    lateinit var dialog: Dialog
    lateinit var toolbarTitle: TextView
    lateinit var subTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the findViewById calls below, or they would all find
        // nothing.
        setContentView(getLayoutId())
        context = this
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(ProgressBar(this))
        // Touches outside the spinner do not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        //布局含公共标题栏时绑定标题和返回
        findViewById<TextView?>(R.id.toolbar_title)?.let { toolbarTitle = it }
        findViewById<TextView?>(R.id.sub_title)?.let { subTitle = it }
        findViewById<View?>(R.id.iv_back)?.setOnClickListener { onBackPressed() }
        initView()
    }

    /**
     * Requires the layout to contain R.id.toolbar_title. Otherwise toolbarTitle was never
     * assigned, and reading the lateinit field throws; the same holds for the resource-id
     * overload.
     */
    fun setToolBarTitle(title: String?) {
        toolbarTitle.text = title
    }

    fun setToolBarTitle(@StringRes resId: Int) {
        toolbarTitle.setText(resId)
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()
}
