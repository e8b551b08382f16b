package com.study.yixiuyigou.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.AudioPlayType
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
import com.study.yixiuyigou.ui.service.AudioFloatService
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_audio_course.*
import kotlinx.android.synthetic.main.layout_course_info.*

/**
 * 音频课程：详情、目录、播放、试看结束购买、学习记录；播放中离开时交给 AudioFloatService 继续播放
 * extras："id" 课程 goods_sn（资源时为目录 id），"parent_id" 系列课 goods_sn，
 * "open_type" 1 单独打开 2 在系列课中打开，"is_resources" 1 为系列课中的资源
 */
class AudioCourseActivity : BaseActivity(), ClassDetailContract.View, CourseDirectoryContract.View,
        InfoCollectionContract.View, ParentInfoCollectionContract.View {

    var parentCollectBean: InformationCollectionBean? = null
    private var collectBean: InformationCollectionBean? = null
    var parentId = ""
    var id_2 = ""
    var openType = 1
    var isTryFinish = 0
    private var isResource = 0
    private var goodsSn = ""
    private var lessonBean: ClassDetailBean? = null
    private val directoryList: MutableList<CourseDirectoryBean> = ArrayList()
    private var adapter: FragmentDirectoryAdapter? = null
    private lateinit var sp: SharedPreferences
    private var presenter: ClassDetailPresenter? = null
    private var directoryPresenter: CourseDirectoryPresenter? = null
    private var annexPresenter: AnnexDetailPresenter? = null
    private var resourcesPresenter: ResourcesDetailPresenter? = null
    private var addStudyPresenter: AddStudyPresenter? = null
    private var infoPresenter: InfoCollectionPresenter? = null
    private var parentInfoPresenter: ParentInfoCollectionPresenter? = null
    //本段播放开始的位置（毫秒），上报学习时长时以此计算
    private var startPosition = 0
    private var player: MediaPlayer? = null
    private val handler = AudioCourseActivityHandler2()
    //每秒刷新播放进度
    private val progressRunnable = object : Runnable {
        override fun run() {
            showProgress()
            handler.postDelayed(this, 1000)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_audio_course

    override fun initView() {
        val bundle = intent.extras!!
        id_2 = bundle.getString("id")!!
        parentId = bundle.getString("parent_id") ?: ""
        openType = bundle.getInt("open_type", 1)
        isResource = bundle.getInt("is_resources", 0)
        // 资源挂在系列课下，详情和目录都取系列课
        goodsSn = if (isResource == 1) parentId else id_2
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

        // 进入音频课程时关闭后台播放的音频，它会上报自己的学习记录
        EventBus.getDefault().post(AudioPlayType(0, 1))

        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter = FragmentDirectoryAdapter(R.layout.item_fragment_directory, directoryList)
        adapter!!.setOnCourseClickListener(object : FragmentDirectoryAdapter.OnCourseClickListener {
            override fun onCourseClick(parentsPosition: Int, childPosition: Int) {
                loadLesson(directoryList[parentsPosition].goods_list[childPosition])
            }
        })
        recycler_view.adapter = adapter
        tv_play.setOnClickListener {
            when {
                player?.isPlaying == true -> audioPause()
                lessonBean != null -> audioStart()
                else -> firstLesson()?.let { loadLesson(it) }
            }
        }
        tv_buy.setOnClickListener { buyNow() }
        load()
    }

    private fun load() {
        dialog.show()
        presenter!!.load(goodsSn, if (openType == 2 && isResource == 0) parentId else "")
    }

    override fun success(data: ClassDetailBean) {
        toolbarTitle.text = data.goods_name
        tv_title.text = data.goods_name
        tv_price.text = data.price_text
        GlideUtil.load(context, data.thumb, iv_cover)
        tv_buy.visibility = if (data.is_must_buy == 1) View.VISIBLE else View.GONE
        directoryPresenter!!.load(if (openType == 2) parentId else goodsSn, "asc", 1, 100)
    }

    override fun success(data: DirectoryDataBean) {
        dialog.dismiss()
        directoryList.clear()
        directoryList.addAll(data.data ?: ArrayList())
        adapter!!.setPlayGoodSn(if (isResource == 1) id_2 else goodsSn)
        adapter!!.notifyDataSetChanged()
        if (isResource == 1) {
            dialog.show()
            resourcesPresenter!!.load(parentId, id_2.toInt())
        }
    }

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
        for (chapter in directoryList) {
            for (item in chapter.goods_list ?: ArrayList()) {
                if (item.goods_sn == goodsSn) return item
            }
        }
        return null
    }

    private fun loadLesson(item: CourseDirectoryBean) {
        if (item.is_show == 0) {
            showBuyDialog(getString(R.string.lesson_locked_tips), AudioCourseActivityInitView41(this))
            return
        }
        // 系列课中的其他类型课程交给对应页面
        if (item.lib_type != 2 && item.lib_type != 6) {
            Utils.goCourseDetailActivity(this, item.goods_sn, parentId, item.lib_type)
            return
        }
        dialog.show()
        annexPresenter!!.load(if (openType == 2) parentId else goodsSn, item.id)
    }

    private val lessonView = object : AnnexDetailContract.View, ResourcesDetailContract.View {
        override fun success(data: ClassDetailBean) {
            dialog.dismiss()
            audioPause()
            lessonBean = data
            goodsSn = data.goods_sn
            tv_lesson.text = data.title
            releasePlayer()
            // 未购买且不可试看的课时没有播放地址
            if (data.annex_path.isNullOrEmpty()) {
                showBuyDialog(getString(R.string.lesson_locked_tips), AudioCourseActivityInitView41(this@AudioCourseActivity))
                return
            }
            tv_time.text = getString(R.string.audio_time, "00:00", clock(data.duration * 1000))
            checkCollectMust()
        }

        override fun error(msg: String) {
            this@AudioCourseActivity.error(msg)
        }

        override fun networkError() {
            this@AudioCourseActivity.networkError()
        }
    }

    /**
     * 需要信息采集且未提交时先弹窗；必填的取消后不播放，选填的取消后记下不再询问并播放
     */
    private fun checkCollectMust() {
        // 未登录试看时不采集
        if (PrefUtil.getToken(context).isEmpty()) {
            audioStart()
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
        val bean = if (parentCollectBean?.is_collect == 1) parentCollectBean else collectBean
        val key = if (bean == parentCollectBean) parentId else id_2
        if (bean == null || bean.is_collect != 1 || bean.is_submit == 1 || sp.getInt(key, 0) == 1) {
            audioStart()
            return
        }
        val collectDialog = MyDialogFragment().instance(0, getString(if (bean.is_must == 1) R.string.collect_must_tips else R.string.collect_tips))
        collectDialog.show(supportFragmentManager, "信息采集")
        collectDialog.setClickListener(object : MyDialogFragment.OnClickListener {
            override fun click() {
                val form = InfoCollectionFragment().instance(bean)
                form.show(supportFragmentManager, "信息采集表")
                form.setOnSubmitListener(object : InfoCollectionFragment.OnSubmitListener {
                    override fun submitSuccess() {
                        bean.is_submit = 1
                        audioStart()
                    }
                })
            }
        })
        if (bean.is_must == 1) {
            collectDialog.setOnCancelClickListener(AudioCourseActivityCheckCollectMust2())
        } else {
            collectDialog.setOnCancelClickListener(AudioCourseActivityCheckCollectMust4(bean, this, sp))
        }
    }

    fun audioStart() {
        val bean = lessonBean ?: return
        if (isTryFinish == 1 && bean.is_try == 1) {
            showBuyDialog(getString(R.string.try_finish_tips), AudioCourseActivityInitView41(this))
            return
        }
        if (player != null) {
            player!!.start()
            startPosition = player!!.currentPosition
            tv_play.text = getString(R.string.pause)
            handler.post(progressRunnable)
            return
        }
        player = MediaPlayer()
        player!!.setDataSource(bean.annex_path)
        player!!.setOnPreparedListener {
            it.start()
            startPosition = it.currentPosition
            tv_play.text = getString(R.string.pause)
            handler.post(progressRunnable)
        }
        player!!.setOnCompletionListener { audioComplete() }
        player!!.prepareAsync()
    }

    private fun audioPause() {
        if (player?.isPlaying != true) return
        player!!.pause()
        handler.removeCallbacks(progressRunnable)
        tv_play.text = getString(R.string.play)
        addStudy()
    }

    private fun audioComplete() {
        handler.removeCallbacks(progressRunnable)
        showProgress()
        tv_play.text = getString(R.string.play)
        addStudy()
        // 试看课时播完即试看结束
        if (lessonBean?.is_try == 1) {
            showBuyDialog(getString(R.string.try_finish_tips), AudioCourseActivityInitAudio21(this))
        }
    }

    /**
     * 上报本段播放的学习时长（秒）和当前位置
     */
    private fun addStudy() {
        val bean = lessonBean ?: return
        if (PrefUtil.getToken(context).isEmpty()) return
        val position = player?.currentPosition ?: return
        val studyTime = Math.abs(position - startPosition) / 1000
        startPosition = position
        addStudyPresenter!!.load(if (isResource == 0) goodsSn else "", if (openType == 2) parentId else "",
                bean.annex_id ?: -1, bean.is_try, studyTime, position / 1000, -1)
    }

    private val studyView = object : AddStudyContract.View {
        override fun success(data: String) {
        }

        override fun error(msg: String) {
        }

        override fun networkError() {
        }
    }

    private fun showBuyDialog(text: String, listener: MyDialogFragment.OnClickListener) {
        val buyDialog = MyDialogFragment().instance(0, text)
        buyDialog.show(supportFragmentManager, "购买")
        buyDialog.setClickListener(listener)
    }

    /**
     * 购买：系列课中打开的买系列课
     */
    fun buyNow() {
        if (PrefUtil.getToken(context).isEmpty()) {
            Utils.goLoginActivity(this)
            return
        }
        val bundle = Bundle()
        bundle.putString("good_sn", if (openType == 2) parentId else goodsSn)
        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 购买成功后重新获取详情和目录
        if (requestCode == 404 && resultCode == Activity.RESULT_OK) {
            isTryFinish = 0
            lessonBean = null
            load()
        }
    }

    private fun showProgress() {
        val position = player?.currentPosition ?: 0
        tv_time.text = getString(R.string.audio_time, clock(position), clock(lessonBean!!.duration * 1000))
    }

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
        if (bean != null && player?.isPlaying == true) {
            addStudy()
            val audioBean = Constants.AudioBean()
            audioBean.annex_path = bean.annex_path
            audioBean.playSecond = player!!.currentPosition.toLong()
            audioBean.duration = bean.duration
            audioBean.openType = openType
            audioBean.isResource = isResource
            audioBean.goods_sn = goodsSn
            audioBean.parentId = parentId
            audioBean.annex_id = bean.annex_id ?: -1
            audioBean.is_try = bean.is_try
            Constants.AUDIO_BEAN = audioBean
            Constants.SHOW_FLOAT = 1
            startService(Intent(this, AudioFloatService::class.java))
        }
        releasePlayer()
    }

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
