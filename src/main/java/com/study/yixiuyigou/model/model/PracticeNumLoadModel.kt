package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.PracticeNumBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * mode (0 to 2) and cate (0 to 2) are separate codes; both are Int, so swapping them still
 * compiles.
 */
interface PracticeNumLoadModel {
    /**
     * 章节练习进度
     * @param listener OnLoadListener<PracticeNumBean>
     * @param id Int  题库id
     * @param subject_id Int  章节或科目id
     * @param mode Int  0章节练习 1知识点 2考察点
     * @param cate Int  0:章节练习 1:科目一 2:科目二
     */
    fun load(
        listener: OnLoadListener<PracticeNumBean>,
        id: Int, subject_id: Int, mode: Int, cate: Int,
    )
}
