/*
 * Presenter.load takes no arguments; View receives a HomeBean, the type MicroPageContract also
 * delivers, or fails through error, showFailed or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.HomeBean

interface HomeContract {
    interface View {
            fun success(homeBean: HomeBean)
        fun error(msg:String)
        fun showFailed(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load()
    }
}
