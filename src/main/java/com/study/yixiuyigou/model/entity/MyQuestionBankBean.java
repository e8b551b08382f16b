package com.study.yixiuyigou.model.entity;

public class MyQuestionBankBean {
    public MyQuestionBankBean() {
    }
}
