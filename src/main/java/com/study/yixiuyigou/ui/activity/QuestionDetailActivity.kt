/*
 * Loads one question by id and chapter id through QuestionDetailPresenter and shows it in a
 * QuestionFragment inside frame_question. The toolbar title comes from the question's show_title,
 * or from the "name" extra when that is empty. `mode` from the intent (default 1) sets both the
 * button label and where the button leads: mode 1 opens MainActivity, and any other mode opens
 * ExamListActivity with mode and subject_id. The loading dialog stays up from the request until
 * any callback arrives.
 */
package com.study.yixiuyigou.ui.activity

import android.os.Bundle
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.QuestionBean
import com.study.yixiuyigou.presenter.QuestionDetailPresenter
import com.study.yixiuyigou.ui.contract.QuestionDetailContract
import com.study.yixiuyigou.ui.fragment.QuestionFragment
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_question_detail.*

class QuestionDetailActivity: BaseActivity(),QuestionDetailContract.View {
    private var mode = 1
    private var bean = QuestionBean()
    private var name = ""
    override fun initView() {
        val id = intent.getIntExtra("id",0)
        val chapterId = intent.getIntExtra("chapter_id",0)
        val subjectId = intent.getIntExtra("subject_id",0)
        // `!!` throws if the "name" extra is missing, so every caller must pass it.
        name = intent.getStringExtra("name")!!
        mode = intent.getIntExtra("mode",1)
        // Only modes 2 and 3 relabel the button; mode 1 and any other value keep the layout's
        // text.
        if(mode == 2){
            tv_go.text = "进入模拟考试"
        }else if(mode == 3){
            tv_go.text = "进入历年真题"
        }
        Utils.setViewColor(tv_go,Utils.getThemeColor(context))
        var presenter = QuestionDetailPresenter()
        presenter.init(this)
        tv_go.setOnClickListener {
            val bundle = Bundle()
            // Mode 1 opens MainActivity on the question bank tab (type 3). Other modes forward mode and subject_id for
            // the exam list.
            if(mode == 1){
                bundle.putInt("type",3)
                StartActivityUtil.start(this,
                    MainActivity::class.java,bundle)
            }else{
                bundle.putInt("mode",mode)
                bundle.putInt("subject_id",subjectId)
                StartActivityUtil.start(this,
                    ExamListActivity::class.java,bundle)
            }
        }
        dialog.show()
        presenter.load(id,chapterId)
    }

    override fun success(data: QuestionBean) {
        dialog.dismiss()
        val title = data.getShow_title()
        // An empty show_title falls back to the name passed in the intent.
        if(title.isEmpty()) {
            setToolBarTitle(name)
        }else{
            setToolBarTitle(data.getShow_title())
        }
        bean = data

        // The fragment is built from the loaded question and added only after a successful load,
        // so the frame stays empty on failure.
        supportFragmentManager.beginTransaction().add(R.id.frame_question,
            QuestionFragment().instance(6,0,0,data,0,0))
            .commit()
    }

    // Both failure paths only close the dialog, with no message, fragment or title set.
    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
    }

    override fun getLayoutId(): Int = R.layout.activity_question_detail
}
