package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * is_try takes only 0 or 1. study_time and current_time share a type, so swapping the duration and
 * the playback point still compiles.
 */
interface AddStudyLoadModel {
    /**
     * 学习记录添加
     * @param listener OnLoadListener<String>
     * @param goods_sn String  商品编号
     * @param series_goods_sn String  系列商品编号
     * @param annex_id Int  附件id
     * @param is_try Int  0:正式学习 1:试学
     * @param study_time Int  学习时长
     * @param current_time Int  视频当前播放点
     * @param live_id Int  直播id
     */
    fun load(
        listener: OnLoadListener<String>, goods_sn: String, series_goods_sn: String,
        annex_id: Int, is_try: Int, study_time: Int, current_time: Int, live_id: Int,
    )
}
