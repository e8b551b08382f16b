package com.study.yixiuyigou.ui.activity

import android.content.SharedPreferences
import com.study.yixiuyigou.model.entity.InformationCollectionBean
import com.study.yixiuyigou.ui.fragment.MyDialogFragment

class AudioCourseCheckCollectMustCancel(
    private val bean: InformationCollectionBean,
    private val activity: AudioCourseActivity,
    private val sp: SharedPreferences
) :
    MyDialogFragment.OnCancelClickListener {
    override fun cancelClick() {
        // The flag goes under parentId for the parent bean and under courseId otherwise. Audio starts
        // after either write.
        if (bean == activity.parentCollectBean) {
            sp.edit().putInt(activity.parentId, 1).apply()
        } else {
            sp.edit().putInt(activity.courseId, 1).apply()
        }
        //开始执行音频的播放
        activity.audioStart()
    }

}
