/*
 * Plays a lesson's audio with a single MediaPlayer, filling in the playback hooks that
 * CourseMediaActivity calls. play either resumes an existing player or creates one from annex_path
 * and prepares it asynchronously. Both routes end in playing, which reports the start offset and
 * begins a one-second refresh of tv_time. Pausing, completion and release cancel that refresh.
 */
package com.study.yixiuyigou.ui.activity

import android.content.Intent
import android.media.MediaPlayer

import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.AudioPlayType
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.InformationCollectionBean
import com.study.yixiuyigou.ui.fragment.MyDialogFragment
import com.study.yixiuyigou.ui.service.AudioFloatService
import com.study.yixiuyigou.util.Constants
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_audio_course.*

/**
 * 音频课程：详情、目录、播放、试看结束购买、学习记录（CourseMediaActivity），用 MediaPlayer 播放；
 * 播放中离开时交给 AudioFloatService 继续播放
 */
class AudioCourseActivity : CourseMediaActivity() {

    // Null until play creates it and again after releasePlayer; while it is set, play resumes it
    // instead of building another.
    private var player: MediaPlayer? = null
    private val handler = AudioProgressHandler()
    //每秒刷新播放进度
    private val progressRunnable = object : Runnable {
        override fun run() {
            showProgress()
            // Reposting itself keeps the loop alive; only removing progressRunnable from handler
            // stops it.
            handler.postDelayed(this, 1000)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_audio_course

    override fun initView() {
        // 进入音频课程时关闭后台播放的音频，它会上报自己的学习记录
        EventBus.getDefault().post(AudioPlayType(0, 1))
        super.initView()
    }

    override fun plays(libType: Int): Boolean = libType == 2 || libType == 6

    override fun isPlaying(): Boolean = player?.isPlaying == true

    override fun stopLesson() {
        releasePlayer()
    }

    override fun showLesson(lesson: ClassDetailBean) {
        // duration is multiplied by 1000 because clock takes milliseconds; a duration of 125 shows
        // a total of "02:05".
        tv_time.text = getString(R.string.audio_time, "00:00", clock(lesson.duration * 1000))
    }

    fun audioStart() = startLesson()

    override fun play(lesson: ClassDetailBean) {
        if (player != null) {
            player!!.start()
            playing(player!!)
            return
        }
        player = MediaPlayer()
        player!!.setDataSource(lesson.annex_path)
        player!!.setOnPreparedListener {
            it.start()
            playing(it)
        }
        player!!.setOnCompletionListener {
            // The loop is stopped first so that no further refreshes are posted; one last
            // showProgress draws the end position before lessonComplete runs.
            handler.removeCallbacks(progressRunnable)
            showProgress()
            lessonComplete()
        }
        player!!.prepareAsync()
    }

    private fun playing(player: MediaPlayer) {
        started(player.currentPosition)
        handler.post(progressRunnable)
    }

    override fun pausePlayer() {
        player!!.pause()
        handler.removeCallbacks(progressRunnable)
    }

    override fun position(): Int? = player?.currentPosition

    override fun lockedClick(): MyDialogFragment.OnClickListener = AudioCourseLockedBuyClick(this)

    override fun trialEndClick(): MyDialogFragment.OnClickListener = AudioCourseTrialEndBuyClick(this)

    // When is_must is 1, cancelling does nothing; otherwise cancelling stores a flag in sp and
    // calls audioStart.
    override fun collectCancel(bean: InformationCollectionBean): MyDialogFragment.OnCancelClickListener =
        if (bean.is_must == 1) AudioCourseCheckCollectMustCancelNoOp() else AudioCourseCheckCollectMustCancel(bean, this, sp)

    private fun showProgress() {
        val position = player?.currentPosition ?: 0
        // When the player is gone the position falls back to 0, shown as 00:00; lessonBean must be
        // set.
        tv_time.text = getString(R.string.audio_time, clock(position), clock(lessonBean!!.duration * 1000))
    }

    // 125000 ms gives 125000 / 60000 = 2 and 125000 / 1000 % 60 = 5, so "02:05"; minutes do not
    // wrap, so 3600000 ms shows "60:00".
    private fun clock(ms: Int): String = String.format("%02d:%02d", ms / 60000, ms / 1000 % 60)

    private fun releasePlayer() {
        handler.removeCallbacks(progressRunnable)
        player?.release()
        player = null
    }

    /**
     * 播放中离开时记下本段学习，交给 AudioFloatService 从当前位置继续播放
     */
    override fun onDestroy() {
        super.onDestroy()
        val bean = lessonBean
        // A paused or finished lesson is not handed over, only released.
        if (bean != null && player?.isPlaying == true) {
            addStudy()
            val audioBean = Constants.AudioBean()
            audioBean.annex_path = bean.annex_path
            // The position stored in playSecond is in milliseconds.
            audioBean.playSecond = player!!.currentPosition.toLong()
            audioBean.duration = bean.duration
            audioBean.openType = openType
            audioBean.isResource = isResource
            audioBean.goods_sn = goodsSn
            audioBean.parentId = parentId
            audioBean.annex_id = bean.annex_id ?: -1
            audioBean.is_try = bean.is_try
            // The bean and the flag are written before startService, so they are in place by the
            // time the service is started.
            Constants.AUDIO_BEAN = audioBean
            Constants.SHOW_FLOAT = 1
            startService(Intent(this, AudioFloatService::class.java))
        }
        releasePlayer()
    }
}
