/*
 * Requests a DirectoryDataBean for a goods_sn, ordered by orderby and paged by page and limit,
 * through a new CourseDirectoryModelImpl, then relays it or the failure to the bound
 * CourseDirectoryContract.View.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.DirectoryDataBean
import com.study.yixiuyigou.model.impl.CourseDirectoryModelImpl
import com.study.yixiuyigou.model.model.CourseDirectoryLoadModel
import com.study.yixiuyigou.ui.contract.CourseDirectoryContract

/**
 * 目录详情数据处理类
 */
class CourseDirectoryPresenter : CourseDirectoryContract.Presenter {

    private var view: CourseDirectoryContract.View? = null

    private var loadModel: CourseDirectoryLoadModel? = null

    fun init(view: CourseDirectoryContract.View) {
        this.view = view
        this.loadModel = CourseDirectoryModelImpl()
    }

    override fun load(goods_sn: String, orderby: String, page: Int, limit: Int) {
        // Although the request is paged, this uses the single-result OnLoadListener, so no
        // separate total is passed to the view; the whole DirectoryDataBean goes to success.
        loadModel!!.load(object : OnLoadListener<DirectoryDataBean> {
            override fun onSuccess(success: DirectoryDataBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },goods_sn, orderby, page, limit)
    }
}
