/*
 * Presenter.load takes no arguments; View's success receives an InformationListBean list, with
 * error and networkError covering failures.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.InformationListBean

interface SelectTagContract {
    interface View {
        fun success(data:List<InformationListBean>)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load()
    }
}
