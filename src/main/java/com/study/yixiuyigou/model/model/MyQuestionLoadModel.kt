/*
 * Load takes only the listener and returns nothing, so the MyQuestionBankBean result is delivered
 * to that listener.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.MyQuestionBankBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface MyQuestionLoadModel {
    /**
     * 我的题库
     * @param listener OnLoadListener<MyQuestionBankBean>
     */
    fun load(listener: OnLoadListener<MyQuestionBankBean>)
}
