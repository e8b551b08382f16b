/*
 * Presenter.load takes a link String; View receives a HomeBean as in HomeContract, but has no
 * showFailed callback.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.HomeBean

interface MicroPageContract {
    interface View {
        fun success(homeBean: HomeBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(link:String)
    }
}
