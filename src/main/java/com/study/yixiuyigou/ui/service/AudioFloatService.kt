package com.study.yixiuyigou.ui.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.util.Log

import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.AudioPlayType
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.Constants

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.IOException

/**
 * 音频悬浮窗
 */
class AudioFloatService : Service() {
    private var audioPlay: MediaPlayer? = null
    private val handler = Handler()
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("AudioFloatService","onStartCommand进来了")


        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        Log.d("AudioFloatService","onCreate进来了")
        // The player is created before the AUDIO_BEAN check, so onMessageEvent's !! never meets a
        // null player, even when no source is set.
        audioPlay = MediaPlayer()
        if (Constants.AUDIO_BEAN == null) {
            return
        }
        // A source that can't be read or played stops the service instead of crashing it.
        audioPlay!!.setOnErrorListener { _, _, _ ->
            stopSelf()
            true
        }
        try {
            audioPlay!!.setDataSource(Constants.AUDIO_BEAN.annex_path)
        } catch (e: IOException) {
            stopSelf()
            return
        }
        // Playback starts 500 ms after the player is prepared off the main thread and resumes at
        // playSecond + 1. seekTo takes milliseconds, so playSecond is in ms; 30000 seeks to 30001.
        audioPlay!!.setOnPreparedListener {
            handler.postDelayed({
                audioPlay!!.start()
                audioPlay!!.seekTo(Constants.AUDIO_BEAN.playSecond.toInt() + 1)
            }, 500)
        }
        audioPlay!!.prepareAsync()
        // 播放结束后从头循环播放
        audioPlay!!.setOnCompletionListener {
            audioPlay!!.seekTo(0)
            audioPlay!!.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        audioPlay!!.release()
        Log.d("AudioFloatService","onDestroy进来了")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AudioPlayType) {
        Log.d("AudioFloatService","onMessageEvent进来了")
        // isClose 1 stops playback and uploads a record. The service stops itself from the upload
        // callback, on success or on failure, or at once when it has no audio bean.
        if (event.isClose ==1){
            // Started without an audio bean, nothing was played and there is nothing to record.
            if (Constants.AUDIO_BEAN == null) {
                stopSelf()
                return
            }
            audioPlay!!.stop()
            addRecord(audioPlay!!,0)
            return
        }
        // Status 1 resumes; any other value pauses.
        if (event.status==1){
            audioPlay!!.start()
        }else{
            audioPlay!!.pause()
        }
    }
    private fun addRecord(audioPlay: MediaPlayer, type: Int){
        val detailBean = Constants.AUDIO_BEAN
        var studyTime: Long
        var currentTime: Long
        if (type == 1) {
            // duration is in seconds and playSecond in ms. For duration 300 and playSecond 60000,
            // the result is study 240 and current 300.
            studyTime = (detailBean.duration - (detailBean.playSecond / 1000).toInt()).toLong()
            currentTime = detailBean.duration.toLong()
        } else {
            // For currentPosition 90000 and playSecond 60000, the result is study 30 and current
            // 90.
            studyTime = ((audioPlay.currentPosition - detailBean.playSecond) / 1000).toInt().toLong()
            currentTime = (audioPlay.currentPosition / 1000).toLong()
        }
        // If the position ended before playSecond, the difference is negative and counts as 0. For
        // 30000 vs 60000, -30 becomes 0.
        studyTime = Math.max(studyTime, 0L)
        Log.d("studyTime", studyTime.toString())
        val params: HashMap<String, String> = HashMap()
        // openType 1 sends goods_sn. openType 2 always sends series_goods_sn and sends goods_sn
        // only when isResource is 0. Any other openType sends neither.
        if (detailBean.openType == 1) {
            params["goods_sn"] = detailBean.goods_sn
        } else if (detailBean.openType == 2) {
            if (detailBean.isResource == 0) {
                params["goods_sn"] = detailBean.goods_sn
            }
            params["series_goods_sn"] = detailBean.parentId
        }
        params["annex_id"] = detailBean.annex_id.toString()
        params["is_try"] = detailBean.is_try!!.toString()
        params["study_time"] = studyTime.toString()
        params["current_time"] = currentTime.toString()
        OkHttp.post(MyApplication.getContext(), ApiUtil.ADD_STUDY, params, object : OkCallback() {
            override fun onFailure(msg: String) {
                stopSelf()
            }

            override fun onResponse(response: String) {
                stopSelf()
            }
        })
    }
}
