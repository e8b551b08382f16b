package com.study.yixiuyigou.model.entity;

public class DirectoryDataBean {
    public DirectoryDataBean() {
    }
}
