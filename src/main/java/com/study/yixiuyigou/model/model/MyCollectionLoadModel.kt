package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * The documented type codes skip 4, so only 0, 1, 2, 3 and 5 apply.
 */
interface MyCollectionLoadModel {
    /**
     * 我的收藏
     * @param listener OnLoadListener<List<ClassDetailBean>>
     * @param type Int  课程分类 0:全部 1:面授课 2:直播课 3:视频课 5:电子教材
     */
    fun load(listener: OnLoadListener<List<ClassDetailBean>>, type: Int,)
}
