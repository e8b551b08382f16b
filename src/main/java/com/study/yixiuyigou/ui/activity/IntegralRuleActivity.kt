/*
 * Displays the points rules as two lists, one for earning lines and one for spending lines.
 * initView binds each RecyclerView to an adapter over its own backing list, then shows the dialog
 * and requests the rules. success refills those same list instances in place and notifies both
 * adapters, which is how new data reaches the screen. networkError only closes the dialog; error
 * also shows the message.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.IntegralRuleBean
import com.study.yixiuyigou.presenter.IntegralRulePresenter
import com.study.yixiuyigou.ui.adapter.IntegralRuleAdapter
import com.study.yixiuyigou.ui.contract.IntegralRuleContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_integral_rule.*

class IntegralRuleActivity : BaseActivity(), IntegralRuleContract.View {

    // Earning rules from sendRule, shown in recycler_get; the adapter holds this exact list
    // instance.
    private val listGet = ArrayList<String>()
    // Spending rules from cashRule, shown in recycler_use.
    private val listUse = ArrayList<String>()
    private var adapterUse: IntegralRuleAdapter? = null
    private var adapterGet: IntegralRuleAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_integral_rule
    }

    override fun initView() {
        toolbarTitle.text = getString(R.string.integral_rule)
        // Both section titles are tinted with the parsed theme colour.
        tv_get_title.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_use_title.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        recycler_get.layoutManager = LinearLayoutManager(context)
        adapterGet = IntegralRuleAdapter(R.layout.item_integral_rule, listGet)
        recycler_get.adapter = adapterGet
        recycler_use.layoutManager = LinearLayoutManager(context)
        adapterUse = IntegralRuleAdapter(R.layout.item_integral_rule, listUse)
        recycler_use.adapter = adapterUse
        ll_support.setOnClickListener {
            Utils.goSupportActivity(this)
        }
        // The presenter is local to initView; the dialog shown before the request is dismissed by
        // each callback.
        val presenter = IntegralRulePresenter()
        presenter.init(this)
        dialog.show()
        presenter.load()
    }

    override fun success(data: IntegralRuleBean) {
        dialog.dismiss()
        // Clearing first means a repeated success replaces the rules instead of appending
        // duplicates.
        listGet.clear()
        listUse.clear()
        listGet.addAll(data.sendRule)
        listUse.addAll(data.cashRule)
        adapterGet!!.notifyDataSetChanged()
        adapterUse!!.notifyDataSetChanged()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

}
