package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ShopNoticeDataBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Paged by page and limit; notices come wrapped in ShopNoticeDataBean.
 */
interface ShopNoticeLoadModel {
    /**
     * 公告列表
     * @param listener OnLoadListener<ShopNoticeDataBean>
     * @param page Int  页数
     * @param limit Int  条数
     */
    fun load(
        listener: OnLoadListener<ShopNoticeDataBean>,
        page: Int, limit: Int,
    )
}
