/*
 * Presenter.load takes one integer id; View receives a NoticeBean on success, else an error
 * message or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.NoticeBean

interface MessageDetailContract {
    interface View {
        fun success(data:NoticeBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter {
        fun load(id:Int)
    }
}
