/*
 * Holds one entry with an id, subject_id, title, thumb string and int selection flag, plus a bank
 * list of the same type, so entries can nest. Fields stay null or zero until set.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class CerListBean {
    private int id;
    private int subject_id;
    private String title;
    private String thumb;
    private int isSelect;
    private List<CerListBean> bank;

    public CerListBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public List<CerListBean> getBank() {
        return bank;
    }

    public void setBank(List<CerListBean> bank) {
        this.bank = bank;
    }
}
