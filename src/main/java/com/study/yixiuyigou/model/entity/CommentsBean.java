/*
 * Holds one comment record as plain mutable state: each field has a getter and setter that read or
 * replace it directly, with no validation, formatting or derived values.
 */
package com.study.yixiuyigou.model.entity;

public class CommentsBean {
    private int id;
    private String nickname;
    /**
     * The creation time is kept as a String exactly as set; nothing here parses or checks its
     * format.
     */
    private String create_time;
    private String content;
    private int likes;
    private String reply;
    private String avatar;
    /**
     * An int flag, 0 until set; setting it never changes likes, so the two agree only if callers
     * update both.
     */
    private int is_like;

    public CommentsBean() {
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

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
