package com.study.yixiuyigou.ui.contract

interface CommentLikeContract {
    interface View {
        /**
         * The callback is spelled likeSuccess, and implementors must match that name exactly.
         */
        fun likeSuccess(data:String)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(operation_type:String,comment_id:Int)
    }
}
