package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.InformationDetailBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * id is a String here, whereas most other ids in these models are Int.
 */
interface InformationDetailLoadModel {
    /**
     * 获取资料详情
     * @param listener OnLoadListener<InformationDetailBean>
     * @param id String  资料id
     */
    fun load(listener: OnLoadListener<InformationDetailBean>, id: String,)
}
