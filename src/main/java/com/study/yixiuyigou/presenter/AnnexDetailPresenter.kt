/*
 * Connects AnnexDetailContract.View to AnnexDetailModelImpl: init stores the view and creates the
 * model, and load asks for a ClassDetailBean by goods_sn and id, relaying success, error text or a
 * network failure to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.impl.AnnexDetailModelImpl
import com.study.yixiuyigou.model.model.AnnexDetailLoadModel
import com.study.yixiuyigou.ui.contract.AnnexDetailContract

class AnnexDetailPresenter : AnnexDetailContract.Presenter {

    private var loadModel: AnnexDetailLoadModel? = null

    private var view: AnnexDetailContract.View? = null


    fun init(view: AnnexDetailContract.View) {
        this.view = view
        loadModel = AnnexDetailModelImpl()
    }

    override fun load(goods_sn: String, id: Int) {
        // Requires init first; the view is read only when a callback fires, so it must still be
        // set then.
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
        }, goods_sn, id)

    }
}
