package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ShopDataBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * The ShopDataBean result reaches the caller through the listener, as load takes nothing else and
 * returns nothing.
 */
interface ShopDataLoadModel {
    /**
     * 商城数据
     * @param listener OnLoadListener<ShopDataBean>
     */
    fun load(listener: OnLoadListener<ShopDataBean>,)
}
