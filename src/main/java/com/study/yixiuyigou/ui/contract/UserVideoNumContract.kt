/*
 * A no-argument load feeds the view a UserVideoNumBean on success, or else an error message or a
 * network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.UserVideoNumBean

/**
 * 用户课程数量
 */
interface UserVideoNumContract {

    interface View {

        fun success(data: UserVideoNumBean)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load()

    }
}
