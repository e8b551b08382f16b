/*
 * Fetches the whole list of CountryCodeBean through a new CountryCodeModelImpl, with no request
 * parameters, and passes the list or the failure to the bound CountryCodeContract.View.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.CountryCodeBean
import com.study.yixiuyigou.model.impl.CountryCodeModelImpl
import com.study.yixiuyigou.model.model.CountryCodeLoadModel
import com.study.yixiuyigou.ui.contract.CountryCodeContract

/**
 * 国家编码列表
 */
class CountryCodePresenter : CountryCodeContract.Presenter {

    private var view: CountryCodeContract.View? = null

    private var loadModel: CountryCodeLoadModel? = null

    fun init(view: CountryCodeContract.View) {
        this.view = view
        this.loadModel = CountryCodeModelImpl()
    }

    override fun load() {
        // Unlike the paged presenters, this one uses OnLoadListener, so the view gets the list
        // without any total count.
        loadModel!!.load(object : OnLoadListener<List<CountryCodeBean>> {
            override fun onSuccess(success: List<CountryCodeBean>) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        })
    }
}
