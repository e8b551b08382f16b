/*
 * Paged comment list for one course, keyed by goods_sn and libDetailsId, with like toggling.
 * Arguments are read in onCreate, the two presenters are created in initView, and loadData fetches
 * page 1; results return through success, error and networkError. A like tap stores the row in
 * likePosition and sends like or cancel_like, and likeSuccess flips that row locally instead of
 * reloading. A COMMENT_ADD string event on the EventBus reloads from page 1.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.CommentsBean
import com.study.yixiuyigou.presenter.CommentLikePresenter
import com.study.yixiuyigou.presenter.CommentsListPresenter
import com.study.yixiuyigou.ui.adapter.CourseCommentsAdapter
import com.study.yixiuyigou.ui.contract.CommentLikeContract
import com.study.yixiuyigou.ui.contract.CommentsListContract
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课程评论列表（分页），可点赞/取消点赞
 */
class CourseCommentsFragment : BaseFragment(), CommentsListContract.View, CommentLikeContract.View,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private var goodsSn = ""
    /**
     * Stays -1 when the argument is absent and is passed to the presenter as it is.
     */
    private var libDetailsId = -1
    private val list: MutableList<CommentsBean> = ArrayList()
    private var adapter: CourseCommentsAdapter? = null
    private var presenter: CommentsListPresenter? = null
    private var likePresenter: CommentLikePresenter? = null
    private var page = 1
    private val limit = 10
    private var totalPage = 1
    //正在点赞的评论位置
    private var likePosition = -1

    /**
     * Returns a new fragment whose arguments onCreate reads. goods_sn must be set, because
     * onCreate asserts it is non-null.
     */
    fun instance(goodsSn: String, libDetailsId: Int): CourseCommentsFragment {
        val fragment = CourseCommentsFragment()
        val bundle = Bundle()
        bundle.putString("goods_sn", goodsSn)
        bundle.putInt("lib_details_id", libDetailsId)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsSn = arguments!!.getString("goods_sn")!!
        libDetailsId = arguments!!.getInt("lib_details_id", -1)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_comments
    }

    override fun initView() {
        presenter = CommentsListPresenter()
        presenter!!.init(this)
        likePresenter = CommentLikePresenter()
        likePresenter!!.init(this)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = CourseCommentsAdapter(R.layout.item_course_comments, list)
        recyclerView.adapter = adapter
        adapter!!.onItemChildClickListener = this
        adapter!!.setOnLoadMoreListener(this, recyclerView)
        val loadingView = LoadingView(context)
        loadingView.noData(R.mipmap.icon_no_comment, R.string.no_comment, R.string.no_comment_tips, -1)
        adapter!!.emptyView = loadingView
    }

    override fun loadData() {
        page = 1
        presenter!!.load(goodsSn, libDetailsId, page, limit)
    }

    /**
     * 发布评论成功后从第一页重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        // The presenter check skips the reload if the event arrives before initView has created
        // it.
        if (event == PublishCommentFragment.COMMENT_ADD && presenter != null) {
            loadData()
        }
    }

    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            page++
            presenter!!.load(goodsSn, libDetailsId, page, limit)
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    override fun success(data: List<CommentsBean>, total: Int) {
        // total is a page count. For example, total 3 lets onLoadMoreRequested fetch pages 2 and 3
        // and then end.
        totalPage = total
        if (page == 1) {
            list.clear()
            list.addAll(data)
            // Page 1 replaces the rows, so a reload after posting a comment does not duplicate the
            // old ones.
            adapter!!.setNewData(list)
            if (totalPage <= 1) {
                adapter!!.loadMoreEnd()
            }
        } else {
            adapter!!.addData(data)
            adapter!!.loadMoreComplete()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id != R.id.ll_like) {
            return
        }
        // Logged-out users are sent to login and no request is made.
        if (PrefUtil.getToken(context).isEmpty()) {
            Utils.goLoginActivity(activity)
            return
        }
        likePosition = position
        val bean = list[position]
        // Any non-zero is_like counts as liked, so the request toggles the current state.
        likePresenter!!.load(if (bean.is_like != 0) "cancel_like" else "like", bean.id)
    }

    override fun likeSuccess(data: String) {
        // Guards against a position that no longer exists, for instance after a reload shrank the
        // list.
        if (likePosition < 0 || likePosition >= list.size) {
            return
        }
        val bean = list[likePosition]
        // The count changes locally by one. A liked comment with 5 likes becomes unliked with 4.
        if (bean.is_like != 0) {
            bean.is_like = 0
            bean.likes = bean.likes - 1
        } else {
            bean.is_like = 1
            bean.likes = bean.likes + 1
        }
        adapter!!.notifyItemChanged(likePosition)
        // Reset so that a second likeSuccess cannot toggle the same row again.
        likePosition = -1
    }

    override fun error(msg: String) {
        adapter!!.loadMoreComplete()
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        adapter!!.loadMoreComplete()
    }
}
