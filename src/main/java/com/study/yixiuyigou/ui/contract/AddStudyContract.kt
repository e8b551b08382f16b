/*
 * Presenter.load sends goods_sn, series_goods_sn, annex_id, is_try, study_time, current_time and
 * live_id in one call; View receives a String result, an error message or networkError.
 */
package com.study.yixiuyigou.ui.contract

interface AddStudyContract {
    interface View {
        fun success(data:String)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String,series_goods_sn:String,annex_id:Int,is_try:Int,study_time:Int,current_time:Int,live_id:Int)
    }
}
