/*
 * Runs one question session. The grouped questions from the "question" extra are flattened into
 * `list`, one per ViewPager page, and the buttons depend on open_type. Types 2 and 3 request an
 * exam record id on start; they can hand in, which opens a result screen, or save to continue
 * later. Type 4 can remove the current question from the wrong-answer book. Returning OK from the
 * result screen (request 406) refetches the set and switches to parse mode 5. Elapsed time counts
 * from startTime, which includes any time saved in the question data.
 */
package com.study.yixiuyigou.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ExamResultBean
import com.study.yixiuyigou.model.entity.QuestionBean
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.presenter.AddExamPresenter
import com.study.yixiuyigou.presenter.LookParsePresenter
import com.study.yixiuyigou.presenter.NextContinuePresenter
import com.study.yixiuyigou.presenter.RemoveErrorPresenter
import com.study.yixiuyigou.presenter.SubmitExamPresenter
import com.study.yixiuyigou.ui.adapter.QuestionViewPagerAdapter
import com.study.yixiuyigou.ui.contract.AddExamContract
import com.study.yixiuyigou.ui.contract.LookParseContract
import com.study.yixiuyigou.ui.contract.NextContinueContract
import com.study.yixiuyigou.ui.contract.RemoveErrorContract
import com.study.yixiuyigou.ui.contract.SubmitExamContract
import com.study.yixiuyigou.ui.fragment.AnswerSheetFragment
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_practice.*

/**
 * 做题：open_type 1 章节练习，2 模拟考试，3 历年真题，4 错题本，5 解析
 */
class PracticeActivity : BaseActivity(), SubmitExamContract.View {

    // Open type from the intent, 1 to 5; it becomes 5 after switching to parse mode.
    private var activityType = 1
    private var chapterId = 0
    // 考试的答题记录 id（addExam 返回）；章节练习为 0
    var examId = 0
    // Flat page list shared with the adapter; flatten refills it in place, so its reference never
    // changes.
    private val list = ArrayList<QuestionBean>()
    // Base for elapsedRealtime, shifted back by the time already used, so changes to the wall
    // clock do not affect it.
    private var startTime = 0L
    private lateinit var question: QuestionListBean
    private lateinit var adapter: QuestionViewPagerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_practice
    }

    override fun initView() {
        // Required extra; if it is missing, the !! throws here.
        question = intent.getParcelableExtra("question")!!
        activityType = intent.getIntExtra("open_type", 1)
        chapterId = intent.getIntExtra("chapter_id", 0)
        setToolBarTitle(intent.getStringExtra("chapter_name"))
        flatten()
        adapter = QuestionViewPagerAdapter(supportFragmentManager, list, activityType,
            intent.getIntExtra("is_continue", 0), intent.getIntExtra("error_type", 0))
        view_pager.adapter = adapter
        tv_sheet.text = getString(R.string.answer_sheet)
        tv_sheet.setOnClickListener {
            val sheet = AnswerSheetFragment().instance(question, view_pager.currentItem, activityType, 0)
            sheet.setOnSheetClickListener(object : AnswerSheetFragment.OnSheetClickListener {
                override fun onSheetClick(position: Int) {
                    view_pager.currentItem = position
                    sheet.dismiss()
                }
            })
            sheet.show(supportFragmentManager, "答题卡")
        }
        tv_hand_in.text = getString(R.string.hand_in)
        tv_hand_in.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        // Hand-in and continue are shown only for types 2 and 3; continue copies this visibility
        // below.
        tv_hand_in.visibility = if (activityType == 2 || activityType == 3) View.VISIBLE else View.GONE
        val submitPresenter = SubmitExamPresenter()
        submitPresenter.init(this)
        tv_hand_in.setOnClickListener {
            dialog.show()
            // examId is still 0 if the add-exam reply has not arrived yet.
            submitPresenter.load(chapterId, examId, useTime())
        }
        // 同签名的回调各用一个对象，免得混在一起
        val nextPresenter = NextContinuePresenter()
        nextPresenter.init(object : NextContinueContract.View {
            override fun saveSuccess(data: String) {
                dialog.dismiss()
                ToastUtil.showShortToast(context, data)
                // Saving for later ends the session.
                finish()
            }

            override fun error(msg: String) = this@PracticeActivity.error(msg)
            override fun networkError() = this@PracticeActivity.networkError()
        })
        tv_continue.visibility = tv_hand_in.visibility
        tv_continue.setOnClickListener {
            dialog.show()
            nextPresenter.load(chapterId, examId, useTime())
        }
        if (activityType == 2 || activityType == 3) {
            // 开始考试：取答题记录（未交卷的记录接着用）
            val addPresenter = AddExamPresenter()
            addPresenter.init(object : AddExamContract.View {
                override fun success(data: String) {
                    // A reply that is not a number leaves examId at 0.
                    examId = data.toIntOrNull() ?: 0
                }

                override fun error(msg: String) = this@PracticeActivity.error(msg)
                override fun networkError() = this@PracticeActivity.networkError()
            })
            // Sends the chapter id together with the certificate id kept in preferences.
            addPresenter.load(chapterId, PrefUtil.getCerId(context))
        }
        val removePresenter = RemoveErrorPresenter()
        removePresenter.init(object : RemoveErrorContract.View {
            override fun removeSuccess(data: String) {
                dialog.dismiss()
                ToastUtil.showShortToast(context, data)
                // Reads the current page before the list is rebuilt. That question's id is dropped
                // from every type group, then flatten renumbers realPosition.
                val bean = list[view_pager.currentItem]
                question.data.forEach { it.questionList?.removeAll { q -> q.id == bean.id } }
                flatten()
                adapter.notifyDataSetChanged()
                // Closing when the last question is removed avoids leaving an empty pager.
                if (list.isEmpty()) finish()
            }

            override fun error(msg: String) = this@PracticeActivity.error(msg)
            override fun networkError() = this@PracticeActivity.networkError()
        })
        tv_remove.visibility = if (activityType == 4) View.VISIBLE else View.GONE
        tv_remove.setOnClickListener {
            if (list.isEmpty()) return@setOnClickListener
            dialog.show()
            removePresenter.load(list[view_pager.currentItem].id)
        }
        // 接着做的考试从上次保存的已用时间接着计时
        startTime = SystemClock.elapsedRealtime() - question.use_time * 1000L
    }

    // 各题型下的题目摊平成一页一题
    private fun flatten() {
        list.clear()
        // Null groups and null question lists are skipped, and pages follow group order, then
        // question order. For example, groups of 3 and 2 questions give pages 0..4, and page 3 is
        // the first question of the second group.
        question.data?.forEach { type -> type.questionList?.let { list.addAll(it) } }
        list.forEachIndexed { i, bean -> bean.realPosition = i }
    }

    // Whole seconds since startTime, truncated: 125 400 ms gives 125.
    private fun useTime() = ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt()

    /** QuestionFragment 交了一题：答题卡记下对错，翻回这页时保留作答 */
    fun answered(bean: QuestionBean) {
        // realPosition indexes `list`, so flatten must already have run on the current set. The
        // done and right flags are copied onto the old bean before its slot is replaced with the
        // submitted bean.
        val old = list[bean.realPosition]
        old.is_done = bean.is_done
        old.isRight = bean.isRight
        list[bean.realPosition] = bean
    }

    override fun examSuccess(data: ExamResultBean) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putParcelable("bean", data)
        bundle.putString("chapter_name", intent.getStringExtra("chapter_name"))
        bundle.putInt("exam_id", examId)
        bundle.putInt("id", chapterId)
        // Request code 406 is matched in onActivityResult.
        StartActivityUtil.start(this, ExamResultActivity::class.java, bundle, 406)
    }

    // 查看解析：同一套题切到解析模式
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 406 && resultCode == Activity.RESULT_OK) {
            // 解析数据另取（含正确答案与作答）
            val parsePresenter = LookParsePresenter()
            parsePresenter.init(object : LookParseContract.View {
                override fun success(data: QuestionListBean) {
                    dialog.dismiss()
                    question = data
                    flatten()
                    // Switching to 5 hides hand-in and continue and tells the adapter to render
                    // the parse view.
                    activityType = 5
                    tv_hand_in.visibility = View.GONE
                    tv_continue.visibility = View.GONE
                    adapter.setActivityType(5)
                    adapter.notifyDataSetChanged()
                }

                override fun error(msg: String) = this@PracticeActivity.error(msg)
                override fun networkError() = this@PracticeActivity.networkError()
            })
            dialog.show()
            parsePresenter.load(chapterId, examId)
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        dialog.dismiss()
    }
}
