/*
 * Holds the values of one opened link as eight fields, six ints and two strings, each with a
 * getter and setter, and prints them all through toString.
 */
package com.study.yixiuyigou.model.entity;

/** Sticky EventBus event: the deep link SplashActivity was opened with. */
public class ShareOpenAppBean {
    private int open_type;
    private int goods_type;
    private String goods_sn;
    /**
     * parent_id is a String while directory_id is an int, so the two cannot be passed in place of
     * each other.
     */
    private String parent_id;
    private int is_resources;
    private int directory_id;
    private int is_alone;
    private int lib_type;

    /**
     * All ints start at 0 and both strings at null until they are set.
     */
    public ShareOpenAppBean() {
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public int getIs_resources() {
        return is_resources;
    }

    public void setIs_resources(int is_resources) {
        this.is_resources = is_resources;
    }

    public int getDirectory_id() {
        return directory_id;
    }

    public void setDirectory_id(int directory_id) {
        this.directory_id = directory_id;
    }

    public int getIs_alone() {
        return is_alone;
    }

    public void setIs_alone(int is_alone) {
        this.is_alone = is_alone;
    }

    public int getLib_type() {
        return lib_type;
    }

    public void setLib_type(int lib_type) {
        this.lib_type = lib_type;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order and prints null strings as the word null, which
        // shows in logs what a link carried. A new field must be added here by hand.
        return "ShareOpenAppBean{open_type=" + open_type + ", goods_type=" + goods_type + ", goods_sn=" + goods_sn
                + ", parent_id=" + parent_id + ", is_resources=" + is_resources + ", directory_id=" + directory_id
                + ", is_alone=" + is_alone + ", lib_type=" + lib_type + "}";
    }
}
