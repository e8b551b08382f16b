/*
 * Holds a single image's thumb_url string, which stays null until setThumb_url is called.
 */
package com.study.yixiuyigou.model.entity;

public class ImageBean {
    private String thumb_url;

    public ImageBean() {
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}
