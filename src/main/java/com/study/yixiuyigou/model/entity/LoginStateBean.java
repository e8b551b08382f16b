/*
 * Carries the login state as an int; the only constructor requires it, and nothing restricts the
 * value to 0 or 1.
 */
package com.study.yixiuyigou.model.entity;

/** EventBus event: 0 logged out, 1 logged in. */
public class LoginStateBean {
    private int state;

    public LoginStateBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
