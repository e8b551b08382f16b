/*
 * Searches by keyword when the keyboard search key is pressed, and shows the reply in five groups:
 * courses, live, packages, articles and questions. Each group shows its total count and at most
 * its first three entries. Groups with more than three also show a "more" link, which passes the
 * group's full list to CourseListActivity with a type number from 1 to 5. When all groups are
 * empty, the result area is hidden and a no-result view is shown. The full reply is kept in
 * courseBean for the "more" links, while the adapters hold only the shown slices.
 */
package com.study.yixiuyigou.ui.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.InformationListBean
import com.study.yixiuyigou.model.entity.QuestionChapterBean
import com.study.yixiuyigou.model.entity.SearchCourseBean
import com.study.yixiuyigou.presenter.SearchCoursePresenter
import com.study.yixiuyigou.ui.adapter.InformationListAdapter
import com.study.yixiuyigou.ui.adapter.QuestionListAdapter
import com.study.yixiuyigou.ui.adapter.TeacherClassAdapter
import com.study.yixiuyigou.ui.contract.SearchCourseContract
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView

/**
 * 搜索课程：结果分课程、直播、套餐、资讯、题目五组，每组最多显示3条，"查看更多"进入 CourseListActivity
 */
class SearchCourseActivity : BaseActivity(), SearchCourseContract.View, BaseQuickAdapter.OnItemClickListener {

    private lateinit var presenter: SearchCoursePresenter
    /**
     * Last reply; null until the first successful search, and read by the "more" links.
     */
    private var courseBean: SearchCourseBean? = null
    private val courseList = ArrayList<ClassDetailBean>()
    private val liveList = ArrayList<ClassDetailBean>()
    private val packageList = ArrayList<ClassDetailBean>()
    private val informationList = ArrayList<InformationListBean>()
    /**
     * Each adapter is built here on the list it displays; showSection refills those same lists in
     * place.
     */
    private val courseAdapter = TeacherClassAdapter(R.layout.item_teacher_class, courseList)
    private val liveAdapter = TeacherClassAdapter(R.layout.item_teacher_class, liveList)
    private val packageAdapter = TeacherClassAdapter(R.layout.item_teacher_class, packageList)
    private val informationAdapter = InformationListAdapter(R.layout.item_information, informationList)
    private val questionList = ArrayList<QuestionChapterBean>()
    private val questionAdapter = QuestionListAdapter(R.layout.item_question_list, questionList)

    override fun getLayoutId(): Int = R.layout.activity_search_course

    override fun initView() {
        presenter = SearchCoursePresenter()
        presenter.init(this)
        setList(R.id.recycler_course, courseAdapter)
        setList(R.id.recycler_live, liveAdapter)
        setList(R.id.recycler_package, packageAdapter)
        setList(R.id.recycler_information, informationAdapter)
        setList(R.id.recycler_question, questionAdapter)
        // Type numbers: 1 course, 2 live, 3 package, 4 article, 5 question.
        findViewById<View>(R.id.ll_course_more).setOnClickListener { goCourseListActivity(1, courseBean!!.course) }
        findViewById<View>(R.id.ll_live_more).setOnClickListener { goCourseListActivity(2, courseBean!!.live) }
        findViewById<View>(R.id.ll_package_more).setOnClickListener { goCourseListActivity(3, courseBean!!.package_app) }
        findViewById<View>(R.id.ll_information_more).setOnClickListener { goCourseListActivity(4, courseBean!!.article) }
        findViewById<View>(R.id.ll_question_more).setOnClickListener { goCourseListActivity(5, courseBean!!.question) }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { finish() }
        // 键盘搜索键发起搜索，关键词原样提交
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dialog.show()
                // The text is sent exactly as typed.
                presenter.load(view.text.toString())
                // Returning true consumes the search action; other actions return false and get
                // default handling.
                true
            } else {
                false
            }
        }
    }

    /**
     * Each result list gets a vertical layout and the same click listener, which tells the groups
     * apart by adapter.
     */
    private fun setList(id: Int, adapter: BaseQuickAdapter<*, *>) {
        val recycler = findViewById<RecyclerView>(id)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    private fun goCourseListActivity(type: Int, list: List<Parcelable>) {
        val bundle = Bundle()
        bundle.putInt("type", type)
        // Copied into an ArrayList because putParcelableArrayList takes one.
        bundle.putParcelableArrayList("list", ArrayList(list))
        StartActivityUtil.start(this, CourseListActivity::class.java, bundle)
    }

    override fun success(data: SearchCourseBean) {
        dialog.dismiss()
        courseBean = data
        // Only when all five groups are empty does the no-result view replace the results; in that
        // case no group is filled.
        val empty = data.course.isEmpty() && data.live.isEmpty() && data.package_app.isEmpty() && data.article.isEmpty()
                && data.question.isEmpty()
        findViewById<View>(R.id.nested_result).visibility = if (empty) View.GONE else View.VISIBLE
        val loadView = findViewById<LoadingView>(R.id.load_view)
        loadView.visibility = if (empty) View.VISIBLE else View.GONE
        if (empty) {
            loadView.noData(R.mipmap.icon_no_search, R.string.no_search, R.string.no_search_tips, -1)
            return
        }
        showSection(data.course, courseList, courseAdapter, R.id.ll_course_result, R.id.tv_course_num, R.id.ll_course_more, R.string.search_course_count)
        showSection(data.live, liveList, liveAdapter, R.id.ll_live_result, R.id.tv_live_num, R.id.ll_live_more, R.string.search_live_count)
        showSection(data.package_app, packageList, packageAdapter, R.id.ll_package_result, R.id.tv_package_num, R.id.ll_package_more, R.string.search_package_count)
        showSection(data.article, informationList, informationAdapter, R.id.ll_information_result, R.id.tv_information_num, R.id.ll_information_more, R.string.search_information_count)
        showSection(data.question, questionList, questionAdapter, R.id.ll_question_result, R.id.tv_question_num, R.id.ll_question_more, R.string.search_question_count)
    }

    /**
     * 显示一组结果：数量为全部条数，列表只放前3条，超过3条才显示"查看更多"
     */
    private fun <T> showSection(all: List<T>, shown: MutableList<T>, adapter: BaseQuickAdapter<T, BaseViewHolder>,
                                resultId: Int, numId: Int, moreId: Int, countId: Int) {
        // An empty group hides its whole block, though its count text is still set, showing 0.
        findViewById<View>(resultId).visibility = if (all.isEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(numId).text = getString(countId, all.size)
        // Example: 5 hits show count 5, three rows and the "more" link; exactly 3 hits show no
        // link.
        findViewById<View>(moreId).visibility = if (all.size > 3) View.VISIBLE else View.GONE
        shown.clear()
        shown.addAll(all.take(3))
        adapter.setNewData(shown)
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Branches match on the adapter passed in, so each one indexes the list its adapter was
        // built on; positions fall within the first three entries.
        when (adapter) {
            courseAdapter -> Utils.goCourseDetailActivity(this, courseList[position])
            liveAdapter -> Utils.goCourseDetailActivity(this, liveList[position])
            packageAdapter -> Utils.goCourseDetailActivity(this, packageList[position])
            informationAdapter -> {
                val bundle = Bundle()
                // The article id is passed as a string.
                bundle.putString("id", informationList[position].id.toString())
                StartActivityUtil.start(this, InformationDetailActivity::class.java, bundle)
            }
            questionAdapter -> Utils.goQuestionDetailActivity(this, questionList[position])
        }
    }
}
