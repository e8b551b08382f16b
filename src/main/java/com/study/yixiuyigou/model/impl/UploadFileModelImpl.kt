/*
 * Posts metadata for a file, namely its title, type, hash and path, to the upload endpoint, then
 * parses the reply's data field into an ImageBean with Gson. The same network check as in the
 * other models applies: with no connection, only networkError is called and nothing is posted.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ImageBean
import com.study.yixiuyigou.model.model.UploadFileLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class UploadFileModelImpl : UploadFileLoadModel {
    override fun load(
        listener: OnLoadListener<ImageBean>, title: String,
        file_path: String, file_type: String, hash: String
    ) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val map = mutableMapOf<String, String>()
        map["title"] = title
        map["file_type"] = file_type
        map["hash"] = hash
        // file_path is sent as a plain form value next to the other three fields, and this method
        // never reads the file's content.
        map["file_path"] = file_path
        OkHttp.post(context, ApiUtil.UPLOAD_FILE, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val obj = JSONObject(response)
                val data = obj.optString("data")
                // If the reply has a data object, its JSON text is read back by Gson and the
                // resulting bean is given to onSuccess.
                listener.onSuccess(Gson().fromJson(data,ImageBean::class.java))
            }
        })
    }
}
