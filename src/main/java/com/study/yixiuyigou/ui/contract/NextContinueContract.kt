/*
 * Presenter.load takes id, exam_id and use_time as integers; View answers via saveSuccess with a
 * String, error, or networkError.
 */
package com.study.yixiuyigou.ui.contract

interface NextContinueContract {
    interface View {
        fun saveSuccess(data:String)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(id:Int,exam_id:Int,use_time:Int)
    }
}
