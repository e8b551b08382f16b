/*
 * Fetches one page by page and limit; the view receives a ClassDetailBean list plus total, or an
 * error message or a network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ClassDetailBean

/**
 * 待学视频
 */
interface VideoUnstudyContract {

    interface View {

        fun success(data: List<ClassDetailBean>,total:Int)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(page:Int,limit:Int)

    }
}
