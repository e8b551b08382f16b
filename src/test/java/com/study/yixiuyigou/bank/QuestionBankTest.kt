package com.study.yixiuyigou.bank

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ShopTest
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.ui.activity.ExamListActivity
import com.study.yixiuyigou.ui.activity.ExamResultActivity
import com.study.yixiuyigou.ui.activity.MyQuestionActivity
import com.study.yixiuyigou.ui.activity.PracticeActivity
import com.study.yixiuyigou.ui.activity.QuestionDetailActivity
import com.study.yixiuyigou.ui.activity.ScreeningActivity
import com.study.yixiuyigou.ui.fragment.QuestionBankFragment
import com.study.yixiuyigou.ui.fragment.QuestionFragment
import com.study.yixiuyigou.ui.fragment.SelectQuestionFragment
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.PrefUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Issue 15: bank choice, chapter practice, mock exam and result, my banks, question detail. */
class QuestionBankTest : ShopTest() {

    private fun newUser() {
        var token: String? = null
        OkHttp.get(app, ApiUtil.WECHAT_LOGIN, mutableMapOf("code" to "qbank-" + System.nanoTime()), object : OkCallback() {
            override fun onFailure(msg: String?) { throw AssertionError(msg) }
            override fun onResponse(data: String?) { token = JSONObject(data!!).getJSONObject("data").getString("User_Token") }
        })
        idleUntil { token != null }
        PrefUtil.setToken(app, token)
    }

    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 6000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    private fun next(a: android.app.Activity, cls: Class<*>): Intent {
        var i: Intent? = null
        idleUntil { i = shadowOf(a).nextStartedActivity; i != null }
        assertEquals(cls.name, i!!.component!!.className)
        return i!!
    }

    @Test
    fun noBankShowsChoiceThenChapterScreeningAndPractice() {
        newUser()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val f = QuestionBankFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        val v = f.requireView()
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.ll_unselected).visibility)
        val select = f.childFragmentManager.fragments.filterIsInstance<SelectQuestionFragment>().single()
        val groups = select.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { groups.adapter!!.itemCount > 0 }
        val banks = rows(groups)[0].findViewById<RecyclerView>(R.id.recycler_view)
        rows(banks)[0].performClick() // 初级会计, first subject 101
        assertEquals(101, PrefUtil.getSubjectId(app))
        idleUntil { v.findViewById<TextView>(R.id.tv_subject).text.toString() == "初级会计实务" }
        assertEquals(View.GONE, v.findViewById<View>(R.id.ll_unselected).visibility)

        rows(v.findViewById(R.id.recycler_chapter))[0].findViewById<View>(R.id.tv_test).performClick()
        val screen = Robolectric.buildActivity(ScreeningActivity::class.java, next(host, ScreeningActivity::class.java)).setup().get()
        val types = screen.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { types.adapter!!.itemCount > 0 }
        screen.findViewById<View>(R.id.tv_start).performClick()
        val practice = Robolectric.buildActivity(PracticeActivity::class.java, next(screen, PracticeActivity::class.java)).setup().get()
        assertTrue(practice.findViewById<ViewPager>(R.id.view_pager).adapter!!.count > 0)
        assertEquals(View.GONE, practice.findViewById<View>(R.id.tv_hand_in).visibility)
    }

    @Test
    fun mockExamHandInShowsResult() {
        newUser()
        val intent = Intent(app, ExamListActivity::class.java).putExtra("mode", 2).putExtra("subject_id", 101)
        val list = Robolectric.buildActivity(ExamListActivity::class.java, intent).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { rv.adapter!!.itemCount >= 2 }
        rows(rv)[0].performClick() // 模拟卷一, free, 6 questions
        val practice = Robolectric.buildActivity(PracticeActivity::class.java, next(list, PracticeActivity::class.java)).setup().get()
        assertEquals(6, practice.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        practice.findViewById<View>(R.id.tv_hand_in).performClick()
        val result = Robolectric.buildActivity(ExamResultActivity::class.java, next(practice, ExamResultActivity::class.java)).setup().get()
        assertTrue(result.findViewById<TextView>(R.id.tv_total_question_num).text.contains("6"))
    }

    @Test
    fun myBanksEmptyForNewUser() {
        newUser()
        val a = Robolectric.buildActivity(MyQuestionActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { texts(rows(rv)[0]).contains(a.getString(R.string.no_question_bank)) }
    }

    @Test
    fun questionDetailShowsTheQuestion() {
        val intent = Intent(app, QuestionDetailActivity::class.java).putExtra("id", 1).putExtra("chapter_id", 1011)
            .putExtra("subject_id", 101).putExtra("name", "搜索").putExtra("mode", 1)
        val a = Robolectric.buildActivity(QuestionDetailActivity::class.java, intent).setup().get()
        idleUntil { a.supportFragmentManager.fragments.any { it is QuestionFragment && it.view != null } }
        val q = a.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().single().requireView()
        assertEquals("单选题", q.findViewById<TextView>(R.id.tv_type).text.toString())
        assertEquals(4, q.findViewById<RecyclerView>(R.id.recycler_options).adapter!!.itemCount)
    }
}
