/*
 * Exercises the course players under Robolectric against ShopTest's server. It covers video and
 * audio trial lessons ending in the buy dialog, the AudioFloatService that keeps audio playing
 * after the screen closes, the live page's reminder, free sign-up and room entry, the information
 * collection dialogs and form, and the document course page. ShadowMediaPlayer gives every source
 * a ten-minute length before each test, and Constants.AUDIO_BEAN, shared by the audio screen and
 * the service, is cleared so no lesson is carried over between tests. Study records are read back
 * from the server through api and polled in wall-clock time.
 */
package com.study.yixiuyigou.players

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.live.ui.LiveRoom
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ShopTest
import com.study.yixiuyigou.model.entity.AudioPlayType
import com.study.yixiuyigou.ui.activity.AudioCourseActivity
import com.study.yixiuyigou.ui.activity.ConfirmOrderActivity
import com.study.yixiuyigou.ui.activity.DocumentCourseActivity
import com.study.yixiuyigou.ui.activity.LiveCourseActivity
import com.study.yixiuyigou.ui.activity.SettingActivity
import com.study.yixiuyigou.ui.activity.VideoCourseActivity
import com.study.yixiuyigou.ui.service.AudioFloatService
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.PrefUtil
import java.io.IOException
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** Issue 10: video, audio (with the floating audio service), live and document courses; information collection. */
@Config(qualifiers = "w400dp-h1200dp")
class PlayersTest : ShopTest() {

    @Before
    fun media() {
        // MediaInfo(600000, 0) gives every source a 600 000 ms (ten-minute) duration and no
        // preparation delay; the slow-source test overrides the delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600000, 0) }
        // AUDIO_BEAN is static, and AudioFloatService picks it up when created, so it is reset to
        // keep each test's service from seeing an earlier lesson.
        Constants.AUDIO_BEAN = null
    }

    /** A new account each time, so nothing is bought; returns its user id. */
    private fun login(): Int {
        newUser()
        // The user id read back here is what the document test expects in the page address.
        return api("GET", ApiUtil.USER_CENTER).getJSONObject("data").getInt("id")
    }

    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>): ActivityController<T> {
        val intent = Intent(app, cls)
        // Int values go in as Int extras and everything else is cast to String, so an extra of any
        // other type throws ClassCastException.
        for ((k, v) in extras) if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v as String)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Advances the main looper by 100 ms so that posted layout passes and short delayed tasks run.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** A lesson row of the in-player directory, by title. */
    private fun lesson(a: Activity, title: String): View? {
        // The nested rows exist only after layout, hence frames() first. Each outer row holds an
        // inner list whose rows carry a tv_title. The method returns null when no laid-out row
        // matches, which callers poll on.
        frames()
        val outer = a.findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0 until outer.childCount) {
            val inner = outer.getChildAt(i).findViewById<RecyclerView>(R.id.recycler_list)
            for (j in 0 until inner.childCount) {
                val row = inner.getChildAt(j)
                if (row.findViewById<TextView>(R.id.tv_title).text == title) return row
            }
        }
        return null
    }

    /** The dialog shown under [tag], once the requests before it have come back. */
    private fun dialog(a: FragmentActivity, tag: String): DialogFragment {
        // The nullable cast lets this return null while the dialog has not been added yet, instead
        // of failing the wait.
        idleUntil { (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view != null }
        return a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    private fun DialogFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        // The click may post work, so the looper is advanced 100 ms after it.
        frames()
    }

    /** The trial's end shows the buy dialog; buying opens the order of [goodsSn] for a result. */
    private fun trialEndBuys(a: FragmentActivity, goodsSn: String) {
        val buy = dialog(a, "购买")
        assertEquals(a.getString(R.string.try_finish_tips), buy.text(R.id.tv_content))
        buy.click(R.id.tv_confirm)
        // Read right after the click without polling, so confirming must start
        // ConfirmOrderActivity at once; the activity starts it itself, so 404 is compared
        // unmasked.
        val next = shadowOf(a).nextStartedActivityForResult
        assertEquals(ConfirmOrderActivity::class.java.name, next.intent.component!!.className)
        assertEquals(goodsSn, next.intent.getStringExtra("good_sn"))
        assertEquals(404, next.requestCode)
    }

    /** The furthest second of the lesson the server has stored for the user. */
    private fun studied(goodsSn: String, id: Int): Int =
        api("GET", ApiUtil.ANNEX_DETAIL, mapOf("goods_sn" to goodsSn, "id" to id.toString())).getJSONObject("data").optInt("current_time")

    private fun waitForStudy(goodsSn: String, id: Int, condition: (Int) -> Boolean) {
        // Uses System.currentTimeMillis and Thread.sleep rather than the looper clock, checking
        // every 50 ms and failing once 5 s of real time have passed.
        val end = System.currentTimeMillis() + 5000
        while (!condition(studied(goodsSn, id))) {
            if (System.currentTimeMillis() > end) throw AssertionError("study record not stored")
            Thread.sleep(50)
        }
    }

    @Test
    fun videoTrialPlaysThenEndsInTheBuyDialogLockedLessonsDontPlayStudyTimeIsPosted() {
        login()
        // A plain goods sn with open_type 1 opens the single course, unlike the series case with
        // parent_id and open_type 2.
        open(VideoCourseActivity::class.java, "id" to "V1001", "open_type" to 1).use { c ->
            val a = c.get()
            idleUntil { lesson(a, "变量与类型") != null }
            assertEquals("Kotlin 入门视频课", text(a, R.id.tv_title))
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tv_buy).visibility)
            val video = shadowOf(a.findViewById<VideoView>(R.id.video_view))

            // not bought, not a trial: locked, the buy dialog instead of playing
            lesson(a, "变量与类型")!!.performClick()
            // The locked lesson shows the locked tip in the buy dialog.
            assertEquals(a.getString(R.string.lesson_locked_tips), dialog(a, "购买").text(R.id.tv_content))
            // No URI was set, so the locked lesson never reached the VideoView.
            assertNull(video.videoURIString)
            dialog(a, "购买").click(R.id.tv_cancel)

            // The trial lesson starts playing lesson 101's media.
            lesson(a, "课程介绍")!!.performClick()
            idleUntil { video.currentVideoState == org.robolectric.shadows.ShadowVideoView.START }
            assertEquals("https://media.example/V1001/101.mp4", video.videoURIString)
            assertEquals(a.getString(R.string.pause), text(a, R.id.tv_play))

            // 4 minutes watched, then the trial lesson ends
            a.findViewById<VideoView>(R.id.video_view).seekTo(240000)
            // Calling the completion listener directly ends the lesson without waiting out its 600
            // s; the seek to 240 000 ms before it is the 240 s the server should then hold.
            video.onCompletionListener.onCompletion(null)
            trialEndBuys(a, "V1001")
            // opened alone, the trial may be watched again
            assertEquals(0, a.isTryFinish)
            // Playing it alone leaves isTryFinish at 0, and the 240 000 ms position is stored as
            // 240 seconds for lesson 101.
            waitForStudy("V1001", 101) { it == 240 }
        }
    }

    @Test
    fun aSeriesResourceOpensItsLessonThroughResourcesDetail() {
        login()
        // id is lesson 101 and parent_id is the series S5001; with is_resources 1 the player
        // resolves the lesson to V1001's lesson 101 media.
        open(VideoCourseActivity::class.java, "id" to "101", "parent_id" to "S5001", "open_type" to 2, "is_resources" to 1).use { c ->
            val a = c.get()
            val video = shadowOf(a.findViewById<VideoView>(R.id.video_view))
            idleUntil { video.videoURIString != null }
            assertEquals("https://media.example/V1001/101.mp4", video.videoURIString)
            assertEquals("课程介绍", text(a, R.id.tv_lesson))
        }
    }

    @Test
    fun audioLeftWhilePlayingGoesOnInTheFloatServiceWhichPostsItsStudyWhenClosed() {
        login()
        val c = open(AudioCourseActivity::class.java, "id" to "A2001")
        val a = c.get()
        idleUntil { lesson(a, "日常问候") != null }
        a.findViewById<View>(R.id.tv_play).performClick()
        // tv_play switches to the pause label once playback starts.
        idleUntil { text(a, R.id.tv_play) == a.getString(R.string.pause) }
        assertEquals("日常问候", text(a, R.id.tv_lesson))
        // Sixty seconds of looper time; the check accepts 00:59 or 01:00 against 04:00, allowing
        // one tick of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(text(a, R.id.tv_time), text(a, R.id.tv_time).matches(Regex("0(0:59|1:00) / 04:00")))

        // Taking the screen down while it plays fills AUDIO_BEAN for the service: the media path,
        // the position, lesson 201, the trial flag and the goods sn.
        c.pause().stop().destroy()
        val bean = Constants.AUDIO_BEAN
        assertEquals("https://media.example/A2001/201.mp3", bean.annex_path)
        // playSecond holds milliseconds here, about 60 000 after a minute of play.
        assertTrue(bean.playSecond in 59000L..61000L)
        assertEquals(201, bean.annex_id)
        assertEquals(1, bean.is_try)
        assertEquals("A2001", bean.goods_sn)
        assertEquals(AudioFloatService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The screen also posts its own part of about 60 s before the service takes over.
        waitForStudy("A2001", 201) { it in 59..61 }

        // the service plays on from there; logging out in Settings closes it, and it posts its part as the user
        val controller = Robolectric.buildService(AudioFloatService::class.java).create()
        val service = controller.get()
        // Ninety more seconds of playback, now inside the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        // The token is saved because logging out clears it, and the study read below needs the
        // user.
        val token = PrefUtil.getToken(app)
        Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java).putExtra("phone", "")).setup().use { s ->
            s.get().findViewById<View>(R.id.tv_log_out).performClick()
            dialog(s.get(), "退出登录").click(R.id.tv_confirm)
        }
        assertEquals("", PrefUtil.getToken(app))
        // Logging out in Settings makes the service stop itself.
        idleUntil { shadowOf(service).isStoppedBySelf }
        PrefUtil.setToken(app, token)
        // About 59 s from the screen plus 90 s in the service gives roughly 149; >= 148 allows a
        // second of slack.
        waitForStudy("A2001", 201) { it >= 148 }
        controller.destroy()
    }

    @Test
    fun floatServiceWithoutALessonClosesAndASlowOrBadSourceNeitherBlocksNorCrashes() {
        // brought back with no lesson: a close just stops it
        val bare = Robolectric.buildService(AudioFloatService::class.java).create()
        // With AUDIO_BEAN null from media(), the service has no lesson, and this event makes it
        // stop itself at once.
        EventBus.getDefault().post(AudioPlayType(0, 1))
        assertTrue(shadowOf(bare.get()).isStoppedBySelf)
        bare.destroy()
        // a source that takes 5 s to prepare leaves the main thread free; an unreadable one stops the service
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600000, 5000) }
        // Preparing this source now takes 5000 ms on the shadow clock.
        Constants.AUDIO_BEAN = Constants.AudioBean().apply { annex_path = "https://media.example/slow.mp3" }
        val before = SystemClock.uptimeMillis()
        Robolectric.buildService(AudioFloatService::class.java).create().destroy()
        // SystemClock here is Robolectric's shadow clock, so if create had waited for preparation,
        // at least 5 s would have passed on it.
        assertTrue(SystemClock.uptimeMillis() - before < 5000)
        Constants.AUDIO_BEAN.annex_path = "https://media.example/gone.mp3"
        // addException makes setting this data source throw IOException; the service then stops
        // itself rather than crashing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(Constants.AUDIO_BEAN.annex_path), IOException("unreachable"))
        val gone = Robolectric.buildService(AudioFloatService::class.java).create()
        assertTrue(shadowOf(gone.get()).isStoppedBySelf)
        gone.destroy()
    }

    @Test
    fun audioLockedLessonAndTheEndOfTheTrialOpenTheBuyDialog() {
        login()
        open(AudioCourseActivity::class.java, "id" to "A2001").use { c ->
            val a = c.get()
            idleUntil { lesson(a, "购物对话") != null }
            // This lesson is locked, so it opens the buy dialog with the locked tip.
            lesson(a, "购物对话")!!.performClick()
            assertEquals(a.getString(R.string.lesson_locked_tips), dialog(a, "购买").text(R.id.tv_content))
            dialog(a, "购买").click(R.id.tv_cancel)

            a.findViewById<View>(R.id.tv_play).performClick()
            idleUntil { text(a, R.id.tv_play) == a.getString(R.string.pause) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601)) // the trial lesson plays to its end
            // The 601 s played above runs one second past the 600 000 ms length, so completion
            // fires and the trial's end opens the buy dialog.
            trialEndBuys(a, "A2001")
        }
    }

    @Test
    fun liveScheduleRemindFreeApplyAndEnteringTheRoom() {
        login()
        open(LiveCourseActivity::class.java, "id" to "L3002").use { c ->
            val a = c.get()
            // Waits for the two schedule rows to load; frames() then lays them out before the rows
            // are read.
            idleUntil { a.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 2 }
            frames()
            val schedule = a.findViewById<RecyclerView>(R.id.recycler_view)
            assertEquals("第1讲 自我介绍", schedule.getChildAt(0).findViewById<TextView>(R.id.tv_title).text)
            // two days: each row shows its own date, the month only once
            assertEquals(View.VISIBLE, schedule.getChildAt(1).findViewById<View>(R.id.ll_date).visibility)
            // the stretched last row, recycled for the first one, gets its own height back
            val recycled = rebind(schedule, schedule.getChildAt(1), 0).findViewById<View>(R.id.ll_layout)
            // After rebinding, the recycled row's height is back to WRAP_CONTENT.
            assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, recycled.layoutParams.height)
            // The user has not signed up yet, so the button offers to apply.
            assertEquals(a.getString(R.string.live_apply), text(a, R.id.bt_live))

            a.findViewById<View>(R.id.tv_remind).performClick()
            // The reminder toggles on, and the label switches to the cancel text.
            idleUntil { text(a, R.id.tv_remind) == a.getString(R.string.live_remind_cancel) }
            assertEquals("已设置开播提醒", ShadowToast.getTextOfLatestToast())

            a.findViewById<View>(R.id.bt_live).performClick()
            // L3002 is free, so applying signs the user up directly and the button turns to enter.
            idleUntil { text(a, R.id.bt_live) == a.getString(R.string.live_enter) }
            assertEquals("报名成功", ShadowToast.getTextOfLatestToast())
        }
        // the required form already sent: entering goes straight to the room
        submitForm("L3002")
        open(LiveCourseActivity::class.java, "id" to "L3002").use { c ->
            val a = c.get()
            // A new screen after submitForm: the form is already stored on the server, so no
            // collection dialog comes up.
            idleUntil { text(a, R.id.bt_live) == a.getString(R.string.live_enter) }
            frames()
            a.findViewById<View>(R.id.bt_live).performClick()
            // livePathBean being set marks that entering has fetched the live path.
            idleUntil { a.livePathBean != null }
            assertEquals(303, a.livePathBean!!.live_id)
            // LiveRoom.entered records each room entered; the last one must match live 303 and
            // carry the same sign as the fetched path.
            val room = LiveRoom.entered.last()
            assertEquals("room-303", room.roomId)
            assertEquals("rtmp://live.example/room-303", room.url)
            assertEquals(a.livePathBean!!.sign, room.sign)
        }
    }

    private fun submitForm(goodsSn: String) {
        // Sends the collection straight to the server with an empty JSON array as content, so the
        // live screen finds it already submitted.
        api("POST", ApiUtil.CREATE_COLLECTION, mapOf("collection_id" to "1", "goods_sn" to goodsSn, "content" to "[]"))
    }

    @Test
    fun livePayButtonOfAnUnpaidOrderGoesToConfirmOrder() {
        login()
        // Places an unpaid L3001 order through the API, so the page opens with the pay-order
        // dialog and the buy label.
        api("POST", ApiUtil.ORDER_MSG, mapOf("goods_sn" to "L3001", "pay_type" to "1"))
        open(LiveCourseActivity::class.java, "id" to "L3001").use { c ->
            val a = c.get()
            idleUntil { a.supportFragmentManager.findFragmentByTag("支付订单") != null }
            assertEquals(a.getString(R.string.live_buy), text(a, R.id.bt_live))
            dialog(a, "支付订单").click(R.id.tv_confirm)
            val next = shadowOf(a).nextStartedActivityForResult
            assertEquals(ConfirmOrderActivity::class.java.name, next.intent.component!!.className)
            assertEquals("L3001", next.intent.getStringExtra("good_sn"))
        }
    }

    @Test
    fun requiredInformationIsAskedBeforeEnteringCancelKeepsItClosedSubmitGoesOn() {
        login()
        open(LiveCourseActivity::class.java, "id" to "L3002").use { c ->
            val a = c.get()
            idleUntil { text(a, R.id.bt_live) == a.getString(R.string.live_apply) }
            a.findViewById<View>(R.id.bt_live).performClick()
            idleUntil { text(a, R.id.bt_live) == a.getString(R.string.live_enter) }

            // With the required form unsent, entering asks first.
            a.findViewById<View>(R.id.bt_live).performClick()
            val ask = dialog(a, "信息采集")
            assertEquals(a.getString(R.string.collect_must_tips), ask.text(R.id.tv_content))
            ask.click(R.id.tv_cancel)
            // Cancelling neither enters, since livePathBean stays null, nor stores anything under
            // L3002.
            assertNull(a.livePathBean)
            assertEquals(0, a.getSharedPreferences("info_collection", 0).getInt("L3002", 0))

            a.findViewById<View>(R.id.bt_live).performClick()
            dialog(a, "信息采集").click(R.id.tv_confirm)
            val form = dialog(a, "信息采集表")
            assertEquals("报名信息", form.text(R.id.tv_title))
            val fields = form.requireView().findViewById<android.view.ViewGroup>(R.id.ll_fields)
            // nothing filled in: refused locally
            form.click(R.id.tv_submit)
            assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast())
            fields.getChildAt(0).findViewById<EditText>(R.id.et_content).setText("小林")
            val levels = fields.getChildAt(1).findViewById<RecyclerView>(R.id.recycler_options)
            // Picks the second level option, which shows up as 中级 in the stored content.
            levels.getChildAt(1).findViewById<View>(R.id.radio_button).performClick()
            // the checked row, recycled for another option, shows that option unchecked
            assertFalse(rebind(levels, levels.getChildAt(1), 0).findViewById<android.widget.RadioButton>(R.id.radio_button).isChecked)
            val scene = fields.getChildAt(2)
            // This field is a select: tapping it shows its options, and the first one, 旅行, is
            // chosen.
            scene.findViewById<View>(R.id.tv_select).performClick()
            frames()
            scene.findViewById<RecyclerView>(R.id.recycler_options).getChildAt(0).performClick()
            assertEquals("旅行", scene.findViewById<TextView>(R.id.tv_select).text)
            form.click(R.id.tv_submit)
            // Submitting stores the form and then enters the room.
            idleUntil { a.livePathBean != null }
            assertTrue(ShadowToast.showedToast("提交成功"))
        }
        // The stored content must hold the name, the level and the scene.
        val content = api("GET", ApiUtil.GET_COLLECTION, mapOf("goods_sn" to "L3002")).getJSONObject("data").getString("content")
        assertTrue(content, content.contains("小林") && content.contains("中级") && content.contains("旅行"))
    }

    @Test
    fun optionalCollectionCancelledInASeriesIsRememberedAndTheLessonPlays() {
        login()
        // Series case: open_type 2 with parent S5001, so the collection is kept under the series
        // sn.
        open(VideoCourseActivity::class.java, "id" to "V1001", "parent_id" to "S5001", "open_type" to 2).use { c ->
            val a = c.get()
            idleUntil { lesson(a, "课程介绍") != null }
            lesson(a, "课程介绍")!!.performClick()
            val ask = dialog(a, "信息采集")
            // The optional form asks with collect_tips rather than the required tip.
            assertEquals(a.getString(R.string.collect_tips), ask.text(R.id.tv_content))
            ask.click(R.id.tv_cancel)
            // Cancelling the optional form stores 1 under the series sn, and the lesson plays
            // anyway.
            assertEquals(1, a.getSharedPreferences("info_collection", 0).getInt("S5001", 0))
            val video = shadowOf(a.findViewById<VideoView>(R.id.video_view))
            assertEquals(org.robolectric.shadows.ShadowVideoView.START, video.currentVideoState)

            // in a series the trial end marks the trial finished and buys the series
            video.onCompletionListener.onCompletion(null)
            dialog(a, "购买").click(R.id.tv_confirm)
            // In a series, isTryFinish becomes 1, unlike the single course where it stayed 0.
            assertEquals(1, a.isTryFinish)
            // The buy goes to the series S5001, not the lesson's own V1001.
            assertEquals("S5001", shadowOf(a).nextStartedActivityForResult.intent.getStringExtra("good_sn"))
            // Playing again once the trial is finished shows the buy dialog with the
            // trial-finished tip instead.
            a.videoStart()
            assertEquals(a.getString(R.string.try_finish_tips), dialog(a, "购买").text(R.id.tv_content))
        }
    }

    @Test
    fun documentCourseOpensTheDocumentPageWithTheUsersId() {
        // The id returned by login must appear in the page address.
        val id = login()
        open(DocumentCourseActivity::class.java, "id" to "D4001").use { c ->
            val web = shadowOf(c.get().findViewById<android.webkit.WebView>(R.id.web_view))
            // The page address carries is_single=1, the goods sn and the logged-in user's
            // app_user_id.
            idleUntil { web.lastLoadedUrl != null }
            assertEquals("https://web.example/wechat-webview/course/details/document?is_single=1&goods_sn=D4001&app_user_id=$id",
                    web.lastLoadedUrl)
        }
    }
}
