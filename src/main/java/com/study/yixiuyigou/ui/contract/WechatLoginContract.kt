/*
 * Loads with a code string; the view receives a WechatLoginBean on success, a login error message,
 * or a network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.WechatLoginBean

interface WechatLoginContract {

    interface View {

        fun loginSuccess(data: WechatLoginBean)

        fun loginError(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(code: String)

    }
}
