package com.study.yixiuyigou.model.entity;

/** EventBus event: the code a WeChat sign-in returned. */
public class LoginWechatCode {
    private String code;

    public LoginWechatCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
