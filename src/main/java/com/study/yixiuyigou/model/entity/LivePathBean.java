package com.study.yixiuyigou.model.entity;

public class LivePathBean {
    public LivePathBean() {
    }
}
