/*
 * Hosts a tabbed pager of article lists for the id passed in the intent. With type 1 a single tab
 * is built at once with no request; any other type asks the presenter for categories first.
 * success then builds a first tab for listId plus one tab per category, each fragment receiving
 * its list id, tab index and type. Failure callbacks only close the dialog, and error also shows a
 * toast.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import android.view.View

import androidx.fragment.app.Fragment

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.InforDataBean
import com.study.yixiuyigou.presenter.InformationListPresenter
import com.study.yixiuyigou.ui.contract.InformationListContract
import com.study.yixiuyigou.ui.fragment.InformationListFragment
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_information_list.*

class InformationListActivity : BaseActivity(), InformationListContract.View {

    // Stays -1 when the intent carries no "id" extra.
    private var listId = -1
    private var type = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_information_list
    }

    override fun initView() {
        listId = intent.getIntExtra("id", -1)
        toolbarTitle.text = intent.getStringExtra("title")
        val presenter = InformationListPresenter()
        presenter.init(this)
        type = intent.getIntExtra("type", 0)
        // The strip is hidden for the single tab but still bound to the pager, since that call
        // installs the fragment.
        if (type == 1) {
            val titles = arrayOf("全部")
            val mFragments = ArrayList<Fragment>()
            mFragments.add(InformationListFragment().instance(listId, 0, type))
            sliding_tab.visibility = View.GONE
            sliding_tab.setViewPager(view_pager, titles, this, mFragments)
        } else {
            dialog.show()
            presenter.load(1, 10, listId,type)
        }
    }

    override fun success(data: InforDataBean) {
        val mFragments = ArrayList<Fragment>()
        // Title slot 0 holds the first tab and category i goes to slot i + 1; with 3 categories
        // there are 4 titles and 4 fragments with indices 0 to 3.
        val titles = arrayOfNulls<String>(data.categorys.size + 1)
        titles[0] = "全部"
        mFragments.add(InformationListFragment().instance(listId, 0, type))
        // With no categories, only the first tab exists and the strip is hidden.
        if (data.categorys.size == 0) {
            sliding_tab.visibility = View.GONE
        } else {
            sliding_tab.visibility = View.VISIBLE
            for (i in 0 until data.categorys.size) {
                titles[i + 1] = data.categorys[i].title
                mFragments.add(InformationListFragment().instance(data.categorys[i].id!!, i + 1, type))
            }
        }
        sliding_tab.setViewPager(view_pager, titles, this, mFragments)
        // The theme colour string is parsed for both the indicator and the selected tab text.
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(Color.parseColor(Utils.getThemeColor(context)))
        dialog.dismiss()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    // Unlike error, this path shows no toast.
    override fun showFailed(msg: String) {
        dialog.dismiss()
    }
}
