/*
 * Declares sending content for a collection_id and goods_sn, with a String result passed to the
 * listener.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

interface SubmitFormLoadModel {
    fun load(listener: OnLoadListener<String>,
             collection_id: Int,
             goods_sn: String,
             content: String)
}
