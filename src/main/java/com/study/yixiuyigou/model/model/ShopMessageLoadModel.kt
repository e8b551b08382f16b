package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ShopMessageDataBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Paged by page and limit; items come wrapped in ShopMessageDataBean, not a bare list.
 */
interface ShopMessageLoadModel {
    /**
     * 商城通知列表
     * @param listener OnLoadListener<ShopMessageDataBean>
     * @param page Int  页数
     * @param limit Int  条数
     */
    fun load(
        listener: OnLoadListener<ShopMessageDataBean>,
        page: Int, limit: Int,
    )

}
