package com.study.yixiuyigou.model.entity;

public class PackageCourseBean {
    public PackageCourseBean() {
    }
}
