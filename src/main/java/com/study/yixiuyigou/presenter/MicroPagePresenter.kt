/*
 * Loads a HomeBean for a given link string via MicroPageModelImpl and relays success, error
 * message or network failure to the MicroPageContract view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.HomeBean
import com.study.yixiuyigou.model.impl.MicroPageModelImpl
import com.study.yixiuyigou.model.model.MicroPageLoadModel
import com.study.yixiuyigou.ui.contract.MicroPageContract

class MicroPagePresenter : MicroPageContract.Presenter {


    private var view: MicroPageContract.View? = null

    private var loadModel: MicroPageLoadModel? = null

    /**
     * Must come before load, because load dereferences loadModel with !!, so a presenter without
     * init throws instead of reporting an error.
     */
    fun init(view: MicroPageContract.View) {
        this.view = view
        loadModel = MicroPageModelImpl()
    }

    override fun load(link: String) {
        loadModel!!.load(object : OnLoadListener<HomeBean> {
            override fun onSuccess(success: HomeBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },link)
    }


}
