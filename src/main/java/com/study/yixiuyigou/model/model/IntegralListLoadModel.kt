package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.UserIntegralBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * point_type must be one of the documented String keys; page and limit page the result.
 */
interface IntegralListLoadModel {
    /**
     * 积分列表
     * @param listener OnLoadListener<UserIntegralBean>
     * @param point_type String  update_profile:修改资料 login: 登录 reg:注册 read_info:学习资料 upload_avatar:上传头像 first_buy:第一次购买
     * @param page Int  页数
     * @param limit Int  条数
     */
    fun load(
        listener: OnLoadListener<UserIntegralBean>,
        point_type: String, page: Int, limit: Int,
    )
}
