/*
 * Merges the account for a phone number, either by mobile or by WeChat. Each text view calls merge
 * with its own opt string, and merge shows the dialog and hands phone, area code and opt to
 * MergeAccountPresenter. On success the user is asked to log in again, LoginActivity starts and
 * this screen closes.
 */
package com.study.yixiuyigou.ui.activity

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.presenter.MergeAccountPresenter
import com.study.yixiuyigou.ui.contract.MergeAccountContract
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil

import kotlinx.android.synthetic.main.activity_choice_account.*

class ChoiceAccountActivity : BaseActivity(), MergeAccountContract.View {
    override fun getLayoutId(): Int = R.layout.activity_choice_account

    private var presenter: MergeAccountPresenter? = null

    override fun initView() {
        setToolBarTitle("合并账号")
        // Both extras are read once here and captured by both click listeners.
        val phone = intent.getStringExtra("phone")!!
        val areaCode = intent.getStringExtra("area_code")!!
        presenter = MergeAccountPresenter()
        presenter!!.init(this)
        tv_phone.setOnClickListener {
            merge("mobile", phone, areaCode)
        }
        tv_wechat.setOnClickListener {
            merge("wechat", phone, areaCode)
        }
    }

    private fun merge(opt: String, phone: String, areaCode: String) {
        dialog.show()
        presenter!!.load(phone, areaCode, opt)
    }

    override fun success(data: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, "合并账户成功，请重新登录")
        StartActivityUtil.start(this, LoginActivity::class.java)
        onBackPressed()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }
}
