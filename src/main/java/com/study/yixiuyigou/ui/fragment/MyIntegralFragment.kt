/*
 * Shows a paged list of point records for one point type in a RecyclerView, fetching pages through
 * MyIntegralPresenter and appending them when the adapter's load-more footer asks. The type
 * travels from instance() through the fragment arguments to onCreate, and load() relies on the
 * presenter created in initView. Results come back through success, error or networkError, while
 * page holds the last requested page and totalPage the server's last page. When the type is "all",
 * each result is also posted on EventBus.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.IntegralBean
import com.study.yixiuyigou.model.entity.UserIntegralBean
import com.study.yixiuyigou.presenter.MyIntegralPresenter
import com.study.yixiuyigou.ui.adapter.IntegralListAdapter
import com.study.yixiuyigou.ui.contract.MyIntegralContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView

import org.greenrobot.eventbus.EventBus

/**
 * @describe 我的积分
 */
class MyIntegralFragment : BaseFragment(), MyIntegralContract.View,
    BaseQuickAdapter.RequestLoadMoreListener {

    private var pointType: String = ""
    private lateinit var adapter: IntegralListAdapter
    private var page = 1
    private var limit = 10
    private var totalPage = 1
    private val list: MutableList<IntegralBean> = ArrayList()
    private lateinit var loadView: LoadingView
    private lateinit var presenter: MyIntegralPresenter

    /**
     * Called on an existing fragment object but returns a new one, storing the type under
     * "point_type" for onCreate.
     */
    fun instance(pointType: String): MyIntegralFragment {

        val fragment = MyIntegralFragment()
        val bundle = Bundle()
        bundle.putString("point_type", pointType)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was built without arguments or without "point_type", so it has to
        // be made through instance().
        pointType = arguments!!.getString("point_type")!!
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_integral
    }

    override fun loadData() {
        load()
    }

    override fun initView() {
        presenter = MyIntegralPresenter()
        presenter.init(this)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        adapter =
            IntegralListAdapter(R.layout.item_integral_detail, list)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Lets the adapter call onLoadMoreRequested when the user scrolls to the footer.
        adapter.setOnLoadMoreListener(this, view!!.findViewById<RecyclerView>(R.id.recycler_view))

        //暂无数据
        loadView = LoadingView(context)
        // Built once here and later handed to the adapter by success() whenever a result has no
        // rows.
        loadView.noData(
            R.mipmap.icon_no_class,
            R.string.no_integral,
            R.string.no_integral_tips,
            -1
        )
        view!!.findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {
            Utils.goSupportActivity(activity)
        }
    }

    private fun load() {
        // The progress dialog is shown only for this first load; load-more requests skip it,
        // though every callback still dismisses it.
        dialog.show()
        presenter.load(pointType, page, limit)
    }

    override fun success(bean: UserIntegralBean) {
        // The post comes before the empty check, so subscribers get the bean even when it has no
        // rows.
        if (pointType == "all")  //告知Fragment数据
            EventBus.getDefault().post(bean)
        // An empty result on any page clears the whole list and shows the empty view, leaving
        // totalPage unchanged.
        if (bean.list.data.isEmpty()) {
            list.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(loadView)
            dialog.dismiss()
            return
        }
        val data = bean.list.data
        // For example, last_page 3 lets onLoadMoreRequested ask for pages 2 and 3, after which the
        // footer is ended.
        totalPage = bean.list.last_page
        if (page == 1) {
            list.clear()
            list.addAll(data)
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            if (totalPage == 1)
                // With one page the footer ends at once, so scrolling sends no further request.
                adapter.loadMoreEnd()
        } else {
            adapter.addData(data)
            adapter.loadMoreComplete()
        }
        dialog.dismiss()
    }

    /**
     * A failure on page 1 leaves page at 1 and the list as it was.
     */
    override fun networkError() {
        dialog.dismiss()
        // A later page that failed is asked for again from the footer.
        if (page > 1) {
            // For example, if page 3 fails, page drops back to 2 and the next footer request
            // increments it to 3 again.
            page--
            adapter.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
        // A later page that failed is asked for again from the footer.
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
    }

    override fun onLoadMoreRequested() {
        // Once page equals totalPage no request is sent and the footer is marked finished.
        if (page < totalPage) {
            page++
            presenter.load(pointType, page, limit)
        } else
            adapter.loadMoreEnd()
    }
}
