/*
 * Shows question banks grouped by certificate, with a group menu on the left, the groups' banks on
 * the right and a title search above. The presenter's load ends in success, which refills list and
 * selects the first group. list is shared by the main adapter and the menu adapter, while found
 * backs only the search results. Picking a search result stores its bank and subject ids through
 * Utils.changeBankId and posts CerClickBean with the openType read from arguments. initView must
 * run before success or search, because both use adapters that it creates.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.CerClickBean
import com.study.yixiuyigou.model.entity.CerListBean
import com.study.yixiuyigou.presenter.QuestionCategoryPresenter
import com.study.yixiuyigou.ui.adapter.CerListAdapter
import com.study.yixiuyigou.ui.adapter.CerMenuAdapter
import com.study.yixiuyigou.ui.adapter.CerSearchAdapter
import com.study.yixiuyigou.ui.contract.QuestionCategoryContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.fragment_select_question.*
import org.greenrobot.eventbus.EventBus

/**
 * 选择题库：左侧证书分组菜单，右侧每组一格一个题库，上方按题库名搜索；选中后发出 CerClickBean(openType)
 */
class SelectQuestionFragment : BaseFragment(), QuestionCategoryContract.View {

    /**
     * Read from arguments in initView, 0 when absent. It is passed to CerListAdapter and carried
     * by every CerClickBean this fragment posts.
     */
    private var openType = 0
    /**
     * One ArrayList instance backs both adapter and menuAdapter, so a menu position is also a
     * group position in the right-hand list.
     */
    private val list = ArrayList<CerListBean>()
    /**
     * Cleared and refilled by search on each text change, so search-click positions always index
     * its current contents.
     */
    private val found = ArrayList<CerListBean>()
    private lateinit var adapter: CerListAdapter
    private lateinit var menuAdapter: CerMenuAdapter
    private lateinit var searchAdapter: CerSearchAdapter

    /**
     * Member function, so it is called on a throwaway instance, e.g.
     * SelectQuestionFragment().instance(2); the returned fragment is a new one carrying open_type
     * 2.
     */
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
        // 最后一组至少一屏高，点菜单时每组都能滚到顶部
        adapter = CerListAdapter(R.layout.item_cer_list, list, resources.displayMetrics.heightPixels, openType)
        adapter.setOnBankClickListener(object : CerListAdapter.OnBankClickListener {
            // Emptying the search box runs afterTextChanged with an empty key, which clears found
            // and hides the results list.
            override fun onBankClick() {
                et_search.setText("")
            }
        })
        recycler_view.adapter = adapter

        recycler_menu.layoutManager = LinearLayoutManager(context)
        menuAdapter = CerMenuAdapter(R.layout.item_cer_menu, list)
        recycler_menu.adapter = menuAdapter
        // Highlights the tapped group, then puts the group with the same index at the top of the
        // right list with offset 0.
        menuAdapter.setOnItemClickListener { _, _, position ->
            select(position)
            (recycler_view.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }

        recycler_search.layoutManager = LinearLayoutManager(context)
        searchAdapter = CerSearchAdapter(R.layout.item_cer_search, found)
        recycler_search.adapter = searchAdapter
        searchAdapter.setOnItemClickListener { _, _, position ->
            Utils.changeBankId(found[position].id, found[position].subject_id, context)
            EventBus.getDefault().post(CerClickBean(openType))
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The text is trimmed, so whitespace-only input counts as empty and hides the results.
            override fun afterTextChanged(s: Editable?) = search(s.toString().trim())
        })

        val presenter = QuestionCategoryPresenter()
        presenter.init(this)
        // Dismissed again in success, error or networkError.
        dialog.show()
        presenter.load()
    }

    // 选中的组为 1，紧挨着的上一组 2、下一组 3（圆角朝向选中组）
    private fun select(position: Int) {
        // Example with five groups and position 2: isSelect becomes [0, 2, 1, 3, 0]. For position
        // 0 no index equals -1, giving [1, 3, 0, 0, 0].
        list.forEachIndexed { i, cer ->
            cer.isSelect = when (i) {
                position -> 1
                position - 1 -> 2
                position + 1 -> 3
                else -> 0
            }
        }
        menuAdapter.notifyDataSetChanged()
    }

    // 题库名含关键词的题库；关键词为空时收起结果
    private fun search(key: String) {
        found.clear()
        // The title match is case-sensitive. Matching banks are added group by group, in the order
        // of list.
        if (key.isNotEmpty()) list.forEach { cer -> cer.bank.filterTo(found) { it.title.contains(key) } }
        searchAdapter.setNewData(found)
        recycler_search.visibility = if (key.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun loadData() {
    }

    /**
     * Replaces list's contents in place, so menuAdapter, which holds the same list, sees the new
     * groups. When data is empty, no group is selected.
     */
    override fun success(data: List<CerListBean>) {
        dialog.dismiss()
        list.clear()
        list.addAll(data)
        adapter.setNewData(list)
        if (list.isNotEmpty()) select(0)
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Only closes the dialog and shows no message.
     */
    override fun networkError() {
        dialog.dismiss()
    }
}
