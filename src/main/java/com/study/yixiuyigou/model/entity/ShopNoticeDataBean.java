/*
 * Holds the notice counterpart of a message page: a list of NoticeBean entries, an int has_new_at
 * value and an int last_page value.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class ShopNoticeDataBean {
    private int has_new_at;
    private List<NoticeBean> data;
    private int last_page;

    public ShopNoticeDataBean() {
    }

    public int getHas_new_at() {
        return has_new_at;
    }

    public void setHas_new_at(int has_new_at) {
        this.has_new_at = has_new_at;
    }

    /**
     * Returns null until setData is called, not an empty list.
     */
    public List<NoticeBean> getData() {
        return data;
    }

    public void setData(List<NoticeBean> data) {
        this.data = data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
