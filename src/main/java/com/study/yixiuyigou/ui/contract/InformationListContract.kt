/*
 * Presenter.load takes page, limit, cate_id and type, in that order; View receives one
 * InforDataBean rather than a list, or error, showFailed or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.InforDataBean

interface InformationListContract {
    interface View {
        fun success(data: InforDataBean)
        fun error(msg: String)
        fun showFailed(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(page:Int,limit:Int,cate_id:Int,type:Int)
    }
}
