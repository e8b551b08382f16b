/*
 * The IntegralRuleBean result goes to the listener, since load has no return value and no other
 * parameters.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.IntegralRuleBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface IntegralRuleLoadModel {
    /**
     * 积分规则
     * @param listener OnLoadListener<IntegralRuleBean>
     */
    fun load(listener: OnLoadListener<IntegralRuleBean>,)
}
