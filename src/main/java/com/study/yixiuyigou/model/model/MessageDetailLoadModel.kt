package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.NoticeBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Looks up one message by its Int id and returns a NoticeBean.
 */
interface MessageDetailLoadModel {
    /**
     * 获取消息详情
     * @param listener OnLoadListener<NoticeBean>
     * @param id Int  编号
     */
    fun load(listener: OnLoadListener<NoticeBean>, id: Int)
}
