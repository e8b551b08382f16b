/*
 * Declares loading a list of CourseScheduleBean for a live_time string, returned through the
 * listener.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.CourseScheduleBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface UserLiveListLoadModel {
    fun load(listener: OnLoadListener<List<CourseScheduleBean>>, live_time: String)
}
