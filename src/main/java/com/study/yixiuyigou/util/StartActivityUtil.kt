/*
 * Starts activities from a context, an activity or a fragment, optionally with extras and a
 * request code. The context overloads need a non-null context and add FLAG_ACTIVITY_NEW_TASK when
 * it is not an Activity. The request-code overloads start through the activity or the fragment, so
 * the result returns to whichever one started it.
 */
package com.study.yixiuyigou.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 页面跳转
 */
object StartActivityUtil {

    @JvmStatic
    fun start(context: Context?, cls: Class<*>) {
        start(context, cls, null)
    }

    @JvmStatic
    fun start(context: Context?, cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(context, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        //非 Activity（如 Application）启动时需要新任务栈
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A null context throws here through the !!.
        context!!.startActivity(intent)
    }

    fun start(activity: Activity, cls: Class<*>, requestCode: Int) {
        start(activity, cls, null, requestCode)
    }

    fun start(activity: Activity, cls: Class<*>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(activity, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity.startActivityForResult(intent, requestCode)
    }

    fun start(activity: Activity?, fragment: Fragment, cls: Class<*>, requestCode: Int) {
        start(activity, fragment, cls, null, requestCode)
    }

    /**
     * activity only builds the Intent; the fragment starts it, so its own onActivityResult
     * receives requestCode.
     */
    fun start(activity: Activity?, fragment: Fragment, cls: Class<*>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(activity, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        fragment.startActivityForResult(intent, requestCode)
    }
}
