/*
 * Shows the user's collected items in a list. The list can be filtered by a type picked in a
 * bottom sheet, and items can be opened one at a time, removed by a swipe action, or removed in
 * bulk in edit mode. MyCollectionPresenter fills `list` through success(List).
 * DeleteFollowPresenter reports a finished delete through success(String), which leaves edit mode
 * and reloads. The adapter is built on `list` itself, so each change to it is followed by
 * setNewData or notifyDataSetChanged.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.DeleteFollowPresenter
import com.study.yixiuyigou.presenter.MyCollectionPresenter
import com.study.yixiuyigou.ui.adapter.MyCollectionAdapter
import com.study.yixiuyigou.ui.contract.DeleteFollowContract
import com.study.yixiuyigou.ui.contract.MyCollectionContract
import com.study.yixiuyigou.ui.fragment.CollectionScreenFragment
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.LoadingView
import kotlinx.android.synthetic.main.activity_my_collection.*

/**
 * 我的收藏：按类型筛选，侧滑删除，编辑模式批量删除
 */
class MyCollectionActivity : BaseActivity(), MyCollectionContract.View, DeleteFollowContract.View,
    BaseQuickAdapter.OnItemChildClickListener, MyCollectionAdapter.OnCheckChangeListener {

    // Backing list handed to the adapter; it is cleared and refilled in place on each load, so the
    // adapter keeps seeing the same list object.
    private val list = ArrayList<ClassDetailBean>()
    private lateinit var adapter: MyCollectionAdapter
    private lateinit var presenter: MyCollectionPresenter
    private lateinit var deletePresenter: DeleteFollowPresenter
    // Filter index chosen in the screen sheet; it is sent to the presenter and also used to index
    // screenNames, so it has to stay within 0..6.
    private var type = 0
    // 0 for normal browsing, 1 for edit mode; changeEditState flips it with 1 - editState.
    private var editState = 0
    private val screenNames = intArrayOf(R.string.collection_all, R.string.collection_video, R.string.collection_audio,
        R.string.collection_live, R.string.collection_image_text, R.string.collection_series, R.string.collection_package)

    override fun getLayoutId(): Int {
        return R.layout.activity_my_collection
    }

    override fun initView() {
        setToolBarTitle(R.string.my_collection)
        subTitle.text = getString(R.string.edit)
        subTitle.setOnClickListener { changeEditState() }
        tv_delete.setBackgroundColor(Color.parseColor(Utils.getThemeColor(context)))
        // Only entries whose isSelect is non-zero are sent; an empty selection is dropped in
        // deleteFollow without any request.
        tv_delete.setOnClickListener { deleteFollow(list.filter { it.isSelect != 0 }) }
        tv_screen.setOnClickListener {
            val fragment = CollectionScreenFragment().instance(type)
            fragment.setOnItemClickListener(object : CollectionScreenFragment.OnItemClickListener {
                override fun onItemClick(type: Int) {
                    this@MyCollectionActivity.type = type
                    // The label comes from screenNames[type]; for example, type 2 shows
                    // collection_audio.
                    tv_screen.text = getString(screenNames[type])
                    load()
                }
            })
            fragment.show(supportFragmentManager, "screen")
        }
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = MyCollectionAdapter(R.layout.item_my_collection, list)
        adapter.onItemChildClickListener = this
        adapter.setOnCheckChangeListener(this)
        val loadingView = LoadingView(context)
        loadingView.noData(R.mipmap.icon_no_class, R.string.no_collection, R.string.no_collection_tips, -1)
        adapter.setEmptyView(loadingView)
        recycler_view.adapter = adapter
        presenter = MyCollectionPresenter()
        presenter.init(this)
        deletePresenter = DeleteFollowPresenter()
        deletePresenter.init(this)
        load()
    }

    private fun load() {
        dialog.show()
        presenter.load(type)
    }

    private fun changeEditState() {
        // Toggles 0 to 1 and 1 to 0.
        editState = 1 - editState
        subTitle.text = getString(if (editState == 1) R.string.finish_edit else R.string.edit)
        tv_delete.visibility = if (editState == 1) View.VISIBLE else View.GONE
        // Clears every selection both on entering and on leaving edit mode, so checks never carry
        // over between sessions.
        list.forEach { it.isSelect = 0 }
        adapter.setEditState(editState)
        adapter.notifyDataSetChanged()
    }

    private fun deleteFollow(beans: List<ClassDetailBean>) {
        if (beans.isEmpty()) return
        dialog.show()
        // Follow ids are joined with commas; for example, ids 12 and 15 become "12,15".
        deletePresenter.load(beans.joinToString(",") { it.follow_id.toString() })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            // Tapping the body opens the detail page only outside edit mode; in edit mode
            // selection goes through the row's check callback instead.
            R.id.content -> if (editState == 0) Utils.goCourseDetailActivity(this, list[position])
            // The swipe action deletes a single item and works in either mode.
            R.id.right -> deleteFollow(listOf(list[position]))
        }
    }

    // Keeps the selection on the bean itself, so it survives rebinding and can be filtered when
    // the delete bar is pressed.
    override fun onCheckChange(position: Int, isCheck: Boolean) {
        list[position].isSelect = if (isCheck) 1 else 0
    }

    override fun success(data: List<ClassDetailBean>) {
        dialog.dismiss()
        list.clear()
        list.addAll(data)
        adapter.setNewData(list)
    }

    override fun success(data: String) {
        dialog.dismiss()
        // Leaves edit mode after a delete, so the delete bar hides and selections reset before the
        // list reloads.
        if (editState == 1) changeEditState()
        load()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        dialog.dismiss()
    }
}
