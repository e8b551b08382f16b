/*
 * Shared base for the audio and video course screens; subclasses only supply the player hooks.
 * initView reads the extras and calls load, whose detail result requests the directory; for a
 * resource, the directory result also loads that resource's lesson. A lesson is chosen from the
 * directory or by the play button and goes through loadLesson and lessonView, then through
 * checkCollectMust, which may first fetch the course and series collection forms, and finally
 * through startLesson into the subclass's play. Subclasses call started when playback begins, so
 * startPosition and the play button stay in step, and lessonComplete when a lesson ends. Buying
 * opens the order page with request code 404, and an OK result resets the lesson and reloads.
 */
package com.study.yixiuyigou.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.CourseDirectoryBean
import com.study.yixiuyigou.model.entity.DirectoryDataBean
import com.study.yixiuyigou.model.entity.InformationCollectionBean
import com.study.yixiuyigou.presenter.AddStudyPresenter
import com.study.yixiuyigou.presenter.AnnexDetailPresenter
import com.study.yixiuyigou.presenter.ClassDetailPresenter
import com.study.yixiuyigou.presenter.CourseDirectoryPresenter
import com.study.yixiuyigou.presenter.InfoCollectionPresenter
import com.study.yixiuyigou.presenter.ParentInfoCollectionPresenter
import com.study.yixiuyigou.presenter.ResourcesDetailPresenter
import com.study.yixiuyigou.ui.adapter.FragmentDirectoryAdapter
import com.study.yixiuyigou.ui.contract.AddStudyContract
import com.study.yixiuyigou.ui.contract.AnnexDetailContract
import com.study.yixiuyigou.ui.contract.ClassDetailContract
import com.study.yixiuyigou.ui.contract.CourseDirectoryContract
import com.study.yixiuyigou.ui.contract.InfoCollectionContract
import com.study.yixiuyigou.ui.contract.ParentInfoCollectionContract
import com.study.yixiuyigou.ui.contract.ResourcesDetailContract
import com.study.yixiuyigou.ui.fragment.InfoCollectionFragment
import com.study.yixiuyigou.ui.fragment.MyDialogFragment
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
// iv_cover, tv_play, recycler_view and tv_buy have the same ids and types in the audio course layout
import kotlinx.android.synthetic.main.activity_video_course.iv_cover
import kotlinx.android.synthetic.main.activity_video_course.recycler_view
import kotlinx.android.synthetic.main.activity_video_course.tv_buy
import kotlinx.android.synthetic.main.activity_video_course.tv_play
import kotlinx.android.synthetic.main.layout_course_info.*

/**
 * 音视频课程共用：详情、目录、课时、信息采集、试看结束购买、学习记录；子类只管怎么播放
 * extras："id" 课程 goods_sn（资源时为目录 id），"parent_id" 系列课 goods_sn，
 * "open_type" 1 单独打开 2 在系列课中打开，"is_resources" 1 为系列课中的资源
 */
abstract class CourseMediaActivity : BaseActivity(), ClassDetailContract.View, CourseDirectoryContract.View,
        InfoCollectionContract.View, ParentInfoCollectionContract.View {

    // The series course's collection form, or null until parentSuccess; checkCollectMust requests
    // it while it is null and openType is 2.
    var parentCollectBean: InformationCollectionBean? = null
    // This course's collection form, or null until it is fetched; once set it is kept for the rest
    // of the screen's life.
    private var collectBean: InformationCollectionBean? = null
    // Empty when the extra is absent; when openType is 2 it replaces goodsSn as the key for the
    // directory, the lesson detail, the study report and the purchase.
    var parentId = ""
    /** "id" extra */
    var courseId = ""
    // Defaults to 1; buyNow and AudioCourseTrialEndBuyClick read it from outside, so it stays
    // public.
    var openType = 1
    // 1 makes startLesson refuse trial lessons (is_try 1) and show the buy dialog instead; a
    // successful purchase resets it to 0.
    var isTryFinish = 0
    // When 1, courseId is a directory id, which success(DirectoryDataBean) parses with toInt, so
    // it must be numeric.
    protected var isResource = 0
    // Starts as the detail key (parentId for a resource, else courseId) and is replaced by each
    // loaded lesson's goods_sn, so firstLesson, the collection fetch, addStudy and buyNow all
    // follow the lesson last loaded.
    protected var goodsSn = ""
    // The loaded lesson; null makes the play button load firstLesson instead of playing.
    protected var lessonBean: ClassDetailBean? = null
    // The adapter holds this same list, so it is cleared and refilled in place and then notified,
    // never replaced.
    private val directoryList: MutableList<CourseDirectoryBean> = ArrayList()
    private var adapter: FragmentDirectoryAdapter? = null
    protected lateinit var sp: SharedPreferences
    // Every presenter is created in initView; the !! calls elsewhere depend on initView having run
    // first.
    private var presenter: ClassDetailPresenter? = null
    private var directoryPresenter: CourseDirectoryPresenter? = null
    // The annex and resource presenters report to lessonView, not to the activity, so a lesson's
    // ClassDetailBean is kept apart from the course detail that success(ClassDetailBean) handles.
    private var annexPresenter: AnnexDetailPresenter? = null
    private var resourcesPresenter: ResourcesDetailPresenter? = null
    // Reports go to studyView, which ignores every outcome.
    private var addStudyPresenter: AddStudyPresenter? = null
    private var infoPresenter: InfoCollectionPresenter? = null
    private var parentInfoPresenter: ParentInfoCollectionPresenter? = null
    //本段播放开始的位置（毫秒），上报学习时长时以此计算
    private var startPosition = 0

    /** 本页播放的课时类型（lib_type）；其他类型交给对应页面 */
    protected abstract fun plays(libType: Int): Boolean

    // Drives the play button toggle and the guard in pauseLesson.
    protected abstract fun isPlaying(): Boolean

    /** 停下并放开上一课时 */
    protected abstract fun stopLesson()

    /** 有播放地址的新课时 */
    protected abstract fun showLesson(lesson: ClassDetailBean)

    /** 开始或继续播放；开始后调用 [started] */
    protected abstract fun play(lesson: ClassDetailBean)

    // Called only from pauseLesson, after isPlaying has returned true.
    protected abstract fun pausePlayer()

    /** 当前播放位置（毫秒），没有播放器时为 null */
    protected abstract fun position(): Int?

    /** 未购买的课时、试看已结束时的购买按钮 */
    protected abstract fun lockedClick(): MyDialogFragment.OnClickListener

    /** 试看课时播完时的购买按钮 */
    protected abstract fun trialEndClick(): MyDialogFragment.OnClickListener

    // Receives the form being asked, so the subclass decides what cancelling it means.
    protected abstract fun collectCancel(bean: InformationCollectionBean): MyDialogFragment.OnCancelClickListener

    override fun initView() {
        // Both extras! and the "id" lookup use !!, so opening this screen without an "id" extra
        // throws.
        val bundle = intent.extras!!
        courseId = bundle.getString("id")!!
        parentId = bundle.getString("parent_id") ?: ""
        openType = bundle.getInt("open_type", 1)
        isResource = bundle.getInt("is_resources", 0)
        // 资源挂在系列课下，详情和目录都取系列课
        goodsSn = if (isResource == 1) parentId else courseId
        // The same preferences are passed to InfoCollectionFragment.formToAsk.
        sp = getSharedPreferences("info_collection", Context.MODE_PRIVATE)
        toolbarTitle.text = getString(R.string.course_detail)
        presenter = ClassDetailPresenter()
        presenter!!.init(this)
        directoryPresenter = CourseDirectoryPresenter()
        directoryPresenter!!.init(this)
        annexPresenter = AnnexDetailPresenter()
        annexPresenter!!.init(lessonView)
        resourcesPresenter = ResourcesDetailPresenter()
        resourcesPresenter!!.init(lessonView)
        addStudyPresenter = AddStudyPresenter()
        addStudyPresenter!!.init(studyView)
        infoPresenter = InfoCollectionPresenter()
        infoPresenter!!.init(this)
        parentInfoPresenter = ParentInfoCollectionPresenter()
        parentInfoPresenter!!.init(this)

        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter = FragmentDirectoryAdapter(R.layout.item_fragment_directory, directoryList)
        adapter!!.setOnCourseClickListener(object : FragmentDirectoryAdapter.OnCourseClickListener {
            override fun onCourseClick(parentsPosition: Int, childPosition: Int) {
                // parentsPosition indexes the chapter and childPosition indexes that chapter's
                // goods_list.
                loadLesson(directoryList[parentsPosition].goods_list[childPosition])
            }
        })
        recycler_view.adapter = adapter
        // Three states: while playing, a tap pauses and reports study time; with a lesson loaded,
        // it starts (or shows the buy dialog for a finished trial); with no lesson, it loads
        // firstLesson, and does nothing if the directory has no match.
        tv_play.setOnClickListener {
            when {
                isPlaying() -> pauseLesson()
                lessonBean != null -> startLesson()
                else -> firstLesson()?.let { loadLesson(it) }
            }
        }
        tv_buy.setOnClickListener { buyNow() }
        load()
    }

    private fun load() {
        dialog.show()
        // The parent id is sent only for a course opened inside a series; a resource already uses
        // parentId as goodsSn and sends "". Example: openType 2 with id "C" and parent_id "P"
        // gives load("C", "P"); the same with is_resources 1 gives load("P", "").
        presenter!!.load(goodsSn, if (openType == 2 && isResource == 0) parentId else "")
    }

    // The loading dialog stays up here because the directory request follows;
    // success(DirectoryDataBean) dismisses it.
    override fun success(data: ClassDetailBean) {
        toolbarTitle.text = data.goods_name
        tv_title.text = data.goods_name
        tv_price.text = data.price_text
        GlideUtil.load(context, data.thumb, iv_cover)
        tv_buy.visibility = if (data.is_must_buy == 1) View.VISIBLE else View.GONE
        // Inside a series the whole series' directory is shown; otherwise the directory of goodsSn
        // is shown.
        directoryPresenter!!.load(if (openType == 2) parentId else goodsSn, "asc", 1, 100)
    }

    // A null data list becomes empty. For a resource the dialog is shown again and the resource's
    // lesson is loaded straight away into lessonView.
    override fun success(data: DirectoryDataBean) {
        dialog.dismiss()
        directoryList.clear()
        directoryList.addAll(data.data ?: ArrayList())
        // For a resource the adapter gets the directory id courseId; otherwise it gets goodsSn.
        adapter!!.setPlayGoodSn(if (isResource == 1) courseId else goodsSn)
        adapter!!.notifyDataSetChanged()
        if (isResource == 1) {
            dialog.show()
            resourcesPresenter!!.load(parentId, courseId.toInt())
        }
    }

    // Both form callbacks store their result and re-enter checkCollectMust, which now gets past
    // the matching fetch step.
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
     * 当前课程目录中的第一节
     */
    private fun firstLesson(): CourseDirectoryBean? {
        // Scans the chapters in order and returns the first entry whose goods_sn equals goodsSn; a
        // null goods_list counts as empty, and null means no match or an empty directory.
        for (chapter in directoryList) {
            for (item in chapter.goods_list ?: ArrayList()) {
                if (item.goods_sn == goodsSn) return item
            }
        }
        return null
    }

    // An entry with is_show 0 gets the locked buy dialog. A lib_type the subclass doesn't play
    // opens the matching course screen and leaves this one open. Any other entry has its detail
    // fetched by the series key (or goodsSn) and the entry id.
    private fun loadLesson(item: CourseDirectoryBean) {
        if (item.is_show == 0) {
            showBuyDialog(getString(R.string.lesson_locked_tips), lockedClick())
            return
        }
        // 系列课中的其他类型课程交给对应页面
        if (!plays(item.lib_type)) {
            Utils.goCourseDetailActivity(this, item.goods_sn, parentId, item.lib_type)
            return
        }
        dialog.show()
        annexPresenter!!.load(if (openType == 2) parentId else goodsSn, item.id)
    }

    // One handler serves both the annex detail (from loadLesson) and the resource detail (for a
    // resource opened directly).
    private val lessonView = object : AnnexDetailContract.View, ResourcesDetailContract.View {
        override fun success(data: ClassDetailBean) {
            dialog.dismiss()
            // The pause comes before lessonBean is replaced, so addStudy reports the outgoing
            // lesson's annex_id and position.
            pauseLesson()
            lessonBean = data
            goodsSn = data.goods_sn
            tv_lesson.text = data.title
            // The old player is stopped only after the pause report.
            stopLesson()
            // 未购买且不可试看的课时没有播放地址
            if (data.annex_path.isNullOrEmpty()) {
                showBuyDialog(getString(R.string.lesson_locked_tips), lockedClick())
                return
            }
            // The new lesson is shown, but playback begins only when checkCollectMust reaches
            // startLesson.
            showLesson(data)
            checkCollectMust()
        }

        override fun error(msg: String) {
            // Errors go to the activity's handlers so the loading dialog is dismissed.
            this@CourseMediaActivity.error(msg)
        }

        override fun networkError() {
            this@CourseMediaActivity.networkError()
        }
    }

    /**
     * 需要信息采集且未提交时先弹窗；必填的取消后不播放，选填的取消后记下不再询问并播放
     */
    private fun checkCollectMust() {
        // 未登录试看时不采集
        if (PrefUtil.getToken(context).isEmpty()) {
            // A guest has no token; the lesson then plays with no form asked and no study report.
            startLesson()
            return
        }
        // 采集信息在第一次进入时获取，取到后再检查
        if (collectBean == null) {
            dialog.show()
            infoPresenter!!.load(goodsSn)
            return
        }
        if (openType == 2 && parentCollectBean == null) {
            dialog.show()
            parentInfoPresenter!!.load(parentId)
            return
        }
        // formToAsk is given both forms, the preferences and both ids, and returns the form still
        // to ask, or null when none is needed. Example: on a first play inside a series, the first
        // call fetches collectBean, the second fetches parentCollectBean, and the third reaches
        // this line.
        val bean = InfoCollectionFragment.formToAsk(collectBean, parentCollectBean, sp, parentId, courseId)
        if (bean == null) {
            startLesson()
            return
        }
        // The trailing lambda starts the lesson; what a cancel does comes from the subclass's
        // collectCancel.
        InfoCollectionFragment.ask(this, bean, collectCancel(bean)) { startLesson() }
    }

    protected fun startLesson() {
        // With no lesson loaded this does nothing.
        val bean = lessonBean ?: return
        if (isTryFinish == 1 && bean.is_try == 1) {
            showBuyDialog(getString(R.string.try_finish_tips), lockedClick())
            return
        }
        // The subclass's play is expected to call started once playback begins.
        play(bean)
    }

    /** 播放器已从 [position] 开始播放 */
    protected fun started(position: Int) {
        // The next addStudy measures the played time from this position.
        startPosition = position
        tv_play.text = getString(R.string.pause)
    }

    protected fun pauseLesson() {
        // Doing nothing when idle lets lessonView call this before any lesson has played.
        if (!isPlaying()) return
        pausePlayer()
        tv_play.text = getString(R.string.play)
        addStudy()
    }

    protected fun lessonComplete() {
        tv_play.text = getString(R.string.play)
        // The report comes before the trial check, so a finished trial's time is still recorded.
        addStudy()
        // 试看课时播完即试看结束
        if (lessonBean?.is_try == 1) {
            showBuyDialog(getString(R.string.try_finish_tips), trialEndClick())
        }
    }

    /**
     * 上报本段播放的学习时长（秒）和当前位置
     */
    protected fun addStudy() {
        // Skips with no lesson, no token or no player position. Example: startPosition 30000 and
        // position 95000 give studyTime 65 and a position of 95; startPosition becomes 95000, so
        // the next report counts from there. abs turns a seek back from 40000 to 10000 into 30,
        // and integer division makes 1999 ms count as 1 second.
        val bean = lessonBean ?: return
        if (PrefUtil.getToken(context).isEmpty()) return
        val position = position() ?: return
        val studyTime = Math.abs(position - startPosition) / 1000
        startPosition = position
        addStudyPresenter!!.load(if (isResource == 0) goodsSn else "", if (openType == 2) parentId else "",
                bean.annex_id ?: -1, bean.is_try, studyTime, position / 1000, -1)
    }

    // Every study report result is dropped, so a failed report leaves the dialog alone and shows
    // nothing.
    private val studyView = object : AddStudyContract.View {
        override fun success(data: String) {
        }

        override fun error(msg: String) {
        }

        override fun networkError() {
        }
    }

    private fun showBuyDialog(text: String, listener: MyDialogFragment.OnClickListener) {
        // The listener is set after show, on the same fragment instance.
        val buyDialog = MyDialogFragment().instance(0, text)
        buyDialog.show(supportFragmentManager, "购买")
        buyDialog.setClickListener(listener)
    }

    /**
     * 购买：系列课中打开的买系列课
     */
    fun buyNow() {
        // Public so the buy-dialog listeners can call it; a guest goes to login instead. Inside a
        // series the series is bought; otherwise goodsSn is bought, which after a lesson load is
        // that lesson's goods_sn.
        if (PrefUtil.getToken(context).isEmpty()) {
            Utils.goLoginActivity(this)
            return
        }
        val bundle = Bundle()
        bundle.putString("good_sn", if (openType == 2) parentId else goodsSn)
        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
    }

    // After a purchase, the trial flag is cleared and lessonBean is set to null, so the play
    // button starts again from firstLesson; the collection forms are kept.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 购买成功后重新获取详情和目录
        if (requestCode == 404 && resultCode == Activity.RESULT_OK) {
            isTryFinish = 0
            lessonBean = null
            load()
        }
    }

    // error dismisses and shows a toast; showFailed and networkError below only dismiss.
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
