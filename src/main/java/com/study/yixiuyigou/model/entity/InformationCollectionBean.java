package com.study.yixiuyigou.model.entity;

public class InformationCollectionBean {
    public InformationCollectionBean() {
    }
}
