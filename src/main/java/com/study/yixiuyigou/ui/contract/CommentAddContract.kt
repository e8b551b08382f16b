/*
 * Presenter.load sends goods_sn, content text and lib_details_id; View gets a String result, an
 * error message, or networkError.
 */
package com.study.yixiuyigou.ui.contract

interface CommentAddContract {
    interface View {
        fun success(data:String)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String,content:String,lib_details_id:Int)
    }
}
