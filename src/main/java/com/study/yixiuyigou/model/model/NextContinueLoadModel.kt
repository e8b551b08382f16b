package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * use_time is in seconds. id is the bank and exam_id the paper, both Int.
 */
interface NextContinueLoadModel {
    /**
     * 下一次继续，暂存试卷
     * @param listener OnLoadListener<String>
     * @param id Int  题库id
     * @param exam_id Int  试卷id
     * @param use_time Int  已用时间 秒
     */
    fun load(listener: OnLoadListener<String>, id: Int, exam_id: Int, use_time: Int,)
}
