/*
 * Presenter.load takes no arguments; View's success parameter informationKindBean is a List of
 * InformationKindBean, with error, showFailed and networkError covering failures.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.InformationKindBean

interface InformationContract {
    interface View {
        fun success(informationKindBean: List<InformationKindBean>)
        fun error(msg:String)
        fun showFailed(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load()
    }
}
