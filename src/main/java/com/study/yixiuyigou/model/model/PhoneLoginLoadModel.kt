package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * type 0 uses code and type 1 uses password, yet both Strings must always be passed.
 */
interface PhoneLoginLoadModel {
    /**
     * 手机号注册登录
     * @param listener OnLoadListener<String>
     * @param mobile String  手机号
     * @param area_code String  国家区号
     * @param code String  验证码
     * @param type Int  登录类型  0：注册登录  1：密码登录
     * @param password String  密码
     */
    fun load(
        listener: OnLoadListener<String>,
        mobile: String,
        area_code: String,
        code: String,
        type: Int,
        password: String,
    )
}
