// Stands in for ncalendar 5.x com.necer.painter.CalendarPainter (not served): draws one day cell.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

public interface CalendarPainter {
    void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inPage, boolean selected);
}
