/*
 * Lists the exams of one mode and subject page by page, with pull-to-refresh and load-more, and
 * turns a tapped exam into a practice session. The list presenter fills the rows through
 * success(list, total). A tap either opens an order screen for exams that must be bought, or asks
 * whether to restart an unfinished attempt. The detail presenter then fetches the questions, and
 * its success starts PracticeActivity. The tapped exam's position, id and name are kept in fields
 * because each of these steps answers asynchronously.
 */
package com.study.yixiuyigou.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ExamListBean
import com.study.yixiuyigou.model.entity.PaySuccessBean
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.presenter.ExamDetailPresenter
import com.study.yixiuyigou.presenter.ExamListPresenter
import com.study.yixiuyigou.presenter.StartAgainPresenter
import com.study.yixiuyigou.ui.adapter.ExamListAdapter
import com.study.yixiuyigou.ui.contract.ExamDetailContract
import com.study.yixiuyigou.ui.contract.ExamListContract
import com.study.yixiuyigou.ui.contract.StartAgainContract
import com.study.yixiuyigou.ui.fragment.MyDialogFragment
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import kotlinx.android.synthetic.main.activity_exam_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExamListActivity : BaseActivity(), ExamListContract.View,
    BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, ExamDetailContract.View, StartAgainContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_exam_list
    }

    private var adapter: ExamListAdapter? = null
    /**
     * The next page asked of the presenter; onRefresh resets it to 1, which makes success replace
     * the rows rather than append them.
     */
    private var page = 1
    private var limit = 10
    /**
     * Set from the total passed to success and compared with page in onLoadMoreRequested, so it is
     * used as the page count.
     */
    private var totalPage = 1
    /**
     * Together with clickExamId and clickExamName, remembers the tapped exam, because the order
     * screen, the restart dialog and the clear request all answer later and then read these
     * fields.
     */
    private var clickPosition = 0
    private var clickExamId = 0

    /**
     * Sent to the practice screen as is_continue; it is 1 only when the user declines to restart
     * an unfinished exam.
     */
    private var isContinue = 0

    private var presenter: ExamListPresenter? = null
    private var detailPresenter: ExamDetailPresenter? = null
    private var clearPresenter: StartAgainPresenter? = null

    private val list = java.util.ArrayList<ExamListBean>()

    /**
     * Read from the mode extra (default 2); it picks the toolbar title, goes with each list
     * request and becomes open_type for the practice screen.
     */
    private var mode = 2

    private var subjectId =0

    private var clickExamName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering lets onMessageEvent receive payment events; the matching unregister in
        // onDestroy stops the bus from calling into a destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        mode = intent.getIntExtra("mode", 2)
        subjectId = intent.getIntExtra("subject_id",0)
        if (mode == 2) {
            setToolBarTitle(R.string.simulation_test)
        } else {
            setToolBarTitle(R.string.previous_exam)
        }

        // The presenters and the adapter must exist before load() runs at the end, since load and
        // the callbacks reach them through !!.
        presenter = ExamListPresenter()
        presenter!!.init(this)
        detailPresenter = ExamDetailPresenter()
        detailPresenter!!.init(this)
        clearPresenter = StartAgainPresenter()
        clearPresenter!!.init(this)
        recycler_view.layoutManager = LinearLayoutManager(context)

        adapter = ExamListAdapter(R.layout.item_exam_list, list)
        recycler_view.adapter = adapter
        adapter!!.onItemClickListener = this
        adapter!!.setOnLoadMoreListener(this, recycler_view)
        refresh_layout.setOnRefreshListener(this)
        load()
    }

    private fun load() {
        dialog.show()
        presenter!!.load(mode, page, limit, subjectId)
    }

    override fun onRefresh() {
        page = 1
        load()
    }

    override fun success(data: List<ExamListBean>, total: Int) {
        totalPage = total
        if (page == 1) {
            list.clear()
            list.addAll(data)
            adapter!!.setNewData(list)
            adapter!!.loadMoreComplete()
            // When total is 1, the footer is ended at once, so no further page is requested.
            if (totalPage == 1) {
                adapter!!.loadMoreEnd()
            }
        } else {
            adapter!!.addData(data)
            adapter!!.loadMoreComplete()
        }
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun success(data: QuestionListBean) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putParcelable("question", data)
        bundle.putInt("open_type", mode)
        bundle.putString("chapter_name", clickExamName)
        bundle.putInt("chapter_id", clickExamId)
        bundle.putInt("is_continue", isContinue)
        StartActivityUtil.start(this, PracticeActivity::class.java, bundle)
    }

    override fun clearSuccess(data: String) {
        // Once the server has cleared the progress, the row's answered count is zeroed and
        // redrawn, and the questions are fetched with isContinue still 0, for a fresh attempt.
        list[clickPosition].do_question_number = 0
        adapter!!.notifyItemChanged(clickPosition)
        getQuestion()
    }

    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        // A later page whose rows never arrived (the question requests fail here too) is asked
        // again from the footer.
        if (page > 1 && list.size == (page - 1) * limit) {
            page--
            adapter!!.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
        // Same rollback as networkError, plus a toast. Example: with limit 10, page 3 and 20 rows
        // listed, page 3 was never added, so page goes back to 2 and the footer offers a retry.
        if (page > 1 && list.size == (page - 1) * limit) {
            page--
            adapter!!.loadMoreFail()
        }
    }

    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            // page is raised before the call, so with page 1 and totalPage 3, page 2 is requested;
            // footer loads show no dialog.
            presenter!!.load(mode, ++page, limit, subjectId)
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // each click starts a fresh attempt unless the user chooses to continue
        isContinue = 0
        if (list[position].is_must_buy == 1){
            //vip 试卷 需要购买
            clickPosition = position
            clickExamName = list[position].title!!
            clickExamId = list[position].id!!.toInt()
            val bundle = Bundle()
            bundle.putString("good_sn", list[position].goods_sn)
            bundle.putInt("open_type", 100)
            StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
        }else{
            if (list[position].question_count == 0){
                //试题数目为空
                ToastUtil.showShortToast(context , "小编暂未添加习题哦")
            } else {
                clickPosition = position
                clickExamName = list[position].title!!
                clickExamId = list[position].id!!.toInt()
                // Confirming clears the saved progress on the server and carries on in
                // clearSuccess; cancelling keeps the progress and fetches the questions with
                // isContinue set to 1.
                if (list[position].no_end_exam == 1) {
                    val clearTipsFragment = MyDialogFragment().instance(Constants.EXAM_START_AGAIN)
                    clearTipsFragment.show(supportFragmentManager, "重新开始")
                    clearTipsFragment.setClickListener(object :MyDialogFragment.OnClickListener{
                        override fun click() {
                            dialog.show()
                            clearPresenter!!.load(clickExamId)
                        }
                    })
                    clearTipsFragment.setOnCancelClickListener(object : MyDialogFragment.OnCancelClickListener{
                        override fun cancelClick() {
                            isContinue = 1
                            getQuestion()
                        }

                    })
                } else {
                    getQuestion()
                }
            }
        }

    }

    private fun getQuestion(){
        dialog.show()
        detailPresenter!!.load(clickExamId)
    }

    /**
     * Runs on the main thread for each PaySuccessBean posted on the default bus and reloads the
     * list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaySuccessBean) {
        onRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 404 continues into the question fetch for the stored
        // exam.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 404){
                getQuestion()
            }
        }

    }
}
