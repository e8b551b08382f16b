package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.OnMultiLoadListener

/**
 * live_status uses -1 for all and 0 to 2 otherwise; page and limit page the results.
 */
interface LiveListLoadModel {
    /**
     * 直播列表
     * @param listener OnMultiLoadListener<List<ClassDetailBean>>
     * @param live_status Int  -1:全部 0:未播 1:正播 2:过播
     * @param page Int  页数
     * @param limit Int  条数
     */
    fun load(
        listener: OnMultiLoadListener<List<ClassDetailBean>>,
        live_status: Int, page: Int, limit: Int,
    )
}
