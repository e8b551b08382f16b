package com.study.yixiuyigou.model.entity;

/** EventBus event: an order was paid. */
public class PaySuccessBean {
    public PaySuccessBean() {
    }
}
