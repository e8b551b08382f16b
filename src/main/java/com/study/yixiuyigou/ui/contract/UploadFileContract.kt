/*
 * One load call carries a title, file path, file type and hash; the view gets the uploaded
 * ImageBean, an upload error message or a network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ImageBean

interface UploadFileContract {


    interface View {

        fun uploadSuccess(data: ImageBean)

        fun uploadError(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(title: String, file_path: String, file_type: String,hash:String)

    }
}
