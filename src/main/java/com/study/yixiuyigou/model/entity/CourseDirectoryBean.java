/*
 * Describes one entry of a course directory that can nest: goods_list holds child entries of the
 * same type, so a whole outline is a tree of these beans. Every member is a plain field with a
 * direct getter and setter, and the int fields stay 0 until set.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class CourseDirectoryBean {
    private int id;
    private String goods_sn;
    private String title;
    /**
     * Children of this entry, null when never set. The setter stores the caller's list itself and
     * the getter returns that same object, so edits through either reference show up in both
     * places. A leaf entry can have a null or an empty list, and code walking the tree has to
     * handle both.
     */
    private List<CourseDirectoryBean> goods_list;
    /**
     * Unlike the other flags this one is camelCase, and its accessors getIsOpen and setIsOpen keep
     * that spelling.
     */
    private int isOpen;
    private String time_text;
    private int lib_type;
    private int is_try;
    private String study_text;
    private int live_status;
    private int is_show;
    private int is_has_ware;

    public CourseDirectoryBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CourseDirectoryBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<CourseDirectoryBean> goods_list) {
        this.goods_list = goods_list;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getTime_text() {
        return time_text;
    }

    public void setTime_text(String time_text) {
        this.time_text = time_text;
    }

    public int getLib_type() {
        return lib_type;
    }

    public void setLib_type(int lib_type) {
        this.lib_type = lib_type;
    }

    public int getIs_try() {
        return is_try;
    }

    public void setIs_try(int is_try) {
        this.is_try = is_try;
    }

    public String getStudy_text() {
        return study_text;
    }

    public void setStudy_text(String study_text) {
        this.study_text = study_text;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getIs_has_ware() {
        return is_has_ware;
    }

    public void setIs_has_ware(int is_has_ware) {
        this.is_has_ware = is_has_ware;
    }
}
