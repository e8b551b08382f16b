/*
 * Loads entries for a live_time string; the view receives a CourseScheduleBean list, an error
 * message or a network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.CourseScheduleBean

interface UserLiveListContract {

    interface View {

        fun success(data: List<CourseScheduleBean>)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(live_time: String)

    }
}
