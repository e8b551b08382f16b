/*
 * Shows the search results for one tag in four sections (courses, live, packages, articles). Each
 * section previews at most three items and has a "more" row that opens the full list. initView
 * reads the title and id from the intent, binds four RecyclerViews to adapters backed by this
 * activity's own lists, shows the loading dialog and asks TagListPresenter to load by id. The
 * presenter answers through success, error or networkError, and each of these dismisses the
 * dialog. success also keeps the whole response in courseBean, so the "more" rows can pass the
 * untruncated lists on.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.InformationListBean
import com.study.yixiuyigou.model.entity.SearchCourseBean
import com.study.yixiuyigou.presenter.TagListPresenter
import com.study.yixiuyigou.ui.adapter.InformationListAdapter
import com.study.yixiuyigou.ui.adapter.TeacherClassAdapter
import com.study.yixiuyigou.ui.contract.TagListContract
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView

class TagListActivity : BaseActivity(), TagListContract.View ,BaseQuickAdapter.OnItemClickListener{

    /**
     * Read from the "id" extra, -1 when the extra is absent, and passed to presenter.load
     * unchanged.
     */
    private var catId = 0
    /**
     * These four lists are the adapters' backing data and hold only the previewed items; success
     * clears and refills them, and onItemClick indexes into them by row position.
     */
    private val courseList = ArrayList<ClassDetailBean>()
    private val liveList = ArrayList<ClassDetailBean>()
    private val packageList = ArrayList<ClassDetailBean>()
    private val informationList = ArrayList<InformationListBean>()
    private var courseAdapter: TeacherClassAdapter?=null
    private var liveAdapter: TeacherClassAdapter?=null
    private var packageAdapter: TeacherClassAdapter?=null
    private var informationAdapter: InformationListAdapter?=null
    /**
     * Assigned only in success; goCourseListActivity dereferences it with !!, so a "more" tap
     * before a response arrives throws.
     */
    private var courseBean: SearchCourseBean?=null
    override fun getLayoutId(): Int {
        return R.layout.activity_tag_list
    }

    override fun initView() {

        // The "title" extra is required: !! throws if the caller did not supply it. The same text
        // becomes both the toolbar title and the tag label.
        val title = intent.getStringExtra("title")!!
        setToolBarTitle(title)
        catId = intent.getIntExtra("id",-1)
        // Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
        // parsed.
        findViewById<TextView>(R.id.tv_symbol).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<TextView>(R.id.tv_tag_name).text = title
        //课程
        findViewById<RecyclerView>(R.id.recycler_course).layoutManager = LinearLayoutManager(context)
        courseAdapter = TeacherClassAdapter(R.layout.item_teacher_class,courseList)
        findViewById<RecyclerView>(R.id.recycler_course).adapter = courseAdapter
        // One listener serves all four adapters; onItemClick tells them apart by comparing the
        // adapter it receives.
        courseAdapter!!.setOnItemClickListener(this)
        //直播
        findViewById<RecyclerView>(R.id.recycler_live).layoutManager = LinearLayoutManager(context)
        liveAdapter = TeacherClassAdapter(R.layout.item_teacher_class,liveList)
        findViewById<RecyclerView>(R.id.recycler_live).adapter = liveAdapter
        liveAdapter!!.setOnItemClickListener(this)
        //套餐
        findViewById<RecyclerView>(R.id.recycler_package).layoutManager = LinearLayoutManager(context)
        packageAdapter = TeacherClassAdapter(R.layout.item_teacher_class,packageList)
        findViewById<RecyclerView>(R.id.recycler_package).adapter = packageAdapter
        packageAdapter!!.setOnItemClickListener(this)
        //资讯
        findViewById<RecyclerView>(R.id.recycler_information).layoutManager = LinearLayoutManager(context)
        informationAdapter = InformationListAdapter(R.layout.item_information,informationList)
        findViewById<RecyclerView>(R.id.recycler_information).adapter = informationAdapter
        informationAdapter!!.setOnItemClickListener(this)

        // Type codes 1 to 4 stand for course, live, package and article; goCourseListActivity uses
        // the same numbers to choose which list to bundle.
        findViewById<LinearLayout>(R.id.ll_course_more).setOnClickListener {
            //课程
            goCourseListActivity(1)
        }

        findViewById<LinearLayout>(R.id.ll_live_more).setOnClickListener {
            goCourseListActivity(2)
        }

        findViewById<LinearLayout>(R.id.ll_package_more).setOnClickListener {
            goCourseListActivity(3)
        }

        findViewById<LinearLayout>(R.id.ll_information_more).setOnClickListener {
            goCourseListActivity(4)
        }

        findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {
            StartActivityUtil.start(this,SupportActivity::class.java)
        }

        // init(this) must come before load so that results reach this view's callbacks. The dialog
        // shown here is dismissed by whichever callback fires.
        val presenter = TagListPresenter()
        presenter.init(this)
        dialog.show()
        presenter.load(catId)
    }

    /**
     * Bundles the section's full list from courseBean, not the three-item preview, cast to
     * ArrayList of Parcelable as putParcelableArrayList requires. A type outside 1 to 4 starts
     * CourseListActivity with only "type" set.
     */
    private fun goCourseListActivity(type:Int){
        val bundle =Bundle()
        bundle.putInt("type",type)
        when(type){
            1->{
                //课程
                bundle.putParcelableArrayList("list",courseBean!!.course as java.util.ArrayList<out Parcelable>)
            }
            2->{
                //直播
                bundle.putParcelableArrayList("list",courseBean!!.live as java.util.ArrayList<out Parcelable>)
            }
            3->{
                //套餐
                bundle.putParcelableArrayList("list",courseBean!!.package_app as java.util.ArrayList<out Parcelable>)
            }
            4->{
                //文章
                bundle.putParcelableArrayList("list",courseBean!!.article as java.util.ArrayList<out Parcelable>)
            }
        }
        StartActivityUtil.start(this,CourseListActivity::class.java,bundle)
    }

    override fun success(data: SearchCourseBean) {
        dialog.dismiss()
        courseBean = data
        // When all four sections are empty, the results view is hidden and LoadingView shows the
        // no-data state; courseBean is still stored before this early return.
        if(data.course.size==0&&data.live.size==0&&data.package_app.size==0&&data.article.size==0){
            findViewById<NestedScrollView>(R.id.nested_result).visibility = GONE
            findViewById<LoadingView>(R.id.load_view).noData(R.mipmap.icon_no_search,R.string.no_search,R.string.no_search_tips,-1)
            return
        }
        findViewById<NestedScrollView>(R.id.nested_result).visibility = VISIBLE
        findViewById<LoadingView>(R.id.load_view).visibility = GONE
        // Each section follows the same rule. An empty section is hidden. Otherwise the header
        // shows the full count while the list gets a preview. Example: 5 courses gives a count of
        // 5, a visible "more" row and subList(0,3), the first three. Exactly 3 courses hides
        // "more" and shows all three.
        if(data.course.size==0){
            findViewById<LinearLayout>(R.id.ll_course_result).visibility = GONE
        }else{
            findViewById<LinearLayout>(R.id.ll_course_result).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_course_num).text = getString(R.string.search_course_count,data.course.size)
            courseList.clear()
            if(data.course.size<4){
                findViewById<LinearLayout>(R.id.ll_course_more).visibility = GONE
                courseList.addAll(data.course)
            }else{
                findViewById<LinearLayout>(R.id.ll_course_more).visibility = VISIBLE
                courseList.addAll(data.course.subList(0,3))
            }
            courseAdapter!!.setNewData(courseList)
        }
        // Same preview rule as the course block, applied to live items and liveList.
        if(data.live.size==0){
            findViewById<LinearLayout>(R.id.ll_live_result).visibility = GONE
        }else{
            findViewById<LinearLayout>(R.id.ll_live_result).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_live_num).text = getString(R.string.search_live_count,data.live.size)
            liveList.clear()
            if(data.live.size<4){
                findViewById<LinearLayout>(R.id.ll_live_more).visibility = GONE
                liveList.addAll(data.live)
            }else{
                findViewById<LinearLayout>(R.id.ll_live_more).visibility = VISIBLE
                liveList.addAll(data.live.subList(0,3))
            }
            liveAdapter!!.setNewData(liveList)
        }

        // Same preview rule, applied to package items and packageList.
        if(data.package_app.size==0){
            findViewById<LinearLayout>(R.id.ll_package_result).visibility = GONE
        }else{
            findViewById<LinearLayout>(R.id.ll_package_result).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_package_num).text = getString(R.string.search_package_count,data.package_app.size)
            packageList.clear()
            if(data.package_app.size<4){
                findViewById<LinearLayout>(R.id.ll_package_more).visibility = GONE
                packageList.addAll(data.package_app)
            }else{
                findViewById<LinearLayout>(R.id.ll_package_more).visibility = VISIBLE
                packageList.addAll(data.package_app.subList(0,3))
            }
            packageAdapter!!.setNewData(packageList)
        }

        // Articles fill informationList, which onItemClick reads to get the id for the detail
        // screen.
        if(data.article.size==0){
            findViewById<LinearLayout>(R.id.ll_information_result).visibility = GONE
        }else{
            findViewById<LinearLayout>(R.id.ll_information_result).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_information_num).text = getString(R.string.search_information_count,data.article.size)
            informationList.clear()
            if(data.article.size<4){
                findViewById<LinearLayout>(R.id.ll_information_more).visibility = GONE
                informationList.addAll(data.article)
            }else{
                findViewById<LinearLayout>(R.id.ll_information_more).visibility = VISIBLE
                informationList.addAll(data.article.subList(0,3))
            }
            informationAdapter!!.setNewData(informationList)
        }
    }

    /**
     * Only closes the dialog; no message is shown and the result views keep their current state.
     */
    override fun networkError() {
        dialog.dismiss()
    }

    /**
     * Unlike networkError, this also shows the presenter's message as a short toast.
     */
    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context,msg)
    }

    /**
     * position indexes the preview list that backs the clicked adapter, so it matches the visible
     * row. Course, live and package rows go to Utils.goCourseDetailActivity. Article rows open
     * InformationDetailActivity with the id converted to a string under "id". The bundle is used
     * only in that article branch.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bundle = Bundle()
        when(adapter){
            courseAdapter->{
                Utils.goCourseDetailActivity(this,courseList[position])
            }
            informationAdapter->{
                bundle.putString("id",informationList[position].id.toString())
                StartActivityUtil.start(this,InformationDetailActivity::class.java,bundle)
            }
            liveAdapter->{
                Utils.goCourseDetailActivity(this,liveList[position])
            }
            packageAdapter->{
                Utils.goCourseDetailActivity(this,packageList[position])
            }
        }
    }
}
