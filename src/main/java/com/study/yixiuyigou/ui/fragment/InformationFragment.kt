/*
 * Shows the information home screen: a banner image, a two-column grid of categories and a paged
 * article list, all filled from InformationListPresenter requests made with id -1 and type 0.
 * initView creates the presenter, both adapters and all listeners, and it must run before loadData
 * or onRefresh, because both dereference the presenter with !!. Results arrive through success,
 * and each of the failure callbacks dismisses the dialog and stops the pull-to-refresh spinner.
 * Page 1 replaces the banner, the categories and the articles. Later pages are requested when the
 * scroll view reaches its bottom and are appended to infoList, which the list adapter is built
 * over.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.BannerBean
import com.study.yixiuyigou.model.entity.InforDataBean
import com.study.yixiuyigou.model.entity.InformationKindBean
import com.study.yixiuyigou.model.entity.InformationListBean
import com.study.yixiuyigou.presenter.InformationListPresenter
import com.study.yixiuyigou.ui.activity.InformationDetailActivity
import com.study.yixiuyigou.ui.activity.InformationListActivity
import com.study.yixiuyigou.ui.adapter.InformationKindAdapter
import com.study.yixiuyigou.ui.adapter.InformationListAdapter
import com.study.yixiuyigou.ui.contract.InformationListContract
import com.study.yixiuyigou.util.LinkToJump
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
import com.study.yixiuyigou.widget.LoadingView
import com.study.yixiuyigou.widget.MyRefreshLayout

class InformationFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    InformationListContract.View, BaseQuickAdapter.OnItemClickListener {

    private var kindAdapter: InformationKindAdapter? = null
    private var listAdapter: InformationListAdapter? = null

    private var presenter: InformationListPresenter? = null
    private var list: List<InformationKindBean>? = null
    private var banner: BannerBean? = null
    /**
     * The list adapter is constructed over this same list, so page 1 clears and refills it in
     * place rather than handing the adapter a new list.
     */
    private var infoList = mutableListOf<InformationListBean>()

    /**
     * Page last requested: loadData and onRefresh reset it to 1, and only onLoadMoreRequested
     * raises it.
     */
    private var page = 1

    //第+1页时加载的数量
    //要加载的总页数
    private var limit = 10
    /**
     * Set from last_page on each non-empty response; with totalPage 3, two scrolls to the bottom
     * load pages 2 and 3, and a third scroll ends load-more.
     */
    private var totalPage = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_information
    }

    override fun loadData() {
        dialog.show()
        page = 1
        presenter!!.load(page, limit, -1, 0)
    }

    override fun initView() {
        presenter = InformationListPresenter()
        presenter!!.init(this)
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            GridLayoutManager(context, 2)
        // list is normally still null at this point, so the grid starts empty until success passes
        // the categories to setNewData.
        kindAdapter = InformationKindAdapter(R.layout.item_information_kind, list ?: ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = kindAdapter
        kindAdapter!!.onItemClickListener = this
        requireView().findViewById<RecyclerView>(R.id.recycler_info).layoutManager =
            LinearLayoutManager(context)
        listAdapter = InformationListAdapter(R.layout.item_information, infoList)
        requireView().findViewById<RecyclerView>(R.id.recycler_info).adapter = listAdapter
        listAdapter!!.onItemClickListener = this
        val loadingView = LoadingView(context)
        loadingView.noData(
            R.mipmap.icon_no_information,
            R.string.no_information,
            R.string.empty_tips,
            -1
        )
        listAdapter!!.emptyView = loadingView
        requireView().findViewById<TextView>(R.id.tv_top_title).text =
            getString(R.string.menu_information)
        requireView().findViewById<NestedScrollView>(R.id.scroll_view)
            .setOnScrollChangeListener { _, _, scrollY, oldScrollX, oldScrollY ->
                if (scrollY > 150) {
                    // The top bar is shown once the content has scrolled more than 150 pixels and
                    // is hidden again at 150 or less.
                    requireView().findViewById<RelativeLayout>(R.id.rl_top).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rl_top).visibility = View.GONE
                }
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height; this check is what triggers paging, since no load-more listener is
                // registered on the adapter here.
                if (scrollY == requireView().findViewById<NestedScrollView>(R.id.scroll_view)
                        .getChildAt(0).measuredHeight - requireView().findViewById<NestedScrollView>(
                        R.id.scroll_view
                    ).getMeasuredHeight()
                ) {
                    onLoadMoreRequested()
                }
            }
        requireView().findViewById<AppCompatImageView>(R.id.iv_banner)
            .setOnClickListener {
                if (banner == null) return@setOnClickListener
                // The click goes on only if the link already has a cate_title; that field and
                // item_id are then overwritten from title and id before LinkToJump receives the
                // link with the first argument 1.
                if (banner!!.link_json.cate_title == null) return@setOnClickListener
                banner!!.link_json.cate_title = banner!!.link_json.title
                banner!!.link_json.item_id = banner!!.link_json.id
                LinkToJump.toJump(1, banner!!.link_json, requireActivity())
            }
        requireView().findViewById<LinearLayout>(R.id.ll_support).setOnClickListener { Utils.goSupportActivity(activity) }
    }

    override fun onRefresh() {
        page = 1
        presenter!!.load(page, limit, -1, 0)
    }

    /**
     * Called only from the scroll listener. The pre-increment means page already holds the new
     * number when success runs, so success appends the results instead of replacing them.
     */
    private fun onLoadMoreRequested() {
        if (page < totalPage) {
            presenter!!.load(++page, limit, -1, 0)
        } else {
            listAdapter!!.loadMoreEnd()
        }
    }

    override fun success(data: InforDataBean) {
        // The banner and the categories are read only from the first page; an empty category list
        // hides both the category heading and the grid.
        if (page == 1) {
            banner = data.banner
            GlideUtil.load(
                context,
                data.banner.thumb,
                requireView().findViewById<AppCompatImageView>(R.id.iv_banner)
            )
            list = data.categorys
            if (list!!.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_title_tag).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tv_title_tag).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility =
                    View.VISIBLE
                kindAdapter!!.setNewData(list)
            }
        }
        // An empty article list on any page clears infoList and returns before totalPage is read
        // from the response.
        if (data.data == null || data.data.size == 0) {
            infoList.clear()
            listAdapter!!.notifyDataSetChanged()
            dialog.dismiss()
            requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            return
        }
        totalPage = data.last_page.toInt()
        if (page == 1) {
            infoList.clear()
            infoList.addAll(data.data)
            listAdapter!!.setNewData(infoList)
            listAdapter!!.loadMoreComplete()
            // With only one page there is nothing more to load, so the load-more footer is ended
            // at once.
            if (totalPage == 1) {
                listAdapter!!.loadMoreEnd()
            }
        } else {
            listAdapter!!.addData(data.data)
            listAdapter!!.loadMoreComplete()
        }
        dialog.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun networkError() {
        dialog.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun error(msg: String) {
        dialog.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }

    override fun showFailed(msg: String) {
        dialog.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bundle = Bundle()
        // The two adapters are told apart by comparing them with the fields. A category opens
        // InformationListActivity with its Int id and its title; an article opens
        // InformationDetailActivity with its id as a String.
        when (adapter) {
            kindAdapter -> {
                bundle.putInt("id", list!![position].id)
                bundle.putString("title", list!![position].title)
                StartActivityUtil.start(
                    activity,
                    InformationListActivity::class.java,
                    bundle
                )
            }
            listAdapter -> {
                bundle.putString("id", infoList[position].id.toString())
                StartActivityUtil.start(
                    activity,
                    InformationDetailActivity::class.java,
                    bundle
                )
            }
        }
    }
}
