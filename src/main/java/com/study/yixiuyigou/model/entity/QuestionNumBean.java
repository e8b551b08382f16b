/*
 * Pairs a name with an int count. Both are set by the constructor and can be changed later through
 * setters, with no check that the count is non-negative.
 */
package com.study.yixiuyigou.model.entity;

public class QuestionNumBean {
    private String name;
    private int num;

    public QuestionNumBean(String name, int num) {
        this.name = name;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
