// Stands in for the live SDK's com.talkfun.sdk.module.QuestionEntity (not served): one question or answer of a
// live room's Q&A.
package com.talkfun.sdk.module;

public class QuestionEntity {
    private String time;
    private String role;
    private String nickname;
    private String avatar;
    private String content;

    public String getTime() { return time; }

    public void setTime(String time) { this.time = time; }

    public String getRole() { return role; }

    public void setRole(String role) { this.role = role; }

    public String getNickname() { return nickname; }

    public void setNickname(String nickname) { this.nickname = nickname; }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }
}
