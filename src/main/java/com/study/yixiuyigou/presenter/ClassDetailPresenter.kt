/*
 * Binds a ClassDetailContract.View to a new ClassDetailModelImpl and relays each load result to
 * that view: a ClassDetailBean goes to success, a message goes to error, and a network failure
 * goes to networkError.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.impl.ClassDetailModelImpl
import com.study.yixiuyigou.model.model.ClassDetailLoadModel
import com.study.yixiuyigou.ui.contract.ClassDetailContract

/**
 * 课程详情数据处理类
 */
class ClassDetailPresenter : ClassDetailContract.Presenter {

    private var view: ClassDetailContract.View? = null

    private var loadModel: ClassDetailLoadModel? = null

    /**
     * Must run before load, because load dereferences both fields with !! and throws
     * NullPointerException while either one is still null.
     */
    fun init(view: ClassDetailContract.View) {
        this.view = view
        this.loadModel = ClassDetailModelImpl()
    }

    override fun load(goods_sn: String, series_goods_sn: String) {
        loadModel!!.load(object : OnLoadListener<ClassDetailBean> {
            override fun onSuccess(success: ClassDetailBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, goods_sn, series_goods_sn)
    }
}
