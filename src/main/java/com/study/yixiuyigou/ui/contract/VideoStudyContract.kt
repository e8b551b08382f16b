/*
 * Loads one page by page and limit; the view gets the ClassDetailBean list with its total count,
 * or an error or a network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ClassDetailBean

/**
 * 已学视频
 */
interface VideoStudyContract {

    interface View {

        fun success(data: List<ClassDetailBean>,total:Int)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(page:Int,limit:Int)

    }
}
