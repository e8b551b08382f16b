/*
 * Sends collection_id, goods_sn and content through one load call; the view gets a string result,
 * an error message or a network failure.
 */
package com.study.yixiuyigou.ui.contract

interface SubmitFormContract {

    interface View {

        fun success(data: String)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(collection_id: Int, goods_sn: String,content: String)

    }
}
