package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * opt holds the verification code; mobile and area_code are sent as separate Strings.
 */
interface MergeAccountLoadModel {
    /**
     * 更换/绑定手机号
     * @param listener OnLoadListener<String>
     * @param mobile String  手机号
     * @param area_code String  区号
     * @param opt String  验证码
     */
    fun load(
        listener: OnLoadListener<String>,
        mobile: String, area_code: String,
        opt: String,
    )

}
