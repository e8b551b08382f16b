package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ExamListBean
import com.study.yixiuyigou.presenter.OnMultiLoadListener

/**
 * mode picks exam records (0) or mock exams (1); page and limit page the list by subjectId.
 */
interface ExamListLoadModel {
    /**
     * 模拟考试, 模拟考试列表
     * @param listener OnMultiLoadListener<List<ExamListBean>>
     * @param mode Int  0:考试记录 1:模拟考试
     * @param page Int  页数
     * @param limit Int  条数
     * @param subjectId Int  当前选择科目id
     */
    fun load(
        listener: OnMultiLoadListener<List<ExamListBean>>,
        mode: Int, page: Int, limit: Int,subjectId: Int
    )

}
