/*
 * Pairs a display title with a sort string and a check flag; there is no no-arg constructor, so
 * every instance needs both strings up front.
 */
package com.study.yixiuyigou.model.entity;

public class CourseRankBean {
    private String title;
    private String sortString;
    /**
     * 0 until setIsCheck is called.
     */
    private int isCheck;

    public CourseRankBean(String title, String sortString) {
        this.title = title;
        this.sortString = sortString;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSortString() {
        return sortString;
    }

    public void setSortString(String sortString) {
        this.sortString = sortString;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
