package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.CourseScheduleBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Takes only goods_sn; schedule entries come back as a List of CourseScheduleBean.
 */
interface LiveScheduleLoadModel {
    /**
     * 直播课程排期表
     * @param listener OnLoadListener<List<CourseScheduleBean>>
     * @param goods_sn String  商品编号
     */
    fun load(
        listener: OnLoadListener<List<CourseScheduleBean>>,
        goods_sn: String,
    )
}
