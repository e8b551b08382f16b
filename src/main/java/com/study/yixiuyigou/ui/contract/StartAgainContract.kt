/*
 * The presenter loads by id; the view receives a clear-success string, an error message or a
 * network failure.
 */
package com.study.yixiuyigou.ui.contract

interface StartAgainContract {

    interface View {

        fun clearSuccess(data: String)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(id: Int)

    }
}
