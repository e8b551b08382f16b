/*
 * Presenter.load takes no arguments; View gets an IntegralRuleBean on success, otherwise an error
 * message or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.IntegralRuleBean

interface IntegralRuleContract {
    interface View {
        fun success(data:IntegralRuleBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load()
    }
}
