// Stands in for ncalendar 5.x com.necer.enumeration.CalendarState (not served).
package com.necer.enumeration;

public enum CalendarState {
    WEEK, MONTH
}
