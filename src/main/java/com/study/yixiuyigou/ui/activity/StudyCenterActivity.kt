/*
 * Hosts the study area as two swipeable tabs. Each title is paired with the fragment at the same
 * index: study with StudyRecordFragment and class schedule with ClassScheduleFragment.
 */
package com.study.yixiuyigou.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.ui.fragment.ClassScheduleFragment
import com.study.yixiuyigou.ui.fragment.StudyRecordFragment

class StudyCenterActivity : BaseActivity() {
    override fun initView() {
        val tab = arrayOf(
            getString(R.string.study),
            getString(R.string.class_schedule)
        )
        val list = arrayListOf<Fragment>()
        list.add(StudyRecordFragment())
        list.add(ClassScheduleFragment())
        // Binds the tab strip to the ViewPager with these titles and fragments, so the two
        // collections must keep the same length and order.
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setViewPager(
            findViewById<ViewPager>(R.id.view_pager),
            tab,
            this,
            list
        )
        // Colors are applied after binding: blue indicator and black selected text.
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setIndicatorColor(getColor(R.color.color_blue))
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setTextSelectColor(getColor(R.color.color_black))
    }

    override fun getLayoutId(): Int = R.layout.activity_study_center
}
