/*
 * Holds four strings (mobile, user_Token, nickname and avatar) with a getter and a setter for
 * each. All four start null after the no-argument constructor, and nothing here checks what is
 * stored.
 */
package com.study.yixiuyigou.model.entity;

public class WechatLoginBean {
    private String mobile;
    /**
     * The capital T carries into the accessor names getUser_Token and setUser_Token.
     */
    private String user_Token;
    private String nickname;
    private String avatar;

    public WechatLoginBean() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_Token() {
        return user_Token;
    }

    public void setUser_Token(String user_Token) {
        this.user_Token = user_Token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
