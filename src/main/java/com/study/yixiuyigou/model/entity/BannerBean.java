/*
 * Holds one banner entry: a thumb string and a nested HomeModelBean under link_json. Both are null
 * after the no-argument constructor until the setters fill them.
 */
package com.study.yixiuyigou.model.entity;

public class BannerBean {
    private String thumb;
    private HomeModelBean link_json;

    public BannerBean() {
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public HomeModelBean getLink_json() {
        return link_json;
    }

    public void setLink_json(HomeModelBean link_json) {
        this.link_json = link_json;
    }
}
