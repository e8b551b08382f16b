/*
 * Shows the membership card screen: the user's name and head, a horizontal list of card kinds, an
 * HTML description, and buy and share actions. initView wires the views and calls presenter.load;
 * success stores detailBean, fills list and loads the description into the web view. A tap marks
 * one card through isSelect and selectPosition. Buying opens ConfirmOrderActivity with request
 * code 404, and a successful result posts a login-state event and reopens this screen.
 */
package com.study.yixiuyigou.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.ImmersionBaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.LoginStateBean
import com.study.yixiuyigou.model.entity.VipDataBean
import com.study.yixiuyigou.presenter.VipDataPresenter
import com.study.yixiuyigou.ui.adapter.VipKindAdapter
import com.study.yixiuyigou.ui.contract.VipDataContract
import com.study.yixiuyigou.ui.fragment.PayDialogFragment
import com.study.yixiuyigou.ui.fragment.ShareFragment
import com.study.yixiuyigou.util.HtmlColorUtil
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
import kotlinx.android.synthetic.main.activity_vip.*
import org.greenrobot.eventbus.EventBus

class VipActivity : ImmersionBaseActivity(), VipDataContract.View,
        BaseQuickAdapter.OnItemClickListener {

    private lateinit var adapter: VipKindAdapter
    private var detailBean: VipDataBean? = null
    private lateinit var presenter: VipDataPresenter
    /**
     * Index into list of the chosen card, read by goConfirmOrderActivity; its start value 0
     * matches success marking item 0 as selected.
     */
    private var selectPosition = 0
    private val list: MutableList<ClassDetailBean> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    override fun initView() {
        presenter = VipDataPresenter()
        presenter.init(this)

        // Names longer than 7 characters are cut; a 10-character name shows its first 7 characters
        // followed by "...".
        tv_name.text = if (PrefUtil.getUserName(context).length > 7) {
            PrefUtil.getUserName(context).substring(0, 7) + "..."
        } else {
            PrefUtil.getUserName(context)
        }

        GlideUtil.loadHead(
            context, PrefUtil.getUserHead(context),
            iv_head
        )


        recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = VipKindAdapter(R.layout.item_vip_kind, list)
        recycler_view.adapter = adapter
        adapter.onItemClickListener = this


        // These settings apply to the web view that success fills with vip_text.
        val webSettings = web_view.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.defaultTextEncodingName = "UTF-8"

        ll_support.setOnClickListener {
            Utils.goSupportActivity(this)
        }

        iv_top_back.setOnClickListener {
            onBackPressed()
        }

        tv_back.setOnClickListener {
            onBackPressed()
        }

        // The top bar appears once the scroll offset passes 150 and hides again at 150 or less.
        scroll_view.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > 150) {
                rl_top.visibility = View.VISIBLE
                tv_top_title.text = getString(R.string.vip_card)
            } else {
                rl_top.visibility = View.GONE
            }
        }

        bt_buy.setOnClickListener {
            // This check also keeps list[selectPosition] in goConfirmOrderActivity within range.
            if (list.isEmpty()) {
                ToastUtil.showShortToast(context, "暂无会员卡规格")
                return@setOnClickListener
            }

            // A non-empty list means success has already run, so detailBean is set here. When
            // is_has_order is 1 a pay dialog is shown first, and its button still leads to the
            // order screen.
            if (detailBean!!.is_has_order == 1) {
                //有待支付
                val payDialog = PayDialogFragment().instance(2)
                payDialog.show(supportFragmentManager, "支付订单")

                payDialog.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                    override fun onButtonClick(type: Int) {
                        goConfirmOrderActivity()
                        payDialog.dismiss()
                    }

                })
            } else {
                goConfirmOrderActivity()
            }
        }

        tv_share.setOnClickListener {
            // detailBean is set only in success; until then there is nothing to share.
            if (detailBean == null) {
                return@setOnClickListener
            }
            val fragment = ShareFragment().newInstance(detailBean!!.h5_link, "会员卡","vip")
            fragment.show(supportFragmentManager, "分享")
        }

        dialog.show()
        presenter.load()
    }

    override fun success(data: VipDataBean) {
        dialog.dismiss()
        detailBean = data
        // Members get the lit icon, the expiry date and the renew label on the buy button.
        if (data.is_vip == 1) {
            iv_vip.visibility = View.VISIBLE
            iv_vip.setImageResource(R.mipmap.icon_vip_light)
            tv_phone.text = "${data.expire_time}到期"
            bt_buy.text = "立即续费"
        } else {
            iv_vip.visibility = View.GONE
            tv_phone.text = "您还不是会员，快去开通吧！"
        }

        // Checked after is_vip, so an expired card overrides the icon and text, while a button
        // already set to renew keeps that label.
        if (data.is_expired == 1) {
            iv_vip.visibility = View.VISIBLE
            tv_phone.text = "${data.expire_time} 已过期"
            iv_vip.setImageResource(R.mipmap.icon_vip_no_color)
        }

        list.clear()
        list.addAll(data.list)
        // Marks the first card as selected, in line with selectPosition's default of 0.
        if (list.size>0){
            list[0].isSelect=1
        }
        adapter.setNewData(list)

        // vip_text is passed through HtmlColorUtil and Utils.getHtmlData, then loaded with no base
        // URL.
        web_view.loadDataWithBaseURL(null, Utils.getHtmlData(HtmlColorUtil.changeHtmlColor(data.vip_text)), "text/html", "utf-8", null)
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Exactly one card ends with isSelect 1: the tapped one. The whole list is then redrawn to
     * show the change.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        selectPosition = position
        for (i in list.indices) {
            list[i].isSelect = if (i == position) {
                1
            } else {
                0
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // 404 is the request code that goConfirmOrderActivity uses. After a purchase, a
        // LoginStateBean(1) is posted, a new VipActivity is started, and this one is closed so the
        // screen reloads fresh data.
        if (requestCode == 404) {
            EventBus.getDefault().post(LoginStateBean(1))
            StartActivityUtil.start(this, VipActivity::class.java)
            onBackPressed()
        }
    }

    /**
     * Sends the selected card's goods_sn under the key "good_sn", with 404 as the request code
     * that onActivityResult checks.
     */
    fun goConfirmOrderActivity() {
        val bundle = Bundle()
        bundle.putString("good_sn", list[selectPosition].goods_sn)
        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
    }
}
