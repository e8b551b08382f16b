// Stands in for ncalendar 5.x com.necer.calendar.BaseCalendar (not served): the day grid of a Miui9Calendar,
// one week row or a six-row month starting on Sunday; a tap selects a day, a sideways fling turns the page.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public class BaseCalendar extends View {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private final Miui9Calendar calendar;
    private final Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();
    private final GestureDetector gestureDetector;

    BaseCalendar(Context context, Miui9Calendar calendar) {
        super(context);
        this.calendar = calendar;
        headerPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setColor(Color.GRAY);
        headerPaint.setTextSize(12 * density());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int row = (int) ((e.getY() - headerHeight()) / rowHeight());
                if (e.getY() < headerHeight() || row >= rows()) return false;
                int column = Math.min(6, (int) (e.getX() * 7 / getWidth()));
                calendar.select(firstDate().plusDays(row * 7 + column), DateChangeBehavior.CLICK);
                performClick();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                calendar.turnPage(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private int rows() {
        return calendar.getCalendarState() == CalendarState.WEEK ? 1 : 6;
    }

    private float headerHeight() {
        return 30 * density();
    }

    private float rowHeight() {
        return 48 * density();
    }

    /** The Sunday that starts the shown week or month grid. */
    private LocalDate firstDate() {
        LocalDate selected = calendar.getSelectedDate();
        LocalDate start = calendar.getCalendarState() == CalendarState.WEEK ? selected : selected.withDayOfMonth(1);
        return start.minusDays(start.getDayOfWeek() % 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (headerHeight() + rows() * rowHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * i + cellWidth / 2, headerHeight() * 0.65f, headerPaint);
        }
        LocalDate selected = calendar.getSelectedDate();
        LocalDate date = firstDate();
        boolean week = calendar.getCalendarState() == CalendarState.WEEK;
        for (int row = 0; row < rows(); row++) {
            for (int column = 0; column < 7; column++) {
                float top = headerHeight() + row * rowHeight();
                cell.set(column * cellWidth, top, (column + 1) * cellWidth, top + rowHeight());
                boolean inPage = week || date.getMonthOfYear() == selected.getMonthOfYear();
                calendar.getCalendarPainter().onDrawDay(canvas, cell, date, inPage, date.equals(selected));
                date = date.plusDays(1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
