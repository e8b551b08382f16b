/*
 * Shows a live course with its schedule and a bottom button whose action depends on purchase,
 * enrollment and live state. load requests the detail; its result fills detailBean, redraws the
 * buttons and requests the schedule. The bottom button and schedule items both go through
 * liveClick, which opens the order page, enrolls for free, or runs checkCollectMust.
 * checkCollectMust fetches the course and series forms as needed and then getLivePath, whose
 * result enters the room and records one study entry. Remind and enrollment results change
 * detailBean locally and redraw the button.
 */
package com.study.yixiuyigou.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.baijiayun.live.ui.LiveRoom
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.CourseScheduleBean
import com.study.yixiuyigou.model.entity.InformationCollectionBean
import com.study.yixiuyigou.model.entity.LivePathBean
import com.study.yixiuyigou.presenter.AddStudyPresenter
import com.study.yixiuyigou.presenter.ClassDetailPresenter
import com.study.yixiuyigou.presenter.InfoCollectionPresenter
import com.study.yixiuyigou.presenter.LiveFreeApplyPresenter
import com.study.yixiuyigou.presenter.LivePathPresenter
import com.study.yixiuyigou.presenter.LiveRemindPresenter
import com.study.yixiuyigou.presenter.LiveSchedulePresenter
import com.study.yixiuyigou.presenter.ParentInfoCollectionPresenter
import com.study.yixiuyigou.ui.adapter.CourseScheduleAdapter
import com.study.yixiuyigou.ui.contract.AddStudyContract
import com.study.yixiuyigou.ui.contract.ClassDetailContract
import com.study.yixiuyigou.ui.contract.InfoCollectionContract
import com.study.yixiuyigou.ui.contract.LiveFreeApplyContract
import com.study.yixiuyigou.ui.contract.LivePathContract
import com.study.yixiuyigou.ui.contract.LiveRemindContract
import com.study.yixiuyigou.ui.contract.LiveScheduleContract
import com.study.yixiuyigou.ui.contract.ParentInfoCollectionContract
import com.study.yixiuyigou.ui.fragment.InfoCollectionFragment
import com.study.yixiuyigou.ui.fragment.PayDialogFragment
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.TimeUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
import kotlinx.android.synthetic.main.activity_live_course.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 直播课程：详情、课程安排、开播提醒、免费报名、进入直播间
 * extras："id" 课程 goods_sn，"parent_id" 系列课 goods_sn，"open_type" 1 单独打开 2 在系列课中打开
 */
class LiveCourseActivity : BaseActivity(), ClassDetailContract.View, LiveScheduleContract.View, LivePathContract.View,
        LiveRemindContract.View, LiveFreeApplyContract.View, InfoCollectionContract.View, ParentInfoCollectionContract.View {

    /**
     * Null until parentSuccess; fetched only when openType is 2.
     */
    var parentCollectBean: InformationCollectionBean? = null
    /**
     * Null until fetched on the first entry; after that it is kept.
     */
    private var collectBean: InformationCollectionBean? = null
    var parentId = ""
    var courseId = ""
    /**
     * 2 adds parentId to the detail query and the study record, and makes purchases buy the
     * series.
     */
    private var openType = 1
    /**
     * -1 from the bottom button, or a schedule item's live_id; it is sent with the room request.
     */
    private var liveId = -1
    /**
     * Null until the first detail result, so liveClick ignores taps before that; remindSuccess and
     * applySuccess rely on it being set.
     */
    private var detailBean: ClassDetailBean? = null
    //进入直播间用的房间信息
    var livePathBean: LivePathBean? = null
    private val scheduleList: MutableList<CourseScheduleBean> = ArrayList()
    private var adapter: CourseScheduleAdapter? = null
    private lateinit var sp: SharedPreferences
    private var presenter: ClassDetailPresenter? = null
    private var schedulePresenter: LiveSchedulePresenter? = null
    private var livePathPresenter: LivePathPresenter? = null
    private var remindPresenter: LiveRemindPresenter? = null
    private var applyPresenter: LiveFreeApplyPresenter? = null
    private var addStudyPresenter: AddStudyPresenter? = null
    private var infoPresenter: InfoCollectionPresenter? = null
    private var parentInfoPresenter: ParentInfoCollectionPresenter? = null

    override fun getLayoutId(): Int = R.layout.activity_live_course

    override fun initView() {
        val bundle = intent.extras!!
        courseId = bundle.getString("id")!!
        parentId = bundle.getString("parent_id") ?: ""
        openType = bundle.getInt("open_type", 1)
        sp = getSharedPreferences("info_collection", Context.MODE_PRIVATE)
        toolbarTitle.text = getString(R.string.course_detail)
        presenter = ClassDetailPresenter()
        presenter!!.init(this)
        schedulePresenter = LiveSchedulePresenter()
        schedulePresenter!!.init(this)
        livePathPresenter = LivePathPresenter()
        livePathPresenter!!.init(this)
        remindPresenter = LiveRemindPresenter()
        remindPresenter!!.init(this)
        applyPresenter = LiveFreeApplyPresenter()
        applyPresenter!!.init(this)
        addStudyPresenter = AddStudyPresenter()
        addStudyPresenter!!.init(studyView)
        infoPresenter = InfoCollectionPresenter()
        infoPresenter!!.init(this)
        parentInfoPresenter = ParentInfoCollectionPresenter()
        parentInfoPresenter!!.init(this)

        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter = CourseScheduleAdapter(R.layout.item_course_schedule, scheduleList, Utils.dip2px(context, 120f))
        recycler_view.adapter = adapter
        // A tapped item chooses its own live_id and then follows the same path as the bottom
        // button.
        adapter!!.setOnItemClickListener { _, _, position ->
            liveId = scheduleList[position].live_id
            liveClick()
        }
        // Guests go to login; otherwise the reminder request is sent, and remindSuccess flips the
        // local flag.
        tv_remind.setOnClickListener {
            if (PrefUtil.getToken(context).isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            dialog.show()
            remindPresenter!!.load(courseId)
        }
        bt_live.setOnClickListener {
            // liveId is reset so an earlier item's live_id is not reused.
            liveId = -1
            liveClick()
        }
        load()
    }

    private fun load() {
        dialog.show()
        // The parent id is sent only when the course is opened inside a series.
        presenter!!.load(courseId, if (openType == 2) parentId else "")
    }

    /**
     * The dialog is dismissed here; the chained schedule request doesn't touch it.
     */
    override fun success(data: ClassDetailBean) {
        dialog.dismiss()
        detailBean = data
        toolbarTitle.text = data.goods_name
        tv_title.text = data.goods_name
        tv_live_time.text = data.live_time_text
        tv_price.text = data.price_text
        GlideUtil.load(context, data.thumb, iv_cover)
        showState()
        // 有未支付的订单时提示去支付
        if (data.is_has_order == 1) {
            val payDialog = PayDialogFragment().instance(2)
            payDialog.show(supportFragmentManager, "支付订单")
            // The listener gets the activity and the dialog, so it can open the order page and
            // close the dialog.
            payDialog.setOnButtonClickListener(LiveCoursePayButtonListener(this, payDialog))
        }
        schedulePresenter!!.load(courseId)
    }

    /**
     * 底部按钮：未购买去购买，小班课未报名去报名，直播中、待开播进直播间，有回放看回放
     */
    private fun showState() {
        // The reminder button shows only for live_status 2. The first matching branch sets the
        // label. Example: is_must_buy 0, course_mode 2, is_apply 1 and live_status 4 reach the
        // playback label; any status other than 1, 2 or 4 shows the ended label.
        val data = detailBean!!
        tv_remind.visibility = if (data.live_status == 2) View.VISIBLE else View.GONE
        tv_remind.text = getString(if (data.is_remind == 1) R.string.live_remind_cancel else R.string.live_remind)
        bt_live.text = when {
            data.is_must_buy == 1 -> getString(R.string.live_buy)
            data.course_mode == 2 && data.is_apply == 0 -> getString(R.string.live_apply)
            data.live_status == 1 || data.live_status == 2 -> getString(R.string.live_enter)
            data.live_status == 4 -> getString(R.string.live_playback_enter)
            else -> getString(R.string.live_over)
        }
    }

    private fun liveClick() {
        // This checks in the same order as showState, except that live_status 3 does nothing;
        // statuses 1, 2 and 4 and any other value go on to checkCollectMust.
        val data = detailBean ?: return
        if (PrefUtil.getToken(context).isEmpty()) {
            Utils.goLoginActivity(this)
            return
        }
        when {
            data.is_must_buy == 1 -> goConfirmOrderActivity()
            data.course_mode == 2 && data.is_apply == 0 -> {
                dialog.show()
                applyPresenter!!.load(courseId)
            }
            data.live_status != 3 -> checkCollectMust()
        }
    }

    /**
     * Times are in seconds and are multiplied into milliseconds. Example: for three sessions, two
     * on the same day and one on a later day of the same month, the first shows month, day and
     * weekday, the second shows none, and the third shows only day and weekday. The day key
     * includes the month, so the same day number in a different month still shows.
     */
    override fun success(data: List<CourseScheduleBean>) {
        val month = SimpleDateFormat("yyyy年MM月", Locale.CHINA)
        val day = SimpleDateFormat("dd", Locale.CHINA)
        val week = SimpleDateFormat("EEEE", Locale.CHINA)
        var lastMonth = ""
        var lastDay = ""
        // 同月的只在第一条显示月份，同一天的只在第一条显示日期和星期
        for (bean in data) {
            val start = Date(bean.actual_start_time * 1000)
            bean.month = month.format(start)
            bean.day = day.format(start)
            bean.week = week.format(start)
            bean.startTime = TimeUtil.getTimeHM(start)
            bean.endTime = TimeUtil.getTimeHM(Date(bean.actual_end_time * 1000))
            bean.isShowMonth = if (bean.month != lastMonth) 1 else 0
            bean.isShowDayAndWeek = if (bean.month + bean.day != lastDay) 1 else 0
            lastMonth = bean.month
            lastDay = bean.month + bean.day
        }
        scheduleList.clear()
        scheduleList.addAll(data)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Both form callbacks store their result and re-enter checkCollectMust.
     */
    override fun success(data: InformationCollectionBean) {
        dialog.dismiss()
        collectBean = data
        checkCollectMust()
    }

    override fun parentSuccess(data: InformationCollectionBean) {
        dialog.dismiss()
        parentCollectBean = data
        checkCollectMust()
    }

    /**
     * 需要信息采集且未提交时先弹窗；必填的取消后不进入，选填的取消后记下不再询问并进入
     */
    private fun checkCollectMust() {
        // 采集信息在第一次进入时获取，取到后再检查
        if (collectBean == null) {
            dialog.show()
            infoPresenter!!.load(courseId)
            return
        }
        if (openType == 2 && parentCollectBean == null) {
            dialog.show()
            parentInfoPresenter!!.load(parentId)
            return
        }
        // No token check is needed here because liveClick already sent guests to login; null from
        // formToAsk means nothing to ask.
        val bean = InfoCollectionFragment.formToAsk(collectBean, parentCollectBean, sp, parentId, courseId)
        if (bean == null) {
            getLivePath()
            return
        }
        // Which cancel listener is used depends on is_must; the optional case gets the form, the
        // activity and the preferences.
        val cancel = if (bean.is_must == 1) CheckCollectMustCancelListener() else CheckCollectMustSaveListener(bean, this, sp)
        InfoCollectionFragment.ask(this, bean, cancel) { getLivePath() }
    }

    /**
     * Public so the collection cancel listeners can continue to the room.
     */
    fun getLivePath() {
        dialog.show()
        livePathPresenter!!.load(courseId, liveId)
    }

    /**
     * 带房间信息进入直播间（直播 SDK 替身），并记一次直播学习
     */
    override fun success(data: LivePathBean) {
        dialog.dismiss()
        livePathBean = data
        // The room is entered with the returned room fields; the toast shows the returned title.
        LiveRoom.enter(this, data.room_id, data.sign, data.user_number, data.user_name, data.user_role, data.live_url)
        ToastUtil.showShortToast(context, getString(R.string.live_entering, data.title))
        // The study entry is keyed by the returned live_id, with no annex and zero time.
        addStudyPresenter!!.load(courseId, if (openType == 2) parentId else "", -1, 0, 0, 0, data.live_id)
    }

    override fun remindSuccess(data: String) {
        dialog.dismiss()
        // 1 becomes 0 and any other value becomes 1; the server's message is shown as the toast.
        detailBean!!.is_remind = if (detailBean!!.is_remind == 1) 0 else 1
        showState()
        ToastUtil.showShortToast(context, data)
    }

    override fun applySuccess(data: String) {
        dialog.dismiss()
        // With is_apply set, showState and liveClick move past the enrollment step.
        detailBean!!.is_apply = 1
        showState()
        ToastUtil.showShortToast(context, data)
    }

    override fun applyError(msg: String) {
        error(msg)
    }

    /**
     * Every study report result is dropped.
     */
    private val studyView = object : AddStudyContract.View {
        override fun success(data: String) {
        }

        override fun error(msg: String) {
        }

        override fun networkError() {
        }
    }

    /**
     * 去确认订单页面，系列课中打开的买系列课
     */
    fun goConfirmOrderActivity() {
        // Public for LiveCoursePayButtonListener; inside a series the series is bought, otherwise
        // the course.
        val bundle = Bundle()
        bundle.putString("good_sn", if (openType == 2) parentId else courseId)
        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 404 && resultCode == Activity.RESULT_OK) {
            // The reload also refreshes the schedule through the chained request.
            load()
        }
    }

    /**
     * error dismisses and shows a toast; showFailed and networkError only dismiss.
     */
    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun showFailed(msg: String) {
        dialog.dismiss()
    }

    override fun networkError() {
        dialog.dismiss()
    }
}
