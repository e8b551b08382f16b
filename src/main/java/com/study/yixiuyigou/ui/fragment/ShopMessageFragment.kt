/*
 * Shows one of two paged lists, shop messages when the "position" argument is 0 and notices
 * otherwise, in a pull-to-refresh list. Every resume or refresh resets to page 1 and asks the
 * matching presenter, whose success callback either replaces the backing list or appends a later
 * page and posts an unread flag through EventBus. Scrolling to the footer raises the page number
 * until the last_page of the previous response is reached. The page, totalPage and dialog state is
 * shared by both list paths, and load() relies on the presenters and adapters that initView
 * creates.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.MessageBean
import com.study.yixiuyigou.model.entity.NoticeBean
import com.study.yixiuyigou.model.entity.ShopMessageDataBean
import com.study.yixiuyigou.model.entity.ShopNoticeDataBean
import com.study.yixiuyigou.model.entity.UnreadNumBean
import com.study.yixiuyigou.presenter.ShopMessagePresenter
import com.study.yixiuyigou.presenter.ShopNoticePresenter
import com.study.yixiuyigou.ui.activity.ShopMessageDetailActivity
import com.study.yixiuyigou.ui.adapter.ShopMessageAdapter
import com.study.yixiuyigou.ui.adapter.ShopNoticeAdapter
import com.study.yixiuyigou.ui.contract.ShopMessageContract
import com.study.yixiuyigou.ui.contract.ShopNoticeContract
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView

import kotlinx.android.synthetic.main.fragment_shop_message.*

import org.greenrobot.eventbus.EventBus

class ShopMessageFragment : BaseFragment(), ShopMessageContract.View,
    ShopNoticeContract.View, BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the arguments in onCreate; 0 selects the message path in every branch below, and
     * any other value selects the notice path.
     */
    private var position = 0
    private val messageList = ArrayList<MessageBean>()
    private val noticeList = ArrayList<NoticeBean>()
    private var messageAdapter: ShopMessageAdapter? = null
    private var noticeAdapter: ShopNoticeAdapter? = null
    private var messagePresenter: ShopMessagePresenter? = null
    private var noticePresenter: ShopNoticePresenter? = null
    /**
     * Current page, reset to 1 by load(), raised by onLoadMoreRequested and lowered again when a
     * later page fails.
     */
    private var page = 1
    private var limit = 10
    /**
     * Copied from last_page of each non-empty response; it starts at 1, so a load-more request
     * before any data arrives just ends the footer.
     */
    private var totalPage = 1

    /**
     * Builds a fresh fragment rather than configuring this one; the "position" key must match the
     * one onCreate reads.
     */
    fun instance(position: Int): ShopMessageFragment {
        val fragment = ShopMessageFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments, so it has to be built through
        // instance().
        position = arguments!!.getInt("position")
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list on return from the detail screen, at the
        // cost of dropping any later pages already shown.
        load()
    }

    override fun initView() {
        messagePresenter = ShopMessagePresenter()
        messagePresenter!!.init(this)
        noticePresenter = ShopNoticePresenter()
        noticePresenter!!.init(this)

        val loadingView = LoadingView(context)
        recycler_view.layoutManager = LinearLayoutManager(context)
        // Position 0 shows shop messages, any other position shows notices
        if (position == 0) {
            loadingView.noData(
                R.mipmap.icon_no_message,
                R.string.no_message,
                R.string.no_message_tips,
                -1
            )
            messageAdapter = ShopMessageAdapter(R.layout.item_shop_notice, messageList)
            recycler_view.adapter = messageAdapter
            messageAdapter!!.setOnLoadMoreListener(this, recycler_view)
            messageAdapter!!.setEmptyView(loadingView)
        } else {
            loadingView.noData(
                R.mipmap.icon_no_message,
                R.string.no_notice,
                R.string.no_message_tips,
                -1
            )
            noticeAdapter = ShopNoticeAdapter(R.layout.item_shop_notice, noticeList)
            recycler_view.adapter = noticeAdapter
            noticeAdapter!!.setOnLoadMoreListener(this, recycler_view)
            // Only the notice list gets a click listener, which is why onItemClick can index
            // noticeList directly.
            noticeAdapter!!.setOnItemClickListener(this)
            noticeAdapter!!.setEmptyView(loadingView)
        }
        refresh_layout.setOnRefreshListener(this)
        ll_support.setOnClickListener { Utils.goSupportActivity(activity) }
    }

    private fun load() {
        // Every callback below dismisses this dialog, whether it succeeds or fails.
        dialog.show()
        page = 1
        if (position == 0) {
            messagePresenter!!.load(page, limit)
        } else {
            noticePresenter!!.load(page, limit)
        }
    }

    override fun onRefresh() {
        load()
    }

    override fun success(data: ShopMessageDataBean) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        // Index 0 marks the message tab; the notice callback posts index 1 with has_new_at.
        EventBus.getDefault().post(UnreadNumBean(0, data.has_new))
        // An empty response empties the list and returns early, so totalPage and the footer state
        // keep their earlier values.
        if (data.data == null || data.data.size == 0) {
            messageList.clear()
            messageAdapter!!.notifyDataSetChanged()
            return
        }
        // With last_page 3, footer requests fetch pages 2 and 3, and the next request then calls
        // loadMoreEnd.
        totalPage = data.last_page
        if (page == 1) {
            messageList.clear()
            messageList.addAll(data.data!!)
            messageAdapter!!.setNewData(messageList)
            messageAdapter!!.loadMoreComplete()
            // A single-page result ends the footer at once, so no load-more request is made.
            if (totalPage == 1) {
                messageAdapter!!.loadMoreEnd()
            }
        } else {
            // Later pages are appended to the adapter rather than replacing what is shown.
            messageAdapter!!.addData(data.data)
            messageAdapter!!.loadMoreComplete()
        }
    }

    /**
     * Same flow as the message callback, for the notice adapter and noticeList.
     */
    override fun success(data: ShopNoticeDataBean) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        EventBus.getDefault().post(UnreadNumBean(1, data.has_new_at))
        if (data.data == null || data.data.size == 0) {
            noticeList.clear()
            noticeAdapter!!.notifyDataSetChanged()
            return
        }
        totalPage = data.last_page
        if (page == 1) {
            noticeList.clear()
            noticeList.addAll(data.data!!)
            noticeAdapter!!.setNewData(noticeList)
            noticeAdapter!!.loadMoreComplete()
            if (totalPage == 1) {
                noticeAdapter!!.loadMoreEnd()
            }
        } else {
            noticeAdapter!!.addData(data.data)
            noticeAdapter!!.loadMoreComplete()
        }
    }

    /**
     * Only error() shows its message. The network and failure callbacks just stop the dialog and
     * the refresh spinner; a failed load-more shows on the footer.
     */
    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        // A later page that failed is asked for again from the footer.
        if (page > 1) {
            page--
            (if (position == 0) messageAdapter else noticeAdapter)!!.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
        // A later page that failed is asked for again from the footer.
        if (page > 1) {
            page--
            (if (position == 0) messageAdapter else noticeAdapter)!!.loadMoreFail()
        }
    }

    /**
     * Unlike networkError and error, this neither rolls back the page nor marks the footer as
     * failed.
     */
    override fun showFailed(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    /**
     * With page 1 and totalPage 3, page becomes 2 and is requested; with page 3 and totalPage 3,
     * loading ends.
     */
    override fun onLoadMoreRequested() {
        if (position == 0) {
            if (page < totalPage) {
                page++
                messagePresenter!!.load(page, limit)
            } else {
                messageAdapter!!.loadMoreEnd()
            }
        } else {
            if (page < totalPage) {
                page++
                noticePresenter!!.load(page, limit)
            } else {
                noticeAdapter!!.loadMoreEnd()
            }
        }
    }

    /**
     * This position parameter is the clicked row and shadows the tab field; its id is passed to
     * the detail screen under "id".
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bundle = Bundle()
        bundle.putInt("id", noticeList[position].id)
        StartActivityUtil.start(activity, ShopMessageDetailActivity::class.java, bundle)
    }

    /**
     * Left empty because loading is driven by onResume and onRefresh.
     */
    override fun loadData() {
    }
}
