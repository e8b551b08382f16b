/*
 * Renders one question inside a ViewPager-style host: the type header, difficulty stars, the title
 * as HTML, and the options. The activity type controls what the user can do. Types 4 and above are
 * read-only with the answer shown. In type 1 an already done question shows its answer. Types 1 to
 * 3 let the user select options, but only inside PracticeActivity. Answers go to
 * SubmitAnswerPresenter. success grades the question locally, reports it to PracticeActivity, and
 * in practice mode reveals the answer.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.QuestionBean
import com.study.yixiuyigou.presenter.SubmitAnswerPresenter
import com.study.yixiuyigou.ui.activity.PracticeActivity
import com.study.yixiuyigou.ui.adapter.OptionsAdapter
import com.study.yixiuyigou.ui.adapter.QuestionStarAdapter
import com.study.yixiuyigou.ui.contract.SubmitAnswerContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.fragment_question.*

/**
 * 一道题：题型、难度星、题干、选项；解析模式（5）、错题本（4）、单题（6）直接显示答案。
 * 练习和考试（1-3）里选项可选，单选、判断点选即提交，多选、填空点“提交答案”；练习提交后显示对错
 */
class QuestionFragment : BaseFragment(), SubmitAnswerContract.View {

    // Mode from arguments. 1 to 3 are interactive and 4 and above are display-only, as the checks
    // below use.
    private var activityType = 1
    private lateinit var bean: QuestionBean
    private lateinit var adapter: OptionsAdapter
    private val presenter = SubmitAnswerPresenter()

    fun instance(activityType: Int, position: Int, total: Int, bean: QuestionBean, isContinue: Int, errorType: Int): QuestionFragment {
        val fragment = QuestionFragment()
        val bundle = Bundle()
        bundle.putInt("activity_type", activityType)
        bundle.putInt("position", position)
        bundle.putInt("total", total)
        bundle.putParcelable("bean", bean)
        bundle.putInt("is_continue", isContinue)
        bundle.putInt("error_type", errorType)
        fragment.arguments = bundle
        return fragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_question
    }

    override fun initView() {
        activityType = requireArguments().getInt("activity_type")
        bean = requireArguments().getParcelable("bean")!!
        val position = requireArguments().getInt("position")
        val total = requireArguments().getInt("total")
        // For example, position 0 and total 10 give the type text followed by " 1/10". A total of
        // 0 or less shows the type text only.
        tv_type.text = if (total > 0) "${bean.type_text ?: ""} ${position + 1}/$total" else bean.type_text
        recycler_star.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Five entries all holding the difficulty value. The star adapter decides how many of them
        // appear filled.
        recycler_star.adapter = QuestionStarAdapter(R.layout.item_question_star, List(5) { bean.difficulty })
        web_title.loadData(Utils.getQuestionHtmlData(bean.title), "text/html; charset=UTF-8", null)
        recycler_options.layoutManager = LinearLayoutManager(context)
        adapter = OptionsAdapter(R.layout.item_options, bean.options ?: ArrayList(), bean.type_id, activityType)
        // && binds before ||, so the answer shows for any type of 4 or more, or for a practice
        // question already done.
        if (activityType >= 4 || activityType == 1 && bean.is_done == 1) showAnswer()
        recycler_options.adapter = adapter
        // Outside PracticeActivity the options are shown but never become interactive.
        val practice = activity as? PracticeActivity ?: return
        if (activityType > 3) return
        presenter.init(this)
        adapter.setOnItemClickListener { _, _, position ->
            if (activityType == 1 && bean.is_done == 1 || bean.type_id == 5) return@setOnItemClickListener
            val options = bean.options
            // type_id 1 and 4 allow one choice: the tapped option alone becomes checked and is
            // submitted at once.
            if (bean.type_id == 1 || bean.type_id == 4) {
                options.forEachIndexed { i, option -> option.isIs_checked = i == position }
                submit(practice)
            } else {
                // Other choice types toggle the tapped option and wait for the submit button.
                options[position].isIs_checked = !options[position].isIs_checked
            }
            adapter.notifyDataSetChanged()
        }
        if (bean.type_id != 1 && bean.type_id != 4) {
            // A practice question already answered hides the button, so it cannot be submitted
            // again.
            tv_submit.visibility = if (activityType == 1 && bean.is_done == 1) View.GONE else View.VISIBLE
            tv_submit.setOnClickListener { submit(practice) }
        }
    }

    // 选择题交选中的字母（"A,C"），填空题各空以 | 隔开
    private fun submit(practice: PracticeActivity) {
        val options = bean.options
        // For example, blanks answered "a", empty and "c" join to "a||c". Checked options A and C
        // join to "A,C".
        val answer = if (bean.type_id == 5) options.joinToString("|") { it.my_answer ?: "" }
        else options.filter { it.isIs_checked }.joinToString(",") { it.key }
        // Stripping the separators catches fill-in answers whose blanks are all empty.
        if (answer.replace("|", "").isBlank()) {
            ToastUtil.showShortToast(context, getString(R.string.please_answer))
            return
        }
        // The chapter id comes from the host's intent and is 0 when the extra is absent.
        presenter.load(practice.examId, bean.id, practice.intent.getIntExtra("chapter_id", 0), answer, bean.type_id)
    }

    override fun success(data: String) {
        val options = bean.options
        bean.is_done = 1
        // For fill-in, a blank counts as answered when it is non-empty, and it is correct when it
        // matches the option text after trimming, ignoring case.
        if (bean.type_id == 5) options.forEach { it.isIs_checked = !it.my_answer.isNullOrEmpty(); it.isIs_correct = it.option.equals(it.my_answer?.trim(), true) }
        // The answer is right only if every option passes. For choices, each option's checked
        // state must equal its correct flag. For example, missing one correct option in a multiple
        // choice makes it wrong.
        bean.isRight = if (options.all { if (bean.type_id == 5) it.isIs_correct else it.isIs_checked == it.isIs_correct }) 1 else 0
        (activity as? PracticeActivity)?.answered(bean)
        // Only practice mode reveals the result right away. Exam modes leave the view unchanged.
        if (activityType == 1) {
            showAnswer()
            tv_submit.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
    }

    private fun showAnswer() {
        adapter.setShowAnswer(1)
        // Missing answer or analysis text is shown as empty after its label.
        tv_analysis.text = getString(R.string.right_answer) + (bean.right_answer ?: "") + "\n" + getString(R.string.analysis) + (bean.analysis ?: "")
    }

    override fun error(msg: String) {
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
    }

    override fun loadData() {
    }
}
