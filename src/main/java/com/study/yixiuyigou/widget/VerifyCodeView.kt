/*
 * A code entry field. A row of CODE_LENGTH boxes shows the digits, while a transparent,
 * number-only EditText laid over the row takes the keyboard input. Each text change redraws all
 * boxes from the current text. When the text reaches full length, the view disables itself and
 * passes the code to the completion listener. Overriding setEnabled keeps the EditText's enabled
 * state tied to the view's, so re-enabling the view lets typing resume.
 */
package com.study.yixiuyigou.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.study.yixiuyigou.R

/**
 * 验证码输入框：CODE_LENGTH 个格子，输满后回调输入的验证码并停止输入，出错后调用方重新 isEnabled = true。
 */
class VerifyCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val boxes = mutableListOf<TextView>()
    private val editText = AppCompatEditText(context)
    private var listener: ((String) -> Unit)? = null

    init {
        val row = LinearLayout(context)
        for (i in 0 until CODE_LENGTH) {
            val box = TextView(context)
            box.gravity = Gravity.CENTER
            box.textSize = 22f
            box.setTextColor(Color.BLACK)
            box.setBackgroundResource(R.drawable.rounded_gray_bg_5dp)
            val params = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            // Boxes share the width equally, with a 12 raw-pixel gap before each box except the
            // first.
            params.marginStart = if (i == 0) 0 else 12
            row.addView(box, params)
            boxes.add(box)
        }
        // The row is added before the EditText, so the EditText is on top and receives touches and
        // focus.
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 透明的输入框盖在格子上，接收键盘输入
        editText.setBackgroundColor(Color.TRANSPARENT)
        editText.setTextColor(Color.TRANSPARENT)
        editText.isCursorVisible = false
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        // The length filter stops the text from growing past the box count. Completion therefore
        // fires when the sixth digit arrives, whether typed or pasted.
        editText.filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val code = s.toString()
                for (i in boxes.indices) {
                    // Boxes past the text length are blanked, so deleting a digit empties its box.
                    // With "123" typed, boxes 0–2 show 1, 2 and 3 and the other three are blank.
                    boxes[i].text = if (i < code.length) code[i].toString() else ""
                }
                if (code.length == CODE_LENGTH) {
                    // Disabling before the callback stops further typing while the code is
                    // handled. The listener or caller re-enables the view to allow another
                    // attempt.
                    isEnabled = false
                    listener?.invoke(code)
                }
            }
        })
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnCompleteListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun setEditTextBackGround(resId: Int) {
        boxes.forEach { it.setBackgroundResource(resId) }
    }

    /**
     * FrameLayout.setEnabled does not reach its children, and typing goes to the EditText, so its
     * state is set here too.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
