package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.QuestionBean
import com.study.yixiuyigou.ui.adapter.OptionsAdapter
import com.study.yixiuyigou.ui.adapter.QuestionStarAdapter
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.fragment_question.*

/**
 * 一道题：题型、难度星、题干、选项；解析模式（5）、错题本（4）、单题（6）直接显示答案
 */
class QuestionFragment : BaseFragment() {

    private var activityType = 1
    private lateinit var bean: QuestionBean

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
        tv_type.text = if (total > 0) "${bean.type_text ?: ""} ${position + 1}/$total" else bean.type_text
        recycler_star.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler_star.adapter = QuestionStarAdapter(R.layout.item_question_star, List(5) { bean.difficulty })
        web_title.loadData(Utils.getQuestionHtmlDataCopy(bean.title), "text/html; charset=UTF-8", null)
        recycler_options.layoutManager = LinearLayoutManager(context)
        val adapter = OptionsAdapter(R.layout.item_options, bean.options ?: ArrayList(), bean.type_id, activityType)
        if (activityType >= 4) {
            adapter.setShowAnswer(1)
            tv_analysis.text = getString(R.string.right_answer) + (bean.right_answer ?: "") + "\n" + getString(R.string.analysis) + (bean.analysis ?: "")
        }
        recycler_options.adapter = adapter
    }

    override fun loadData() {
    }
}
