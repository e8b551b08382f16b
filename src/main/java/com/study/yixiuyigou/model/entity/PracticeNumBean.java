/*
 * Pairs a question_number count with a list of ScreeningTypeBean; with only getters, its fields
 * can be filled only by reflection.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class PracticeNumBean {
    public PracticeNumBean() {
    }
    private int question_number;
    private List<ScreeningTypeBean> list;

    public int getQuestion_number() {
        return question_number;
    }

    public List<ScreeningTypeBean> getList() {
        return list;
    }
}
