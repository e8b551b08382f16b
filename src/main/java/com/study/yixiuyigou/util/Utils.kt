/*
 * Shared helpers for screens. Colour lookups return fixed defaults when the colour stored in
 * PrefUtil is empty. Other helpers convert dp to pixels, show and hide the soft keyboard, wrap
 * HTML bodies for WebView, map numeric codes to text or images, and open screens through
 * StartActivityUtil. Course navigation runs through the goCourseDetailActivity overloads. The
 * home-item overload converts its item and calls the bean overload, which opens package, VIP and
 * e-book screens itself. Single lessons and series items go to goLesson, which packs one fixed set
 * of extras and picks the activity by lib_type.
 */
package com.study.yixiuyigou.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.HomeModelBean
import com.study.yixiuyigou.model.entity.QuestionChapterBean
import com.study.yixiuyigou.ui.activity.AudioCourseActivity
import com.study.yixiuyigou.ui.activity.DocumentCourseActivity
import com.study.yixiuyigou.ui.activity.EBookDetailActivity
import com.study.yixiuyigou.ui.activity.LiveCourseActivity
import com.study.yixiuyigou.ui.activity.LoginActivity
import com.study.yixiuyigou.ui.activity.MainActivity
import com.study.yixiuyigou.ui.activity.PackageDetailActivity
import com.study.yixiuyigou.ui.activity.QuestionDetailActivity
import com.study.yixiuyigou.ui.activity.SupportActivity
import com.study.yixiuyigou.ui.activity.VideoCourseActivity
import com.study.yixiuyigou.ui.activity.VipActivity

object Utils {
    //未获取到商城配置时的主题色和辅色
    private const val DEFAULT_THEME_COLOR = "#2E7D32"
    private const val DEFAULT_SECOND_COLOR = "#FF9800"

    /**
     * An empty stored value falls back to DEFAULT_THEME_COLOR. Any non-empty value is returned
     * unchanged, so callers that parse it depend on PrefUtil holding a valid colour string.
     */
    fun getThemeColor(context: Context?): String {
        val color = PrefUtil.getThemeColor(context)
        return if (color.isEmpty()) DEFAULT_THEME_COLOR else color
    }

    /**
     * Same fallback rule as getThemeColor, with DEFAULT_SECOND_COLOR.
     */
    fun getSecondColor(context: Context?): String {
        val color = PrefUtil.getSecondColor(context)
        return if (color.isEmpty()) DEFAULT_SECOND_COLOR else color
    }

    fun getWechatAppId(context: Context?): String = PrefUtil.getWechatAppId(context)

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel. At density 2.75, 10 dp gives 27.5 + 0.5 = 28 px. The context must be non-null, since
     * `!!` throws otherwise.
     */
    fun dip2px(context: Context?, dpValue: Float): Int {
        val scale = context!!.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun goLoginActivity(context: Context?) {
        StartActivityUtil.start(context, LoginActivity::class.java)
    }

    fun goSupportActivity(context: Context?) {
        StartActivityUtil.start(context, SupportActivity::class.java)
    }

    /**
     * 回到首页并切换到第 index 个 tab（0 首页，1 课程，2 资讯，3 题库，4 我的）
     */
    fun goHomeFragment(context: Context?, index: Int) {
        // The tab index is passed to MainActivity as the "type" extra.
        val bundle = Bundle()
        bundle.putInt("type", index)
        StartActivityUtil.start(context, MainActivity::class.java, bundle)
    }

    fun goQuestionBank(context: Context?) {
        // Index 3 is the question-bank tab in the order listed for goHomeFragment.
        goHomeFragment(context, 3)
    }

    // 单题详情（搜索结果、更多题目）
    fun goQuestionDetailActivity(context: Context?, itemBean: QuestionChapterBean) {
        val bundle = Bundle()
        // Bundle values are read back by key, so renaming any key here needs the same
        // change where they are read.
        bundle.putInt("id", itemBean.id)
        bundle.putInt("chapter_id", itemBean.chapter_id)
        bundle.putString("name", itemBean.subject_title)
        bundle.putInt("mode", itemBean.mode)
        bundle.putInt("subject_id", itemBean.subject_id)
        StartActivityUtil.start(context, QuestionDetailActivity::class.java, bundle)
    }

    /**
     * Writes cerId and subjectId through PrefUtil exactly as given, including null values.
     */
    fun changeBankId(cerId: Int?, subjectId: Int?, context: Context?) {
        PrefUtil.setCerId(context, cerId)
        PrefUtil.setSubjectId(context, subjectId)
    }

    //背景须为 shape（GradientDrawable）
    fun setViewColor(view: View, color: String) {
        (view.background as GradientDrawable).setColor(Color.parseColor(color))
    }

    /**
     * Like setViewColor, this needs a GradientDrawable background, or the cast throws
     * ClassCastException. The width is in pixels, and Color.parseColor throws
     * IllegalArgumentException for an unparsable colour.
     */
    fun setViewStrokeColor(view: View, width: Int, color: String) {
        (view.background as GradientDrawable).setStroke(width, Color.parseColor(color))
    }

    /**
     * Fills the view's shape background with the stored theme colour, or with the default when
     * none is stored.
     */
    fun setThemeColor(context: Context?, view: View) {
        setViewColor(view, getThemeColor(context))
    }

    /**
     * 进度条：前景宽度 = 背景宽度 × percent / 100
     */
    fun setDoneProgress(bgView: View, progressView: View, percent: Double) {
        // Reads bgView's laid-out width, so it must run after layout; before that the width is 0
        // and so is the bar. With a 300 px background and 42.5 percent, the bar is 127 px (127.5
        // truncated). A percent above 100 makes the bar wider than its background.
        val params = progressView.layoutParams
        params.width = (bgView.width * percent / 100).toInt()
        progressView.layoutParams = params
    }

    fun showSoftInputFromWindow(activity: Activity, editText: EditText) {
        // The field is made focusable, including in touch mode, before requestFocus so that the
        // focus request can succeed before the keyboard is asked to show for it.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    fun closeInput(activity: Activity) {
        // With no focused view there is no window token to hide the keyboard from, so the call
        // returns without doing anything.
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    //以下 html 交给 WebView.loadData，不能含 # 和 %
    fun getHtmlData(bodyHTML: String?): String {
        // The page has a device-width viewport with zoom off, images capped at screen width, 12 px
        // margins and word wrapping. A null body gives an empty page.
        val head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>img{max-width:100vw;height:auto;}body{margin:12px;word-wrap:break-word;}</style></head>"
        return "<html>$head<body>${bodyHTML ?: ""}</body></html>"
    }

    //订单提示
    fun getOrderTipHtmlData(bodyHTML: String?): String {
        // Same wrapper as getHtmlData, but with no margin and grey 13 px text. A null body gives
        // an empty body.
        val head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>img{max-width:100vw;height:auto;}body{margin:0;font-size:13px;color:rgb(153,153,153);}</style></head>"
        return "<html>$head<body>${bodyHTML ?: ""}</body></html>"
    }

    //关于我们
    fun getAboutUsHtmlData(bodyHTML: String): String {
        // Unlike the other wrappers, the body here must be non-null. The page uses 15 px margins
        // and a 1.6 line height.
        val head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>img{max-width:100vw;height:auto;}body{margin:15px;line-height:1.6;}</style></head>"
        return "<html>$head<body>$bodyHTML</body></html>"
    }

    //题目标题
    fun getQuestionHtmlData(bodyHTML: String?): String {
        // Has no body margin or paragraph spacing, so question text sits flush inside its WebView.
        // A null body gives an empty body.
        val head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>img{max-width:100vw;height:auto;}body{margin:0;padding:0;font-size:15px;}p{margin:0;}</style></head>"
        return "<html>$head<body>${bodyHTML ?: ""}</body></html>"
    }

    //数字图片 0-9
    fun getNumPic(num: Int): Int = when (num) {
        // Any value outside 1..9, including negatives and numbers above 9, gets the zero image.
        // Multi-digit numbers must be split into single digits before calling.
        1 -> R.mipmap.icon_num_1
        2 -> R.mipmap.icon_num_2
        3 -> R.mipmap.icon_num_3
        4 -> R.mipmap.icon_num_4
        5 -> R.mipmap.icon_num_5
        6 -> R.mipmap.icon_num_6
        7 -> R.mipmap.icon_num_7
        8 -> R.mipmap.icon_num_8
        9 -> R.mipmap.icon_num_9
        else -> R.mipmap.icon_num_0
    }

    //题型
    fun getQuestionTypeName(typeId: Int): String = when (typeId) {
        // Any type id outside 1..5 gets the generic label 题目.
        1 -> "单选题"
        2 -> "多选题"
        3 -> "不定项选择题"
        4 -> "判断题"
        5 -> "填空题"
        else -> "题目"
    }

    //题目来源：1 章节练习，2 模拟考试，其他 历年真题
    fun getQuestionFrom(mode: Int): String = when (mode) {
        1 -> "章节练习"
        2 -> "模拟考试"
        else -> "历年真题"
    }

    //与 TimeUtil.handleDate 对应
    fun getDayText(showText: Int): String = when (showText) {
        // Any value other than 1, 2 or 3, including 4 from handleDate, reads as 更早.
        1 -> "今天"
        2 -> "昨天"
        3 -> "前天"
        else -> "更早"
    }

    /*
     * 课程详情跳转。VideoCourseActivity / AudioCourseActivity / LiveCourseActivity 读取的 extras：
     *   "id"           String  当前课程的 goods_sn；按目录打开的资源（is_resources=1）为目录 id
     *   "parent_id"    String  所属系列/套餐的 goods_sn（作 series_goods_sn），单独打开时为 ""
     *   "open_type"    Int     1 单独打开的商品，2 作为系列中的一节打开
     *   "is_resources" Int     1 按目录 id 打开的资源（lib_type 5/6，ResourcesDetail(parent_id, id)），否则 0
     *   "lib_type"     Int     1、5 视频，2、6 音频，3 直播，4 图文
     * DocumentCourseActivity、EBookDetailActivity 读 "id"（goods_sn）；PackageDetailActivity 读 "id"、"title"；VipActivity 无
     */
    fun goCourseDetailActivity(context: Context?, bean: ClassDetailBean) {
        // The "id" extra set here is only used by the package and e-book branches. Lesson types
        // build their own bundle in goLesson. Goods types not listed, such as 8, start nothing.
        val bundle = Bundle()
        bundle.putString("id", bean.goods_sn)
        //1视频 2音频 3直播 4图文 5系列课 6套餐 7会员卡 10电子书
        when (bean.goods_type) {
            // Goods types 1–4 become lib_type 1–4 directly. They open as a standalone product
            // (open_type 1) with is_resources 0 and an empty parent_id.
            1, 2, 3, 4 -> goLesson(context, bean.goods_sn, "", 1, 0, bean.goods_type)
            5, 6 -> {
                bundle.putString("title", bean.goods_name)
                StartActivityUtil.start(context, PackageDetailActivity::class.java, bundle)
            }
            // The VIP screen gets no extras, so the bundle is not passed.
            7 -> StartActivityUtil.start(context, VipActivity::class.java)
            10 -> StartActivityUtil.start(context, EBookDetailActivity::class.java, bundle)
        }
    }

    //系列中按目录 id 打开的资源，goodsSn 为其所属课程
    fun goCourseDetailActivity(context: Context?, directoryId: Int?, goodsSn: String?, libType: Int?) {
        // Opens as a series item (open_type 2) by directory id (is_resources 1). The directory id
        // becomes "id" and goodsSn becomes parent_id. A null libType becomes 0, which matches no
        // branch in goLesson, so nothing opens.
        goLesson(context, directoryId.toString(), goodsSn ?: "", 2, 1, libType ?: 0)
    }

    //系列中的一节课，parentId 为系列的 goods_sn
    fun goCourseDetailActivity(context: Context?, goodsSn: String?, parentId: String?, libType: Int?) {
        // Opens as a series item (open_type 2, is_resources 0). A null parentId becomes "" and a
        // null libType becomes 0, and lib_type 0 opens nothing.
        goLesson(context, goodsSn, parentId ?: "", 2, 0, libType ?: 0)
    }

    //首页模块（课程、系列/套餐）点击，item 为 HomeModelBean
    fun goCourseDetailActivity(context: Context?, item: Any, source: String) {
        // Items that are not HomeModelBean are ignored. The home item's title becomes goods_name,
        // which the bean overload passes as the package screen's "title".
        if (item is HomeModelBean) {
            val bean = ClassDetailBean()
            bean.goods_type = item.goods_type
            bean.goods_sn = item.goods_sn
            bean.goods_name = item.title
            goCourseDetailActivity(context, bean)
        }
    }

    /**
     * Every lesson screen receives the same five extras. The switch routes 1 or 5 to video, 2 or 6
     * to audio, 3 to live and 4 to document. Any other value, including 0, builds the bundle but
     * starts nothing.
     */
    private fun goLesson(context: Context?, id: String?, parentId: String, openType: Int, isResources: Int, libType: Int) {
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putString("parent_id", parentId)
        bundle.putInt("open_type", openType)
        bundle.putInt("is_resources", isResources)
        bundle.putInt("lib_type", libType)
        when (libType) {
            1, 5 -> StartActivityUtil.start(context, VideoCourseActivity::class.java, bundle)
            2, 6 -> StartActivityUtil.start(context, AudioCourseActivity::class.java, bundle)
            3 -> StartActivityUtil.start(context, LiveCourseActivity::class.java, bundle)
            4 -> StartActivityUtil.start(context, DocumentCourseActivity::class.java, bundle)
        }
    }
}
