/*
 * A view receiving a string result, an error or a network failure, paired with a no-argument load.
 */
package com.study.yixiuyigou.ui.contract

interface SignContract {

    interface View {

        fun success(data: String)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load()

    }
}
