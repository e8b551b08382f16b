/*
 * Splash screen that, when opened from a VIEW link, reads the link's query parameters into a
 * ShareOpenAppBean and posts it as a sticky EventBus event. After two seconds it opens the guide
 * or main screen and finishes. The timer created in initView is cancelled in onDestroy.
 */
package com.study.yixiuyigou.ui.activity

import android.content.Intent
import android.net.Uri
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.ImmersionBaseActivity
import com.study.yixiuyigou.model.entity.ShareOpenAppBean
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class SplashActivity : ImmersionBaseActivity() {
    private lateinit var timer: Timer
    override fun initView() {
        if (intent.action == Intent.ACTION_VIEW) {
            // The "://" separator is removed from the whole link before parsing, and the query
            // parameters are then read from the parsed result.
            val uri = Uri.parse(intent.data.toString().replace("://", "", false))
            if (uri != null) {
                val shareOpenAppBean = ShareOpenAppBean()
                // Every parameter except parent_id must be present, since !! throws otherwise, and
                // the numeric ones must parse as integers. Any failure skips the post, so a
                // partial bean is never sent.
                try {
                    val openType = uri.getQueryParameter("open_type")!!
                    shareOpenAppBean.open_type = openType.toInt()
                    val goodsType = uri.getQueryParameter("goods_type")!!
                    shareOpenAppBean.goods_type = goodsType.toInt()
                    shareOpenAppBean.goods_sn = uri.getQueryParameter("goods_sn")!!
                    shareOpenAppBean.parent_id = uri.getQueryParameter("parent_id")
                    val isResources = uri.getQueryParameter("is_resources")!!
                    shareOpenAppBean.is_resources = isResources.toInt()
                    val directoryId = uri.getQueryParameter("directory_id")!!
                    shareOpenAppBean.directory_id = directoryId.toInt()
                    val isAlone = uri.getQueryParameter("is_alone")!!
                    shareOpenAppBean.is_alone = isAlone.toInt()
                    val libType = uri.getQueryParameter("lib_type")!!
                    shareOpenAppBean.lib_type = libType.toInt()
                    // Sticky, so a subscriber that registers after this screen has moved on still
                    // receives the bean.
                    EventBus.getDefault().postSticky(shareOpenAppBean)
                } catch (e: Exception) {
                }
            }

        }

        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                goActivity()
            }
        }, 2000)

    }

    private fun goActivity() {
        // First launch goes to GuideActivity and later ones to MainActivity; the splash is
        // finished either way.
        if (PrefUtil.getFirstOpen(context)) {
            StartActivityUtil.start(this, GuideActivity::class.java)
        } else {
            StartActivityUtil.start(this, MainActivity::class.java)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a task that has not run yet, which runs on the Timer's own thread, from
        // navigating after this screen is gone.
        timer.cancel()
    }

    override fun getLayoutId(): Int = R.layout.activity_splash
}
