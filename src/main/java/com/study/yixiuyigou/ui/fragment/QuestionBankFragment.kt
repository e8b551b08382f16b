/*
 * Shows the question bank for the stored subject: a chapter list, three tiles (simulation exams,
 * past exams and wrong questions), progress text and a share action. initView either embeds a
 * subject picker when no certificate id is stored, or calls load(). load() asks
 * SubjectDetailPresenter for data, and the presenter answers through success, error or
 * networkError. success refills both backing lists and their adapters. A wrong-questions tap goes
 * through ErrorListPresenter, whose errorListSuccess opens PracticeActivity, and EventBus events
 * for certificate choice, login state and payment each call load() again.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.CerClickBean
import com.study.yixiuyigou.model.entity.LoginStateBean
import com.study.yixiuyigou.model.entity.PaySuccessBean
import com.study.yixiuyigou.model.entity.QuestionChapterBean
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.entity.QuestionNumBean
import com.study.yixiuyigou.model.entity.SubjectDetailBean
import com.study.yixiuyigou.presenter.ErrorListPresenter
import com.study.yixiuyigou.presenter.SubjectDetailPresenter
import com.study.yixiuyigou.ui.activity.ChangeSubjectActivity
import com.study.yixiuyigou.ui.activity.ConfirmOrderActivity
import com.study.yixiuyigou.ui.activity.ExamListActivity
import com.study.yixiuyigou.ui.activity.PracticeActivity
import com.study.yixiuyigou.ui.activity.ScreeningActivity
import com.study.yixiuyigou.ui.adapter.QuestionChapterAdapter
import com.study.yixiuyigou.ui.adapter.QuestionNumAdapter
import com.study.yixiuyigou.ui.contract.ErrorListContract
import com.study.yixiuyigou.ui.contract.SubjectDetailContract
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_question_bank.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One onItemClick serves both the chapter adapter and the tile adapter, which it tells apart by
 * reference equality with this.adapter. Chapter row children report through onItemChildClick, and
 * chapter sections report through the chapter click callbacks.
 */
class QuestionBankFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, QuestionChapterAdapter.OnChapterClickListener,
    BaseQuickAdapter.OnItemChildClickListener, SubjectDetailContract.View, ErrorListContract.View {

    /**
     * Both presenters are created and bound in initView, so no callback or load() may run before
     * it. They share the fragment's loading dialog.
     */
    private lateinit var presenter: SubjectDetailPresenter
    private lateinit var errorPresenter: ErrorListPresenter
    /**
     * Backs the chapter adapter, which displays this same instance. Each chapter's state flag (0
     * or 1) is toggled on row click.
     */
    private val list = ArrayList<QuestionChapterBean>()
    /**
     * Holds exactly three tiles after a successful load. onItemClick relies on this order: 0 is
     * simulation, 1 is past exams, 2 is wrong questions.
     */
    private val numList = ArrayList<QuestionNumBean>()
    private lateinit var adapter: QuestionChapterAdapter
    private lateinit var numAdapter: QuestionNumAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A null or zero certificate id means no subject area has been chosen yet. In that case the
     * picker fragment is shown instead of the refresh layout, and the CerClickBean handler later
     * swaps the two back.
     */
    override fun initView() {
        presenter = SubjectDetailPresenter()
        presenter.init(this)
        errorPresenter = ErrorListPresenter()
        errorPresenter.init(this)
        if (PrefUtil.getCerId(context) == null || PrefUtil.getCerId(context) == 0) {
            ll_unselected.visibility = View.VISIBLE
            refresh_layout.visibility = View.GONE
            childFragmentManager.beginTransaction().add(R.id.frame_unselected, SelectQuestionFragment().instance(0)).commit()
        } else {
            ll_unselected.visibility = View.GONE
            refresh_layout.visibility = View.VISIBLE
            load()
        }
        recycler_chapter.layoutManager = LinearLayoutManager(context)
        adapter = QuestionChapterAdapter(R.layout.item_question_chapter, list)
        recycler_chapter.adapter = adapter
        adapter.onItemClickListener = this
        adapter.setOnChapterClickListener(this)
        adapter.onItemChildClickListener = this

        // Three columns, so the three tiles built in success fill one row.
        recycler_question_type.layoutManager = GridLayoutManager(context, 3)
        numAdapter = QuestionNumAdapter(R.layout.item_question_num, numList)
        recycler_question_type.adapter = numAdapter
        numAdapter.setOnItemClickListener(this)

        refresh_layout.setOnRefreshListener(this)


        iv_exchange.setOnClickListener {
            StartActivityUtil.start(activity, ChangeSubjectActivity::class.java)
        }

        ll_support.setOnClickListener {
            Utils.goSupportActivity(activity)
        }
    }

    private fun load() {
        // A missing or zero subject id skips the request entirely, so no loading dialog is shown
        // and a pull-to-refresh spinner is stopped here.
        if (PrefUtil.getSubjectId(context) != null && PrefUtil.getSubjectId(context) != 0) {
            dialog.show()
            presenter.load(PrefUtil.getSubjectId(context))
        } else {
            refresh_layout.isRefreshing = false
        }
    }

    /**
     * Left empty; data is fetched from initView, onRefresh and the event handlers instead.
     */
    override fun loadData() {

    }

    override fun onRefresh() {
        load()
    }

    /**
     * Chapter rows with no sections ignore taps; others flip state 0↔1 and redraw the whole list.
     * Tile taps need a non-empty token. Tiles 0 and 1 open ExamListActivity with mode 2 or 3, and
     * tile 2 requests the wrong-question list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == this.adapter) {
            if (list[position].section == null || list[position].section.size == 0) {
                return
            }
            if (list[position].state == 0) {
                list[position].state = 1
            } else {
                list[position].state = 0
            }
            this.adapter.notifyDataSetChanged()
        } else {
            if (PrefUtil.getToken(context).isEmpty()) {
                Utils.goLoginActivity(activity)
                return
            }
            val bundle = Bundle()
            // 0: simulation exams, 1: past exams, otherwise: wrong questions
            when (position) {
                0 -> {
                    bundle.putInt("mode", 2)
                    bundle.putInt("subject_id", PrefUtil.getSubjectId(context))
                    StartActivityUtil.start(activity, ExamListActivity::class.java, bundle)
                }
                1 -> {
                    bundle.putInt("mode", 3)
                    bundle.putInt("subject_id", PrefUtil.getSubjectId(context))
                    StartActivityUtil.start(activity, ExamListActivity::class.java, bundle)
                }
                else -> {
                    if (PrefUtil.getToken(context).isEmpty()) {
                        Utils.goLoginActivity(activity)
                        return
                    }
                    // Only an explicit count of 0 is blocked with a toast. A null count still goes
                    // on to the presenter.
                    if (numList[position].num != null && numList[position].num == 0) {
                        ToastUtil.showShortToast(context, "暂无错题")
                        return
                    }
                    dialog.show()
                    errorPresenter.load(numList[position].num, PrefUtil.getSubjectId(context))
                }
            }
        }
    }

    /**
     * A section tap inside a chapter opens ScreeningActivity for that section once a login token
     * exists.
     */
    override fun onChapterClick(id: Int, chapterName: String) {
        if (PrefUtil.getToken(context).isEmpty()) {
            Utils.goLoginActivity(activity)
            return
        }
        goScreeningActivity(id, chapterName)
    }

    /**
     * The purchase offer uses the price and goods number of the parent chapter, not of a section.
     */
    override fun onGoBuyClick(parentPosition: Int) {
        if (PrefUtil.getToken(context).isEmpty()) {
            Utils.goLoginActivity(activity)
            return
        }
        val price = list[parentPosition].price
        val goods_sn = list[parentPosition].goods_sn
        priceDialog(price, goods_sn)
    }

    /**
     * Mode 1 tells ScreeningActivity the request comes from a chapter, and the current subject id
     * is passed along with it.
     */
    private fun goScreeningActivity(id: Int, chapterName: String) {
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putInt("mode", 1)
        bundle.putString("chapter_name", chapterName)
        bundle.putInt("subject_id", PrefUtil.getSubjectId(context))
        StartActivityUtil.start(activity, ScreeningActivity::class.java, bundle)
    }

    /**
     * A null or non-zero question_number counts as having questions. For example, question_number
     * 5 with is_must_buy 0 opens screening, while is_must_buy 1 shows the price dialog. With
     * question_number 0, one of two toasts is shown, chosen by is_must_buy.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (PrefUtil.getToken(context).isEmpty()) {
            Utils.goLoginActivity(activity)
            return
        }
        if (list[position].question_number == null || list[position].question_number != 0) {
            if (list[position].is_must_buy == null || list[position].is_must_buy != 1) {
                goScreeningActivity(list[position].id, list[position].title)
            } else {
                priceDialog(list[position].price, list[position].goods_sn)
            }
        } else {
            if (list[position].is_must_buy == null || list[position].is_must_buy != 1) {
                ToastUtil.showShortToast(context, "小编暂未添加习题哦")
            } else {
                ToastUtil.showShortToast(context, "小编暂未添加习题，无法购买哦")
            }
        }
    }

    /**
     * The price is shown prefixed with ¥. Confirming in the dialog opens the order screen for the
     * given goods number.
     */
    private fun priceDialog(price: String, goodsSn: String) {
        val priceDialog = MyDialogFragment().instance(Constants.QUESTION_BANK_CHAPTER_BUY, "¥$price")
        priceDialog.show(childFragmentManager, "题库购买")
        priceDialog.setClickListener(object : MyDialogFragment.OnClickListener {
            override fun click() {
                goBuyActivity(goodsSn)
            }

        })
    }

    /**
     * Fired when a certificate is picked. It shows the bank views and reloads for the stored
     * subject.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CerClickBean) {
        ll_unselected.visibility = View.GONE
        refresh_layout.visibility = View.VISIBLE
        load()
    }

    /**
     * Ends both loading indicators before filling the views, then rebuilds the chapter and tile
     * lists from the response.
     */
    override fun success(data: SubjectDetailBean) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        tv_subject.text = data.subject_title
        // The percentage is normalised through BigDecimal. For example, 30.0 becomes "30.0",
        // stripTrailingZeros gives 3E+1, and toPlainString prints "30", while 12.5 stays "12.5".
        tv_count.text = "已学${data.done_question_number}题/共${data.question_number}题"+"（${BigDecimal(data.percentage.toDouble().toString()).stripTrailingZeros().toPlainString()}%)"
        list.clear()
        list.addAll(data.chapterList.data)
        adapter.setNewData(list)

        numList.clear()
        // The insertion order here defines the tile positions that onItemClick switches on.
        numList.add(QuestionNumBean(getString(R.string.simulation_test), data.simulation_exam_number))
        numList.add(QuestionNumBean(getString(R.string.previous_exam), data.real_exam_number))
        numList.add(QuestionNumBean(getString(R.string.all_error), data.error_question_number))
        numAdapter.setNewData(numList)

        Utils.setDoneProgress(tv_progress_bg, tv_progress_color, data.percentage.toDouble())
        Utils.setViewColor(tv_progress_color, Utils.getThemeColor(context))

        // The share listener is replaced on every successful load, so it always shares the latest
        // subject's link, title and icon.
        ll_share.setOnClickListener {
            ShareFragment().newInstance(data.share.share_url, data.share.subject_title ,data.share.share_icon_path)
                .show(childFragmentManager, "分享题库")
        }
    }

    /**
     * The wrong-question list is passed as a Parcelable. open_type 4, chapter_id 1 and error_type
     * 0 are the values PracticeActivity receives for this entry point.
     */
    override fun errorListSuccess(data: QuestionListBean) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putParcelable("question", data)
        bundle.putInt("open_type", 4)
        bundle.putString("chapter_name", context.getString(R.string.error_list))
        bundle.putInt("chapter_id", 1)
        bundle.putInt("error_type", 0)
        StartActivityUtil.start(activity, PracticeActivity::class.java, bundle)
    }

    /**
     * Both failure paths stop the dialog and the pull-to-refresh spinner, whichever one started
     * the request. Only error also shows the server message.
     */
    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * The goods number goes under the key "good_sn" together with open_type 100.
     */
    private fun goBuyActivity(goodsSn: String) {
        val bundle = Bundle()
        bundle.putString("good_sn", goodsSn)
        bundle.putInt("open_type", 100)
        StartActivityUtil.start(activity, ConfirmOrderActivity::class.java, bundle)
    }

    /**
     * A login or logout changes what the server returns, so the subject is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginStateBean) {
        load()
    }

    /**
     * After a payment the chapters are reloaded so that purchased content updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaySuccessBean) {
        load()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_question_bank
    }

}
