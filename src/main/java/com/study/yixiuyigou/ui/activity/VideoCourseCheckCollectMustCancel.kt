/*
 * Handles the cancel button of a dialog in VideoCourseActivity. It writes 1 into the given
 * SharedPreferences and then starts the video. The key is the activity's parentId when the bean
 * equals parentCollectBean, and its courseId otherwise.
 */
package com.study.yixiuyigou.ui.activity

import android.content.SharedPreferences
import com.study.yixiuyigou.model.entity.InformationCollectionBean
import com.study.yixiuyigou.ui.fragment.MyDialogFragment

internal class VideoCourseCheckCollectMustCancel(
    private val bean: InformationCollectionBean, private val activity: VideoCourseActivity,
    private val sp: SharedPreferences
) :
    MyDialogFragment.OnCancelClickListener {
    /**
     * Stores 1 under the parent id or under `courseId`, then starts the video either way.
     */
    override fun cancelClick() {
        // Kotlin's == calls equals, so a bean that is equal to parentCollectBean is also stored
        // under parentId, even if it is a different object.
        if (bean == activity.parentCollectBean) {
            sp.edit().putInt(activity.parentId, 1).apply()
        } else {
            sp.edit().putInt(activity.courseId, 1).apply()
        }
        activity.videoStart()
    }
}
