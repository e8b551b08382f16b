/*
 * Lets the user pick one question type in a chapter and start practising it. initView loads
 * per-type question counts through PracticeNumPresenter, and the first type that has questions is
 * preselected. A grid tap moves the single selection. Start fetches that type's questions through
 * PracticeQuestionPresenter and opens PracticeActivity in chapter-practice mode 1 with the result.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.PracticeNumBean
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.entity.ScreeningTypeBean
import com.study.yixiuyigou.presenter.PracticeNumPresenter
import com.study.yixiuyigou.presenter.PracticeQuestionPresenter
import com.study.yixiuyigou.ui.adapter.ScreeningTypeAdapter
import com.study.yixiuyigou.ui.contract.PracticeNumContract
import com.study.yixiuyigou.ui.contract.PracticeQuestionContract
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_screening.*

/**
 * 章节练习筛选：按题型选择，再取题目进入练习
 */
class ScreeningActivity : BaseActivity(), PracticeNumContract.View, PracticeQuestionContract.View,
    BaseQuickAdapter.OnItemClickListener {

    // Chapter id from the intent; it is sent with both requests and passed on as chapter_id.
    private var id = 0
    // Mode from the intent (MyQuestionActivity sends 1); it is used only for the count request.
    private var mode = 1
    private var subjectId = 0
    private var chapterName: String? = null
    private val list = ArrayList<ScreeningTypeBean>()
    private lateinit var adapter: ScreeningTypeAdapter
    private lateinit var questionPresenter: PracticeQuestionPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_screening
    }

    override fun initView() {
        id = intent.getIntExtra("id", 0)
        mode = intent.getIntExtra("mode", 1)
        subjectId = intent.getIntExtra("subject_id", 0)
        chapterName = intent.getStringExtra("chapter_name")
        setToolBarTitle(chapterName)
        recycler_view.layoutManager = GridLayoutManager(context, 3)
        adapter = ScreeningTypeAdapter(R.layout.item_screening_type, list, 1)
        adapter.onItemClickListener = this
        recycler_view.adapter = adapter
        tv_start.text = getString(R.string.start_practice)
        tv_start.setBackgroundColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_start.setOnClickListener { start() }
        questionPresenter = PracticeQuestionPresenter()
        questionPresenter.init(this)
        val presenter = PracticeNumPresenter()
        presenter.init(this)
        dialog.show()
        presenter.load(id, subjectId, mode, 0)
    }

    private fun start() {
        // The selection is the first bean with isSelect 1; onItemClick keeps at most one such
        // bean.
        val type = list.firstOrNull { it.isSelect == 1 }
        // If nothing is selected, or the selected type has no questions, this shows the
        // pick-a-type toast and sends nothing.
        if (type == null || type.question_number == 0) {
            ToastUtil.showShortToast(context, getString(R.string.question_type))
            return
        }
        dialog.show()
        // Passes the chosen type id and that type's question_number; for example, 20 for a type
        // holding 20 questions.
        questionPresenter.load(id, type.type_id, 0, 1, type.question_number, subjectId)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Sets the tapped cell to 1 and every other cell to 0, so exactly one cell is selected.
        list.forEachIndexed { i, bean -> bean.isSelect = if (i == position) 1 else 0 }
        this.adapter.notifyDataSetChanged()
    }

    override fun success(data: PracticeNumBean) {
        dialog.dismiss()
        list.clear()
        list.addAll(data.list)
        // Preselects the first type with questions; if no type has any, nothing is selected and
        // Start shows the toast.
        list.firstOrNull { it.question_number > 0 }?.isSelect = 1
        adapter.setNewData(list)
    }

    override fun success(data: QuestionListBean) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putParcelable("question", data)
        // Always opens chapter-practice mode, with this chapter's name and id.
        bundle.putInt("open_type", 1)
        bundle.putString("chapter_name", chapterName)
        bundle.putInt("chapter_id", id)
        StartActivityUtil.start(this, PracticeActivity::class.java, bundle)
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        dialog.dismiss()
    }
}
