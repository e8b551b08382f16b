/*
 * Holds one category node: an id, a title, an int selection flag, child categories of the same
 * type and a goods wrapper whose data list carries ClassDetailBean records. Children can nest to
 * any depth. Every field starts as null or zero until a setter fills it.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class CateCourseBean {
    private int id;
    private String title;
    private int isSelect;
    private List<CateCourseBean> children;
    private GoodsBean goods;

    public CateCourseBean() {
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

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public List<CateCourseBean> getChildren() {
        return children;
    }

    public void setChildren(List<CateCourseBean> children) {
        this.children = children;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * Holds only the data list, so getGoods().getData() gives records only once both levels have
     * been set.
     */
    public static class GoodsBean {
        private List<ClassDetailBean> data;

        public GoodsBean() {
        }

        public List<ClassDetailBean> getData() {
            return data;
        }

        public void setData(List<ClassDetailBean> data) {
            this.data = data;
        }
    }
}
