package com.study.yixiuyigou.ui.activity

import android.content.SharedPreferences

import com.study.yixiuyigou.model.entity.InformationCollectionBean
import com.study.yixiuyigou.ui.fragment.MyDialogFragment

/**
 * 信息采集弹窗监听
 * 记录对应的采集信息已处理，然后获取直播地址
 */
class CheckCollectMustSaveListener(private val bean: InformationCollectionBean, private val activity: LiveCourseActivity, private val sp: SharedPreferences)  : MyDialogFragment.OnCancelClickListener {

    override fun cancelClick() {

        // Sets flag 1 under parentId when bean equals the parent's bean, otherwise under courseId. The
        // live path is fetched only after the flag is written.
        if (bean == activity.parentCollectBean){
            sp.edit().putInt(activity.parentId, 1).apply()
        } else {
            sp.edit().putInt(activity.courseId, 1).apply()
        }

        activity.getLivePath()
    }

}
