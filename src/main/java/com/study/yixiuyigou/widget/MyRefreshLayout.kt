package com.study.yixiuyigou.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.study.yixiuyigou.R

/**
 * 下拉刷新，使用主题色
 */
class MyRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {
    init {
        setColorSchemeResources(R.color.colorPrimary)
    }
}
