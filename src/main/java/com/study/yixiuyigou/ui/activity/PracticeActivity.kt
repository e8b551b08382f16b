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
import com.study.yixiuyigou.presenter.SubmitExamPresenter
import com.study.yixiuyigou.ui.adapter.QuestionViewPagerAdapter
import com.study.yixiuyigou.ui.contract.SubmitExamContract
import com.study.yixiuyigou.ui.fragment.AnswerSheetFragment
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_practice.*

/**
 * 做题：open_type 1 章节练习，2 模拟考试，3 历年真题，4 错题本，5 解析
 */
class PracticeActivity : BaseActivity(), SubmitExamContract.View {

    private var activityType = 1
    private var chapterId = 0
    private var startTime = 0L
    private lateinit var question: QuestionListBean
    private lateinit var adapter: QuestionViewPagerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_practice
    }

    override fun initView() {
        question = intent.getParcelableExtra("question")!!
        activityType = intent.getIntExtra("open_type", 1)
        chapterId = intent.getIntExtra("chapter_id", 0)
        setToolBarTitle(intent.getStringExtra("chapter_name"))
        // 各题型下的题目摊平成一页一题
        val list = ArrayList<QuestionBean>()
        question.data?.forEach { type -> type.questionList?.let { list.addAll(it) } }
        list.forEachIndexed { i, bean -> bean.realPosition = i }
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
        tv_hand_in.visibility = if (activityType == 2 || activityType == 3) View.VISIBLE else View.GONE
        val submitPresenter = SubmitExamPresenter()
        submitPresenter.init(this)
        tv_hand_in.setOnClickListener {
            dialog.show()
            submitPresenter.load(chapterId, chapterId, ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt())
        }
        startTime = SystemClock.elapsedRealtime()
    }

    override fun examSuccess(data: ExamResultBean) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putParcelable("bean", data)
        bundle.putString("chapter_name", intent.getStringExtra("chapter_name"))
        bundle.putInt("exam_id", chapterId)
        bundle.putInt("id", chapterId)
        StartActivityUtil.start(this, ExamResultActivity::class.java, bundle, 406)
    }

    // 查看解析：同一套题切到解析模式
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 406 && resultCode == Activity.RESULT_OK) {
            activityType = 5
            tv_hand_in.visibility = View.GONE
            adapter.setActivityType(5)
            adapter.notifyDataSetChanged()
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
