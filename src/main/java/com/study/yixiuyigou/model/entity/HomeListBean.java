package com.study.yixiuyigou.model.entity;

public class HomeListBean {
    public HomeListBean() {
    }
}
