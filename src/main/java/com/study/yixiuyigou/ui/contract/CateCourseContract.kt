/*
 * Presenter.load takes no arguments; View's success carries a CateCourseBean list plus an integer
 * type, alongside the error and networkError callbacks.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.CateCourseBean

interface CateCourseContract {
    interface View {
        fun success(data: List<CateCourseBean>, type: Int)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load()
    }
}
