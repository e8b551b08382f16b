package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Same parameters as AnnexDetailLoadModel, and id is an attachment id here too.
 */
interface ResourcesDetailLoadModel {
    /**
     * 其他资源详情
     * @param listener OnLoadListener<ClassDetailBean>
     * @param goods_sn String  商品编号
     * @param id Int  附件id
     */
    fun load(listener: OnLoadListener<ClassDetailBean>, goods_sn: String, id: Int,)
}
