/*
 * Shows the outcome of a finished exam from the ExamResultBean passed in the intent: question
 * counts, total score, time used, a per-section list, and the scored points drawn as digit images,
 * all tinted with the theme colour. It also loads the user's profile for the header. Tapping the
 * parse button sends the id and exam_id extras to LookParsePresenter. When that request succeeds,
 * the screen sets RESULT_OK and closes, leaving the next step to the caller.
 */
package com.study.yixiuyigou.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.ExamResultBean
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.entity.UserDataBean
import com.study.yixiuyigou.presenter.LookParsePresenter
import com.study.yixiuyigou.presenter.UserCenterPresenter
import com.study.yixiuyigou.ui.adapter.ExamResultAdapter
import com.study.yixiuyigou.ui.contract.LookParseContract
import com.study.yixiuyigou.ui.contract.UserCenterContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_exam_result.*
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.TimeZone

class ExamResultActivity : BaseActivity() , LookParseContract.View, UserCenterContract.View{
    override fun getLayoutId(): Int {
        return R.layout.activity_exam_result
    }

    private var Ucpresenter: UserCenterContract? = null

    override fun initView() {
        setToolBarTitle(intent.getStringExtra("chapter_name"))
        // The caller must put an ExamResultBean under bean; without it, the !! throws before
        // anything is drawn.
        val bean = intent.getParcelableExtra<Parcelable>("bean")!! as ExamResultBean
        val examId = intent.getIntExtra("exam_id" , 1)
        val id = intent.getIntExtra("id" , 1)
        //设置主题色
        rl_bg.setBackgroundColor(Color.parseColor(Utils.getThemeColor(context)))
        // Puts an alpha byte before the theme colour's RGB, so #3A8EFF becomes #1a3A8EFF, a faint
        // version of the same hue.
        Utils.setViewColor(rl_toolbar_type , Utils.getThemeColor(context).replace("#" , "#1a"))
        Utils.setViewColor(tv_look_parse , Utils.getThemeColor(context))
        tv_type1.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_score1.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_total_question_num.text = getString(R.string.total_question_num , bean.total_question_number)
        tv_right_count.text = getString(R.string.answer_right ,  bean.right_question_number)
        tv_fault_count.text = getString(R.string.answer_fault ,  bean.error_question_number)
        // stripTrailingZeros drops empty decimals, and toPlainString keeps the number out of
        // exponent form: 85.50 shows as 85.5 and 90.0 as 90, not 9E+1.
        tv_total_score.text = getString(R.string.total_score ,  BigDecimal(bean.total_score.toString()).stripTrailingZeros().toPlainString())
        var date = "01:00:00"
        // The seconds are turned into milliseconds and formatted in GMT, so they read as a
        // duration: 3725 gives 01:02:05.
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
        if (bean.use_time != null) {
            date = simpleDateFormat.format(bean.use_time!! * 1000)
        }
        tv_total_time.text = getString(R.string.total_time , date)

        ll_score.removeAllViews()
        val str = BigDecimal(bean.right_score.toString()).stripTrailingZeros().toPlainString()
        // Each character of the score becomes one image: a 10dp point for the dot, otherwise a
        // 15dp digit tinted white, so 92.5 yields four images.
        for (s in str) {
            val img = AppCompatImageView(context)
            if (s.toString() == "."){
                val params = ViewGroup.LayoutParams(
                    Utils.dip2px(context, 10f),
                    Utils.dip2px(context, 30f)
                )
                img.setImageResource(R.mipmap.icon_num_point)
                img.layoutParams = params
            }else{
                val params = ViewGroup.LayoutParams(
                    Utils.dip2px(context, 15f),
                    Utils.dip2px(context, 30f)
                )
                img.layoutParams = params
                img.setImageResource(Utils.getNumPic(s.toString().toInt()))
                img.setColorFilter(getColor(R.color.color_white))
            }
            ll_score.addView(img)
        }
        recycler_view.layoutManager = LinearLayoutManager(context)
        val adapter = ExamResultAdapter(R.layout.item_exam_result , bean.main_list)
        recycler_view.adapter = adapter

        val presenter = LookParsePresenter()
        presenter.init(this)
        tv_look_parse.setOnClickListener {
            dialog.show()
            presenter.load(id, examId)
        }

        val userPresenter = UserCenterPresenter()
        userPresenter.init(this)
        userPresenter.load()
    }

    /**
     * The returned questions are not read here; success only reports RESULT_OK and closes the
     * screen.
     */
    override fun success(data: QuestionListBean) {
        dialog.dismiss()
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context , msg)
    }

    override fun success(data: UserDataBean) {
        user_real_name.text = data.username ?: ""
        // A null or empty username hides the real-name view, while a null nickname or mobile shows
        // an empty string.
        if (data.username.isNullOrEmpty()){
            user_real_name.visibility = View.GONE
        }
        user_nick_name.text = data.nickname ?: ""
        user_mobile.text = data.mobile ?: ""
    }

    override fun showFailed(msg: String) {
        TODO("Not yet implemented")
    }
}
