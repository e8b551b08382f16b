/*
 * Supplies the VideoView side of CourseMediaActivity: the overrides map showing, starting,
 * pausing, stopping and position queries onto the VideoView. Playback completion is reported
 * through lessonComplete, and onPause always calls pauseLesson.
 */
package com.study.yixiuyigou.ui.activity

import android.net.Uri
import android.view.View

import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.InformationCollectionBean
import com.study.yixiuyigou.ui.fragment.MyDialogFragment
import kotlinx.android.synthetic.main.activity_video_course.*

/**
 * 视频课程：详情、目录、播放、试看结束购买、学习记录（CourseMediaActivity），用 VideoView 播放
 */
class VideoCourseActivity : CourseMediaActivity() {

    override fun getLayoutId(): Int = R.layout.activity_video_course

    override fun initView() {
        super.initView()
        video_view.setOnCompletionListener { lessonComplete() }
    }

    // Only lesson types 1 and 5 are handled by this player; every other type returns false.
    override fun plays(libType: Int): Boolean = libType == 1 || libType == 5

    override fun isPlaying(): Boolean = video_view.isPlaying

    override fun stopLesson() {
        video_view.stopPlayback()
    }

    override fun showLesson(lesson: ClassDetailBean) {
        video_view.setVideoURI(Uri.parse(lesson.annex_path))
    }

    fun videoStart() = startLesson()

    override fun play(lesson: ClassDetailBean) {
        iv_cover.visibility = View.GONE
        video_view.start()
        // The position read right after start() is passed to started, so the shared flow learns
        // where playback began.
        started(video_view.currentPosition)
    }

    override fun pausePlayer() {
        video_view.pause()
    }

    override fun position(): Int = video_view.currentPosition

    override fun lockedClick(): MyDialogFragment.OnClickListener = VideoCourseLockedBuyClick(this)

    override fun trialEndClick(): MyDialogFragment.OnClickListener = VideoCourseTrialEndBuyClick(this)

    // A mandatory collection form (is_must 1) gets VideoCourseCheckCollectMustCancelNoOp; any
    // other value gets a listener built from the bean, this activity and sp.
    override fun collectCancel(bean: InformationCollectionBean): MyDialogFragment.OnCancelClickListener =
        if (bean.is_must == 1) VideoCourseCheckCollectMustCancelNoOp() else VideoCourseCheckCollectMustCancel(bean, this, sp)

    override fun onPause() {
        super.onPause()
        pauseLesson()
    }
}
