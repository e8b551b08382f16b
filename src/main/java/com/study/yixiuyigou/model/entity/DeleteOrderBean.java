package com.study.yixiuyigou.model.entity;

/** EventBus event: an order was deleted. */
public class DeleteOrderBean {
    public DeleteOrderBean() {
    }
}
