/*
 * Pairs a position with an int unread value. Both are fixed at construction and can still be
 * changed through setters.
 */
package com.study.yixiuyigou.model.entity;

/** EventBus event: whether the message tab at position has unread items (0 none). */
public class UnreadNumBean {
    private int position;
    /**
     * Kept as an int; neither the constructor nor the setter limits it to 0 or 1.
     */
    private int isHaveUnread;

    public UnreadNumBean(int position, int isHaveUnread) {
        this.position = position;
        this.isHaveUnread = isHaveUnread;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsHaveUnread() {
        return isHaveUnread;
    }

    public void setIsHaveUnread(int isHaveUnread) {
        this.isHaveUnread = isHaveUnread;
    }
}
