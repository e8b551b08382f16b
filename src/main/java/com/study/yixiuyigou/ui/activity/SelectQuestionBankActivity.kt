/*
 * Hosts SelectQuestionFragment and reacts to a CerClickBean event on the EventBus by calling
 * Utils.goQuestionBank and finishing. It registers in onCreate and unregisters in onDestroy, so
 * events are received only while the activity exists.
 */
package com.study.yixiuyigou.ui.activity

import android.os.Bundle
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.CerClickBean
import com.study.yixiuyigou.ui.fragment.SelectQuestionFragment
import com.study.yixiuyigou.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 切换题库：选中题库后回到题库页（MainActivity 为 singleTask，切换科目页随之关闭）
 */
class SelectQuestionBankActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_select_question_bank
    }

    override fun initView() {
        setToolBarTitle(R.string.question_bank_select)
        // The transaction adds no back-stack entry, so Back closes the activity rather than
        // removing the fragment.
        supportFragmentManager.beginTransaction().add(R.id.frame_select, SelectQuestionFragment().instance(1)).commit()
    }

    /**
     * Runs on the main thread because it starts a screen and finishes this one; the event's fields
     * are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CerClickBean) {
        Utils.goQuestionBank(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
