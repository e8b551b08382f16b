/*
 * Payment-success screen that returns an "type" extra to its caller: 0 from the study button, 1
 * from the view-order button, and 0 when the user leaves without tapping either.
 */
package com.study.yixiuyigou.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.util.Utils
import kotlinx.android.synthetic.main.activity_pay_state.*

class PayStateActivity: BaseActivity() {
    // -1 until a button is tapped; onBackPressed reads it to decide whether a default result is
    // still needed.
    private var type = -1
    override fun initView() {
        toolbarTitle.text = "支付成功"
        var dra = tv_study.background as GradientDrawable
        dra.setColor(Color.parseColor(Utils.getThemeColor(context)))
        // An extra of exactly 100 relabels the study button; any other value keeps its layout
        // text.
        if(intent.getIntExtra("question_open",0) == 100){
            tv_study.text = "立即做题"
        }
        // One Intent is shared by both buttons, and each sets its own "type" before finishing.
        val intent = Intent()
        tv_study.setOnClickListener {
            type = 0
            intent.putExtra("type",0)
            setResult(RESULT_OK, intent)
            onBackPressed()
        }
        tv_look_order.setOnClickListener {
            type = 1
            intent.putExtra("type",1)
            setResult(RESULT_OK, intent)
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        if(type == -1){
            val intent = Intent()
            intent.putExtra("type",0)
            setResult(RESULT_OK, intent)
        }

        super.onBackPressed()
    }

    override fun getLayoutId(): Int = R.layout.activity_pay_state
}
