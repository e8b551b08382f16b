/*
 * Groups one page of information articles with the last_page number, the category list and the
 * banner that come with it.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class InforDataBean {
    private List<InformationListBean> data;
    /**
     * last_page is a plain int, so an absent value reads as 0 rather than null, and paging code
     * that compares against it sees 0 as the last page.
     */
    private int last_page;
    private List<InformationKindBean> categorys;
    private BannerBean banner;

    public InforDataBean() {
    }

    public List<InformationListBean> getData() {
        return data;
    }

    public void setData(List<InformationListBean> data) {
        this.data = data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public List<InformationKindBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<InformationKindBean> categorys) {
        this.categorys = categorys;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }
}
