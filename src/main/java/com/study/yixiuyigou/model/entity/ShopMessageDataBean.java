/*
 * Holds one result page: a list of MessageBean entries, an int has_new value and an int last_page
 * value. data stays null until set.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class ShopMessageDataBean {
    private int has_new;
    private List<MessageBean> data;
    private int last_page;

    public ShopMessageDataBean() {
    }

    public int getHas_new() {
        return has_new;
    }

    public void setHas_new(int has_new) {
        this.has_new = has_new;
    }

    /**
     * May return null when no list was set, so check it before iterating.
     */
    public List<MessageBean> getData() {
        return data;
    }

    public void setData(List<MessageBean> data) {
        this.data = data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
