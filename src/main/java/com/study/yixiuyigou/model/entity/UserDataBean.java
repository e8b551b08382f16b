/*
 * Holds a user profile: an id; nickname, mobile, username and avatar strings; an int point value;
 * four int is_ values; a string expire_time; and a nested ListBean with a list of ClassDetailBean
 * entries.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class UserDataBean {
    private int id;
    private String nickname;
    private String mobile;
    private String username;
    private String avatar;
    private int point;
    private int is_sign;
    /**
     * is_vip, is_expired and is_show_vip are three separate ints with no rule tying them together
     * in this class.
     */
    private int is_vip;
    private int is_expired;
    private int is_show_vip;
    /**
     * Kept as a String and not parsed into a date here, so any date comparison must parse it
     * first.
     */
    private String expire_time;
    private ListBean list;

    /**
     * All int fields start at 0 and all object fields at null.
     */
    public UserDataBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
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

    public int getIs_show_vip() {
        return is_show_vip;
    }

    public void setIs_show_vip(int is_show_vip) {
        this.is_show_vip = is_show_vip;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Unlike the ListBean classes in StudyRecordBean and UserIntegralBean, this one has no
     * last_page field. It carries a single list with no page count.
     */
    public static class ListBean {
        private List<ClassDetailBean> data;

        public ListBean() {
        }

        public List<ClassDetailBean> getData() {
            return data;
        }

        public void setData(List<ClassDetailBean> data) {
            this.data = data;
        }
    }
}
