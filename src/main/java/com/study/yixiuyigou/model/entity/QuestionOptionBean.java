/*
 * Holds one answer option: a key, its text, two boolean marks, a string answer and a list of
 * ImageBean images. It has plain getters and setters and no Parcelable support.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class QuestionOptionBean {
    private String key;
    private String option;
    private boolean is_checked;
    private boolean is_correct;
    private String my_answer;
    private List<ImageBean> imgs;

    /**
     * A new option starts with both booleans false, and with a null key, text, answer and image
     * list.
     */
    public QuestionOptionBean() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    /**
     * The boolean getters carry the is prefix twice because they are named from fields that
     * already begin with is_.
     */
    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public boolean isIs_correct() {
        return is_correct;
    }

    public void setIs_correct(boolean is_correct) {
        this.is_correct = is_correct;
    }

    public String getMy_answer() {
        return my_answer;
    }

    public void setMy_answer(String my_answer) {
        this.my_answer = my_answer;
    }

    public List<ImageBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImageBean> imgs) {
        this.imgs = imgs;
    }
}
