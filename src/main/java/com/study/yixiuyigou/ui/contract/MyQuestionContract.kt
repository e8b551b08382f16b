/*
 * Presenter.load takes no arguments; View gets a MyQuestionBankBean on success, otherwise an error
 * message or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.MyQuestionBankBean

interface MyQuestionContract {
    interface View {
        fun success(data:MyQuestionBankBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load()
    }
}
