// Stands in for the video player SDK's com.baijiayun.videoplayer.util.Utils (not served): the application context.
package com.baijiayun.videoplayer.util;

import android.annotation.SuppressLint;
import android.content.Context;

public class Utils {

    @SuppressLint("PrivateApi")
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
