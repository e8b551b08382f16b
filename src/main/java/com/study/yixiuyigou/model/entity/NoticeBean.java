/*
 * Holds one notice: its id, title, publish-time text, an is_read int and its content.
 */
package com.study.yixiuyigou.model.entity;

public class NoticeBean {
    private int id;
    private String title;
    /**
     * publish_time is kept as text; nothing here parses it.
     */
    private String publish_time;
    /**
     * is_read has a setter, so it can be changed in place, and that change lives only in this
     * object.
     */
    private int is_read;
    private String content;

    public NoticeBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
