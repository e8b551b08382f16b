/*
 * Sends a file's title, path, type and hash to the upload model. A listener maps the ImageBean
 * result, an error message or a network failure onto the view stored by init.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ImageBean
import com.study.yixiuyigou.model.impl.UploadFileModelImpl
import com.study.yixiuyigou.model.model.UploadFileLoadModel
import com.study.yixiuyigou.ui.contract.UploadFileContract

class UploadFilePresenter : UploadFileContract.Presenter {
    private var view: UploadFileContract.View? = null
    private var loadModel: UploadFileLoadModel? = null

    fun init(view: UploadFileContract.View) {
        this.view = view
        loadModel = UploadFileModelImpl()
    }

    override fun load(title: String, file_path: String, file_type: String, hash: String) {
        loadModel!!.load(object : OnLoadListener<ImageBean> {
            // Success and error go to uploadSuccess and uploadError rather than success and error.
            // The network case still goes to plain networkError, so a view must provide all three
            // under those names.
            override fun onSuccess(success: ImageBean) {
                view!!.uploadSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.uploadError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, title, file_path, file_type, hash)
    }

}
