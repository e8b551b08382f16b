/*
 * Reports whether ConnectivityManager has an active network that is connected; a null context
 * gives false.
 */
package com.study.yixiuyigou.util

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtil {
    /**
     * 是否有可用网络
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }
}
