// Stands in for the video player SDK's com.baijiayun.videoplayer.util.Utils (not served): the application context.
package com.baijiayun.videoplayer.util

import android.annotation.SuppressLint
import android.content.Context

object Utils {
    val context: Context
        @SuppressLint("PrivateApi")
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
