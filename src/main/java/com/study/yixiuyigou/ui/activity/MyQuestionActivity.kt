/*
 * Lists the question bank items the user owns, loaded once by MyQuestionPresenter in initView. A
 * tapped item with mode 1 is a chapter and opens ScreeningActivity. Any other mode is handled as a
 * paper: ExamDetailPresenter fetches its questions, then PracticeActivity starts. `paper` carries
 * the tapped item from the click to success(QuestionListBean), which builds the practice bundle.
 */
package com.study.yixiuyigou.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.MyQuestionBankBean
import com.study.yixiuyigou.model.entity.QuestionChapterBean
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.presenter.ExamDetailPresenter
import com.study.yixiuyigou.presenter.MyQuestionPresenter
import com.study.yixiuyigou.ui.adapter.MyQuestionAdapter
import com.study.yixiuyigou.ui.contract.ExamDetailContract
import com.study.yixiuyigou.ui.contract.MyQuestionContract
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.widget.LoadingView
import kotlinx.android.synthetic.main.activity_my_question.*

/**
 * 我的题库：已购章节和试卷，章节进入练习，试卷进入考试
 */
class MyQuestionActivity : BaseActivity(), MyQuestionContract.View, MyQuestionAdapter.OnChapterClickListener,
    BaseQuickAdapter.OnItemChildClickListener, ExamDetailContract.View {

    private val list = ArrayList<QuestionChapterBean>()
    private lateinit var adapter: MyQuestionAdapter
    // Created with the activity and bound to this view in initView, before any paper can be
    // tapped.
    private val examPresenter = ExamDetailPresenter()
    // Set just before the paper request and read in success(QuestionListBean) to fill the bundle.
    private var paper: QuestionChapterBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_question
    }

    override fun initView() {
        setToolBarTitle(R.string.my_question_bank)
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = MyQuestionAdapter(R.layout.item_my_question, list)
        adapter.setOnChapterClickListener(this)
        adapter.onItemChildClickListener = this
        examPresenter.init(this)
        val loadingView = LoadingView(context)
        loadingView.noData(R.mipmap.icon_no_class, R.string.no_question_bank, R.string.no_question_bank, -1)
        adapter.setEmptyView(loadingView)
        recycler_view.adapter = adapter
        val presenter = MyQuestionPresenter()
        presenter.init(this)
        dialog.show()
        presenter.load()
    }

    // Also called directly by the adapter's chapter listener; mode 1 is passed on to
    // ScreeningActivity.
    override fun onChapterClick(id: Int, chapterName: String, subjectId: Int) {
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putInt("mode", 1)
        bundle.putString("chapter_name", chapterName)
        bundle.putInt("subject_id", subjectId)
        StartActivityUtil.start(this, ScreeningActivity::class.java, bundle)
    }

    override fun onGoBuyClick(parentPosition: Int) {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = list[position]
        // Mode 1 rows go straight to screening; a row with mode 2, for example, takes the paper
        // path.
        if (item.mode == 1) {
            onChapterClick(item.id, item.title, item.subject_id)
        } else {
            paper = item
            dialog.show()
            examPresenter.load(item.id)
        }
    }

    override fun success(data: QuestionListBean) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putParcelable("question", data)
        // open_type is the paper's own mode, which selects the session type in PracticeActivity.
        bundle.putInt("open_type", paper!!.mode)
        bundle.putString("chapter_name", paper!!.title)
        bundle.putInt("chapter_id", paper!!.id)
        StartActivityUtil.start(this, PracticeActivity::class.java, bundle)
    }

    override fun success(data: MyQuestionBankBean) {
        dialog.dismiss()
        list.clear()
        // A null data field leaves the list empty, so the empty view shows.
        data.data?.let { list.addAll(it) }
        adapter.setNewData(list)
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        dialog.dismiss()
    }
}
