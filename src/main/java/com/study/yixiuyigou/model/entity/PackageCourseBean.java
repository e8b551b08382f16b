/*
 * Holds one page of ClassDetailBean items plus a last_page int; the list is null and last_page is
 * 0 until set.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class PackageCourseBean {
    private List<ClassDetailBean> data;
    private int last_page;

    public PackageCourseBean() {
    }

    public List<ClassDetailBean> getData() {
        return data;
    }

    public void setData(List<ClassDetailBean> data) {
        this.data = data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
