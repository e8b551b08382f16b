package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.InformationCollectionBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * The collection is looked up by goods_sn and returned as InformationCollectionBean.
 */
interface InfoCollectionLoadModel {
    /**
     * 知识资料收藏
     * @param listener OnLoadListener<InformationCollectionBean>
     * @param goods_sn String  商品编号
     */
    fun load(listener: OnLoadListener<InformationCollectionBean>, goods_sn: String,)
}
