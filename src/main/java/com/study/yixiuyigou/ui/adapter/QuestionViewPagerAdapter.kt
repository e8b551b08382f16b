/*
 * Pages through a list of QuestionBean, creating one QuestionFragment per position with the shared
 * type, continue and error flags. Because getItemPosition always reports POSITION_NONE, every
 * notifyDataSetChanged discards the existing pages and rebuilds them through getItem.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.study.yixiuyigou.model.entity.QuestionBean
import com.study.yixiuyigou.ui.fragment.QuestionFragment

class QuestionViewPagerAdapter(
    fm: FragmentManager?,
    list: List<QuestionBean>,
    activityType: Int,
    isContinue: Int,
    errorType: Int
) : FragmentStatePagerAdapter(fm!!) {
    private val list: List<QuestionBean>
    private var activityType: Int
    private val isContinue: Int
    private val errorType: Int
    /**
     * Called only when a page must be created, so each fragment gets the activityType current at
     * that moment.
     */
    override fun getItem(position: Int): Fragment {
        return QuestionFragment()
            .instance(
                activityType, position, list.size, list[position],isContinue,errorType
            )
    }

    /**
     * A change here reaches visible pages only after notifyDataSetChanged rebuilds them.
     */
    fun setActivityType(activityType: Int) {
        this.activityType = activityType
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The cast holds because getItem only creates QuestionFragment instances.
        return super.instantiateItem(container, position) as QuestionFragment
    }


    override fun getCount(): Int {
        return list.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    init {
        this.list = list
        this.activityType = activityType
        this.isContinue = isContinue
        this.errorType = errorType
    }
}
