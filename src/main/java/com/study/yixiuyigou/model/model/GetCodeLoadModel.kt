package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * type codes 0 to 5 pick the purpose; area_code is kept apart from mobile.
 */
interface GetCodeLoadModel {
    /**
     * 获取验证码
     * @param listener OnLoadListener<String>
     * @param mobile String  手机号
     * @param area_code String  区号
     * @param type Int  0 注册 1 忘记密码 2 手机号登录 3修改/绑定手机号 4更换手机号 5合并账号
     */
    fun load(listener: OnLoadListener<String>, mobile: String, area_code: String, type: Int,)
}
