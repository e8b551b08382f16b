/*
 * Pairs view callbacks for loaded data, a failure message, an error and network loss with a
 * presenter load call taking page and limit.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ShopMessageDataBean

/**
 * 消息列表
 */
interface ShopMessageContract {

    interface View {
        fun showFailed(msg: String)

        fun success(data: ShopMessageDataBean)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(page: Int,limit: Int)

    }
}
