/*
 * Robolectric tests of the generated data-binding classes for a set of layouts, run under a bare
 * Application. A table gives each layout with its static inflate and bind, and one test checks
 * every entry: inflate yields the Impl subclass with every view field filled and the binding
 * registered on its root, and both bind paths give the same class. Other tests set variables on
 * the two question-row bindings and the empty row and read the views, and check that bind rejects
 * a view from another layout or one without a tag. Binding changes only reach the views after
 * executePendingBindings, so each assert follows that call.
 */
package com.study.yixiuyigou.databinding

import android.app.Application
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.study.yixiuyigou.BR
import com.study.yixiuyigou.R
import com.talkfun.sdk.module.QuestionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingTest {
    /**
     * Inflating from the application context, with no activity or theme beyond the application's.
     */
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    /** Each binding class: its layout, its static inflate and its static bind. */
    private val bindings = listOf<Triple<Int, (LayoutInflater) -> ViewDataBinding, (View) -> ViewDataBinding>>(
        Triple(R.layout.play_core_act_live_otm_right_oprator, { PlayCoreActLiveOtmRightOpratorBinding.inflate(it) }, { PlayCoreActLiveOtmRightOpratorBinding.bind(it) }),
        Triple(R.layout.play_core_act_live_rtc_bottom_bar, { PlayCoreActLiveRtcBottomBarBinding.inflate(it) }, { PlayCoreActLiveRtcBottomBarBinding.bind(it) }),
        Triple(R.layout.play_core_act_live_rtc_tool_bar, { PlayCoreActLiveRtcToolBarBinding.inflate(it) }, { PlayCoreActLiveRtcToolBarBinding.bind(it) }),
        Triple(R.layout.play_core_activity_otm_roll, { PlayCoreActivityOtmRollBinding.inflate(it) }, { PlayCoreActivityOtmRollBinding.bind(it) }),
        Triple(R.layout.play_core_item_otm_question_ans, { PlayCoreItemOtmQuestionAnsBinding.inflate(it) }, { PlayCoreItemOtmQuestionAnsBinding.bind(it) }),
        Triple(R.layout.play_core_item_otm_question_ques, { PlayCoreItemOtmQuestionQuesBinding.inflate(it) }, { PlayCoreItemOtmQuestionQuesBinding.bind(it) }),
        Triple(R.layout.play_core_pop_line, { PlayCorePopLineBinding.inflate(it) }, { PlayCorePopLineBinding.bind(it) }),
        Triple(R.layout.rv_empty, { RvEmptyBinding.inflate(it) }, { RvEmptyBinding.bind(it) }),
        Triple(R.layout.swith_mode_layout, { SwithModeLayoutBinding.inflate(it) }, { SwithModeLayoutBinding.bind(it) }),
    )

    @Test
    fun eachBindingInflatesAndBindsToItsImplWithEveryViewFound() {
        // inflate and bind are the table's lambdas, called through the destructured values.
        for ((layout, inflate, bind) in bindings) {
            val binding = inflate(inflater)
            // The declared binding class is the superclass; the generated class must be the same
            // name plus Impl.
            val base = binding.javaClass.superclass
            assertEquals(base.simpleName + "Impl", binding.javaClass.simpleName)
            // Every public field whose type is a View must be non-null, so each view the layout
            // declares was found.
            base.fields.filter { View::class.java.isAssignableFrom(it.type) }
                .forEach { assertNotNull(base.simpleName + "." + it.name, it.get(binding)) }
            // Inflating registers the binding on its root, so DataBindingUtil finds the same
            // instance.
            assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            binding.executePendingBindings()
            assertFalse(binding.hasPendingBindings())

            // bind on a freshly inflated layout must give the same Impl class as inflate.
            assertEquals(binding.javaClass, bind(inflater.inflate(layout, null, false)).javaClass)
            // by the root's tag alone, as DataBindingUtil.bind(view) finds the layout
            assertEquals(binding.javaClass, DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(layout, null, false))!!.javaClass)
        }
    }

    @Test
    fun questionRowsShowTheEntityAndTheBadgeOnlyForSpadmin() {
        val ans = PlayCoreItemOtmQuestionAnsBinding.inflate(inflater)
        val ques = PlayCoreItemOtmQuestionQuesBinding.inflate(inflater)
        // Both row layouts expose the same three view fields, so one loop checks them.
        for ((binding, views) in listOf(ans to listOf(ans.tvNickname, ans.rightMsg, ans.tvRole),
                ques to listOf(ques.tvNickname, ques.rightMsg, ques.tvRole))) {
            val (nickname, msg, role) = views
            val time = (binding.root as ViewGroup).getChildAt(3) as TextView // the time view has no id
            val entity = QuestionEntity()
            // 3725 s is 1 h 2 min 5 s; the row shows it as 01:02.
            entity.nickname = "小明"; entity.content = "老师好[ic_launcher]"; entity.time = "3725"; entity.role = "spadmin"
            // true only because the layout declares questionEntity.
            assertTrue(binding.setVariable(BR.questionEntity, entity))
            binding.executePendingBindings()
            assertEquals("小明", nickname.text.toString())
            assertEquals("01:02", time.text.toString())
            assertEquals("老师好[ic_launcher]", msg.text.toString())
            // "[name]" naming a mipmap shows that image
            assertEquals(1, (msg.text as Spanned).getSpans(0, msg.length(), ImageSpan::class.java).size)
            assertEquals(View.VISIBLE, role.visibility)

            entity.role = "user"
            // The entity is changed in place, so invalidateAll marks every expression dirty and
            // the next execute re-reads the role.
            binding.invalidateAll()
            binding.executePendingBindings()
            assertEquals(View.GONE, role.visibility)

            // false because this layout declares no emptyData variable.
            assertFalse(binding.setVariable(BR.emptyData, "x"))
            binding.setVariable(BR.questionEntity, null)
            binding.executePendingBindings()
            // A null entity clears all three texts and hides the badge.
            assertEquals(listOf("", "", ""), listOf(nickname.text, time.text, msg.text).map { it.toString() })
            assertEquals(View.GONE, role.visibility)
        }
        // The last value set on the answer row was null.
        assertEquals(null, ans.questionEntity)
    }

    @Test
    fun emptyRowShowsItsText() {
        val binding = RvEmptyBinding.inflate(inflater)
        binding.emptyData = "暂无数据"
        binding.executePendingBindings()
        assertEquals("暂无数据", binding.tvTips.text.toString())
        // The generated setter and setVariable both reach the same text view.
        assertTrue(binding.setVariable(BR.emptyData, "没有更多"))
        binding.executePendingBindings()
        assertEquals("没有更多", binding.tvTips.text.toString())
    }

    @Test
    fun aViewOfAnotherLayoutOrWithoutTagIsRefused() {
        val other = inflater.inflate(R.layout.play_core_pop_line, null, false)
        // A view from another layout is refused with IllegalArgumentException; a view with no tag
        // gets the message below.
        assertTrue(runCatching { RvEmptyBinding.bind(other) }.exceptionOrNull() is IllegalArgumentException)
        val untagged = runCatching { RvEmptyBinding.bind(FrameLayout(inflater.context)) }.exceptionOrNull()
        assertEquals("view must have a tag", untagged?.message)
    }
}
