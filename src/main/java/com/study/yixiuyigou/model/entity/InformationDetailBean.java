/*
 * Carries one article's full view: its text, view count, seo_description, h5_link, thumbnail, the
 * articles before and after it, related articles and tags. The neighbours and related items reuse
 * InformationListBean, and the tags reuse InformationKindBean's id-and-title pair, so the list
 * screens and the detail screen share those types. Every field is mutable through a plain getter
 * and setter with no checks or conversion.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class InformationDetailBean {
    private String title;
    private String update_time_text;
    private int views;
    /**
     * content is kept exactly as set, and no method here transforms it.
     */
    private String content;
    private String seo_description;
    /**
     * pro_article and next_article are single references left null unless set, so callers must
     * check them before use.
     */
    private InformationListBean pro_article;
    private InformationListBean next_article;
    /**
     * other_articles and tags stay null, not empty, when never set, so iterating them needs a null
     * check.
     */
    private List<InformationListBean> other_articles;
    private List<InformationKindBean> tags;
    /**
     * h5_link and thumb are held as plain strings, with no parsing.
     */
    private String h5_link;
    private String thumb;

    public InformationDetailBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdate_time_text() {
        return update_time_text;
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSeo_description() {
        return seo_description;
    }

    public void setSeo_description(String seo_description) {
        this.seo_description = seo_description;
    }

    public InformationListBean getPro_article() {
        return pro_article;
    }

    public void setPro_article(InformationListBean pro_article) {
        this.pro_article = pro_article;
    }

    public InformationListBean getNext_article() {
        return next_article;
    }

    public void setNext_article(InformationListBean next_article) {
        this.next_article = next_article;
    }

    public List<InformationListBean> getOther_articles() {
        return other_articles;
    }

    public void setOther_articles(List<InformationListBean> other_articles) {
        this.other_articles = other_articles;
    }

    public List<InformationKindBean> getTags() {
        return tags;
    }

    public void setTags(List<InformationKindBean> tags) {
        this.tags = tags;
    }

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
