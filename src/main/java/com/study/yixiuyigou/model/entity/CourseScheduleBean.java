/*
 * Holds one scheduled live session together with text already prepared for display. The raw timing
 * arrives as two long values, while dateString, startTime, endTime, month, day and week are
 * separate strings; nothing in the class derives one from the other, so whoever fills the bean has
 * to keep them consistent. The two isShow ints are likewise plain values set from outside, and
 * every int defaults to 0.
 */
package com.study.yixiuyigou.model.entity;

public class CourseScheduleBean {
    private int live_id;
    private String goods_sn;
    /**
     * Boxed Integer unlike the other numeric fields, so it is null when never set; unboxing it
     * into an int, for example in a switch or comparison, throws NullPointerException in that
     * case.
     */
    private Integer goods_type;
    private String goods_name;
    private String title;
    private String teacher_name;
    private String teacher_thumb;
    private String thumb;
    private int course_mode;
    private int course_people;
    private int live_status;
    /**
     * Both times are longs, so values beyond int range fit; the unit is not fixed here, and
     * nothing checks that the end is not before the start.
     */
    private long actual_start_time;
    private long actual_end_time;
    /**
     * Display strings are stored as given; changing actual_start_time later does not update them.
     */
    private String dateString;
    private String startTime;
    private String endTime;
    private String month;
    private String day;
    private String week;
    /**
     * Per-row display flags, 0 until set. They are independent of each other and of the date
     * strings, so whatever code builds the list decides their values.
     */
    private int isShowMonth;
    private int isShowDayAndWeek;

    public CourseScheduleBean() {
    }

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public Integer getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(Integer goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_thumb() {
        return teacher_thumb;
    }

    public void setTeacher_thumb(String teacher_thumb) {
        this.teacher_thumb = teacher_thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getCourse_mode() {
        return course_mode;
    }

    public void setCourse_mode(int course_mode) {
        this.course_mode = course_mode;
    }

    public int getCourse_people() {
        return course_people;
    }

    public void setCourse_people(int course_people) {
        this.course_people = course_people;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public long getActual_start_time() {
        return actual_start_time;
    }

    public void setActual_start_time(long actual_start_time) {
        this.actual_start_time = actual_start_time;
    }

    public long getActual_end_time() {
        return actual_end_time;
    }

    public void setActual_end_time(long actual_end_time) {
        this.actual_end_time = actual_end_time;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getIsShowMonth() {
        return isShowMonth;
    }

    public void setIsShowMonth(int isShowMonth) {
        this.isShowMonth = isShowMonth;
    }

    public int getIsShowDayAndWeek() {
        return isShowDayAndWeek;
    }

    public void setIsShowDayAndWeek(int isShowDayAndWeek) {
        this.isShowDayAndWeek = isShowDayAndWeek;
    }
}
