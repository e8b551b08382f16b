/*
 * Shows a package's detail screen. initView reads the "id" extra, tints views with the theme
 * colour, wires the bottom-bar clicks and asks ClassDetailPresenter for the detail. success()
 * stores the returned ClassDetailBean in detailBean, builds the three tabs and fills the price,
 * comment count, favourite and buy widgets. The collect, share and buy handlers return early while
 * detailBean is null, so they act only after a successful load. Buying opens ConfirmOrderActivity
 * with request code 404, and a RESULT_OK for that code opens the course detail screen and closes
 * this one.
 */
package com.study.yixiuyigou.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.ClassDetailPresenter
import com.study.yixiuyigou.presenter.UserFollowPresenter
import com.study.yixiuyigou.ui.contract.ClassDetailContract
import com.study.yixiuyigou.ui.contract.UserFollowContract
import com.study.yixiuyigou.ui.fragment.CourseCommentsFragment
import com.study.yixiuyigou.ui.fragment.CourseDetailFragment
import com.study.yixiuyigou.ui.fragment.PackageCourseFragment
import com.study.yixiuyigou.ui.fragment.PayDialogFragment
import com.study.yixiuyigou.ui.fragment.PublishCommentFragment
import com.study.yixiuyigou.ui.fragment.ShareFragment
import com.study.yixiuyigou.ui.fragment.TeacherListFragment
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
import com.study.yixiuyigou.widget.FontIconView
import kotlinx.android.synthetic.main.activity_package_detail.*

class PackageDetailActivity : BaseActivity(), ClassDetailContract.View,
        TeacherListFragment.OnTeacherClickListener, UserFollowContract.View, PublishCommentFragment.DismissListener {

    // Goods id from the intent. It is passed to the detail request and the tab fragments, to the
    // share link as goods_sn and to the order screen as good_sn.
    private var id: String = ""
    // Null until success() stores the loaded detail; the collect, share and buy click handlers
    // check it before use.
    private var detailBean: ClassDetailBean? = null
    private var presenter: ClassDetailPresenter? = null
    // Kept as a field so the dismiss listener can be attached after creation; that listener is
    // this activity's onDismiss.
    private var dialogFragment: PublishCommentFragment? = null
    // Created during construction on the main thread; onDismiss uses it to close the keyboard
    // after a short delay.
    private val handler = Handler()
    private var followPresenter: UserFollowPresenter? = null
    private var shareDialog: ShareFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_package_detail
    }

    // The !! on the "id" extra throws if the launcher did not pass one. load() comes last because
    // the presenter must already be initialised with this view for its callbacks to arrive.
    override fun initView() {
        id = intent.getStringExtra("id")!!
        setToolBarTitle(intent.getStringExtra("title"))
        presenter = ClassDetailPresenter()
        presenter!!.init(this)
        // Utils returns a colour string that Color.parseColor parses on every call; an unparsable
        // string throws IllegalArgumentException.
        tv_unit.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_price.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_teacher_tag.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        info_tag.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        // Setting this drawable first is what makes the next cast to GradientDrawable hold;
        // setColor then tints that shape.
        ll_buy.setBackgroundResource(R.drawable.rounded_line_bg_20dp)
        (ll_buy.background as GradientDrawable).setColor(Color.parseColor(Utils.getThemeColor(context)))
        (bt_live_start.background as GradientDrawable).setColor(Color.parseColor(Utils.getSecondColor(context)))
        bt_live_start.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        // Follow results come back through followSuccess or followError on this activity.
        followPresenter = UserFollowPresenter()
        followPresenter!!.init(this)
        rl_information_collect.visibility = View.GONE

        // Toggles the favourite. Login is checked first, then the loaded bean; the progress dialog
        // shown here is dismissed by followSuccess or followError.
        ll_collection.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            if (detailBean == null) {
                ToastUtil.showShortToast(context, "课程信息获取失败")
                return@setOnClickListener
            }
            dialog.show()
            followPresenter!!.load("goods", detailBean!!.id, id)
        }
        // Only login is checked here, not the loaded detail.
        rl_vip_free.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            StartActivityUtil.start(this, VipActivity::class.java)
        }
        tv_comment.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            // A new fragment is created on each tap; closing it calls onDismiss.
            dialogFragment = PublishCommentFragment().instance(id, -1)
            dialogFragment!!.setDismissListener(this)
            dialogFragment!!.show(supportFragmentManager, "写评论")
        }
        tv_share.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            // Query fields are appended to wx_qrcode to build the shared link. Until success() has
            // set detailBean there is nothing to share.
            if (detailBean == null) {
                return@setOnClickListener
            }
            // With goods_type 2, id "A1" and is_alone 0 this gives
            // "&goods_type=2&open_type=1&goods_sn=A1&parent_id=1&is_resources=0&directory_id=0&is_alone=0&lib_type=6".
            // It starts with & and is appended to wx_qrcode unchanged.
            val params =
                "&goods_type=" + detailBean!!.goods_type + "&open_type=1&goods_sn=" + id + "&parent_id=1&is_resources=0&directory_id=0&is_alone=" + detailBean!!.is_alone + "&lib_type=6"
            shareDialog = ShareFragment().newInstance(
                    detailBean!!.wx_qrcode.toString() + params,
                    detailBean!!.goods_name,
                    detailBean!!.share_icon_path
            )
            shareDialog!!.show(supportFragmentManager, "分享")
        }
        ll_buy.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            if (detailBean == null) {
                return@setOnClickListener
            }
            // Only is_must_buy 1 opens the order screen; any other value does nothing here, and
            // success() hides ll_buy when it is 0.
            when (detailBean!!.is_must_buy) {
                1 -> {
                    goConfirmOrderActivity()
                }
            }
        }
        load()
    }

    // Shows the progress dialog; success, error, networkError and showFailed each dismiss it.
    private fun load() {
        dialog.show()
        presenter!!.load(id, "")
    }

    // Reads detailBean with !!, which is why its only caller is success(). Each success() call
    // builds the tabs again.
    private fun initSlideTab() {
        val titles = arrayOf("", "", "")
        titles[0] = getString(R.string.detail)
        titles[1] = getString(R.string.menu_class)
        titles[2] = getString(R.string.comments)
        val list: ArrayList<Fragment> = ArrayList()
        val courseDetailFragment = CourseDetailFragment()
        // The detail tab gets the whole bean; the course and comment tabs get only the goods id.
        list.add(courseDetailFragment.instance(detailBean!!))
        list.add(PackageCourseFragment().instance(id))
        list.add(CourseCommentsFragment().instance(id, -1))
        sliding_tab.setViewPager(view_pager, titles, this, list)
        // A limit of 2 with three pages keeps every tab alive once created, so switching tabs does
        // not rebuild them.
        view_pager.offscreenPageLimit = 2
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(getColor(R.color.color_black))
        sliding_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // Position 2 is the third title, the comments tab, so the count beside it is darkened
            // only while that tab is selected.
            override fun onTabSelect(position: Int) {
                if (position == 2) {//评论
                    tv_comments_count.setTextColor(getColor(R.color.color_black))
                } else {
                    tv_comments_count.setTextColor(getColor(R.color.color_999))
                }
            }
        })
    }

    // Order matters here: the must-buy branch near the end may return early, and both exits
    // dismiss the progress dialog.
    override fun success(data: ClassDetailBean) {
        detailBean = data
        initSlideTab()
        GlideUtil.load(context, data.thumb, iv_img)
        toolbarTitle.text = data.goods_name
        subTitle.text = "${"   "}"
        tv_title.text = data.goods_name
        tv_study_tag.text = data.is_study
        tv_des.text = data.summary
        // The study tag is shown only to a logged-in user. is_study_value must parse as an Int, or
        // toInt throws.
        if (PrefUtil.getToken(context).isNotEmpty()) {
            when (data.is_study_value.toInt()) {
                1 -> {
                    tv_study_tag.setBackgroundColor(Color.parseColor("#67C23A"))
                }
                else -> {
                    tv_study_tag.setBackgroundColor(Color.parseColor("#F35959"))
                }
            }
            tv_study_tag.visibility = View.VISIBLE
        }
        // is_has_order 1 opens the pay dialog at once. Its button leads to the same order screen
        // and request code as the buy button.
        if (data.is_has_order == 1) {
            val payDialog = PayDialogFragment().instance(2)
            payDialog.show(supportFragmentManager, "支付订单")
            payDialog.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                override fun onButtonClick(type: Int) {
                    goConfirmOrderActivity()
                    payDialog.dismiss()
                }
            })
        }
        // The price string is parsed as a Double, so "0", "0.0" and "0.00" all show the free label
        // and hide the unit.
        if (data.price.toDouble() == 0.00) {
            tv_unit.visibility = View.GONE
            tv_price.text = "免费"
        } else {
            tv_unit.visibility = View.VISIBLE
            tv_price.text = data.price
        }
        tv_normal_price.text = data.price_del_text
        // Assigning flags replaces every paint flag with strike-through only, which is why
        // anti-aliasing is switched back on next.
        tv_normal_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_normal_price.paint.isAntiAlias = true
        tv_people_num.text = data.people_number.toString() + "人"
        // Counts above 99 are capped: 120 shows (99+), while 7 shows (7).
        if (data.comment_number!! > 99) {
            tv_comments_count.text = "(99+)"
        } else {
            tv_comments_count.text = "(" + data.comment_number.toString() + ")"
        }
        // A zero count hides the label completely.
        if (0 != data.comment_number) {
            tv_comments_count.visibility = View.VISIBLE
        } else {
            tv_comments_count.visibility = View.GONE
        }
        val params = tv_comments_count.layoutParams as LinearLayout.LayoutParams
        // The right margin shrinks as the label gets wider: 5 gives 42dp, 42 gives 38dp and 150
        // gives 34dp. A negative count takes the first branch.
        when {
            data.comment_number!! < 10 -> {
                params.setMargins(0, 0, Utils.dip2px(context, 42F), 0)
            }
            data.comment_number!! in 10..99 -> {
                params.setMargins(0, 0, Utils.dip2px(context, 38F), 0)
            }
            data.comment_number!! > 99 -> {
                params.setMargins(0, 0, Utils.dip2px(context, 34F), 0)
            }
        }
        tv_comments_count.layoutParams = params
        if (data.is_show_vip == 0) {
            rl_vip_free.visibility = View.GONE
        } else {
            rl_vip_free.visibility = View.VISIBLE
        }
        // Any non-zero is_follow counts as followed; followSuccess uses the same icon and colour
        // pairs.
        if (data.is_follow != 0) {
            tv_collection.text = getString(R.string.icon_collection_select)
            tv_collection.setTextColor(getColor(R.color.color_red))
        } else {
            tv_collection.text = getString(R.string.icon_collection)
            tv_collection.setTextColor(getColor(R.color.color_cc))
        }
        // A logged-out user on a free must-buy item sees the comment entry instead of the buy bar.
        // The method returns early and skips the bottom price.
        if (data.is_must_buy != 0) {
            if (PrefUtil.getToken(context).isEmpty() && data.price.toDouble() == 0.00) {
                ll_buy.visibility = View.GONE
                tv_comment.visibility = View.VISIBLE
                dialog.dismiss()
                return
            }
            ll_buy.visibility = View.VISIBLE
            tv_free.visibility = View.GONE
            rl_price_bottom.visibility = View.VISIBLE
            tv_price_bottom.text = data.price.toString()
        } else {
            ll_buy.visibility = View.GONE
            tv_free.visibility = View.GONE
            tv_comment.visibility = View.VISIBLE
        }
        dialog.dismiss()
    }

    // Flips is_follow locally instead of reloading, so the next collect tap reads the new state. 0
    // becomes 1 and any other value becomes 0.
    override fun followSuccess(data: String) {
        dialog.dismiss()
        if (detailBean!!.is_follow == 0) {
            detailBean!!.is_follow = 1
            tv_collection.text = getString(R.string.icon_collection_select)
            tv_collection.setTextColor(getColor(R.color.color_red))
            ToastUtil.showShortToast(context, "收藏成功")
        } else {
            detailBean!!.is_follow = 0
            tv_collection.text = getString(R.string.icon_collection)
            tv_collection.setTextColor(getColor(R.color.color_cc))
            ToastUtil.showShortToast(context, "取消收藏成功")
        }
    }

    override fun followError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    // Unlike error and followError, networkError and showFailed only dismiss the dialog and show
    // no message.
    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun showFailed(msg: String) {
        dialog.dismiss()
    }

    // The position indexes detailBean.teachers; that teacher's id is sent as the Int extra "id".
    override fun onTeacherClick(position: Int) {
        goTeacherDetailActivity(position)
    }

    private fun goTeacherDetailActivity(position: Int) {
        val bundle = Bundle()
        bundle.putInt("id", detailBean!!.teachers[position].id!!)
        StartActivityUtil.start(this, TeacherDetailActivity::class.java, bundle)
    }

    // Shows the soft keyboard on et_tag, then closes input through the handler 100 ms later.
    override fun onDismiss() {
        Utils.showSoftInputFromWindow(this, et_tag)
        handler.postDelayed({
            Utils.closeInput(this)
        }, 100)
    }

    /**
     * 去确认订单页面
     */
    private fun goConfirmOrderActivity() {
        // Request code 404 is the value onActivityResult checks, so both must change together.
        val bundle = Bundle()
        bundle.putString("good_sn", id)
        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
    }

    // Any result other than RESULT_OK is ignored. For 404, a fresh bean with only goods_type and
    // goods_sn opens the course detail screen, and onBackPressed then leaves this one.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 404) {
            val bean = ClassDetailBean()
            bean.goods_type = detailBean!!.goods_type
            bean.goods_sn = id
            Utils.goCourseDetailActivity(this, bean)
            onBackPressed()
        }
    }
}
