/*
 * Collects what is needed to enter a live session: its live_id and title, a room_id, the user's
 * number, name and role, a sign string and a live_url.
 */
package com.study.yixiuyigou.model.entity;

public class LivePathBean {
    private int live_id;
    private String title;
    /**
     * room_id and user_number are strings, not ints, so they pass through as text without numeric
     * conversion.
     */
    private String room_id;
    private String user_number;
    private String user_name;
    /**
     * user_role is a bare int, and no values for it are defined here.
     */
    private int user_role;
    /**
     * sign is stored and returned unchanged; nothing here computes or checks it.
     */
    private String sign;
    private String live_url;

    public LivePathBean() {
    }

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getUser_number() {
        return user_number;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_role() {
        return user_role;
    }

    public void setUser_role(int user_role) {
        this.user_role = user_role;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }
}
