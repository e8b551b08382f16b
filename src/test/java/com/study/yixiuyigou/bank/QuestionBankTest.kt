/*
 * Robolectric tests that drive the question-bank screens end to end: they build fragments and
 * activities, tap views, follow each started Intent into the next activity, and check views,
 * preferences and the test server's answers fetched through api. Choices made on screen land in
 * PrefUtil (certificate and subject ids) and on the server, so a test's later asserts read both.
 * The private helpers find views that tests reuse: the text of a row, the page the pager shows,
 * its option rows, the answer-sheet grid. Lists and fragments fill in asynchronously, so every tap
 * on a row is preceded by an idleUntil wait for the adapter count or view it needs.
 */
package com.study.yixiuyigou.bank

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ShopTest
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.ui.activity.ChangeSubjectActivity
import com.study.yixiuyigou.ui.activity.ConfirmOrderActivity
import com.study.yixiuyigou.ui.activity.CourseListActivity
import com.study.yixiuyigou.ui.activity.ExamListActivity
import com.study.yixiuyigou.ui.activity.MainActivity
import com.study.yixiuyigou.ui.activity.ExamResultActivity
import com.study.yixiuyigou.ui.activity.MyQuestionActivity
import com.study.yixiuyigou.ui.activity.PracticeActivity
import com.study.yixiuyigou.ui.activity.QuestionDetailActivity
import com.study.yixiuyigou.ui.activity.ScreeningActivity
import com.study.yixiuyigou.ui.activity.SearchCourseActivity
import com.study.yixiuyigou.ui.activity.SelectQuestionBankActivity
import com.study.yixiuyigou.ui.adapter.QuestionChapterAdapter
import com.study.yixiuyigou.ui.fragment.QuestionBankFragment
import com.study.yixiuyigou.ui.fragment.QuestionFragment
import com.study.yixiuyigou.ui.fragment.SelectQuestionFragment
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shopserver.markPaid
import java.time.Duration

/** Issue 15: bank choice, chapter practice, mock exam and result, my banks, question detail. */
class QuestionBankTest : ShopTest() {

    /**
     * Collects, depth first and in child order, the text of every TextView in the tree (EditText
     * included, as it is a TextView); a view that is neither a TextView nor a ViewGroup adds
     * nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /**
     * Polls the activity's shadow until it has recorded a started Intent, then asserts the target
     * class. nextStartedActivity takes the Intent off the shadow's queue, so each call consumes
     * one start and two calls in a row see two different starts.
     */
    private fun next(a: android.app.Activity, cls: Class<*>): Intent {
        var i: Intent? = null
        // The lambda both stores and tests the polled Intent, so the one that ended the wait is
        // the one returned.
        idleUntil { i = shadowOf(a).nextStartedActivity; i != null }
        assertEquals(cls.name, i!!.component!!.className)
        return i!!
    }

    @Test
    fun noBankShowsChoiceThenChapterScreeningAndPractice() {
        newUser()
        val f = QuestionBankFragment()
        val host = host(f)
        val v = f.requireView()
        // With no bank chosen yet, the unselected panel is shown and the choice list is embedded
        // as a child fragment.
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.ll_unselected).visibility)
        // single() fails if the child manager holds none or several choice fragments.
        val select = f.childFragmentManager.fragments.filterIsInstance<SelectQuestionFragment>().single()
        val groups = select.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { groups.adapter!!.itemCount > 0 }
        // Each group row holds its own nested RecyclerView of banks, so the first bank is found
        // inside the first group.
        val banks = rows(groups)[0].findViewById<RecyclerView>(R.id.recycler_view)
        rows(banks)[0].performClick() // 初级会计, first subject 101
        // The subject id is asserted right after the click with no wait, while the subject title
        // below only changes later and must be waited for.
        assertEquals(101, PrefUtil.getSubjectId(app))
        idleUntil { v.findViewById<TextView>(R.id.tv_subject).text.toString() == "初级会计实务" }
        assertEquals(View.GONE, v.findViewById<View>(R.id.ll_unselected).visibility)

        // The practice button of the first chapter row opens the screening step before any
        // practice.
        rows(v.findViewById(R.id.recycler_chapter))[0].findViewById<View>(R.id.tv_test).performClick()
        val screen = Robolectric.buildActivity(ScreeningActivity::class.java, next(host, ScreeningActivity::class.java)).setup().get()
        val types = screen.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { types.adapter!!.itemCount > 0 }
        screen.findViewById<View>(R.id.tv_start).performClick()
        val practice = Robolectric.buildActivity(PracticeActivity::class.java, next(screen, PracticeActivity::class.java)).setup().get()
        assertTrue(practice.findViewById<ViewPager>(R.id.view_pager).adapter!!.count > 0)
        // Chapter practice hides the hand-in button; the mock-exam test below uses it.
        assertEquals(View.GONE, practice.findViewById<View>(R.id.tv_hand_in).visibility)
    }

    @Test
    fun changingTheBankOpensTheBankTabAndTheChoiceHasAGroupMenuAndASearch() {
        // Puts a bank in place so the change screen has a current subject to swap.
        Utils.changeBankId(11, 101, app)
        val change = launch(ChangeSubjectActivity::class.java).get()
        change.findViewById<View>(R.id.ll_exchange).performClick()
        val intent = next(change, SelectQuestionBankActivity::class.java)
        // Relaunches the selection activity with the same Intent each time and waits until both
        // groups are listed.
        fun choice(): Pair<SelectQuestionBankActivity, View> {
            val select = launch(SelectQuestionBankActivity::class.java, intent).get()
            val v = select.supportFragmentManager.fragments.filterIsInstance<SelectQuestionFragment>().single().requireView()
            idleUntil { v.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 2 }
            return select to v
        }
        // var so the second round can replace both after the first activity finished.
        var (select, v) = choice()
        val menu = v.findViewById<RecyclerView>(R.id.recycler_menu)
        rows(menu)[1].performClick() // 计算机类
        // Only the tapped menu entry shows its selection mark.
        assertEquals(listOf(View.GONE, View.VISIBLE), rows(menu).map { it.findViewById<View>(R.id.tv_select).visibility })
        rows(rows(v.findViewById(R.id.recycler_view))[1].findViewById(R.id.recycler_view))[0].performClick() // 软件设计师
        // Picking a bank starts MainActivity with type 3 and finishes the choice, after storing
        // the new certificate and subject ids.
        assertEquals(3, next(select, MainActivity::class.java).getIntExtra("type", 0))
        assertTrue(select.isFinishing)
        assertEquals(21 to 201, PrefUtil.getCerId(app) to PrefUtil.getSubjectId(app))

        // A fresh activity is needed because the previous one is finishing.
        choice().let { select = it.first; v = it.second }
        // Only setText is called, with no editor action, and the results are read right away, so
        // the search list filters as the text changes.
        v.findViewById<EditText>(R.id.et_search).setText("网络")
        val found = rows(v.findViewById(R.id.recycler_search))
        // One matching row, whose only text is the bank name.
        assertEquals(listOf(listOf("网络工程师")), found.map { texts(it) })
        found[0].performClick()
        assertEquals(22 to 203, PrefUtil.getCerId(app) to PrefUtil.getSubjectId(app))
        assertEquals(3, next(select, MainActivity::class.java).getIntExtra("type", 0))
    }

    /** The page the pager shows (a QuestionFragment), once its view exists. */
    private fun page(practice: PracticeActivity): View {
        // ViewPager keeps the neighbouring pages alive too, so a page is chosen by its "position"
        // argument matching currentItem, not by being the first QuestionFragment.
        val pager = practice.findViewById<ViewPager>(R.id.view_pager)
        fun shown() = practice.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>()
            .firstOrNull { it.view != null && it.requireArguments().getInt("position") == pager.currentItem }
        idleUntil { shown() != null }
        return shown()!!.requireView()
    }

    /**
     * Each row of the shown page's option list is one option, or for a fill-in question one blank.
     */
    private fun options(practice: PracticeActivity) = rows(page(practice).findViewById(R.id.recycler_options))

    /** Opens the answer sheet; returns the grid of its first group's cells. */
    private fun sheet(practice: PracticeActivity): RecyclerView {
        practice.findViewById<View>(R.id.tv_sheet).performClick()
        // The sheet is a fragment added under its tag; its view exists only after the transaction
        // runs.
        idleUntil { practice.supportFragmentManager.findFragmentByTag("答题卡")?.view != null }
        val sheet = practice.supportFragmentManager.findFragmentByTag("答题卡")!!.requireView()
        return rows(sheet.findViewById(R.id.recycler_view))[0].findViewById(R.id.rl_content)
    }

    /** The text colour of the first cell's view once it is bound to the unanswered question [position]. */
    private fun recycledCellColor(grid: RecyclerView, position: Int) =
        rebind(grid, rows(grid)[0], position).findViewById<TextView>(R.id.tv_position).currentTextColor

    @Test
    fun chapterPracticeShowsTheAnswerReachesTheServerAndTheSheetJumpsOrAfterARotationCloses() {
        newUser()
        // Opens screening straight from an Intent with chapter 1001, mode 1 and subject 101
        // instead of going through the bank tab.
        val intent = Intent(app, ScreeningActivity::class.java).putExtra("id", 1001).putExtra("mode", 1)
            .putExtra("chapter_name", "第一章 总论").putExtra("subject_id", 101)
        val screen = Robolectric.buildActivity(ScreeningActivity::class.java, intent).setup().get()
        idleUntil { screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
        screen.findViewById<View>(R.id.tv_start).performClick() // 单选题: questions 1 and 2, both A
        val controller = Robolectric.buildActivity(PracticeActivity::class.java, next(screen, PracticeActivity::class.java)).setup()
        val practice = controller.get()
        // The pager holds one page per question of the chosen type.
        assertEquals(2, practice.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        // Row index 1 is option B.
        options(practice)[1].performClick() // B: wrong
        val analysis = page(practice).findViewById<TextView>(R.id.tv_analysis)
        // Once answered, the analysis begins with the right_answer string and the correct letter.
        idleUntil { analysis.text.startsWith(practice.getString(R.string.right_answer) + "A") }
        // The server's count for this chapter with cate 2: one question done and one counted,
        // which shows the wrong answer was submitted.
        val wrong = api("GET", ApiUtil.PRACTICE_NUM, mapOf("id" to "1001", "subject_id" to "101", "mode" to "1", "cate" to "2"))
            .getJSONObject("data")
        assertEquals(1, wrong.getInt("done_question_number"))
        assertEquals(1, wrong.getInt("question_number"))

        val grid = sheet(practice)
        // the answered cell's view, recycled for the unanswered question, takes the plain style
        assertEquals(app.getColor(R.color.color_black), recycledCellColor(grid, 1))
        // Tapping the second cell turns the pager to question index 1.
        rows(grid)[1].performClick()
        assertEquals(1, practice.findViewById<ViewPager>(R.id.view_pager).currentItem)
        // the sheet is rebuilt after a rotation without its listener: a tapped tab just closes it
        practice.findViewById<View>(R.id.tv_sheet).performClick()
        idleUntil { practice.supportFragmentManager.findFragmentByTag("答题卡")?.view != null }
        // recreate rebuilds the activity and its fragments as a rotation would; turned is the new
        // instance and the old views are no longer used.
        val turned = controller.recreate().get()
        idleUntil { turned.supportFragmentManager.findFragmentByTag("答题卡")?.view != null }
        val rebuilt = turned.supportFragmentManager.findFragmentByTag("答题卡")!!.requireView()
        rows(rows(rebuilt.findViewById(R.id.recycler_view))[0].findViewById(R.id.rl_content))[0].performClick()
        // The sheet is removed from the manager rather than jumping the pager.
        idleUntil { turned.supportFragmentManager.findFragmentByTag("答题卡") == null }
    }

    @Test
    fun fillInAnswersSendEachBlankAndAWrongBlankShowsWhatWasTyped() {
        newUser()
        val intent = Intent(app, ScreeningActivity::class.java).putExtra("id", 1001).putExtra("mode", 1).putExtra("subject_id", 101)
        val screen = Robolectric.buildActivity(ScreeningActivity::class.java, intent).setup().get()
        val types = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Exactly four question types are offered; index 2 is the fill-in type.
        idleUntil { types.adapter!!.itemCount == 4 }
        rows(types)[2].performClick() // 填空题: question 4 (负债), question 8 (贷|相等)
        screen.findViewById<View>(R.id.tv_start).performClick()
        val practice = Robolectric.buildActivity(PracticeActivity::class.java, next(screen, PracticeActivity::class.java)).setup().get()
        val pager = practice.findViewById<ViewPager>(R.id.view_pager)
        // Pairs each page position with the texts typed into its blanks; the first blank of the
        // second question gets a value other than its answer noted above, so that question is
        // marked wrong.
        for ((position, blanks) in listOf(listOf("负债"), listOf("借", "相等")).withIndex()) {
            // Setting currentItem turns the page without a swipe.
            pager.currentItem = position
            // Blank texts are matched to option rows by index, so a page must not have more rows
            // than blanks in its list.
            options(practice).forEachIndexed { i, row -> row.findViewById<EditText>(R.id.et_my_answer).setText(blanks[i]) }
            // the first box, recycled for the second blank, no longer writes into the first
            if (position == 1) rebind(page(practice).findViewById(R.id.recycler_options), options(practice)[0], 1)
            page(practice).findViewById<View>(R.id.tv_submit).performClick()
            // The submit button hides once the answer is taken; waiting for that keeps the next
            // page turn from racing the submission.
            idleUntil { page(practice).findViewById<View>(R.id.tv_submit).visibility == View.GONE }
        }
        assertEquals("借", options(practice)[0].findViewById<EditText>(R.id.et_my_answer).text.toString()) // marked wrong, as typed
        val wrong = api("GET", ApiUtil.PRACTICE_NUM, mapOf("id" to "1001", "subject_id" to "101", "mode" to "1", "cate" to "2"))
            .getJSONObject("data")
        // Two questions done and one counted: the first right, the second wrong.
        assertEquals(2, wrong.getInt("done_question_number"))
        assertEquals(1, wrong.getInt("question_number"))
    }

    @Test
    fun anUnboughtChapterIsRefusedAndLeadsToTheBankTab() {
        newUser()
        val intent = Intent(app, ScreeningActivity::class.java).putExtra("id", 1002).putExtra("mode", 1).putExtra("subject_id", 101)
        // No get(): the refusal is expected while the activity starts, before any tap.
        Robolectric.buildActivity(ScreeningActivity::class.java, intent).setup()
        var main: Intent? = null
        // This start is recorded on the application's shadow, so it is polled there rather than
        // through next.
        idleUntil { main = shadowOf(app).nextStartedActivity; main != null }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        assertEquals(3, main!!.getIntExtra("type", 0))
        assertEquals("题库未购买", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mockExamContinuesNextTimeThenHandsInAndShowsTheAnalysis() {
        newUser()
        // Builds the exam list anew for each visit, waits for at least two papers and taps the
        // first.
        fun open(): ExamListActivity {
            val intent = Intent(app, ExamListActivity::class.java).putExtra("mode", 2).putExtra("subject_id", 101)
            val list = Robolectric.buildActivity(ExamListActivity::class.java, intent).setup().get()
            val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
            idleUntil { rv.adapter!!.itemCount >= 2 }
            rows(rv)[0].performClick() // 模拟卷一, free, 6 questions, the first one's answer is A
            return list
        }
        var list = open()
        var practice = Robolectric.buildActivity(PracticeActivity::class.java, next(list, PracticeActivity::class.java)).setup().get()
        assertEquals(6, practice.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        // examId is nonzero only once the practice screen has an exam under way; answering before
        // that would not be tied to the paper.
        idleUntil { practice.examId != 0 }
        // Advances the main looper 75 s so the exam clock counts that time; the result screen
        // later sums it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75))
        options(practice)[0].performClick()
        // Re-queries the first paper on each call, so every read sees the server's current counts.
        val paper = { api("GET", ApiUtil.EXAM_LIST, mapOf("mode" to "2", "subject_id" to "101", "page" to "1", "limit" to "10"))
            .getJSONObject("data").getJSONArray("data").getJSONObject(0) }
        idleUntil { paper().getInt("do_question_number") == 1 }
        assertEquals(app.getColor(R.color.color_black), recycledCellColor(sheet(practice), 1)) // type 2: the same for an exam's sheet
        // Continuing later saves progress and closes the screen; the server then flags the paper
        // as unfinished.
        practice.findViewById<View>(R.id.tv_continue).performClick()
        idleUntil { practice.isFinishing }
        assertEquals(1, paper().getInt("no_end_exam"))

        list = open()
        // Reopening an unfinished paper shows a dialog under this tag instead of starting at once.
        idleUntil { list.supportFragmentManager.findFragmentByTag("重新开始")?.view != null }
        val again = list.supportFragmentManager.findFragmentByTag("重新开始")!!.requireView()
        again.findViewById<View>(R.id.tv_cancel).performClick() // 继续答题
        val intent = next(list, PracticeActivity::class.java)
        assertEquals(1, intent.getIntExtra("is_continue", 0))
        // The resumed Intent carries the saved question list with the earlier choice of A still
        // checked.
        assertTrue(intent.getParcelableExtra<QuestionListBean>("question")!!.data[0].questionList[0].options[0].isIs_checked)
        practice = Robolectric.buildActivity(PracticeActivity::class.java, intent).setup().get()
        idleUntil { practice.examId != 0 }
        // 20 more seconds on the clock after resuming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        practice.findViewById<View>(R.id.tv_hand_in).performClick()
        val resultIntent = next(practice, ExamResultActivity::class.java)
        val result = Robolectric.buildActivity(ExamResultActivity::class.java, resultIntent).setup().get()
        assertTrue(result.findViewById<TextView>(R.id.tv_total_question_num).text.contains("6"))
        assertTrue(result.findViewById<TextView>(R.id.tv_right_count).text.contains("1"))
        val time = result.findViewById<TextView>(R.id.tv_total_time).text.toString() // 75 s saved + 20 s (+ the waits' ticks)
        // 75 s + 20 s is 1 min 35 s; the range 35 to 39 allows for the extra ticks the waits let
        // pass.
        assertTrue(time, time.matches(Regex("用时00:01:3[5-9]")))
        // Hands a RESULT_OK for the result screen back to the practice activity, which then
        // switches to showing the analysis.
        shadowOf(practice).receiveResult(resultIntent, Activity.RESULT_OK, null) // 查看解析
        idleUntil { page(practice).findViewById<TextView>(R.id.tv_analysis).text.startsWith(practice.getString(R.string.right_answer) + "A") }
        // In analysis the hand-in button is hidden.
        assertEquals(View.GONE, practice.findViewById<View>(R.id.tv_hand_in).visibility)
    }

    @Test
    fun wrongQuestionBookListsWrongAnswersAndRemovesOne() {
        newUser()
        // Submits B straight to the server for questions 1 and 2 of chapter 1011 outside any exam
        // (exam_id 0), which puts both in the wrong-question book before the UI opens.
        for (id in listOf("1", "2")) api("POST", ApiUtil.PRACTICE_SUBMIT, mapOf("id" to id, "exam_id" to "0", "chapter_id" to "1011", "answer" to "B", "type_id" to "1"))
        Utils.changeBankId(11, 101, app)
        val f = QuestionBankFragment()
        val host = host(f)
        val grid = f.requireView().findViewById<RecyclerView>(R.id.recycler_question_type)
        // Three shortcuts are expected; the third opens the wrong-question practice.
        idleUntil { grid.adapter!!.itemCount == 3 }
        assertEquals(listOf("模拟考试", "历年真题", "错题本"), rows(grid).map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        rows(grid)[2].performClick()
        val practice = Robolectric.buildActivity(PracticeActivity::class.java, next(host, PracticeActivity::class.java)).setup().get()
        val pager = practice.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.count)
        // Removing drops the shown question from both the pager and the server's list.
        practice.findViewById<View>(R.id.tv_remove).performClick()
        idleUntil { pager.adapter!!.count == 1 }
        assertEquals(1, api("GET", ApiUtil.ERROR_LIST, mapOf("limit" to "10", "page" to "1")).getJSONObject("data").getInt("total"))
    }

    @Test
    fun lockedChapterOffersToBuyAndTheSubjectShares() {
        newUser()
        Utils.changeBankId(11, 101, app)
        val f = QuestionBankFragment()
        val host = host(f)
        val chapters = f.requireView().findViewById<RecyclerView>(R.id.recycler_chapter)
        // Two chapters are listed; only the second has a price to tap.
        idleUntil { chapters.adapter!!.itemCount == 2 }
        // a chapter that comes without a section list still shows
        (chapters.adapter as QuestionChapterAdapter).data[0].section = null
        assertEquals("第一章 总论", rebind(chapters, rows(chapters)[0], 0).findViewById<TextView>(R.id.tv_name).text.toString())
        rows(chapters)[1].findViewById<View>(R.id.ll_price).performClick() // 第二章 资产, 9.90
        idleUntil { f.childFragmentManager.findFragmentByTag("题库购买")?.view != null }
        val buy = f.childFragmentManager.findFragmentByTag("题库购买")!!.requireView()
        // The buy dialog names the chapter's price.
        assertTrue(buy.findViewById<TextView>(R.id.tv_content).text.contains("¥9.90"))
        buy.findViewById<View>(R.id.tv_confirm).performClick()
        val order = next(host, ConfirmOrderActivity::class.java)
        // Confirming orders the goods serial of chapter 1002, the same serial the my-banks test
        // buys.
        assertEquals("QB1002", order.getStringExtra("good_sn"))

        f.requireView().findViewById<View>(R.id.ll_share).performClick()
        // Only the share fragment's presence under its tag is checked, not its view.
        idleUntil { f.childFragmentManager.findFragmentByTag("分享题库") != null }
    }

    @Test
    fun myBanksListBoughtItemsThatOpenTheirPracticeOrExam() {
        newUser()
        // Orders each goods serial and marks the order paid on the server before the list loads.
        for (sn in listOf("QB1002", "QB302"))
            server.markPaid(api("POST", ApiUtil.ORDER_MSG, mapOf("goods_sn" to sn, "pay_type" to "1")).getJSONObject("data").getString("order_sn"))
        val a = Robolectric.buildActivity(MyQuestionActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { rv.adapter!!.itemCount == 2 }
        rows(rv)[0].findViewById<View>(R.id.tv_test).performClick()
        // A chapter row opens screening with its chapter id.
        assertEquals(1002, next(a, ScreeningActivity::class.java).getIntExtra("id", 0))
        rows(rv)[1].findViewById<View>(R.id.tv_test).performClick()
        // A paper row skips screening and opens practice directly with its paper id as chapter_id
        // and open_type 2.
        val exam = next(a, PracticeActivity::class.java)
        assertEquals(302, exam.getIntExtra("chapter_id", 0))
        assertEquals(2, exam.getIntExtra("open_type", 0))
    }

    @Test
    fun myBanksAreEmptyForANewUser() {
        newUser()
        val a = Robolectric.buildActivity(MyQuestionActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recycler_view)
        // With nothing bought, the list shows a single placeholder row holding the
        // no_question_bank text.
        idleUntil { texts(rows(rv)[0]).contains(a.getString(R.string.no_question_bank)) }
    }

    @Test
    fun searchedQuestionsOpenMoreAndTheQuestionDetail() {
        val search = launch(SearchCourseActivity::class.java).get()
        val input = search.findViewById<EditText>(R.id.et_search)
        input.setText("会计")
        // onEditorAction with IME_ACTION_SEARCH starts the search as the keyboard's search key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { search.findViewById<TextView>(R.id.tv_question_num).text.toString() == "题目(5)" } // questions 1, 2, 4, 5, 10
        // The preview list shows 3 of the 5 matches; the rest are reached through the more button.
        assertEquals(3, search.findViewById<RecyclerView>(R.id.recycler_question).adapter!!.itemCount)
        search.findViewById<View>(R.id.ll_question_more).performClick()
        val more = next(search, CourseListActivity::class.java)
        // The full list opens as CourseListActivity with type 5.
        assertEquals(5, more.getIntExtra("type", 0))
        val list = launch(CourseListActivity::class.java, more).get()
        val row = rows(list.findViewById(R.id.recycler_view))[2] // question 4, a fill-in
        assertEquals(listOf("填空题", "初级会计实务", "章节练习"), texts(row))
        row.performClick()
        val a = launch(QuestionDetailActivity::class.java, next(list, QuestionDetailActivity::class.java)).get()
        idleUntil { a.supportFragmentManager.fragments.any { it is QuestionFragment && it.view != null } }
        val q = a.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().single().requireView()
        assertEquals("填空题", q.findViewById<TextView>(R.id.tv_type).text.toString())
        // A fill-in with one blank has one option row.
        assertEquals(1, q.findViewById<RecyclerView>(R.id.recycler_options).adapter!!.itemCount)
        val go = a.findViewById<TextView>(R.id.tv_go)
        assertEquals(a.getString(R.string.go_practice), go.text.toString())
        go.performClick() // practice: the question bank tab
        // -1 as the default tells a missing extra apart from a real value; 3 is the type that
        // opens the bank tab.
        assertEquals(3, shadowOf(a).nextStartedActivity.getIntExtra("type", -1))
    }
}
