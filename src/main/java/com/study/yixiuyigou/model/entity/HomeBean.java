/*
 * Holds the home page's module list; getList returns null until setList assigns it.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class HomeBean {
    private List<HomeListBean> list;

    public HomeBean() {
    }

    public List<HomeListBean> getList() {
        return list;
    }

    public void setList(List<HomeListBean> list) {
        this.list = list;
    }
}
