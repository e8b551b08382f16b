/*
 * Lists the user's orders for the tab position stored in its arguments, with paging,
 * pull-to-refresh, deletion and repaying of an order. Four presenters report back to this one
 * view: OrderListPresenter loads pages, OrderClosePresenter is given an order_sn after the delete
 * confirmation, ConfirmOrderPresenter places a payment order, and OrderStatusPresenter checks its
 * state, all answering through the overloaded success methods, statusSuccess, error and
 * networkError. Paying runs in a fixed order: the tv_pay click picks a pay type and places an
 * order, success(OrderBean) opens H5PayActivity with request 404, its result shows
 * PayDialogFragment whose button asks for the status, and a paid status opens PayStateActivity
 * with request 405. A DeleteOrderBean arriving on EventBus reloads the list from page 1.
 */
package com.study.yixiuyigou.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.DeleteOrderBean
import com.study.yixiuyigou.model.entity.OrderBean
import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.presenter.ConfirmOrderPresenter
import com.study.yixiuyigou.presenter.OrderClosePresenter
import com.study.yixiuyigou.presenter.OrderListPresenter
import com.study.yixiuyigou.presenter.OrderStatusPresenter
import com.study.yixiuyigou.ui.activity.H5PayActivity
import com.study.yixiuyigou.ui.activity.OrderDetailActivity
import com.study.yixiuyigou.ui.activity.PayStateActivity
import com.study.yixiuyigou.ui.adapter.MyOrderAdapter
import com.study.yixiuyigou.ui.contract.ConfirmOrderContract
import com.study.yixiuyigou.ui.contract.OrderCloseContract
import com.study.yixiuyigou.ui.contract.OrderListContract
import com.study.yixiuyigou.ui.contract.OrderStatusContract
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView
import com.study.yixiuyigou.widget.MyRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe 我的订单
 */
class MyOrderFragment : BaseFragment(), OrderListContract.View,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
    OrderCloseContract.View, BaseQuickAdapter.OnItemChildClickListener, ConfirmOrderContract.View,
    OrderStatusContract.View {

    /**
     * Tab position from the arguments, passed as the first argument of every list request;
     * distinct from the row positions in the click callbacks.
     */
    private var position: Int = 0
    private lateinit var presenter: OrderListPresenter
    private lateinit var adapter: MyOrderAdapter
    private var page = 1
    private var limit = 10
    private var totalPage = 1
    private val list: MutableList<OrderDetailBean> = ArrayList()
    private lateinit var loadView: LoadingView
    private lateinit var deletePresenter: OrderClosePresenter

    private lateinit var orderPresenter: ConfirmOrderPresenter
    /**
     * Replaced by the choice from BottomFragment before each order is placed, then sent to
     * H5PayActivity as "pay_type".
     */
    private var payType = 1 //支付方式
    private lateinit var dialogFragment: PayDialogFragment
    /**
     * Set only in success(OrderBean); the 404 and 405 branches of onActivityResult read it, so
     * they depend on an order having been placed first.
     */
    private lateinit var orderBean: OrderBean
    private lateinit var statusPresenter: OrderStatusPresenter

    fun instance(position: Int): MyOrderFragment {
        val fragment = MyOrderFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments!!.getInt("position")
        // Paired with the unregister in onDestroy, so DeleteOrderBean events reach this fragment
        // for its whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_order
    }

    override fun loadData() {
        // Only the first load shows the progress dialog; onRefresh relies on the refresh layout's
        // spinner instead.
        dialog.show()
        load()
    }

    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        adapter =
            MyOrderAdapter(R.layout.item_my_order, list)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
        adapter.setOnLoadMoreListener(this, view!!.findViewById<RecyclerView>(R.id.recycler_view))
        view!!.findViewById<MyRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        //暂无数据
        loadView = LoadingView(context)
        loadView.noData(
            R.mipmap.icon_no_order,
            R.string.no_order,
            R.string.no_order_tips,
            R.string.go_other
        )
        // The empty view's button sends the user to the home fragment at index 0.
        loadView.listener = {
            Utils.goHomeFragment(activity, 0)
        }
        // One PayDialogFragment is created here and reused each time request 404 returns.
        dialogFragment = PayDialogFragment().instance(1)

        presenter = OrderListPresenter()
        presenter.init(this)
        deletePresenter = OrderClosePresenter()
        deletePresenter.init(this)

        orderPresenter = ConfirmOrderPresenter()
        orderPresenter.init(this)

        statusPresenter = OrderStatusPresenter()
        statusPresenter.init(this)

    }

    private fun load() {
        presenter.load(position, page, limit)
    }

    override fun onRefresh() {
        // Resetting page makes success() replace the list instead of appending; this runs on
        // pull-to-refresh, after a String result, after a delete event and after the pay result.
        page = 1
        load()
    }

    override fun success(data: String) {
        ToastUtil.showShortToast(context, data)
        onRefresh()
    }

    override fun success(data: OrderBean) { //下单成功
        orderBean = data
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putInt("pay_type", payType)
        bundle.putParcelable("order", data)
        // Request code 404 is matched in onActivityResult to open the payment confirmation dialog
        // for the orderBean stored above.
        StartActivityUtil.start(activity, this, H5PayActivity::class.java, bundle, 404)
    }

    override fun statusSuccess(data: OrderDetailBean) {
        dialog.dismiss()
        dialogFragment.dismiss()
        // Status 1 only tells the user, status 2 opens PayStateActivity under request 405, and any
        // other value just closes both dialogs.
        when {
            data.order_status == 1 -> { //订单未支付完成
                ToastUtil.showShortToast(context, "订单未支付完成")
            }
            data.order_status == 2 -> {
                StartActivityUtil.start(activity, this, PayStateActivity::class.java, 405)
            }
        }


    }

    override fun success(data: List<OrderDetailBean>, total: Int) {
        if (data.isEmpty()) {
            list.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(loadView)
            dialog.dismiss()
            // The early return needs the spinner stopped here as well, or a refresh that yields no
            // orders would keep spinning.
            view!!.findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            return
        }
        // total is used as the last page: with total 1 the footer ends at once, otherwise
        // onLoadMoreRequested fetches until page reaches it.
        totalPage = total
        if (page == 1) {
            list.clear()
            list.addAll(data)
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            if (totalPage == 1)
                adapter.loadMoreEnd()
        } else {
            adapter.addData(data)
            adapter.loadMoreComplete()
        }
        dialog.dismiss()
        view!!.findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun networkError() {
        dialog.dismiss()
        // The refresh spinner is stopped on every failure, whichever request caused it.
        view!!.findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        // A later page that failed is asked for again from the footer.
        if (page > 1) {
            // For example, if page 3 fails, page returns to 2 so the retried footer request asks
            // for 3 again; a failed page 1 leaves page unchanged.
            page--
            adapter.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        view!!.findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        ToastUtil.showShortToast(context, msg)
        // A later page that failed is asked for again from the footer.
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
    }

    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            // No progress dialog is shown for later pages; the result lands in success(), which
            // appends because page is above 1.
            page++
            presenter.load(position, page, limit)
        } else
            adapter.loadMoreEnd()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bundle = Bundle()
        // The parameter shadows the tab field position and indexes the rows in list, which the
        // adapter was built with.
        bundle.putString("order_sn", list[position].order_sn)
        StartActivityUtil.start(activity, OrderDetailActivity::class.java, bundle)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.tv_delete_order -> {
                val fragment = MyDialogFragment().instance(Constants.DELETE_ORDER)
                fragment.show(childFragmentManager, "删除订单")
                fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                    override fun click() {
                        dialog.show()
                        // list[position] is read when the confirm button is pressed, so it uses
                        // whichever order holds that row index at that moment.
                        deletePresenter.load(list[position].order_sn)
                    }
                })
            }
            R.id.tv_pay -> {
                clickPosition = position
                val bottomFragment = BottomFragment().instance(Constants.ORDER_PAY)
                bottomFragment.show(childFragmentManager, "支付订单")
                bottomFragment.setClickListener(object : BottomFragment.OnClickListener {
                    override fun onClick() {
                        dialog.show()
                        // The pay type is read from the bottom sheet at click time and kept so
                        // success(OrderBean) can pass it to H5PayActivity.
                        payType = bottomFragment.getPayType()
                        val goods_sn = list[position].goods_sn
                        orderPresenter.load(goods_sn, payType, "", 0)
                    }
                })
            }
        }
    }

    private var clickPosition = 0

    /**
     * Delivered on the main thread because onRefresh() goes through the presenter, whose callbacks
     * update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteOrderBean) {
        //删除成功需要刷新
        onRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 404) {
            dialogFragment.show(childFragmentManager, "确认订单")
            // The listener is replaced each time the dialog opens; it ignores the button type and
            // queries the status of the stored order.
            dialogFragment.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                override fun onButtonClick(type: Int) {
                    dialog.show()
                    val order_sn = orderBean.order_sn
                    statusPresenter.load(order_sn)
                }
            })
        }
        if (requestCode == 405) {
            // The list is reloaded first so it reflects the new payment state, then the "type"
            // extra picks the next screen: 0 opens the course detail built from orderBean, 1 opens
            // its order detail, and any other value stays here.
            onRefresh() //重新获取数据
            val type = data!!.getIntExtra("type", 0)
            if (type == 0) {
                val bean = ClassDetailBean()
                bean.setGoods_type(orderBean.goods_type)
                bean.setGoods_sn(orderBean.goods_sn)
                Utils.goCourseDetailActivity(activity, bean)

            } else if (type == 1) {
                val bundle = Bundle()
                bundle.putString("order_sn", orderBean.order_sn)
                StartActivityUtil.start(activity, OrderDetailActivity::class.java, bundle)
            }
        }


    }

}
