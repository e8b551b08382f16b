/*
 * Shows one order, looked up by the order_sn extra of the launching intent, and runs what can
 * follow from it: cancelling, paying, checking payment status and opening the bought goods. The
 * activity is the view for six presenters, all created and initialized in initView before the
 * first load. Their results come back through the overloaded success callbacks, statusSuccess and
 * clearSuccess, while networkError and error only close the shared loading dialog. Payment is a
 * chain: the confirm-order result starts H5PayActivity with request 404, its OK result opens a
 * dialog that queries the order status, and status 2 starts PayStateActivity with request 405.
 * EventBus registration spans onCreate to onDestroy, so a PaySuccessBean reloads the order.
 */
package com.study.yixiuyigou.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.DeleteOrderBean
import com.study.yixiuyigou.model.entity.OrderBean
import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.model.entity.PaySuccessBean
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.presenter.ConfirmOrderPresenter
import com.study.yixiuyigou.presenter.ExamDetailPresenter
import com.study.yixiuyigou.presenter.OrderClosePresenter
import com.study.yixiuyigou.presenter.OrderDetailPresenter
import com.study.yixiuyigou.presenter.OrderStatusPresenter
import com.study.yixiuyigou.presenter.StartAgainPresenter
import com.study.yixiuyigou.ui.contract.ConfirmOrderContract
import com.study.yixiuyigou.ui.contract.ExamDetailContract
import com.study.yixiuyigou.ui.contract.OrderCloseContract
import com.study.yixiuyigou.ui.contract.OrderDetailContract
import com.study.yixiuyigou.ui.contract.OrderStatusContract
import com.study.yixiuyigou.ui.contract.StartAgainContract
import com.study.yixiuyigou.ui.fragment.BottomFragment
import com.study.yixiuyigou.ui.fragment.MyDialogFragment
import com.study.yixiuyigou.ui.fragment.PayDialogFragment
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailActivity : BaseActivity(), OrderDetailContract.View, OrderCloseContract.View,
    ConfirmOrderContract.View, OrderStatusContract.View, ExamDetailContract.View,
    StartAgainContract.View {

    /**
     * Read from the "order_sn" extra in initView; load dereferences it with !!, so a launch
     * without that extra throws.
     */
    private var orderSn: String? = null
    private var presenter: OrderDetailPresenter? = null
    var deletePresenter: OrderClosePresenter? = null
    var orderPresenter: ConfirmOrderPresenter? = null
    private var statusPresenter: OrderStatusPresenter? = null
    /**
     * Created once in initView and shown again each time request 404 returns RESULT_OK;
     * statusSuccess dismisses it.
     */
    private var dialogFragment: PayDialogFragment? = null
    /**
     * Set by success(OrderBean); the 404 and 405 branches of onActivityResult read its order_sn,
     * goods_type and goods_sn, so they depend on a confirm-order response having arrived first.
     */
    private var orderBean: OrderBean? = null
    private var detailPresenter: ExamDetailPresenter? = null

    /**
     * Last rendered detail; getQuestion and success(QuestionListBean) read chapter_id, mode and
     * goods_name from it.
     */
    private var bean: OrderDetailBean? = null
    /**
     * Sent as is_continue to PracticeActivity. Set to 1 when the user declines to restart, and
     * back to 0 when the user confirms it.
     */
    var isContinue: Int = 0
    /**
     * Passed to H5PayActivity as pay_type; it stays 1 until the BottomFragment confirm overwrites
     * it with the user's choice before each confirm-order request.
     */
    var payType: Int = 1
    var clearPresenter: StartAgainPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy so the bus holds no reference after the activity is
        // gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    override fun initView() {
        toolbarTitle.text = "订单详情"
        orderSn = intent.getStringExtra("order_sn")
        (findViewById<TextView>(R.id.bt_pay).background as GradientDrawable).setColor(
            Color.parseColor(
                Utils.getThemeColor(context)
            )
        )
        findViewById<TextView>(R.id.tv_subject_title).setTextColor(
            Color.parseColor(
                Utils.getThemeColor(
                    context
                )
            )
        )
        // Every presenter must exist before load() below, because load and the click handlers
        // dereference them with !!.
        dialogFragment = PayDialogFragment().instance(1)
        presenter = OrderDetailPresenter()
        presenter?.init(this)
        deletePresenter = OrderClosePresenter()
        deletePresenter?.init(this)
        orderPresenter = ConfirmOrderPresenter()
        orderPresenter?.init(this)
        statusPresenter = OrderStatusPresenter()
        statusPresenter?.init(this)
        detailPresenter = ExamDetailPresenter()
        detailPresenter?.init(this)
        clearPresenter = StartAgainPresenter()
        clearPresenter?.init(this)
        load()
    }

    /**
     * Shows the loading dialog, then requests the detail; called at start, when request 405
     * returns type 1, and on every PaySuccessBean event.
     */
    private fun load() {
        dialog.show()
        presenter!!.load(orderSn!!)
    }

    /**
     * Result of the cancel request sent from the cancel-order dialog; it posts DeleteOrderBean on
     * the bus, then leaves through onBackPressed, which sets RESULT_OK.
     */
    override fun success(data: String) {
        dialog.dismiss()
        EventBus.getDefault().post(DeleteOrderBean())
        onBackPressed()
    }

    /**
     * Keeps the order for the later status query and result handling, then opens H5PayActivity
     * with request code 404, which onActivityResult matches.
     */
    override fun success(data: OrderBean) {
        orderBean = data
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putInt("pay_type", payType)
        bundle.putParcelable("order", data)
        StartActivityUtil.start(
            this@OrderDetailActivity,
            H5PayActivity::class.java,
            bundle,
            404
        )
    }

    /**
     * Both dialogs close first; status 1 only shows a toast, status 2 opens PayStateActivity with
     * request 405, and any other status just ends here.
     */
    override fun statusSuccess(data: OrderDetailBean) {
        dialog.dismiss()
        dialogFragment!!.dismiss()
        when (data.order_status) {
            1 -> {
                ToastUtil.showShortToast(context, "订单未支付完成")
            }
            2 -> {
                StartActivityUtil.start(
                    this@OrderDetailActivity,
                    PayStateActivity::class.java,
                    405
                )
            }
        }
    }

    /**
     * Status 1 shows the waiting layout, an HTML tip built from over_time_text and the cancel and
     * pay buttons; status 2 hides those views and shows the payment time and type instead.
     */
    override fun success(data: OrderDetailBean) {
        dialog.dismiss()
        bean = data
        when (data.order_status) {
            1 -> {
                findViewById<LinearLayout>(R.id.ll_wait_pay).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_pay_state_bg).setBackgroundResource(R.color.order_wait_bg_color)
                findViewById<TextView>(R.id.tv_order_state).text = "待支付"
                findViewById<TextView>(R.id.tv_order_state).setTextColor(getColor(R.color.living))
                findViewById<AppCompatImageView>(R.id.iv_order_tate).setImageResource(R.mipmap.icon_wait_pay)
                findViewById<WebView>(R.id.web_view).visibility =
                    View.VISIBLE
                findViewById<WebView>(R.id.web_view).setBackgroundColor(getColor(R.color.order_wait_bg_color))
                findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(
                    null,
                    Utils.getOrderTipHtmlData(data.over_time_text),
                    "text/html",
                    "utf-8",
                    null
                )
                // The listeners capture this response's data, so a later reload replaces them with
                // handlers bound to the new order.
                findViewById<TextView>(R.id.bt_cancel_order).setOnClickListener {
                    val fragment = MyDialogFragment().instance(Constants.DELETE_ORDER)
                    fragment.show(supportFragmentManager, "删除订单")
                    fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                        override fun click() {
                            dialog.show()
                            // Cancelling only happens after the MyDialogFragment confirm click,
                            // never on the first button tap.
                            deletePresenter!!.load(data.order_sn!!)
                        }
                    })
                }
                findViewById<TextView>(R.id.bt_pay).setOnClickListener {
                    val fragment = BottomFragment().instance(Constants.ORDER_PAY)
                    fragment.show(supportFragmentManager, "支付订单")
                    fragment.setClickListener(object : BottomFragment.OnClickListener {
                        override fun onClick() {
                            dialog.show()
                            // The method chosen in BottomFragment is read at click time and kept
                            // in payType for the H5PayActivity bundle.
                            payType = fragment.payType
                            orderPresenter!!.load(data.goods_sn!!, payType, "", 0)
                        }
                    })
                }
            }
            2 -> {
                // A reload after paying hides what status 1 showed.
                findViewById<LinearLayout>(R.id.ll_wait_pay).visibility = View.GONE
                findViewById<WebView>(R.id.web_view).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_have_pay).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_pay_state_bg).setBackgroundResource(R.color.order_done_bg_color)
                findViewById<TextView>(R.id.tv_order_state).text = "已支付"
                findViewById<TextView>(R.id.tv_order_state).setTextColor(getColor(R.color.wait_live))
                findViewById<AppCompatImageView>(R.id.iv_order_tate).setImageResource(R.mipmap.icon_have_pay)
                findViewById<TextView>(R.id.tv_pay_time).text = data.pay_time
                findViewById<TextView>(R.id.tv_pay_type).text = data.pay_type_text
            }
        }
        // The fields from here down are filled for every status, including ones the when above
        // skips.
        GlideUtil.loadRound(context, data.thumb, findViewById(R.id.iv_img), 4)
        findViewById<TextView>(R.id.tv_type).text = data.goods_type_text
        findViewById<TextView>(R.id.tv_title).text = data.goods_name
        findViewById<TextView>(R.id.tv_price).text = "¥" + data.price
        findViewById<TextView>(R.id.tv_overtime).text = data.wap_expire_time_text + "到期"
        findViewById<TextView>(R.id.tv_normal_price).text = "¥" + data.price
        findViewById<TextView>(R.id.tv_coupons).text = "-¥" + data.coupon_deducted
        findViewById<TextView>(R.id.tv_integral).text = "-¥" + data.point_deducted
        findViewById<TextView>(R.id.tv_order_sn).text = data.order_sn
        findViewById<TextView>(R.id.tv_order_time).text = data.create_time
        // For goods_type_text "题库" the expiry line is hidden and the source is shown instead: mode
        // 1 and 2 pick their own strings, and any other mode, null included, falls to
        // previous_exam.
        if (data.goods_type_text == "题库") {
            findViewById<TextView>(R.id.tv_overtime).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_question_from).visibility = View.VISIBLE
            val from = when (data.mode) {
                1 -> getString(R.string.chapter_practice)
                2 -> getString(R.string.simulation_test)
                else -> getString(R.string.previous_exam)
            }
            findViewById<TextView>(R.id.tv_subject_title).text = data.subject_title
            findViewById<TextView>(R.id.tv_from_type).text = "(${from})"
        }
        // The integer part and the fraction go to separate views: a pay_price printing as 12.5
        // gives "12" and ".5"; 30.0 gives "30" with the fraction hidden because "0".toInt() is 0;
        // a value without a dot also hides the fraction.
        val list = data.pay_price.toString().split(".")
        findViewById<TextView>(R.id.tv_unit).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<TextView>(R.id.tv_real_price).setTextColor(
            Color.parseColor(
                Utils.getThemeColor(
                    context
                )
            )
        )
        findViewById<TextView>(R.id.tv_float).setTextColor(
            Color.parseColor(
                Utils.getThemeColor(
                    context
                )
            )
        )
        findViewById<TextView>(R.id.tv_unit).text = "¥"
        findViewById<TextView>(R.id.tv_real_price).text = list[0]
        if (list.size > 1) {
            if (list[1].toInt() == 0) {
                findViewById<TextView>(R.id.tv_float).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_float).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_float).text = ".${list[1]}"
            }
        } else {
            findViewById<TextView>(R.id.tv_float).visibility = View.GONE
        }
        // For "题库" goods the order must be paid (status 2); mode 1 opens ScreeningActivity, other
        // modes open the questions, first asking to restart when no_end_exam is 1. Other goods
        // open the course detail.
        findViewById<RelativeLayout>(R.id.rl_goods).setOnClickListener {
            if (data.goods_type_text == "题库") {
                if (data.order_status != 2) {
                    ToastUtil.showShortToast(context, "请先购买")
                } else {
                    if (data.mode == 1) {
                        val bundle = Bundle()
                        bundle.putInt("id", data.chapter_id!!)
                        bundle.putInt("mode", 1)
                        bundle.putString("chapter_name", data.goods_name)
                        bundle.putInt("subject_id", data.subject_id!!)
                        StartActivityUtil.start(
                            this@OrderDetailActivity,
                            ScreeningActivity::class.java,
                            bundle
                        )
                    } else {
                        if (data.no_end_exam == 1) {
                            val fragment = MyDialogFragment().instance(Constants.EXAM_START_AGAIN)
                            fragment.show(supportFragmentManager, "重新开始")
                            fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                                override fun click() {
                                    // Confirming resets isContinue and clears the progress through
                                    // clearPresenter; clearSuccess then calls getQuestion.
                                    isContinue = 0
                                    dialog.show()
                                    clearPresenter!!.load(data.chapter_id!!)
                                }
                            })
                            fragment.setOnCancelClickListener(object :
                                MyDialogFragment.OnCancelClickListener {
                                override fun cancelClick() {
                                    // Declining keeps the previous progress: isContinue 1 is sent
                                    // with the questions.
                                    isContinue = 1
                                    getQuestion()
                                }
                            })
                        } else {
                            getQuestion()
                        }
                    }
                }
            } else {
                // This local bean shadows the field bean; only goods_type and goods_sn are set for
                // the course detail screen.
                val bean = ClassDetailBean()
                bean.goods_type = data.goods_type
                bean.goods_sn = data.goods_sn
                Utils.goCourseDetailActivity(this@OrderDetailActivity, bean)
            }
        }
    }

    /**
     * Throws if no detail has loaded or its chapter_id is null; the matching
     * success(QuestionListBean) closes the dialog.
     */
    fun getQuestion() {
        dialog.show()
        detailPresenter!!.load(bean?.chapter_id!!)
    }


    /**
     * open_type carries the order's mode and is_continue the value chosen in the restart dialog,
     * or 0 when no dialog was shown.
     */
    override fun success(data: QuestionListBean) {
        dialog.dismiss()
        bean?.let {
            val bundle = Bundle()
            bundle.putParcelable("question", data)
            bundle.putInt("open_type", it.mode!!)
            bundle.putString("chapter_name", it.goods_name)
            bundle.putInt("chapter_id", it.chapter_id!!)
            bundle.putInt("is_continue", isContinue)
            StartActivityUtil.start(this, PracticeActivity::class.java, bundle)
        }
    }

    /**
     * Leaves the loading dialog open; getQuestion shows it again and the question response closes
     * it.
     */
    override fun clearSuccess(data: String) {
        getQuestion()
    }

    /**
     * Only the dialog closes here, with no message, unlike error.
     */
    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 404) {
            // After the payment page returns, the user confirms in the dialog, and that click
            // queries the status of orderBean's order.
            dialogFragment!!.show(supportFragmentManager, "确认订单")
            dialogFragment!!.setOnButtonClickListener(object :
                PayDialogFragment.OnButtonClickListener {
                override fun onButtonClick(type: Int) {
                    dialog.show()
                    statusPresenter!!.load(orderBean?.order_sn!!)
                }
            })
        }
        // Request 405 posts DeleteOrderBean, then reads "type" from the returned intent (0 if
        // absent): 0 opens the course detail for the paid goods, 1 reloads this order, and other
        // values do nothing. data!! throws if no intent came back.
        if (requestCode == 405) {
            EventBus.getDefault().post(DeleteOrderBean())
            when (data!!.getIntExtra("type", 0)) {
                0 -> {
                    val bean = ClassDetailBean()
                    bean.goods_type = orderBean!!.goods_type
                    bean.goods_sn = orderBean!!.goods_sn

                    Utils.goCourseDetailActivity(this, bean)
                }
                1 -> {
                    load()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Every exit reports RESULT_OK to the caller, whether or not the order changed.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Delivered on the main thread, so load can show the dialog and update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaySuccessBean) {
        load()
    }
}
