/*
 * Presenter.load takes goods_sn; View receives an InformationCollectionBean, the type
 * ParentInfoCollectionContract delivers through parentSuccess, or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.InformationCollectionBean

interface InfoCollectionContract {
    interface View {
        fun success(data:InformationCollectionBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String)
    }
}
