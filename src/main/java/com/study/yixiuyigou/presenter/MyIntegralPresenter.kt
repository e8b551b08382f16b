/*
 * Sends point_type, page and limit to a MyIntegralModelImpl held as an IntegralListLoadModel, and
 * forwards the resulting UserIntegralBean, error text or network failure to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.UserIntegralBean
import com.study.yixiuyigou.model.impl.MyIntegralModelImpl
import com.study.yixiuyigou.model.model.IntegralListLoadModel
import com.study.yixiuyigou.ui.contract.MyIntegralContract

class MyIntegralPresenter : MyIntegralContract.Presenter {


    private var view: MyIntegralContract.View? = null

    private var loadModel: IntegralListLoadModel? = null

    fun init(view: MyIntegralContract.View) {
        this.view = view
        loadModel = MyIntegralModelImpl()
    }

    /**
     * page and limit are neither checked nor remembered here, so the caller supplies them on every
     * request.
     */
    override fun load(point_type: String, page: Int, limit: Int) {
        loadModel!!.load(object : OnLoadListener<UserIntegralBean> {
            override fun onSuccess(success: UserIntegralBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },point_type,page,limit)
    }


}
