/*
 * Course category tab: one presenter request returns the categories plus a layout type, and
 * success shows one of three layouts. Type 1 shows first-level categories on the left with their
 * children on the right. Type 2 keeps that layout without the left column and first-category
 * button, and any other type shows ll_type3 filled from type3List. Category taps open the rank
 * screen with cate_id, and class taps open course details.
 */
package com.study.yixiuyigou.ui.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.CateCourseBean
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.CateCoursePresenter
import com.study.yixiuyigou.ui.activity.ClassRankActivity
import com.study.yixiuyigou.ui.activity.SearchCourseActivity
import com.study.yixiuyigou.ui.adapter.ClassSecondMenuAdapter
import com.study.yixiuyigou.ui.adapter.LeftCateAdapter
import com.study.yixiuyigou.ui.adapter.RightCateAdapter
import com.study.yixiuyigou.ui.contract.CateCourseContract
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.fragment_course_list.*

/**
 * 课程（首页第二个tab）：与 CateCourseActivity 相同的分类页，按 goods_cate_type 显示三种布局
 */
class CourseListFragment : BaseFragment(), CateCourseContract.View, RightCateAdapter.OnMenuClickListener,
    ClassSecondMenuAdapter.OnClassClickListener {

    private lateinit var presenter: CateCoursePresenter
    private lateinit var leftAdapter: LeftCateAdapter
    private lateinit var rightAdapter: RightCateAdapter
    private lateinit var type3Adapter: ClassSecondMenuAdapter
    private val leftCate: MutableList<CateCourseBean> = ArrayList()
    private val rightCate: MutableList<CateCourseBean> = ArrayList()
    private val type3List: MutableList<CateCourseBean> = ArrayList()
    /**
     * 0 表示还没有一级分类
     */
    private var firstCateId = 0

    override fun getLayoutId(): Int = R.layout.fragment_course_list

    override fun initView() {
        presenter = CateCoursePresenter()
        presenter.init(this)
        recycler_first.layoutManager = LinearLayoutManager(requireContext())
        leftAdapter = LeftCateAdapter(R.layout.item_cate_first, leftCate)
        recycler_first.adapter = leftAdapter
        leftAdapter.setOnItemClickListener { _, _, position -> changeLeftMenu(position) }
        recycler_other.layoutManager = LinearLayoutManager(requireContext())
        rightAdapter = RightCateAdapter(R.layout.item_cate_right, rightCate)
        recycler_other.adapter = rightAdapter
        // A child tap on a right-hand row opens the rank screen for that row's own id. Ids
        // reported through the OnMenuClickListener set below arrive in onMenuClick instead.
        rightAdapter.setOnItemChildClickListener { _, _, position -> goRankActivity(rightCate[position].id) }
        rightAdapter.setOnMenuClickListener(this)
        recycler_view.layoutManager = LinearLayoutManager(requireContext())
        type3Adapter = ClassSecondMenuAdapter(R.layout.item_class_menu, type3List)
        recycler_view.adapter = type3Adapter
        type3Adapter.setOnItemChildClickListener { _, _, position -> goRankActivity(type3List[position].id) }
        type3Adapter.setOnClassClickListener(this)
        ll_support.setOnClickListener { Utils.goSupportActivity(activity) }
        ll_search.setOnClickListener { StartActivityUtil.start(activity, SearchCourseActivity::class.java) }
        (ll_first_cate.background as GradientDrawable).setColor(Color.parseColor(Utils.getThemeColor(requireContext())))
        // Before any type-1 data has loaded, firstCateId is still 0, so this button only shows a
        // toast.
        ll_first_cate.setOnClickListener {
            if (firstCateId == 0) {
                ToastUtil.showShortToast(requireContext(), "获取一级分类失败~")
            } else {
                goRankActivity(firstCateId)
            }
        }
    }

    override fun loadData() {
        dialog.show()
        presenter.load()
    }

    // Visibility is set for all parts first, so a reload that returns a different type hides the
    // previous layout.
    override fun success(data: List<CateCourseBean>, type: Int) {
        dialog.dismiss()
        ll_type1.visibility = if (type == 1 || type == 2) View.VISIBLE else View.GONE
        ll_type3.visibility = if (type == 1 || type == 2) View.GONE else View.VISIBLE
        recycler_first.visibility = if (type == 1) View.VISIBLE else View.GONE
        ll_first_cate.visibility = if (type == 1) View.VISIBLE else View.GONE
        when (type) {
            1 -> {
                leftCate.clear()
                leftCate.addAll(data)
                // Selecting the first category also fills the right-hand list and the
                // first-category button, and refreshes leftAdapter inside changeLeftMenu.
                if (leftCate.isNotEmpty()) changeLeftMenu(0)
            }
            2 -> {
                rightCate.clear()
                rightCate.addAll(data)
                rightAdapter.notifyDataSetChanged()
            }
            else -> {
                type3List.clear()
                type3List.addAll(data)
                type3Adapter.notifyDataSetChanged()
            }
        }
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(requireContext(), msg)
    }

    /**
     * isSelect：1 选中，2 选中项的上一项，3 下一项，0 其他
     */
    private fun changeLeftMenu(position: Int) {
        // Neighbours are marked too. For example, position 2 sets item 1 to 2, item 2 to 1, item 3
        // to 3 and the rest to 0. Position 0 has no item before it, so only item 1 gets 3.
        for (i in leftCate.indices) {
            leftCate[i].isSelect = when (i) {
                position -> 1
                position - 1 -> 2
                position + 1 -> 3
                else -> 0
            }
        }
        leftAdapter.notifyDataSetChanged()
        rightCate.clear()
        // A category without children leaves the right-hand list empty.
        leftCate[position].children?.let { rightCate.addAll(it) }
        rightAdapter.notifyDataSetChanged()
        tv_first_kind.text = "进入" + leftCate[position].title
        // Stored so the first-category button opens the rank screen for the selected category.
        firstCateId = leftCate[position].id
    }

    override fun onMenuClick(cateId: Int) {
        goRankActivity(cateId)
    }

    override fun onClassClick(detailBean: ClassDetailBean) {
        Utils.goCourseDetailActivity(activity, detailBean)
    }

    // The first-category button and every category tap all come through here, passing cate_id in
    // the bundle.
    private fun goRankActivity(cateId: Int) {
        val bundle = Bundle()
        bundle.putInt("cate_id", cateId)
        StartActivityUtil.start(activity, ClassRankActivity::class.java, bundle)
    }
}
