/*
 * One load call takes a type string, item_id and goods_sn; the view gets a success string, a
 * failure message or a network failure.
 */
package com.study.yixiuyigou.ui.contract

interface UserFollowContract {

    interface View {

        fun followSuccess(data: String)

        fun followError(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(type: String, item_id: Int, goods_sn: String)

    }
}
