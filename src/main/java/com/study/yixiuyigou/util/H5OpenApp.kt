/*
 * Opens the course screen that a shared web link points to, based on ShareOpenAppBean fields;
 * nothing happens when goods_sn is null. open_type 1 opens course detail from a ClassDetailBean,
 * and open_type 2 opens ShareCourseActivity when is_alone is 0, or else a detail screen.
 */
package com.study.yixiuyigou.util

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.ShareOpenAppBean
import com.study.yixiuyigou.ui.activity.ShareCourseActivity

object H5OpenApp {
    fun h5OpenApp(activity: Activity, event: ShareOpenAppBean) {
        Log.d("shareBean", event.toString())
        if (event.goods_sn != null) {
            if (event.open_type == 1) {
                val bean = ClassDetailBean()
                bean.goods_type = event.goods_type
                bean.goods_sn = event.goods_sn
                Utils.goCourseDetailActivity(activity, bean)
            } else if (event.open_type == 2) {
                if (event.is_alone == 0) {
                    val bundle = Bundle()
                    bundle.putString("id", event.goods_sn)
                    StartActivityUtil.start(activity, ShareCourseActivity::class.java, bundle)
                } else {
                    // Only is_resources 1 passes directory_id; any other value, 0 included, passes
                    // parent_id as the second argument instead.
                    if (event.is_resources == 1) {
                        Utils.goCourseDetailActivity(activity, event.directory_id, event.goods_sn, event.lib_type)
                    } else {
                        Utils.goCourseDetailActivity(activity, event.goods_sn, event.parent_id, event.lib_type)
                    }

                }
            }
        }
    }
}
