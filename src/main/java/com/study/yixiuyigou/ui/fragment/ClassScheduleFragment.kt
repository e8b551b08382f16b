/*
 * Shows a course schedule: a calendar that switches between week and month views, and below it the
 * live courses that start on the chosen day. initView wires the calendar, buttons and list, shows
 * the loading dialog and asks the presenter for courses in a fixed date range. The presenter
 * answers through success, networkError or error, and each of these dismisses the dialog. success
 * turns each course's start time into a day string, marks those days on the calendar and stores
 * the courses in liveList. getSelectLiveList copies the courses for the checked day into
 * selectDateList for the adapter, and it runs whenever the data or the checked day changes.
 */
package com.study.yixiuyigou.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.necer.calendar.Miui9Calendar
import com.necer.enumeration.CalendarState
import com.necer.painter.InnerPainter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.CourseScheduleBean
import com.study.yixiuyigou.presenter.UserLiveListPresenter
import com.study.yixiuyigou.ui.adapter.UserLiveListAdapter
import com.study.yixiuyigou.ui.contract.UserLiveListContract
import com.study.yixiuyigou.util.TimeUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.FontIconView
import java.util.Date
import org.joda.time.LocalDate

/**
 * 课表
 */
class ClassScheduleFragment : BaseFragment(), UserLiveListContract.View {

    private var adapter: UserLiveListAdapter? = null
    private var presenter: UserLiveListPresenter? = null
    /**
     * Day string of the first date the calendar reports; it is never changed after that, and the
     * today button is hidden only while the checked day equals it.
     */
    private var today = ""
    /**
     * Mirrors the calendar's view so the toggle button knows which way to switch; only the state
     * listener changes it.
     */
    private var calendarState = CalendarState.WEEK
    /**
     * The selected day in LocalDate's default year-month-day text, compared against each course's
     * dateString.
     */
    private var checkedDate = ""
    /**
     * Days that have at least one course, used both for the calendar dots and to decide whether
     * the list or the empty text is shown.
     */
    private var dateList = mutableListOf<String>()
    private val liveList = mutableListOf<CourseScheduleBean>()
    /**
     * The list object owned by the adapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list.
     */
    private val selectDateList = mutableListOf<CourseScheduleBean>()

    override fun getLayoutId() = R.layout.fragment_class_schedule

    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        adapter = UserLiveListAdapter(R.layout.item_user_live, selectDateList)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        view!!.findViewById<Miui9Calendar>(R.id.miui9Calendar).setOnCalendarChangedListener { _, year, month, localDate, _ ->
            if (today.isEmpty()) today = localDate.toString()
            checkedDate = localDate.toString()
            view!!.findViewById<TextView>(R.id.tv_month).text = "${year}年${month}月"
            // Where the weekday name begins with 星期 it is shortened to 周, for example 星期三 becomes
            // 周三.
            view!!.findViewById<TextView>(R.id.tv_data).text = localDate.toString("MM月dd日 EEEE").replace("星期", "周")
            if (checkedDate == today) view!!.findViewById<RelativeLayout>(R.id.rl_today).visibility = View.GONE
            else view!!.findViewById<RelativeLayout>(R.id.rl_today).visibility = View.VISIBLE
            // Before success has filled dateList, no day matches, so the empty text is shown.
            getSelectLiveList()
        }

        view!!.findViewById<Miui9Calendar>(R.id.miui9Calendar).setOnCalendarStateChangedListener {
            when (it) {
                CalendarState.MONTH -> {
                    view!!.findViewById<FontIconView>(R.id.iv_state).text = getString(R.string.icon_class_schedule_up)
                    calendarState = CalendarState.MONTH
                }
                CalendarState.WEEK -> {
                    view!!.findViewById<FontIconView>(R.id.iv_state).text = getString(R.string.icon_class_schedule_down)
                    calendarState = CalendarState.WEEK
                }
                else -> {
                }
            }
        }

        view!!.findViewById<RelativeLayout>(R.id.rl_state).setOnClickListener {
            // Only asks the calendar to switch; calendarState and the icon change later, in the
            // state listener.
            if (calendarState == CalendarState.WEEK) view!!.findViewById<Miui9Calendar>(R.id.miui9Calendar).toMonth()
            else if (calendarState == CalendarState.MONTH) view!!.findViewById<Miui9Calendar>(R.id.miui9Calendar).toWeek()
        }
        view!!.findViewById<RelativeLayout>(R.id.rl_today).setOnClickListener { view!!.findViewById<Miui9Calendar>(R.id.miui9Calendar).toToday() }
        presenter = UserLiveListPresenter().apply { init(this@ClassScheduleFragment) }
        adapter!!.setOnItemClickListener { _, _, position ->
            val bean = ClassDetailBean()
            bean.goods_sn = selectDateList[position].goods_sn
            // A course without a goods_type is opened as type 3.
            bean.goods_type = selectDateList[position].goods_type ?: 3
            Utils.goCourseDetailActivity(activity, bean)
        }
        view!!.findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {
            Utils.goSupportActivity(activity)
        }

        // Shown before the request; success, networkError and error each dismiss it.
        dialog.show()
        // The argument is a two-element list of start and end times that bounds the courses the
        // presenter asks for.
        presenter!!.load("[\"2020-06-01 00:00:00\",\"2040-06-01 00:00:00\"]") //加载直播列表
    }

    override fun loadData() {

    }

    override fun success(data: List<CourseScheduleBean>) {
        dialog.dismiss()
        // An empty result leaves the calendar dots and the list as they were.
        if (data.isEmpty()) return

        for (index in data.indices) {
            // actual_start_time is in seconds and is multiplied into milliseconds, for example
            // 1600000000 becomes 1600000000000.
            val date: LocalDate = LocalDate(data[index].actual_start_time * 1000L)
            // Must use the same year-month-day layout as checkedDate or no item will ever match the
            // selected day.
            data[index].dateString = date.toString("YYYY-MM-dd")
            dateList.add(data[index].dateString)
            // Start and end clock times are worked out once here, for the adapter to display.
            data[index].startTime = TimeUtil.getTimeHM(Date(data[index].actual_start_time * 1000L))
            data[index].endTime = TimeUtil.getTimeHM(Date(data[index].actual_end_time * 1000L))

        }
        liveList.addAll(data)
        // Keeps one entry per day, so two courses on the same day give a single calendar dot.
        dateList = dateList.distinct().toMutableList()
        (view!!.findViewById<Miui9Calendar>(R.id.miui9Calendar).calendarPainter as InnerPainter).setPointList(dateList)
        // The day may have been checked before the data arrived, so the list is filtered again
        // now.
        getSelectLiveList()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
    }

    /**
     * 筛选出此日期直播
     */
    private fun getSelectLiveList() {
        // Looks the day up in dateList first, so a day without courses shows the empty text
        // instead of an empty list.
        var isHave = false
        for (index in dateList.indices) {
            if (checkedDate == dateList[index]) {
                isHave = true
                break
            }
        }
        if (isHave) {
            view!!.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_no_course).visibility = View.GONE
            selectDateList.clear()
            for (index in liveList.indices) {
                if (checkedDate == liveList[index].dateString) selectDateList.add(liveList[index])
            }
            adapter!!.notifyDataSetChanged()
        } else {
            // selectDateList is left unchanged here; the list is only hidden.
            view!!.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_no_course).visibility = View.VISIBLE
        }
    }
}
