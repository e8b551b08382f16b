/*
 * Shows one paged article list, filtered by the id and type passed in the fragment's arguments and
 * loaded ten at a time through InformationListPresenter. initView builds the presenter and the
 * adapter and registers the adapter's load-more listener on the RecyclerView. loadData and
 * onRefresh restart at page 1, and onLoadMoreRequested advances page until it reaches totalPage.
 * success replaces list on page 1 and appends later pages, while the failure callbacks stop the
 * dialog and the spinner.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.InforDataBean
import com.study.yixiuyigou.model.entity.InformationListBean
import com.study.yixiuyigou.presenter.InformationListPresenter
import com.study.yixiuyigou.ui.activity.InformationDetailActivity
import com.study.yixiuyigou.ui.adapter.InformationListAdapter
import com.study.yixiuyigou.ui.contract.InformationListContract
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView
import com.study.yixiuyigou.widget.MyRefreshLayout

class InformationListFragment : BaseFragment(), InformationListContract.View,
    BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private var adapter: InformationListAdapter? = null
    private var presenter: InformationListPresenter? = null

    private val list: MutableList<InformationListBean> = ArrayList()
    private var infoId = -1
    private var type = 0
    private var position = 0
    private var page = 1

    //第+1页时加载的数量
    //要加载的总页数
    private var limit = 10
    private var totalPage = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_information_list
    }

    /**
     * This is a member function, so an existing fragment is needed to call it; the fragment it
     * returns carries id, position and type under those keys, which onCreate reads.
     */
    fun instance(id: Int, position: Int, type: Int): InformationListFragment {
        val fragment = InformationListFragment()
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putInt("position", position)
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay in place: infoId -1 and type 0, the same values
        // InformationFragment requests with.
        if (arguments != null) {
            infoId = arguments!!.getInt("id")
            position = arguments!!.getInt("position")
            type = arguments!!.getInt("type")
        }
    }

    override fun loadData() {
        dialog.show()
        page = 1
        load()
    }

    /**
     * Each request uses the current value of page, so callers must set or change page before
     * calling this.
     */
    private fun load() {
        presenter!!.load(page, limit, infoId, type)
    }

    override fun initView() {
        presenter = InformationListPresenter()
        presenter!!.init(this)
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        adapter = InformationListAdapter(R.layout.item_information, list)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter!!.onItemClickListener = this
        // Registers this fragment as the adapter's load-more listener, tied to the list's
        // RecyclerView, so the adapter calls onLoadMoreRequested.
        adapter!!.setOnLoadMoreListener(this, requireView().findViewById(R.id.recycler_view))
        requireView().findViewById<LinearLayout>(R.id.ll_support)
            .setBackgroundColor(requireContext().resources.getColor(R.color.color_white, null))
        val loadingView = LoadingView(context)
        loadingView.noData(
            R.mipmap.icon_no_information,
            R.string.no_information,
            R.string.empty_tips,
            -1
        )
        adapter!!.emptyView = loadingView
        requireView().findViewById<LinearLayout>(R.id.ll_support)
            .setOnClickListener { Utils.goSupportActivity(activity) }
    }

    override fun onRefresh() {
        page = 1
        load()
    }

    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            // page is raised before load, so the response is handled as a later page; with
            // totalPage 2, the first call loads page 2 and the next call ends load-more.
            page++
            load()
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    override fun success(data: InforDataBean) {
        // A null or empty result stops both spinners and leaves totalPage unchanged. On page 1 it
        // clears the list; on a later page it ends load-more.
        if (data.data == null || data.data.size == 0) {
            if (page > 1) {
                adapter!!.loadMoreEnd()
            } else {
                list.clear()
                adapter!!.notifyDataSetChanged()
            }
            dialog.dismiss()
            requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            return
        }
        // totalPage is updated only from a non-empty response.
        totalPage = data.last_page.toInt()
        if (page == 1) {
            list.clear()
            list.addAll(data.data)
            adapter!!.setNewData(list)
            adapter!!.loadMoreComplete()
            // A single page in total ends the footer right after the first load.
            if (totalPage == 1) {
                adapter!!.loadMoreEnd()
            }
        } else {
            adapter!!.addData(data.data)
            adapter!!.loadMoreComplete()
        }
        dialog.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun networkError() {
        dialog.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        // A later page that failed is asked for again from the footer.
        if (page > 1) {
            page--
            adapter!!.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        ToastUtil.showShortToast(context, msg)
        // A later page that failed is asked for again from the footer.
        if (page > 1) {
            page--
            adapter!!.loadMoreFail()
        }
    }

    /**
     * Unlike networkError and error, this callback leaves page and the footer unchanged.
     */
    override fun showFailed(msg: String) {
        dialog.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    /**
     * The position parameter is the tapped row and shadows the field of the same name; the article
     * id is passed to InformationDetailActivity as a String.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bundle = Bundle()
        bundle.putString("id", list[position].id.toString())
        StartActivityUtil.start(activity, InformationDetailActivity::class.java, bundle)
    }
}
