/*
 * Pairs a numeric id with a display title; it serves as a category in the article list data and as
 * a tag on article details.
 */
package com.study.yixiuyigou.model.entity;

public class InformationKindBean {
    private int id;
    private String title;

    public InformationKindBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
