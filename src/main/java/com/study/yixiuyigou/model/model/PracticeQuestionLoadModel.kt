package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * cate uses the same 0 to 2 codes as PracticeNumLoadModel; page and limit control how many
 * questions come back.
 */
interface PracticeQuestionLoadModel {
    /**
     * 选择提交答案返回下一题, 章节练习获取题目
     * @param listener OnLoadListener<QuestionListBean>
     * @param id Int  题库id
     * @param type_id Int  题型id
     * @param cate Int  0:章节练习 1:科目一 2:科目二
     * @param page Int  页数
     * @param limit Int  条数
     * @param subjectId Int  科目id
     */
    fun load(
        listener: OnLoadListener<QuestionListBean>,
        id: Int, type_id: Int, cate: Int,
        page: Int, limit: Int,subjectId: Int,
    )
}
