/*
 * Presenter.load takes no arguments; View receives a CountryCodeBean list, or is told of failure
 * through any of error, networkError and showFailed.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.CountryCodeBean

interface CountryCodeContract {
    interface View {
        fun success(data:List<CountryCodeBean>)
        fun error(msg:String)
        fun networkError()
        fun showFailed(msg:String)
    }

    interface Presenter{
        fun load()
    }
}
