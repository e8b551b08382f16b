package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * The result comes back as ClassDetailBean, the same type used for course details.
 */
interface BookDetailLoadModel {
    /**
     * 电子书详情
     * @param listener OnLoadListener<ClassDetailBean>
     * @param goods_sn String  商品编号
     */
    fun load(listener: OnLoadListener<ClassDetailBean>, goods_sn: String,)
}
