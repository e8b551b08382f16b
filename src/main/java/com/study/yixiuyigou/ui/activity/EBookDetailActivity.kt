/*
 * Shows an e-book's detail and directory, with favorite, share and purchase actions. load sends
 * the detail and directory requests together; the detail result fills detailBean, and until it
 * arrives the favorite, share and buy taps do nothing after sending a guest to login. Favorite
 * flips is_follow locally once the server confirms, and share opens the share sheet and counts the
 * share. Purchases open the order page with request code 404, and an OK result reloads both
 * requests. Only the detail, follow and error callbacks dismiss the loading dialog.
 */
package com.study.yixiuyigou.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.CourseDirectoryBean
import com.study.yixiuyigou.presenter.BookDetailPresenter
import com.study.yixiuyigou.presenter.BookDirectoryPresenter
import com.study.yixiuyigou.presenter.BookSharePresenter
import com.study.yixiuyigou.presenter.UserFollowPresenter
import com.study.yixiuyigou.ui.adapter.BookDirectoryAdapter
import com.study.yixiuyigou.ui.contract.BookDetailContract
import com.study.yixiuyigou.ui.contract.BookDirectoryContract
import com.study.yixiuyigou.ui.contract.BookShareContract
import com.study.yixiuyigou.ui.contract.UserFollowContract
import com.study.yixiuyigou.ui.fragment.PayDialogFragment
import com.study.yixiuyigou.ui.fragment.ShareFragment
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
import kotlinx.android.synthetic.main.activity_ebook_detail.*

/**
 * 电子书详情：信息、目录、收藏、分享（计数）、购买
 */
class EBookDetailActivity : BaseActivity(), BookDetailContract.View, BookDirectoryContract.View,
    BookShareContract.View, UserFollowContract.View {

    // The required "id" extra; it is used as the goods_sn for detail, directory, share count and
    // purchase.
    private var id: String = ""
    private var detailBean: ClassDetailBean? = null
    private var presenter: BookDetailPresenter? = null
    private var directoryPresenter: BookDirectoryPresenter? = null
    private var sharePresenter: BookSharePresenter? = null
    private var followPresenter: UserFollowPresenter? = null
    // Shared with the adapter; it is refilled in place and passed to setNewData.
    private val list: MutableList<CourseDirectoryBean> = ArrayList()
    private var adapter: BookDirectoryAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_ebook_detail
    }

    override fun initView() {
        id = intent.getStringExtra("id")!!
        setToolBarTitle(R.string.ebook_detail)
        presenter = BookDetailPresenter()
        presenter!!.init(this)
        directoryPresenter = BookDirectoryPresenter()
        directoryPresenter!!.init(this)
        sharePresenter = BookSharePresenter()
        sharePresenter!!.init(this)
        followPresenter = UserFollowPresenter()
        followPresenter!!.init(this)
        tv_price.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        ll_buy.setBackgroundColor(Color.parseColor(Utils.getThemeColor(context)))
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = BookDirectoryAdapter(R.layout.item_book_directory, list)
        recycler_view.adapter = adapter

        // The follow request sends "goods", the detail's own id and the book id; followSuccess
        // then flips the local state.
        ll_collection.setOnClickListener {
            if (PrefUtil.getToken(context).isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            if (detailBean == null) {
                return@setOnClickListener
            }
            dialog.show()
            followPresenter!!.load("goods", detailBean!!.id, id)
        }
        tv_share.setOnClickListener {
            if (PrefUtil.getToken(context).isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            if (detailBean == null) {
                return@setOnClickListener
            }
            // The share link is wx_qrcode with fixed open_type, parent_id, is_resources,
            // directory_id and lib_type values, plus goods_type and is_alone from the detail.
            // Example: goods_type 2 and is_alone 1 append
            // "&goods_type=2&open_type=1&goods_sn=<id>&parent_id=1&is_resources=0&directory_id=0&is_alone=1&lib_type=6".
            val params = "&goods_type=" + detailBean!!.goods_type + "&open_type=1&goods_sn=" + id +
                    "&parent_id=1&is_resources=0&directory_id=0&is_alone=" + detailBean!!.is_alone + "&lib_type=6"
            ShareFragment().newInstance(
                detailBean!!.wx_qrcode.toString() + params,
                detailBean!!.goods_name,
                detailBean!!.share_icon_path
            ).show(supportFragmentManager, "分享")
            //分享次数加一
            sharePresenter!!.load(id)
        }
        ll_buy.setOnClickListener {
            if (PrefUtil.getToken(context).isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            // When is_must_buy is not 1, the tap does nothing after the login check.
            if (detailBean != null && detailBean!!.is_must_buy == 1) {
                goConfirmOrderActivity()
            }
        }
        load()
    }

    // Both requests run together; the directory result may arrive before or after the detail.
    private fun load() {
        dialog.show()
        presenter!!.load(id)
        directoryPresenter!!.load(id)
    }

    override fun success(data: ClassDetailBean) {
        dialog.dismiss()
        detailBean = data
        GlideUtil.load(context, data.thumb, iv_img)
        tv_title.text = data.goods_name
        tv_author.text = data.author
        tv_des.text = data.summary
        // The price string is parsed as a number, so "0" and "0.00" both show as free; any other
        // value shows "¥" plus the raw string.
        if (data.price.toDouble() == 0.00) {
            tv_price.text = getString(R.string.free)
        } else {
            tv_price.text = "¥" + data.price
        }
        setFollow(data.is_follow)
        ll_buy.visibility = if (data.is_must_buy == 1) View.VISIBLE else View.GONE
        // 有未支付的订单时先提示去支付
        if (data.is_has_order == 1) {
            // Any button in the pending-order dialog opens the order page and then closes the
            // dialog.
            val payDialog = PayDialogFragment().instance(2)
            payDialog.show(supportFragmentManager, "支付订单")
            payDialog.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                override fun onButtonClick(type: Int) {
                    goConfirmOrderActivity()
                    payDialog.dismiss()
                }
            })
        }
    }

    override fun success(data: List<CourseDirectoryBean>) {
        list.clear()
        list.addAll(data)
        // The adapter receives the same list object that was just refilled.
        adapter!!.setNewData(list)
    }

    private fun setFollow(isFollow: Int) {
        // Any non-zero is_follow counts as favorited.
        if (isFollow != 0) {
            tv_collection.text = getString(R.string.icon_collection_select)
            tv_collection.setTextColor(getColor(R.color.color_red))
        } else {
            tv_collection.text = getString(R.string.icon_collection)
            tv_collection.setTextColor(getColor(R.color.color_cc))
        }
    }

    override fun followSuccess(data: String) {
        dialog.dismiss()
        // 0 becomes 1 and any other value becomes 0, matching setFollow.
        detailBean!!.is_follow = if (detailBean!!.is_follow == 0) 1 else 0
        setFollow(detailBean!!.is_follow)
        ToastUtil.showShortToast(context, if (detailBean!!.is_follow == 1) "收藏成功" else "取消收藏成功")
    }

    override fun followError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun shareSuccess(data: String) {
    }

    override fun shareError(msg: String) {
        ToastUtil.showShortToast(context, msg)
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        dialog.dismiss()
    }

    private fun goConfirmOrderActivity() {
        val bundle = Bundle()
        bundle.putString("good_sn", id)
        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
    }

    // The reload refreshes the buy bar and the pending-order prompt.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 下单完成后刷新购买状态
        if (requestCode == 404 && resultCode == Activity.RESULT_OK) {
            load()
        }
    }
}
