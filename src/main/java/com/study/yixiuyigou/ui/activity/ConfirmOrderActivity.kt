/*
 * Drives a checkout screen for one good: it loads an order preview, lets the user pick a pay
 * method, toggle points deduction and apply or remove a promo code, then places the order.
 * Presenters report back through the view callbacks, and each request first shows the shared
 * `dialog`, which every callback dismisses. A placed order either goes straight to the pay result
 * screen or opens an H5 pay page under request 404. Returning from that page shows a pay dialog
 * that polls the order status. Results for requests 404, 405 and 406 chain the pay result, order
 * detail and practice screens, and finish with RESULT_OK.
 */
package com.study.yixiuyigou.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.GoodsOrderBean
import com.study.yixiuyigou.model.entity.OrderBean
import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.model.entity.PaySuccessBean
import com.study.yixiuyigou.presenter.CheckPromoPresenter
import com.study.yixiuyigou.presenter.ConfirmOrderPresenter
import com.study.yixiuyigou.presenter.ExamDetailPresenter
import com.study.yixiuyigou.presenter.GoodsOrderPresenter
import com.study.yixiuyigou.presenter.OrderStatusPresenter
import com.study.yixiuyigou.ui.contract.CheckPromoContract
import com.study.yixiuyigou.ui.contract.ConfirmOrderContract
import com.study.yixiuyigou.ui.contract.GoodsOrderContract
import com.study.yixiuyigou.ui.contract.OrderStatusContract
import com.study.yixiuyigou.ui.fragment.MyDialogFragment
import com.study.yixiuyigou.ui.fragment.PayDialogFragment
import com.study.yixiuyigou.ui.fragment.PromoDialogFragment
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

import kotlinx.android.synthetic.main.activity_confirm_order.*

import org.greenrobot.eventbus.EventBus

class ConfirmOrderActivity : BaseActivity(),
    GoodsOrderContract.View,
    CheckPromoContract.View,
    PromoDialogFragment.OnPromoClickListener,
    ConfirmOrderContract.View,
    OrderStatusContract.View {

    /**
     * Set once from the "good_sn" extra and sent with every preview, promo check and order
     * request.
     */
    private var goodSn = ""
    /**
     * An empty value means no code is applied. It is set on promo click and cleared when a check
     * fails or the user removes the code.
     */
    var promoCode = ""
    /**
     * Holds 0 or 1 and is flipped by the points row. It is passed to both the promo check and the
     * order request.
     */
    private var integralState = 0
    /**
     * Holds 1 when the WeChat row was tapped and 2 for the Alipay row. The default of 1 matches
     * the WeChat indicator being theme-coloured at start.
     */
    private var payType = 1
    private var promoDialog: PromoDialogFragment? = null
    private var dialogFragment: PayDialogFragment? = null
    /**
     * Set only when an order succeeds. The 404 and 405 result paths read it with `!!`, so they
     * assume an order was already placed.
     */
    private var orderBean: OrderBean? = null
    /**
     * Holds the preview from the first load. `goPractice` later reads its mode, id, title and
     * subject_id.
     */
    private var bean: GoodsOrderBean? = null
    /**
     * The value 100 hides the expiry row, shows the practice source, and sends the user to
     * practice after payment.
     */
    private var questionOpen = 0 //题库打开类型
    private var presenter: GoodsOrderPresenter? = null
    private var checkPresenter: CheckPromoPresenter? = null
    private var orderPresenter: ConfirmOrderPresenter? = null
    private var statusPresenter: OrderStatusPresenter? = null
    private var detailPresenter: ExamDetailPresenter? = null
    override fun initView() {
        setToolBarTitle(R.string.confirm_order)

        // `!!` throws if the caller did not put "good_sn" in the intent.
        goodSn = intent.getStringExtra("good_sn")!!
        questionOpen = intent.getIntExtra("open_type", 0)
        presenter = GoodsOrderPresenter()
        presenter!!.init(this)

        checkPresenter = CheckPromoPresenter()
        checkPresenter!!.init(this)

        orderPresenter = ConfirmOrderPresenter()
        orderPresenter!!.init(this)

        statusPresenter = OrderStatusPresenter()
        statusPresenter!!.init(this)

        // Created once and reused each time the user returns from the H5 pay page.
        dialogFragment = PayDialogFragment().instance(1)
        // When the preference is 0 the Alipay row is hidden. `payType` then stays 1, because only
        // a row click changes it.
        if (PrefUtil.getOpenAlipay(context) == 0) {
            rl_alipay.visibility = View.GONE
        } else {
            rl_alipay.visibility = View.VISIBLE
        }

        (bt_pay.background as GradientDrawable).setColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_unit.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_real_amount.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_discount_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        iv_wechat_circle.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        // Each pay row swaps the full and small circle icons between the two indicators and
        // records its own pay type.
        rl_wechat_pay.setOnClickListener {
            iv_wechat_circle.text = getString(R.string.icon_full_circle)
            iv_wechat_circle.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            iv_alipat_circle.text = getString(R.string.icon_circle_small)
            iv_alipat_circle.setTextColor(getColor(R.color.color_cc))
            payType = 1
        }

        rl_alipay.setOnClickListener {
            iv_alipat_circle.text = getString(R.string.icon_full_circle)
            iv_alipat_circle.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            iv_wechat_circle.text = getString(R.string.icon_circle_small)
            iv_wechat_circle.setTextColor(getColor(R.color.color_cc))
            payType = 2
        }

        // A new promo dialog is built on every tap. The chosen code comes back through
        // `onPromoClick`.
        tv_promo_add.setOnClickListener {
            promoDialog = PromoDialogFragment()
            promoDialog!!.setOnPromoClickListener(this)
            promoDialog!!.show(supportFragmentManager, "优惠券")
        }

        // Sends the current selections. An empty `promoCode` means no coupon.
        bt_pay.setOnClickListener {
            dialog.show()
            orderPresenter!!.load(goodSn, payType, promoCode, integralState)
        }

        // Starts the preview load, which `success(GoodsOrderBean)` turns into the screen.
        dialog.show()
        presenter!!.load(goodSn)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_confirm_order
    }

    override fun success(data: GoodsOrderBean) {
        dialog.dismiss()
        bean = data
        tv_type.text = data.goods_type_text
        // Course mode 2 replaces the type text with a formatted string that includes
        // `course_people`.
        if (data.course_mode != null && data.course_mode == 2) {
            tv_type.text = getString(R.string.live_course_type2, data.course_people)
        }
        // Goods type 7 shows a fixed VIP icon instead of loading the thumbnail.
        if (data.goods_type == 7) {
            iv_img.setImageResource(R.mipmap.icon_vip_order)
        } else {
            GlideUtil.loadRound(context, data.thumb, iv_img, 2)
        }

        // Goods type 9 shows `title`; every other type shows `goods_name`.
        if (data.goods_type == 9) {
            tv_title.text = data.title
        } else {
            tv_title.text = data.goods_name
        }

        tv_price.text = data.price_text
        tv_overtime.text = data.over_time_text
        tv_real_amount.text = data.price
        tv_get_integral.text = "可得${data.buy_point}积分"

        if (questionOpen == 100) {
            tv_overtime.visibility = View.GONE
            ll_question_from.visibility = View.VISIBLE

            // Mode 1 maps to chapter practice and 2 to simulation test. Any other value, including
            // null, falls to previous exam.
            var from = when (data.mode) {
                1 -> {
                    getString(R.string.chapter_practice)
                }
                2 -> {
                    getString(R.string.simulation_test)
                }
                else -> {
                    getString(R.string.previous_exam)
                }
            }

            tv_subject_title.text = data.subject_title
            tv_from_type.text = "(${from})"

        }

        // When `is_enable` is 0 the points row is hidden and no listener is attached. Otherwise
        // each tap flips `integralState` and re-runs the promo check with the current code, so the
        // payable amount is recalculated.
        if (data.is_enable == 0) {
            rl_integral.visibility = View.GONE
        } else {
            rl_integral.visibility = View.VISIBLE
            tv_integral_deduction.text = data.point_msg
            rl_integral.setOnClickListener {
                if (integralState == 0) {
                    iv_integral_circle.text = getString(R.string.icon_full_circle)
                    iv_integral_circle.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                    integralState = 1
                } else {
                    iv_integral_circle.text = getString(R.string.icon_circle_small)
                    iv_integral_circle.setTextColor(getColor(R.color.color_cc))
                    integralState = 0
                }
                discountLoad(promoCode)
            }

            // A `point_flag` of 2 shows the selectable circle; any other value shows the "not
            // used" text instead.
            if (data.point_flag == 2) {
                rl_circle.visibility = View.VISIBLE
                tv_not_use.visibility = View.GONE
            } else {
                rl_circle.visibility = View.GONE
                tv_not_use.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Order status 1 only shows an unpaid toast. Status 2 opens the pay result screen under 405.
     * Any other status just closes both dialogs.
     */
    override fun statusSuccess(data: OrderDetailBean) {
        dialog.dismiss()
        dialogFragment!!.dismiss()
        if (data.order_status == 1) {
            ToastUtil.showShortToast(context,"订单未支付完成")
        } else if (data.order_status == 2) {
            val bundle = Bundle()
            bundle.putInt("question_open", questionOpen)
            StartActivityUtil.start(this, PayStateActivity::class.java, bundle, 405)
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    //下单成功
    override fun success(data: OrderBean) {
        // When `is_pay` is 1 no external payment is needed, so the pay result screen opens under
        // 405. Otherwise the H5 pay page gets the pay type and the parcelable order under 404.
        dialog.dismiss()
        orderBean = data
        val bundle = Bundle()
        if (data.is_pay == 1) {
            bundle.putInt("question_open", questionOpen)
            StartActivityUtil.start(this, PayStateActivity::class.java, bundle, 405)
        } else {
            bundle.putInt("pay_type", payType)
            bundle.putParcelable("order", data)
            StartActivityUtil.start(
                this,
                H5PayActivity::class.java,
                bundle,
                404
            )
        }
    }

    /**
     * Runs after a promo or points check. It refreshes the payable amount and points, then
     * branches on whether the coupon was accepted.
     */
    override fun checkSuccess(data: GoodsOrderBean) {
        dialog.dismiss()
        //更新真实支付金额
        tv_real_amount.text = data.price
        tv_get_integral.text = "可得${data.buy_point}积分"
        // A `coupon_flag` of 2 means the code was accepted: the promo dialog closes and the
        // discount row replaces the add button.
        if (data.coupon_flag == 2) {
            promoDialog!!.dismiss()
            tv_promo_add.visibility = View.GONE
            ll_discount.visibility = View.VISIBLE
            tv_tag.text = getString(R.string.icon_delete)
            tv_tag.isEnabled = true
            // The delete icon asks for confirmation. Confirming clears `promoCode`, restores the
            // add button, and re-runs the check passing "1" as the code.
            tv_tag.setOnClickListener {
                val delete =
                    MyDialogFragment().instance(Constants.DELETE_PROMO_CODE)
                delete.show(supportFragmentManager, "退出登录")
                delete.setClickListener(object : MyDialogFragment.OnClickListener {
                    override fun click() {
                        tv_tag.isEnabled = false
                        promoCode = ""
                        tv_promo_add.visibility = View.VISIBLE
                        ll_discount.visibility = View.GONE
                        tv_tag.text = getString(R.string.icon_look_more_small)
                        discountLoad("1")
                    }
                })
            }
            // Discount type 1 shows a rate tag, for example a discount of 8 gives "8折", plus the
            // deducted amount. Type 2 shows only the amount. Any other type shows "免费" in place of
            // an amount.
            when (data.discount_type) {
                1 -> {
                    ll_discount_tag.visibility = View.VISIBLE
                    tv_discount.text = "${data.discount}折"
                    tv_discount_money.text = "- ¥${data.coupon_money}"
                }
                2 -> {
                    ll_discount_tag.visibility = View.GONE
                    tv_discount_money.text = "- ¥${data.coupon_money}"
                }
                else -> {
                    ll_discount_tag.visibility = View.GONE
                    tv_discount_money.text = "免费"
                }
            }

        } else {
            // Clearing the code keeps a rejected coupon out of the order request. The message is
            // shown only while the promo dialog is still visible.
            promoCode = ""
            if (promoDialog != null) {
                if (promoDialog!!.isVisible) {
                    promoDialog!!.setError(data.coupon_msg)
                }
            }
        }
    }

    /**
     * Only closes the progress dialog; no message reaches the user.
     */
    override fun checkError(msg: String) {
        dialog.dismiss()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    /**
     * The code is stored before the check runs, so a later order uses it unless the check's
     * failure branch clears it.
     */
    override fun onPromoClick(code: String) {
        promoCode = code
        discountLoad(code)
    }

    /**
     * Uses the passed code rather than `promoCode`, together with the current points state.
     */
    fun discountLoad(code: String) {
        dialog.show()
        checkPresenter!!.load(goodSn, code, integralState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled screens leave this one unchanged.
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    404 -> {
                        // Coming back from the H5 page shows the pay dialog. Its button reloads
                        // the order status, which `statusSuccess` then routes.
                        dialogFragment!!.show(supportFragmentManager, "确认订单")
                        dialogFragment!!.setOnButtonClickListener(object :
                            PayDialogFragment.OnButtonClickListener {
                            override fun onButtonClick(type: Int) {
                                dialog.show()
                                statusPresenter!!.load(orderBean!!.order_sn)
                            }
                        })
                    }
                    405 -> {
                        // `data!!` assumes the pay result screen returned an intent. Type 0
                        // finishes this screen, and type 1 opens the order detail under 406.
                        val type = data!!.getIntExtra("type", 0)
                        when (type) {
                            0 -> {
                                // For the question-bank entry, the practice screen opens and
                                // `PaySuccessBean` is posted before this screen sets its result
                                // and goes back.
                                if (questionOpen == 100) {
                                    goPractice()
                                    EventBus.getDefault().post(PaySuccessBean())
                                    setResult(RESULT_OK)
                                } else {
                                    setResult(RESULT_OK)
                                }
                                onBackPressed()
                            }
                            1 -> {
                                val bundle = Bundle()
                                bundle.putString("order_sn", orderBean!!.order_sn)
                                StartActivityUtil.start(
                                    this,
                                    OrderDetailActivity::class.java,
                                    bundle,
                                    406
                                )
                            }
                        }
                    }
                    406 -> {
                        // Here the result is set and the screen goes back first; practice and the
                        // success event follow only for the question-bank entry.
                        setResult(RESULT_OK)
                        onBackPressed()
                        if (questionOpen == 100) {
                            goPractice()
                            EventBus.getDefault().post(PaySuccessBean())
                        }
                    }
                }
            }
        }
    }

    /**
     * Only mode 1 opens `ScreeningActivity`, with mode fixed at 1 and the title as the chapter
     * name. Other modes, or a missing preview, do nothing. `id!!` and `subject_id!!` throw if the
     * preview lacks them.
     */
    private fun goPractice() {
        if (bean != null) {
            when (bean!!.mode) {
                1 -> {
                    val bundle = Bundle()
                    bundle.putInt("id", bean!!.id!!)
                    bundle.putInt("mode", 1)
                    bundle.putString("chapter_name", bean!!.title)
                    bundle.putInt("subject_id", bean!!.subject_id!!)

                    StartActivityUtil.start(
                        this,
                        ScreeningActivity::class.java,
                        bundle
                    )
                }
            }
        }
    }
}
