/*
 * Wraps a list of question chapters; with no setter, data can be filled only by reflection, such
 * as a JSON mapper.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class MyQuestionBankBean {
    public MyQuestionBankBean() {
    }
    private List<QuestionChapterBean> data;

    public List<QuestionChapterBean> getData() {
        return data;
    }
}
