/*
 * A no-argument load feeds the view a VipDataBean on success, or else an error message or a
 * network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.VipDataBean

/**
 * VIP
 */
interface VipDataContract {

    interface View {

        fun success(data: VipDataBean)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load()

    }
}
