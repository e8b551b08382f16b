/*
 * Presenter.load takes no arguments; View's success receives a CerListBean list, otherwise an
 * error message or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.CerListBean

interface QuestionCategoryContract {
    interface View {
        fun success(data:List<CerListBean>)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load()
    }
}
