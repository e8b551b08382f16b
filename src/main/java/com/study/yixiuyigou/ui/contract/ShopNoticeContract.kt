/*
 * The presenter loads one page by page and limit; the view receives the notice data bean, a
 * failure message, an error or a network loss.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ShopNoticeDataBean

/**
 * 公告列表
 */
interface ShopNoticeContract {

    interface View {
        fun showFailed(msg: String)

        fun success(data: ShopNoticeDataBean)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(page: Int,limit: Int)

    }
}
