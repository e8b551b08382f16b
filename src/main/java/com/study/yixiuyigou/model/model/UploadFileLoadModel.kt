/*
 * Declares an upload described by title, file_path, file_type and hash; the resulting ImageBean is
 * passed to the listener, since load returns nothing.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ImageBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface UploadFileLoadModel {
    fun load(
        listener: OnLoadListener<ImageBean>,
        title: String,
        file_path: String,
        file_type: String,
        hash: String
    )
}
