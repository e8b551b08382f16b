package com.study.yixiuyigou.model.entity;

public class PracticeNumBean {
    public PracticeNumBean() {
    }
}
