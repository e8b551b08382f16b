/*
 * Carries membership data as plain fields: three int flags, an expiry time string, a link string,
 * a list of ClassDetailBean items and a text string. The field names keep their underscores, so
 * the accessors are named getIs_vip, getH5_link and so on. The no-argument constructor leaves the
 * ints at 0 and every reference null. Nothing here checks or changes a stored value.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class VipDataBean {
    private int is_vip;
    private int is_expired;
    private int is_has_order;
    private String expire_time;
    private String h5_link;
    /**
     * Stays null until setList is called, so a reader cannot assume an empty list.
     */
    private List<ClassDetailBean> list;
    private String vip_text;

    public VipDataBean() {
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }

    public int getIs_has_order() {
        return is_has_order;
    }

    public void setIs_has_order(int is_has_order) {
        this.is_has_order = is_has_order;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public List<ClassDetailBean> getList() {
        return list;
    }

    public void setList(List<ClassDetailBean> list) {
        this.list = list;
    }

    public String getVip_text() {
        return vip_text;
    }

    public void setVip_text(String vip_text) {
        this.vip_text = vip_text;
    }
}
