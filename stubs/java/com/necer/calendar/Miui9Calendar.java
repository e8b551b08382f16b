// Stands in for ncalendar 5.x com.necer.calendar.Miui9Calendar (not served): a week/month calendar that starts
// on today in week state, reports the selected date and dots the painter's point days. Child views given in a
// layout stack below the day grid.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

public class Miui9Calendar extends LinearLayout {

    private final BaseCalendar baseCalendar;
    private final CalendarPainter calendarPainter;
    private CalendarState calendarState = CalendarState.WEEK;
    private LocalDate selectedDate = new LocalDate();
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;

    public Miui9Calendar(Context context) {
        this(context, null);
    }

    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        baseCalendar = new BaseCalendar(context, this);
        calendarPainter = new InnerPainter(baseCalendar);
        addView(baseCalendar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Also reports the current date once, as the calendar does when it starts. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
        post(() -> notifyChanged(DateChangeBehavior.INITIALIZE));
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        onCalendarStateChangedListener = listener;
    }

    public void toMonth() {
        setState(CalendarState.MONTH);
    }

    public void toWeek() {
        setState(CalendarState.WEEK);
    }

    public void toToday() {
        select(new LocalDate(), DateChangeBehavior.API);
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    CalendarState getCalendarState() {
        return calendarState;
    }

    LocalDate getSelectedDate() {
        return selectedDate;
    }

    private void setState(CalendarState state) {
        if (calendarState == state) return;
        calendarState = state;
        baseCalendar.requestLayout();
        baseCalendar.invalidate();
        if (onCalendarStateChangedListener != null) onCalendarStateChangedListener.onCalendarStateChange(state);
    }

    void select(LocalDate date, DateChangeBehavior behavior) {
        selectedDate = date;
        baseCalendar.invalidate();
        notifyChanged(behavior);
    }

    /** Next (1) or previous (-1) week or month; a month page selects today when it holds it, else its first day. */
    void turnPage(int direction) {
        LocalDate today = new LocalDate();
        LocalDate date;
        if (calendarState == CalendarState.WEEK) {
            date = selectedDate.plusWeeks(direction);
        } else {
            date = selectedDate.plusMonths(direction).withDayOfMonth(1);
            if (date.getYear() == today.getYear() && date.getMonthOfYear() == today.getMonthOfYear()) date = today;
        }
        select(date, DateChangeBehavior.PAGE);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(baseCalendar, selectedDate.getYear(), selectedDate.getMonthOfYear(), selectedDate, behavior);
        }
    }
}
