/*
 * Presenter.load takes goods_sn, an orderby string, page and limit; View's success gets one
 * DirectoryDataBean rather than a list, else error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.DirectoryDataBean

interface CourseDirectoryContract {
    interface View {
        fun success(data:DirectoryDataBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String,orderby:String,page:Int,limit:Int)
    }
}
