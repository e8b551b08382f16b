package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.CerListBean
import com.study.yixiuyigou.presenter.QuestionCategoryPresenter
import com.study.yixiuyigou.ui.adapter.CerListAdapter
import com.study.yixiuyigou.ui.contract.QuestionCategoryContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.fragment_select_question.*

/**
 * 选择题库：证书分组，每组一格一个题库；选中后 CerListAdapter 发出 CerClickBean(openType)
 */
class SelectQuestionFragment : BaseFragment(), QuestionCategoryContract.View {

    private var openType = 0
    private val list = ArrayList<CerListBean>()
    private lateinit var adapter: CerListAdapter

    fun instance(openType: Int): SelectQuestionFragment {
        val fragment = SelectQuestionFragment()
        val bundle = Bundle()
        bundle.putInt("open_type", openType)
        fragment.arguments = bundle
        return fragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_select_question
    }

    override fun initView() {
        openType = arguments?.getInt("open_type") ?: 0
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = CerListAdapter(R.layout.item_cer_list, list, Utils.dip2px(context, 400f), openType)
        adapter.setOnBankClickListener(object : CerListAdapter.OnBankClickListener {
            override fun onBankClick() {}
        })
        recycler_view.adapter = adapter
        val presenter = QuestionCategoryPresenter()
        presenter.init(this)
        dialog.show()
        presenter.load()
    }

    override fun loadData() {
    }

    override fun success(data: List<CerListBean>) {
        dialog.dismiss()
        list.clear()
        list.addAll(data)
        adapter.setNewData(list)
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        dialog.dismiss()
    }
}
