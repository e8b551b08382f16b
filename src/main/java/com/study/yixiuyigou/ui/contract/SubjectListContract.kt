/*
 * Loads the subject list for a bank_id; the view gets the list bean, an error message or a network
 * failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.SubjectListBean

/**
 * 科目列表
 */
interface SubjectListContract {

    interface View {

        fun success(data: SubjectListBean)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(bank_id:Int)

    }
}
