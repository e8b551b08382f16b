/*
 * Lists the classes of one category, with a sort menu, pull-to-refresh and paged load-more. load
 * restarts at page 1 with the current sortString; initView, the sort menu and the refresh gesture
 * all call it. onLoadMoreRequested asks for the next page instead. Both paths answer through
 * success, networkError or error, which share page and totalPage. success replaces or appends
 * rows, and the failure callbacks roll page back so the footer can retry. An empty first page
 * shows a LoadingView whose button goes to the home fragment.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.CourseRankBean
import com.study.yixiuyigou.presenter.ClassRankPresenter
import com.study.yixiuyigou.ui.adapter.CourseRankAdapter
import com.study.yixiuyigou.ui.adapter.TeacherClassAdapter
import com.study.yixiuyigou.ui.contract.ClassRankContract
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView

import kotlinx.android.synthetic.main.activity_class_rank.*

class ClassRankActivity : BaseActivity(), ClassRankContract.View,
  BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
  BaseQuickAdapter.OnItemClickListener {
  override fun getLayoutId(): Int = R.layout.activity_class_rank
  
  private var presenter: ClassRankPresenter? = null
  // Holds the key of the checked sort entry and is sent with every request; it starts as complex,
  // the key of the entry checked first.
  private var sortString: String = "complex"
  private var adapter: TeacherClassAdapter? = null
  // page is the last page asked for, and totalPage is the count from the last non-empty reply;
  // limit rows are asked for per page.
  private var page = 1
  private var limit = 10
  private var totalPage = 1
  private val list: MutableList<ClassDetailBean> = mutableListOf()
  private var loadView: LoadingView? = null
  private val titleList: MutableList<CourseRankBean> = mutableListOf()
  private var titleAdapter: CourseRankAdapter? = null
  private var cateId: Int = 0
  
  override fun initView() {
    setToolBarTitle(R.string.class_list)
    cateId = intent.getIntExtra("cate_id", 0)
    recycler_view.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
    adapter = TeacherClassAdapter(R.layout.item_teacher_class, list)
    recycler_view.adapter = adapter
    adapter!!.onItemClickListener = this
    adapter!!.setOnLoadMoreListener(this, recycler_view)
    loadView = LoadingView(context).apply {
      noData(R.mipmap.icon_no_class, R.string.no_class, R.string.no_class_tips, -1)
      setListener {
        Utils.goHomeFragment(this@ClassRankActivity, 0)
      }
    }
    refresh_layout.setOnRefreshListener(this)
    ll_sort.setOnClickListener {
      ll_sort_window.visibility = View.VISIBLE
      view_bg.visibility = View.VISIBLE
      tv_arrow.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
      tv_sort.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
      tv_arrow.text = getString(R.string.icon_sort_arrow_up)
    }
    view_bg.setOnClickListener {
      windowClose()
    }
    tv_bg.setOnClickListener {
      windowClose()
    }
    titleList.add(CourseRankBean(getString(R.string.default_sort), "complex"))
    titleList.add(CourseRankBean(getString(R.string.popular_sort), "popularity"))
    titleList.add(CourseRankBean(getString(R.string.price_up_sort), "lowest"))
    titleList.add(CourseRankBean(getString(R.string.price_down_sort), "highest"))
    recycler_rank.layoutManager = LinearLayoutManager(context)
    titleList[0].isCheck = 1
    titleAdapter = CourseRankAdapter(R.layout.item_course_rank, titleList)
    recycler_rank.adapter = titleAdapter
    // Choosing an entry checks only that row, closes the menu and reloads from page 1 with the
    // entry's key.
    titleAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
      tv_sort.text = titleList[position].title
      sortString = titleList[position].sortString
      titleList.indices.forEach { i ->
        if (i == position) titleList[i].isCheck = 1 else titleList[i].isCheck = 0
      }
      titleAdapter!!.notifyDataSetChanged()
      windowClose()
      load()
    }
    ll_search.setOnClickListener {
      StartActivityUtil.start(this, SearchCourseActivity::class.java)
    }
    presenter = ClassRankPresenter().apply { init(this@ClassRankActivity) }
    load()
  }
  
  // Hides the menu and its dimmed background, and puts the sort label and arrow back to their
  // closed colours and the down arrow.
  private fun windowClose() {
    ll_sort_window.visibility = View.GONE
    view_bg.visibility = View.GONE
    tv_sort.setTextColor(getColor(R.color.color_black))
    tv_arrow.setTextColor(getColor(R.color.color_666))
    tv_arrow.text = getString(R.string.icon_sort_arrow_down)
  }
  
  // Every fresh load starts at page 1, so its reply replaces the list rather than appending to it.
  private fun load() {
    dialog.show()
    page = 1
    presenter!!.load(cateId, sortString, page, limit)
  }
  
  //下拉刷新监听
  override fun onRefresh() {
    load()
  }
  
  override fun success(data: List<ClassDetailBean>, total: Int) {
    // An empty first page clears the list and shows the no-class view, an empty later page ends
    // load-more; totalPage keeps its old value.
    if (data.isEmpty()) {
      if (page > 1) {
        adapter!!.loadMoreEnd()
      } else {
        list.clear()
        adapter!!.notifyDataSetChanged()
        adapter!!.setEmptyView(loadView)
      }
      dialog.dismiss()
      refresh_layout.isRefreshing = false
      return
    }
    totalPage = total
    if (page == 1) {
      list.clear()
      list.addAll(data)
      adapter!!.setNewData(list)
      adapter!!.loadMoreComplete()
      // With one page in total, load-more ends here instead of waiting for a request that would
      // find page equal to totalPage.
      if (totalPage == 1) adapter!!.loadMoreEnd()
    } else {
      adapter!!.addData(data)
      adapter!!.loadMoreComplete()
    }
    dialog.dismiss()
    refresh_layout.isRefreshing = false
  }
  
  override fun networkError() {
    dialog.dismiss()
    refresh_layout.isRefreshing = false
    // A failed later page is asked again from the footer.
    if (page > 1) {
      --page
      adapter!!.loadMoreFail()
    }
  }
  
  override fun error(msg: String) {
    dialog.dismiss()
    refresh_layout.isRefreshing = false
    ToastUtil.showShortToast(context, msg)
    // Differs from networkError only by showing msg as a toast.
    if (page > 1) {
      --page
      adapter!!.loadMoreFail()
    }
  }
  
  //上拉加载监听
  override fun onLoadMoreRequested() {
    // For example, with totalPage 3, requests raise page to 2 and then 3; the next request finds
    // page 3, not below 3, and ends load-more.
    if (page < totalPage) {
      ++page
      presenter!!.load(cateId, sortString, page, limit)
    } else {
      adapter!!.loadMoreEnd()
    }
  }
  
  override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    Utils.goCourseDetailActivity(this, list[position])
  }
}
