/*
 * A no-argument load feeds the view a UserDataBean on success, or else a failure message, an error
 * message or a network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.UserDataBean

/**
 * 用户中心信息
 */
interface UserCenterContract {

    interface View {
        fun showFailed(msg: String)

        fun success(data: UserDataBean)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load()

    }
}
