/*
 * Presenter.load takes goods_sn; View gets an InformationCollectionBean through parentSuccess,
 * which stays distinct from InfoCollectionContract.View's success when one class implements both.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.InformationCollectionBean

interface ParentInfoCollectionContract {
    interface View {
        fun parentSuccess(data:InformationCollectionBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String)
    }
}
