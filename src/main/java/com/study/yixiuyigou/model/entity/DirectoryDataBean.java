/*
 * Wraps one page of directory entries with paging counts: data holds the entries, last_page and
 * total are ints left at 0 until set, and nothing checks them against the list size.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class DirectoryDataBean {
    private List<CourseDirectoryBean> data;
    private int last_page;
    private int total;

    public DirectoryDataBean() {
    }

    public List<CourseDirectoryBean> getData() {
        return data;
    }

    public void setData(List<CourseDirectoryBean> data) {
        this.data = data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
