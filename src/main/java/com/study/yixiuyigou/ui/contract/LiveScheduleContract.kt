/*
 * Presenter.load takes goods_sn; View's success receives a CourseScheduleBean list, with error and
 * networkError as the failure callbacks.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.CourseScheduleBean

interface LiveScheduleContract {
    interface View {
        fun success(data:List<CourseScheduleBean>)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String)
    }
}
