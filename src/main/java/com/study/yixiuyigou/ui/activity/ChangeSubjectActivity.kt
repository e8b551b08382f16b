/*
 * Shows the subjects of one question bank and records which one is chosen. initView picks the bank
 * to load, shows the dialog and asks SubjectListPresenter. The presenter answers through success,
 * networkError or error, and each of these dismisses the dialog. success refills the shared list
 * and marks the stored subject; with open_type 1 it picks the first subject itself. Otherwise a
 * tap records the choice, posts CerClickBean(1) on EventBus and closes the screen.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.CerClickBean
import com.study.yixiuyigou.model.entity.CerListBean
import com.study.yixiuyigou.model.entity.SubjectListBean
import com.study.yixiuyigou.presenter.SubjectListPresenter
import com.study.yixiuyigou.ui.adapter.SubjectListAdapter
import com.study.yixiuyigou.ui.contract.SubjectListContract
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

import kotlinx.android.synthetic.main.activity_change_subject.*

import org.greenrobot.eventbus.EventBus

class ChangeSubjectActivity : BaseActivity(), SubjectListContract.View,
		BaseQuickAdapter.OnItemClickListener {
	override fun getLayoutId(): Int = R.layout.activity_change_subject
	
	private val list: MutableList<CerListBean> = mutableListOf()
	private var adapter: SubjectListAdapter? = null
	/**
	 * 1 means the screen was opened for the bank in bank_id and closes itself once that bank's
	 * subjects load; any other value works on the stored cer id.
	 */
	private var openType = 0
	private var bankId = 0
	
	override fun initView() {
		openType = intent.getIntExtra("open_type", 0)
		bankId = intent.getIntExtra("bank_id", 0)
		tv_exchange.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
		iv_exchange.setColorFilter(Color.parseColor(Utils.getThemeColor(context)))
		recycler_view.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
		adapter = SubjectListAdapter(R.layout.item_subject, list)
		recycler_view.adapter = adapter
		adapter!!.onItemClickListener = this
		val presenter = SubjectListPresenter()
		presenter.init(this)
		dialog.show()
		if (openType == 1) {
			presenter.load(bankId)
		} else {
			presenter.load(PrefUtil.getCerId(context)!!)
		}
		ll_exchange.setOnClickListener {
			//切换题库
			StartActivityUtil.start(this@ChangeSubjectActivity, SelectQuestionBankActivity::class.java)
		}
	}
	
	override fun success(data: SubjectListBean) {
		dialog.dismiss()
		setToolBarTitle(data.detail.title)
		GlideUtil.load(context, data.detail.icon, iv_subject)
		tv_subject.text = data.detail.title
		list.clear()
		list.addAll(data.subjectList)
		if (list.size > 0) {
			// With no stored subject the first row is marked; otherwise every row whose id equals
			// the stored one is marked, and no row is marked when nothing matches.
			if (PrefUtil.getSubjectId(context) == null) {
				list[0].isSelect = 1
			} else {
				for (i in list.indices) {
					if (PrefUtil.getSubjectId(context) == list[i].id) {
						list[i].isSelect = 1
					}
				}
			}
		}
		adapter!!.setNewData(list)
		// For example, with open_type 1 and a first subject of id 5, bankId and 5 go to
		// Utils.changeBankId, then the screen leaves for the question bank without waiting for a
		// tap.
		if (openType == 1 && list.size > 0) {
			Utils.changeBankId(bankId, list[0].id, context)
			EventBus.getDefault().post(CerClickBean(1))
			Utils.goQuestionBank(this)
			onBackPressed()
		}
	}
	
	override fun networkError() {
		dialog.dismiss()
	}
	
	override fun error(msg: String) {
		dialog.dismiss()
		ToastUtil.showShortToast(context, msg)
	}
	
	override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
		// The tapped subject is paired with the stored cer id, not with bank_id.
		Utils.changeBankId(PrefUtil.getCerId(context)!!, list[position].id, context)
		EventBus.getDefault().post(CerClickBean(1))
		onBackPressed()
	}
}
