/*
 * Shows the course category browser. initView wires three RecyclerViews to their adapters and
 * click listeners, shows the loading dialog and asks the presenter to load. The presenter answers
 * through success with a type that picks the layout. Type 1 shows a first-level list on the left
 * that fills the right list with the selected item's children. Type 2 shows only the right list,
 * and any other type shows the third list. Category taps, menu taps and the first-level header all
 * open ClassRankActivity with a "cate_id" bundle, while class taps open course detail.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.CateCourseBean
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.CateCoursePresenter
import com.study.yixiuyigou.ui.adapter.ClassSecondMenuAdapter
import com.study.yixiuyigou.ui.adapter.LeftCateAdapter
import com.study.yixiuyigou.ui.adapter.RightCateAdapter
import com.study.yixiuyigou.ui.contract.CateCourseContract
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils

class CateCourseActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener, CateCourseContract.View,
        BaseQuickAdapter.OnItemChildClickListener, RightCateAdapter.OnMenuClickListener, ClassSecondMenuAdapter.OnClassClickListener {
    private var presenter: CateCoursePresenter? = null

    private var leftAdapter: LeftCateAdapter? = null
    private var rightAdapter: RightCateAdapter? = null
    private var type3Adapter: ClassSecondMenuAdapter? = null
    /**
     * These lists are the ones handed to the adapters in initView. They are cleared and refilled
     * in place, then the adapter is notified, so the references must never be replaced.
     */
    private val leftCate: MutableList<CateCourseBean> = ArrayList()
    private val rightCate: MutableList<CateCourseBean> = ArrayList()
    private val type3List: MutableList<CateCourseBean> = ArrayList()
    /**
     * Holds the latest success data. changeLeftMenu reads children from here by position, so it
     * has to stay index-aligned with leftCate, as it does after a type 1 load.
     */
    private val list: MutableList<CateCourseBean> = ArrayList()
    /**
     * Id of the selected first-level category. It stays 0 until a type 1 load has at least one
     * item, and the header click refuses to navigate while it is 0.
     */
    private var firstCateId = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_cate_course
    }

    override fun initView() {
        presenter = CateCoursePresenter()
        presenter?.init(this)

        findViewById<RecyclerView>(R.id.recycler_first).layoutManager = LinearLayoutManager(context)
        leftAdapter = LeftCateAdapter(R.layout.item_cate_first, leftCate)
        findViewById<RecyclerView>(R.id.recycler_first).adapter = leftAdapter
        leftAdapter?.onItemClickListener = this
        findViewById<RecyclerView>(R.id.recycler_other).layoutManager = LinearLayoutManager(context)
        rightAdapter = RightCateAdapter(R.layout.item_cate_right, rightCate)
        findViewById<RecyclerView>(R.id.recycler_other).adapter = rightAdapter
        rightAdapter?.onItemChildClickListener = this
        rightAdapter?.setOnMenuClickListener(this)

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        type3Adapter = ClassSecondMenuAdapter(R.layout.item_class_menu, type3List)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = type3Adapter
        type3Adapter?.onItemChildClickListener = this
        type3Adapter?.setOnClassClickListener(this)
        findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {
            Utils.goSupportActivity(this)
        }

        findViewById<LinearLayout>(R.id.ll_search).setOnClickListener {
            StartActivityUtil.start(this, SearchCourseActivity::class.java)
        }

        // The cast requires ll_first_cate's background to be a GradientDrawable. That background
        // is then tinted with the theme color string.
        val drawable = findViewById<LinearLayout>(R.id.ll_first_cate).background as GradientDrawable
        drawable.setColor(Color.parseColor(Utils.getThemeColor(this.context)))
        findViewById<LinearLayout>(R.id.ll_first_cate).setOnClickListener {
            if (firstCateId == 0) {
                ToastUtil.showShortToast(context, "获取一级分类失败~")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putInt("cate_id", firstCateId)
            StartActivityUtil.start(this, ClassRankActivity::class.java, bundle)
        }
        // Each of success, networkError and error dismisses this dialog.
        dialog.show()
        presenter?.load()
    }


    override fun success(data: List<CateCourseBean>, type: Int) {
        dialog.dismiss()
        list.clear()
        list.addAll(data)
        // type 1 selects item 0 of the left list and shows its children. type 2 loads the data
        // straight into the right list. Any other value uses the type3 list.
        when (type) {
            1 -> {
                findViewById<LinearLayout>(R.id.ll_type1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_type3).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_first_cate).visibility = View.VISIBLE
                leftCate.clear()
                leftCate.addAll(data)
                if (leftCate.size > 0) {
                    // isSelect codes are 1 for the selected item, 2 for the one above it and 3 for
                    // the one below it. With item 0 selected, only item 1 gets 3.
                    leftCate[0].isSelect = 1
                    rightCate.clear()
                    val children = leftCate[0].children
                    children?.let { rightCate.addAll(it) }
                    rightAdapter?.notifyDataSetChanged()
                    val title = leftCate[0].title
                    setFirstCateName(title)
                    firstCateId = leftCate[0].id
                }
                if (leftCate.size > 1)
                    leftCate[1].isSelect = 3
                // setNewData receives the same list instance that the adapter already holds, after
                // its isSelect values have been updated.
                leftAdapter?.setNewData(leftCate)
            }
            2 -> {
                findViewById<LinearLayout>(R.id.ll_type1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_type3).visibility = View.GONE
                // Only this branch hides recycler_first; the type 1 branch does not set it visible
                // again.
                findViewById<RecyclerView>(R.id.recycler_first).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_first_cate).visibility = View.GONE
                rightCate.clear()
                rightCate.addAll(data)
                rightAdapter?.notifyDataSetChanged()
            }
            else -> {
                findViewById<LinearLayout>(R.id.ll_type1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_type3).visibility = View.VISIBLE
                type3List.clear()
                type3List.addAll(data)
                type3Adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == leftAdapter)
            changeLeftMenu(position)
    }

    /**
     * Marks the item at position as selected and its neighbours with 2 and 3, then shows the
     * chosen item's children on the right and updates the header. For example, position 2 of 5
     * items gives isSelect values 0,2,1,3,0.
     */
    private fun changeLeftMenu(position: Int) {
        for (i in 0 until leftCate.size) {
            leftCate[i].isSelect = if (i == position)
                1
            else if (i == position - 1)
                2
            else if (i == position + 1)
                3
            else
                0
        }
        leftAdapter?.notifyDataSetChanged()
        rightCate.clear()
        // Children come from list rather than leftCate, relying on the two holding the same items
        // in the same order.
        val children = list[position].children
        children?.let { rightCate.addAll(it) }
        rightAdapter?.notifyDataSetChanged()
        val title = leftCate[position].title
        setFirstCateName(title)
        firstCateId = leftCate[position].id
    }

    override fun onMenuClick(cateId: Int) {
        goRankActivity(cateId)
    }

    /**
     * Both the right adapter and the type3 adapter report child clicks here. The adapter reference
     * decides which list the position indexes.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == rightAdapter)
            goRankActivity(rightCate[position].id)
        else if (adapter == type3Adapter)
            goRankActivity(type3List[position].id)
    }

    private fun goRankActivity(cateId: Int) {
        val bundle = Bundle()
        bundle.putInt("cate_id", cateId)
        StartActivityUtil.start(this, ClassRankActivity::class.java, bundle)
    }

    override fun onClassClick(detailBean: ClassDetailBean) {
        Utils.goCourseDetailActivity(this, detailBean)
    }

    /**
     * The header reads "进入" followed by the category title.
     */
    private fun setFirstCateName(name: String) {
        findViewById<TextView>(R.id.tv_first_kind).text = "进入" + name
    }
}
