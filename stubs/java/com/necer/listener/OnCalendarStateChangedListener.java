// Stands in for ncalendar 5.x com.necer.listener.OnCalendarStateChangedListener (not served).
package com.necer.listener;

import com.necer.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
