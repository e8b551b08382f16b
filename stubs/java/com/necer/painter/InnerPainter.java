// Stands in for ncalendar 5.x com.necer.painter.InnerPainter (not served): the default day painter; days of the
// point list get a dot under their number.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InnerPainter implements CalendarPainter {

    private final View calendar;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Set<LocalDate> pointSet = new HashSet<>();

    public InnerPainter(View calendar) {
        this.calendar = calendar;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Dates as "yyyy-MM-dd". */
    public void setPointList(List<String> list) {
        pointSet.clear();
        for (String date : list) pointSet.add(new LocalDate(date));
        calendar.invalidate();
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inPage, boolean selected) {
        float density = calendar.getResources().getDisplayMetrics().density;
        float radius = Math.min(rect.width(), rect.height()) / 2 - 4 * density;
        if (selected) {
            paint.setColor(Color.parseColor("#2F80ED"));
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
        }
        paint.setTextSize(15 * density);
        paint.setColor(selected ? Color.WHITE : !inPage ? Color.LTGRAY : date.equals(new LocalDate()) ? Color.RED : Color.DKGRAY);
        canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(), rect.centerY() + 5 * density, paint);
        if (pointSet.contains(date)) {
            paint.setColor(selected ? Color.WHITE : Color.parseColor("#2F80ED"));
            canvas.drawCircle(rect.centerX(), rect.centerY() + radius - 5 * density, 2 * density, paint);
        }
    }
}
