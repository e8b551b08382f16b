/*
 * Pairs a type label with an isCheck int read as a checked flag; nothing here enforces that only
 * one entry is checked.
 */
package com.study.yixiuyigou.model.entity;

public class LiveTypeBean {
    private String type;
    private int isCheck;

    public LiveTypeBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
