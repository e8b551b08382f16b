/*
 * The presenter loads a page by page, limit and goods_type; the view receives the record bean, an
 * error message or a network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.StudyRecordBean

interface StudyRecordContract {

    interface View {

        fun success(data: StudyRecordBean)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(page:Int,limit:Int,goods_type:Int)

    }
}
