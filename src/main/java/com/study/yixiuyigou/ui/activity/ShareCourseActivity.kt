/*
 * Loads one course by the "id" extra through ClassDetailPresenter and shows its name, image and
 * kind, plus any related series courses in a list. initView binds the adapter to list, shows the
 * loading dialog and calls presenter.load. The presenter then calls back exactly one of success,
 * error, showFailed or networkError, and each of these dismisses the dialog. Tapping a related
 * course opens its detail page using only its goods_type and goods_sn.
 */
package com.study.yixiuyigou.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.ClassDetailPresenter
import com.study.yixiuyigou.ui.adapter.ShareCourseAdapter
import com.study.yixiuyigou.ui.contract.ClassDetailContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
import kotlinx.android.synthetic.main.activity_share_course.*

/**
 * 课程分享页
 **/
class ShareCourseActivity : BaseActivity(), ClassDetailContract.View {
    private var adapter: ShareCourseAdapter? = null
    // The adapter is backed by this same list, and success clears and refills it in place.
    private val list = ArrayList<ClassDetailBean>()
    override fun initView() {
        val id = intent.getStringExtra("id")
        val presenter = ClassDetailPresenter()
        presenter.init(this)

        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = ShareCourseAdapter(R.layout.item_share_course, list)
        recycler_view.adapter = adapter
        //跳转小课详情
        adapter!!.setOnItemClickListener { _, _, position ->
            //可以跳转页面 （goods_type 类型、goods_sn 商品编号）
            val bean = ClassDetailBean()
            // The new bean copies only goods_type and goods_sn from the tapped row before being
            // passed to Utils.goCourseDetailActivity.
            bean.goods_type = list[position].goods_type
            bean.goods_sn = list[position].goods_sn
            Utils.goCourseDetailActivity(this, bean)
        }
        dialog.show()
        // The launch intent must carry an "id" extra, because !! throws on null. The second
        // argument is passed as an empty string.
        presenter.load(id!!, "")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_course
    }

    override fun success(data: ClassDetailBean) {
        dialog.dismiss()
        //课程信息
        setToolBarTitle(data.goods_name)
        tv_name.text = data.goods_name
        GlideUtil.load(context, data.thumb, iv_img)
        // goods_type values 1 to 6 map to a kind label. Any other value leaves tv_kind unchanged.
        when (data.goods_type) {
            1 -> tv_kind.text = "视频课"
            2 -> tv_kind.text = "音频课"
            3 -> tv_kind.text = "直播课"
            4 -> tv_kind.text = "图文课"
            5 -> tv_kind.text = "系列课"
            6 -> tv_kind.text = "套餐"

        }
        // A null or empty related_goods hides the list and shows the not-sold-separately tip.
        // Otherwise the list is shown and filled.
        if (data.related_goods == null || data.related_goods.size == 0) {
            tv_tips.text = "非单卖的课程暂不支持购买"
            recycler_view.visibility = View.GONE
        } else {
            recycler_view.visibility = View.VISIBLE
            tv_tips.text = "该课程未开通单独售卖，请从以下相关系列课进行选购"
            list.clear()
            list.addAll(data.related_goods)
            // setNewData receives the same list instance the adapter was created with.
            adapter!!.setNewData(list)
        }

    }


    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun showFailed(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    // A network error only dismisses the dialog and shows no toast.
    override fun networkError() {
        dialog.dismiss()
    }


}
