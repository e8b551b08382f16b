/*
 * Presenter.load takes id, subject_id, mode and cate, all integers; View receives a
 * PracticeNumBean on success, or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.PracticeNumBean

interface PracticeNumContract {
    interface View {
        fun success(data: PracticeNumBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(id: Int,subject_id:Int,mode:Int,cate:Int)
    }
}
