/*
 * Carries one int, openType, set at construction and changeable through its setter. No value is
 * checked.
 */
package com.study.yixiuyigou.model.entity;

/** EventBus event: a certificate/subject was picked. */
public class CerClickBean {
    private int openType;

    public CerClickBean(int openType) {
        this.openType = openType;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
