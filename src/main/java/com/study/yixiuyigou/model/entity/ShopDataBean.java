/*
 * Holds an int web_is_closed value and an Android version pair: an int version code and a string
 * version name, each with a getter and setter.
 */
package com.study.yixiuyigou.model.entity;

public class ShopDataBean {
    private int web_is_closed;
    /**
     * The version code is a plain int and can be compared numerically. The version name is text
     * and is not parsed here.
     */
    private int android_version_code;
    private String android_version_name;

    public ShopDataBean() {
    }

    public int getWeb_is_closed() {
        return web_is_closed;
    }

    public void setWeb_is_closed(int web_is_closed) {
        this.web_is_closed = web_is_closed;
    }

    public int getAndroid_version_code() {
        return android_version_code;
    }

    public void setAndroid_version_code(int android_version_code) {
        this.android_version_code = android_version_code;
    }

    public String getAndroid_version_name() {
        return android_version_name;
    }

    public void setAndroid_version_name(String android_version_name) {
        this.android_version_name = android_version_name;
    }
}
