/*
 * Holds one message with its title, creation time, content, an is_read flag and an openType int.
 */
package com.study.yixiuyigou.model.entity;

public class MessageBean {
    private String title;
    /**
     * create_time is kept as text; nothing here parses it into a date.
     */
    private String create_time;
    private String content;
    /**
     * is_read and openType are plain ints with no constants defined here, and an unset value reads
     * as 0.
     */
    private int is_read;
    private int openType;

    public MessageBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
