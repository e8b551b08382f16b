/*
 * The country code list comes back as a List through the listener, because load returns nothing.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.CountryCodeBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface CountryCodeLoadModel {
    /**
     * 国家区号
     * @param listener OnLoadListener<List<CountryCodeBean>>
     */
    fun load(listener: OnLoadListener<List<CountryCodeBean>>)
}
