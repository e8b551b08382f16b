/*
 * Holds one selectable option: a label and an isCheck int that form fields use to mark it chosen;
 * an unset isCheck reads as 0.
 */
package com.study.yixiuyigou.model.entity;

public class OptionsBean {
    private String label;
    private int isCheck;

    public OptionsBean() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
