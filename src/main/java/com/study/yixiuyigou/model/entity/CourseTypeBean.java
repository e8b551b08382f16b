/*
 * Holds a course type label and an int check flag, both plain fields with getters and setters;
 * isCheck is 0 until set.
 */
package com.study.yixiuyigou.model.entity;

public class CourseTypeBean {
    private String courseType;
    private int isCheck;

    public CourseTypeBean() {
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
