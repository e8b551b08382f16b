/*
 * Shows one scrolling list whose title, row type and tap action depend on the integer "type"
 * extra, defaulting to 1 when absent. Types 1 to 3 show a parcelable list of Class items with
 * TeacherClassAdapter, type 4 shows InformationListBean items and type 5 shows QuestionChapterBean
 * items. Each branch passes the same list object to its adapter and to its click listener, so a
 * tapped position picks the item drawn in that row. The support row opens SupportActivity whatever
 * the type.
 */
package com.study.yixiuyigou.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.Class
import com.study.yixiuyigou.model.entity.InformationListBean
import com.study.yixiuyigou.model.entity.QuestionChapterBean
import com.study.yixiuyigou.ui.adapter.InformationListAdapter
import com.study.yixiuyigou.ui.adapter.QuestionListAdapter
import com.study.yixiuyigou.ui.adapter.TeacherClassAdapter
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_class_list.*

class CourseListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_class_list
    }

    override fun initView() {
        // The layout manager is set before any branch attaches an adapter, because a RecyclerView
        // with no layout manager lays out no rows.
        recycler_view.layoutManager = LinearLayoutManager(context)

        // Any value other than 1 to 5 attaches no adapter and sets no title, so only the empty
        // list and the support row appear.
        when (intent.getIntExtra("type", 1)) {
            1 -> {
                setToolBarTitle("更多课程")
                // The declared type is non-null, so if the "list" extra is missing, this
                // assignment throws.
                val list: MutableList<Class> = intent.getParcelableArrayListExtra("list")
                val adapter = TeacherClassAdapter(R.layout.item_teacher_class, list)
                recycler_view.adapter = adapter
                // The position indexes the list the adapter was built from, so it lines up with
                // the tapped row as long as nobody changes that list separately.
                adapter.setOnItemClickListener { baseAdapter, view, position ->
                    Utils.goCourseDetailActivity(this, list[position])
                }
            }
            // This branch matches type 1 except for the toolbar title.
            2 -> {
                setToolBarTitle("更多直播")
                val list: MutableList<Class> = intent.getParcelableArrayListExtra("list")
                val adapter = TeacherClassAdapter(R.layout.item_teacher_class, list)
                recycler_view.adapter = adapter
                adapter.setOnItemClickListener { baseAdapter, view, position ->
                    Utils.goCourseDetailActivity(this, list[position])
                }
            }
            // This branch also matches type 1 except for the title.
            3 -> {
                setToolBarTitle("更多套餐")
                val list: MutableList<Class> = intent.getParcelableArrayListExtra("list")
                val adapter = TeacherClassAdapter(R.layout.item_teacher_class, list)
                recycler_view.adapter = adapter
                adapter.setOnItemClickListener { baseAdapter, view, position ->
                    Utils.goCourseDetailActivity(this, list[position])
                }
            }
            4 -> {
                setToolBarTitle("更多资讯")
                val list: MutableList<InformationListBean> = intent.getParcelableArrayListExtra("list")
                val adapter = InformationListAdapter(R.layout.item_information, list)
                recycler_view.adapter = adapter
                adapter.setOnItemClickListener { baseAdapter, view, position ->
                    val bundle = Bundle()
                    // The id is sent as a String under the key "id", which is the form the detail
                    // screen receives in its bundle.
                    bundle.putString("id", list[position].id.toString())
                    StartActivityUtil.start(this, InformationDetailActivity::class.java, bundle)
                }
            }
            5 -> {
                setToolBarTitle("更多题目")
                // The explicit !! throws at once if the extra is missing.
                val list: MutableList<QuestionChapterBean> = intent.getParcelableArrayListExtra<QuestionChapterBean>("list")!!
                val adapter = QuestionListAdapter(R.layout.item_question_list, list)
                recycler_view.adapter = adapter
                adapter.setOnItemClickListener { baseAdapter, view, position ->
                    Utils.goQuestionDetailActivity(this, list[position])
                }
            }
        }
        ll_support.setOnClickListener {
            StartActivityUtil.start(this, SupportActivity::class.java)
        }
    }
}
