/*
 * Holds one entry as a title, an int count, an int isSelect value and an int type_id. type_id is
 * read-only here: it has a getter but no setter.
 */
package com.study.yixiuyigou.model.entity;

public class ScreeningTypeBean {
    private String title;
    private int question_number;
    /**
     * isSelect is an int, not a boolean, and stays 0 until setIsSelect is called.
     */
    private int isSelect;
    private int type_id;

    public ScreeningTypeBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(int question_number) {
        this.question_number = question_number;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getType_id() {
        return type_id;
    }
}
