/*
 * User-center screen that shows the signed-in user's profile, VIP status, daily sign-in, recent
 * study records and video study counts, or a guest layout when no token is stored. Three
 * presenters are created in initView with this fragment as their view, and their results come back
 * through the overloaded success callbacks plus the shared error, networkError and showFailed
 * handlers. The stored token from PrefUtil decides both whether data is fetched and whether each
 * menu row opens its page or the login screen. LoginStateBean events received over EventBus switch
 * between the guest layout and a fresh reload.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.LoginStateBean
import com.study.yixiuyigou.model.entity.UserDataBean
import com.study.yixiuyigou.model.entity.UserVideoNumBean
import com.study.yixiuyigou.presenter.SignPresenter
import com.study.yixiuyigou.presenter.UserCenterPresenter
import com.study.yixiuyigou.presenter.UserVideoNumPresenter
import com.study.yixiuyigou.ui.activity.ClassScheduleActivity
import com.study.yixiuyigou.ui.activity.LoginActivity
import com.study.yixiuyigou.ui.activity.MyCollectionActivity
import com.study.yixiuyigou.ui.activity.MyIntegralActivity
import com.study.yixiuyigou.ui.activity.MyOrderActivity
import com.study.yixiuyigou.ui.activity.MyQuestionActivity
import com.study.yixiuyigou.ui.activity.RepairVideoActivity
import com.study.yixiuyigou.ui.activity.SettingActivity
import com.study.yixiuyigou.ui.activity.ShopMessageActivity
import com.study.yixiuyigou.ui.activity.StudyRecordActivity
import com.study.yixiuyigou.ui.activity.VideoStudyActivity
import com.study.yixiuyigou.ui.activity.VideoUnstudyActivity
import com.study.yixiuyigou.ui.activity.VipActivity
import com.study.yixiuyigou.ui.adapter.MineRecordAdapter
import com.study.yixiuyigou.ui.contract.SignContract
import com.study.yixiuyigou.ui.contract.UserCenterContract
import com.study.yixiuyigou.ui.contract.UserVideoNumContract
import com.study.yixiuyigou.util.LinkToJump
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
import com.study.yixiuyigou.widget.goodview.GoodView

import kotlinx.android.synthetic.main.fragment_mine.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment(), UserCenterContract.View, SwipeRefreshLayout.OnRefreshListener,
    SignContract.View, BaseQuickAdapter.OnItemClickListener, UserVideoNumContract.View {
    /**
     * The presenters are created in initView, so loadData, onRefresh and the event handler depend
     * on initView having run first, or the !! calls throw.
     */
    private var presenter: UserCenterPresenter? = null
    private var signPresenter: SignPresenter? = null
    /**
     * Holds the last profile result so the sign-in callback can add the earned points to the
     * current total.
     */
    private var userData: UserDataBean? = null
    private var userVideoPresenter: UserVideoNumPresenter? = null
    /**
     * Filled from the profile's mobile field and passed to SettingActivity, so it stays empty
     * until a profile has loaded.
     */
    private var phone: String = ""
    private var adapter: MineRecordAdapter? = null
    /**
     * The adapter keeps this same list instance, so updates clear and refill it in place instead
     * of replacing it.
     */
    private val list = mutableListOf<ClassDetailBean>()
    /**
     * A value of 0 lets the sign row start a sign-in request; it is copied from the profile and
     * set to 1 after a successful sign-in.
     */
    private var isSign = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here and unregistration in onDestroy are paired, so onMessageEvent is only
        // delivered between these two lifecycle calls.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun loadData() {
        // Profile and video counts are requested only when a token exists; guests keep the
        // placeholders set by noLoginUi.
        if (!TextUtils.isEmpty(PrefUtil.getToken(context))) {
            dialog.show()
            presenter!!.load()
            userVideoPresenter!!.load()
        }
        // Uses the stored book title when one is saved, otherwise the default study_book string.
        if (PrefUtil.getBookTitle(context).isNotEmpty()) {
            tv_e_book.text = PrefUtil.getBookTitle(context)
        } else {
            tv_e_book.text = context.getString(R.string.study_book)
        }
    }

    override fun getLayoutId() = R.layout.fragment_mine

    override fun initView() {
        tv_top_title.text = getString(R.string.user_center)
        refresh_layout.setOnRefreshListener(this)
        if (TextUtils.isEmpty(PrefUtil.getToken(context))) {
            noLoginUi()
        }
        // Study records scroll horizontally in a single row.
        recycler_record.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = MineRecordAdapter(R.layout.item_mine_study_record, list)
        recycler_record.adapter = adapter
        // Item taps are routed to onItemClick, which opens the tapped course.
        adapter!!.onItemClickListener = this
        presenter = UserCenterPresenter()
        presenter!!.init(this)
        signPresenter = SignPresenter()
        signPresenter!!.init(this)
        userVideoPresenter = UserVideoNumPresenter()
        userVideoPresenter!!.init(this)
        // This video-count request is made whether or not a token is stored.
        userVideoPresenter!!.load()
        // Show the top bar once the page has scrolled past the header
        scroll_view.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 150) {
                rl_top.visibility = View.VISIBLE
            } else {
                rl_top.visibility = View.GONE
            }
        }
        ll_sign.setOnClickListener {
            // A request is sent only when a token exists and isSign is still 0; every other case
            // opens the login screen.
            if (!TextUtils.isEmpty(PrefUtil.getToken(context)) && isSign == 0) {
                dialog.show()
                signPresenter!!.load()
            } else {
                StartActivityUtil.start(activity, LoginActivity::class.java)
            }
        }
        tv_look_more.setOnClickListener {
            if (TextUtils.isEmpty(PrefUtil.getToken(context))) {
                StartActivityUtil.start(activity, LoginActivity::class.java)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, VipActivity::class.java)
        }
        rl_message.setOnClickListener {
            if (TextUtils.isEmpty(PrefUtil.getToken(context))) {
                StartActivityUtil.start(activity, LoginActivity::class.java)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, ShopMessageActivity::class.java)
        }
        rl_setting.setOnClickListener {
            if (TextUtils.isEmpty(PrefUtil.getToken(context))) {
                StartActivityUtil.start(activity, LoginActivity::class.java)
                return@setOnClickListener
            }
            val bundle = Bundle()
            // Hands SettingActivity the mobile number from the most recent profile, or an empty
            // string if none has loaded.
            bundle.putString("phone", phone)
            StartActivityUtil.start(activity, SettingActivity::class.java, bundle)
        }
        rl_collection.setOnClickListener {
            // Each of the rows below repeats the same guard: with no token it opens login through
            // Utils and stops, otherwise it opens its own page.
            val token = PrefUtil.getToken(context)
            if (TextUtils.isEmpty(token)) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, MyCollectionActivity::class.java)
        }
        ll_support.setOnClickListener {
            Utils.goSupportActivity(activity)
        }
        rl_study_record.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (TextUtils.isEmpty(token)) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, StudyRecordActivity::class.java)
        }
        rl_repair.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (TextUtils.isEmpty(token)) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, RepairVideoActivity::class.java)
        }
        rl_order.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (TextUtils.isEmpty(token)) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, MyOrderActivity::class.java)
        }
        rl_integral.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (TextUtils.isEmpty(token)) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, MyIntegralActivity::class.java)
        }
        rl_class_schedule.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (TextUtils.isEmpty(token)) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, ClassScheduleActivity::class.java)
        }
        rl_question_bank.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (TextUtils.isEmpty(token)) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, MyQuestionActivity::class.java)
        }
        unstudy_div.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (TextUtils.isEmpty(token)) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, VideoUnstudyActivity::class.java)
        }
        study_div.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (TextUtils.isEmpty(token)) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, VideoStudyActivity::class.java)
        }
        rl_e_book.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (TextUtils.isEmpty(token)) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            // Opens the mini program whose id is stored in preferences, at the fixed e-book path.
            LinkToJump.openMiniProgram(
                PrefUtil.getRoutineId(context),
                "/pages/ebook/my/index",
                this@MineFragment.context
            )
        }

        // Tints the login button with the current theme colour.
        Utils.setViewColor(tv_login, Utils.getThemeColor(context))
        tv_login.setOnClickListener {
            StartActivityUtil.start(activity, LoginActivity::class.java)
        }
    }

    override fun onRefresh() {
        if (!TextUtils.isEmpty(PrefUtil.getToken(context))) {
            dialog.show()
            presenter!!.load()
            userVideoPresenter!!.load()
        } else {
            // With no token no request is sent, so nothing else would stop the refresh spinner; it
            // is stopped here.
            refresh_layout.isRefreshing = false
        }
    }

    /**
     * Resets the header, sign row, VIP and counters to guest placeholders; it leaves list,
     * userData and phone unchanged.
     */
    private fun noLoginUi() {
        iv_head.setImageResource(R.mipmap.icon_head_default)
        tv_name.text = "游客"
        tv_phone.text = "未登录"
        tv_login.visibility = View.VISIBLE
        ll_sign.visibility = View.GONE
        tv_time.text = ""
        tv_integer_count.text = ""
        iv_vip.visibility = View.GONE
        tv_look_more.text = getString(R.string.go_open_vip)
        recycler_record.visibility = View.GONE
        unstudy_num.text = "0"
        study_num.text = "0"
    }

    /**
     * Delivered on the main thread because it touches views. State 0 switches to the guest layout.
     * Any other state reloads user data and the video counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginStateBean) {
        if (event.state == 0) {
            noLoginUi()
        } else {
            dialog.show()
            presenter!!.load()
            userVideoPresenter!!.load()
        }
    }

    /**
     * Ends both the dialog and the pull-to-refresh spinner, because this result can answer either
     * loadData or onRefresh.
     */
    override fun success(data: UserDataBean) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        userData = data
        GlideUtil.loadHead(context, data.avatar, iv_head)
        // A nickname longer than 7 characters is cut to its first 7 plus an ellipsis, so a
        // 10-character name shows 7 characters and "...", while a 7-character name shows
        // unchanged.
        tv_name.text = if (data.nickname.length > 7) {
            data.nickname.substring(0, 7) + "..."
        } else data.nickname
        phone = data.mobile
        if (TextUtils.isEmpty(data.mobile)) {
            tv_phone.visibility = View.GONE
        } else {
            tv_phone.visibility = View.VISIBLE
            tv_phone.text = data.mobile
        }
        // A point total of 0 shows an empty counter, not "0".
        if (data.point != 0) {
            tv_integer_count.text = data.point.toString()
        } else {
            tv_integer_count.text = ""
        }
        // The null checks treat a missing is_vip as not VIP.
        if (data.is_vip != null && data.is_vip == 1) {
            iv_vip.visibility = View.VISIBLE
            tv_time.visibility = View.VISIBLE
            iv_vip.setImageResource(R.mipmap.icon_vip_light)
            tv_time.text = "${data.expire_time}到期"
            tv_look_more.text = context!!.getString(R.string.look_more)
        } else {
            iv_vip.visibility = View.GONE
            tv_time.visibility = View.GONE
        }
        // This runs after the VIP branch, so an expired flag wins: the icon switches to the
        // colourless version and the date reads as expired.
        if (data.is_expired != null && data.is_expired == 1) {
            iv_vip.visibility = View.VISIBLE
            tv_time.visibility = View.VISIBLE
            tv_time.text = "${data.expire_time}已过期"
            iv_vip.setImageResource(R.mipmap.icon_vip_no_color)
        }
        // When is_show_vip is 0, the VIP row stays only for VIP users, with its link blanked and
        // disabled. Any other value, including null, shows the row and enables the link.
        if (data.is_show_vip != null && data.is_show_vip == 0) {
            if (data.is_vip != null && data.is_vip == 1) {
                rl_vip.visibility = View.VISIBLE
                tv_look_more.text = ""
                tv_look_more.isEnabled = false
            } else {
                rl_vip.visibility = View.GONE

            }
        } else {
            tv_look_more.isEnabled = true
            rl_vip.visibility = View.VISIBLE
        }
        tv_login.visibility = View.GONE
        ll_sign.visibility = View.VISIBLE
        // Copying is_sign into isSign keeps the click handler in step with the server; a non-zero
        // value disables the row and greys its text.
        isSign = data.is_sign
        if (isSign == 0) {
            ll_sign.isEnabled = true
            tv_sign_state.text = getString(R.string.sign)
            tv_sign_state.setTextColor(context.getColor(R.color.color_black))
            iv_sign_state.setTextColor(context.getColor(R.color.color_black))
        } else {
            ll_sign.isEnabled = false
            tv_sign_state.text = getString(R.string.signed)
            tv_sign_state.setTextColor(context.getColor(R.color.color_999))
            iv_sign_state.setTextColor(context.getColor(R.color.color_999))
        }
        // A null or empty record list only hides the recycler; the items from an earlier load stay
        // in list.
        if (data.list.data == null || data.list.data.size == 0) {
            recycler_record.visibility = View.GONE
        } else {
            recycler_record.visibility = View.VISIBLE
            list.clear()
            list.addAll(data.list.data)
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Sign-in result: the returned string is the number of points earned, which is shown floating
     * over the sign row.
     */
    override fun success(data: String) {
        dialog.dismiss()
        ll_sign.isEnabled = false
        tv_sign_state.text = getString(R.string.signed)
        tv_sign_state.setTextColor(context.getColor(R.color.color_999))
        iv_sign_state.setTextColor(context.getColor(R.color.color_999))
        val goodView = GoodView(context)
        goodView.setText(data)
        goodView.show(ll_sign)
        // Set locally so the sign row's click handler will not send a second request before the
        // next profile load.
        isSign = 1
        // Only a positive value updates the counter, as the profile points plus the earned points.
        // For example, 20 points and "5" show 25. userData itself is not changed, and the !! needs
        // a profile to have loaded.
        if (Integer.parseInt(data) > 0)
            tv_integer_count.text = "${userData!!.point + Integer.parseInt(data)}"
    }

    /**
     * Only the two counters change here; the dialog and the refresh spinner are left to the
     * profile callback.
     */
    override fun success(data: UserVideoNumBean) {
        unstudy_num.text = data.unStudyNum.toString()
        study_num.text = data.studyNum.toString()

    }

    /**
     * All three failure callbacks end the loading state so the dialog and spinner don't stay on;
     * only this one shows the message to the user.
     */
    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun showFailed(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the same list the adapter shows, so the tapped course's bean is passed
        // to the detail page.
        Utils.goCourseDetailActivity(activity, list[position])
    }
}
