/*
 * Reads and writes the user session and shop settings in one private SharedPreferences file, NAME.
 * String getters return "" for a missing key and int getters return 0, while both first-open flags
 * default to true. Setters store null as "" or 0, so a cleared value reads the same as one never
 * set. Writes use apply, which changes the in-memory values at once and saves to disk in the
 * background. Every accessor needs a non-null context, since sp applies !! to it.
 */
package com.study.yixiuyigou.util

import android.content.Context
import android.content.SharedPreferences

/**
 * 本地保存的用户信息和商城设置
 */
object PrefUtil {
    private const val NAME = "yixiuyigou"

    private fun sp(context: Context?): SharedPreferences =
        context!!.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * The ?: turns a stored null into "" as well.
     */
    private fun getString(context: Context?, key: String): String = sp(context).getString(key, "") ?: ""

    private fun putString(context: Context?, key: String, value: String?) =
        sp(context).edit().putString(key, value ?: "").apply()

    @JvmStatic
    fun getToken(context: Context?): String = getString(context, "token")

    @JvmStatic
    fun setToken(context: Context?, token: String?) = putString(context, "token", token)

    @JvmStatic
    fun getUserName(context: Context?): String = getString(context, "user_name")

    @JvmStatic
    fun setUserName(context: Context?, name: String?) = putString(context, "user_name", name)

    @JvmStatic
    fun getUserHead(context: Context?): String = getString(context, "user_head")

    @JvmStatic
    fun setUserHead(context: Context?, head: String?) = putString(context, "user_head", head)

    //第一次打开应用，显示引导页
    fun getFirstOpen(context: Context?): Boolean = sp(context).getBoolean("first_open", true)

    fun setFirstOpen(context: Context?, first: Boolean) = sp(context).edit().putBoolean("first_open", first).apply()

    //第一次打开首页，显示用户协议
    fun getFirstNotice(context: Context?): Boolean = sp(context).getBoolean("first_notice", true)

    fun setFirstNotice(context: Context?, first: Boolean) = sp(context).edit().putBoolean("first_notice", first).apply()

    fun getJpushRegisterId(context: Context?): String = getString(context, "jpush_register_id")

    //题库证书id和科目id
    fun getCerId(context: Context?): Int = sp(context).getInt("cer_id", 0)

    /**
     * A null id is stored as 0, which getCerId also returns when nothing is stored.
     */
    fun setCerId(context: Context?, id: Int?) = sp(context).edit().putInt("cer_id", id ?: 0).apply()

    fun getSubjectId(context: Context?): Int = sp(context).getInt("subject_id", 0)

    fun setSubjectId(context: Context?, id: Int?) = sp(context).edit().putInt("subject_id", id ?: 0).apply()

    //是否开启支付宝支付
    fun getOpenAlipay(context: Context?): Int = sp(context).getInt("open_alipay", 0)

    fun setOpenAlipay(context: Context?, open: Int) = sp(context).edit().putInt("open_alipay", open).apply()

    fun getThemeColor(context: Context?): String = getString(context, "theme_color")

    fun setThemeColor(context: Context?, color: String) = putString(context, "theme_color", color)

    fun getSecondColor(context: Context?): String = getString(context, "second_color")

    fun setSecondColor(context: Context?, color: String) = putString(context, "second_color", color)

    fun getWechatAppId(context: Context?): String = getString(context, "wechat_app_id")

    fun setWechatAppId(context: Context?, appId: String) = putString(context, "wechat_app_id", appId)

    fun getWechatQrcode(context: Context?): String = getString(context, "wechat_qrcode")

    fun setWechatQrcode(context: Context?, qrcode: String) = putString(context, "wechat_qrcode", qrcode)

    //小程序原始id
    fun getRoutineId(context: Context?): String = getString(context, "routine_id")

    fun setRoutineId(context: Context?, routineId: String) = putString(context, "routine_id", routineId)

    fun getBookTitle(context: Context?): String = getString(context, "book_title")

    fun setBookTitle(context: Context?, title: String) = putString(context, "book_title", title)
}
