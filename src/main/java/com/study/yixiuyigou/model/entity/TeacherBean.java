/*
 * Holds one teacher record of three ints and five strings. It passes through a Parcel by writing
 * id, the five strings, isLive and is_at in that order. The Parcel constructor reads them back in
 * the same order.
 */
package com.study.yixiuyigou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherBean implements Parcelable {
    private int id;
    private String teacher_name;
    private String thumb;
    private String info;
    private String content;
    private String h5_link;
    private int isLive;
    private int is_at;

    public TeacherBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getIs_at() {
        return is_at;
    }

    public void setIs_at(int is_at) {
        this.is_at = is_at;
    }

    /**
     * Reads must match writeToParcel one for one. The five strings sit next to each other, so
     * swapping any two, such as info and content, would move text between fields without failing.
     */
    protected TeacherBean(Parcel in) {
        id = in.readInt();
        teacher_name = in.readString();
        thumb = in.readString();
        info = in.readString();
        content = in.readString();
        h5_link = in.readString();
        // isLive and is_at are both ints read last. Their order matters too, since a swap would
        // exchange their values silently.
        isLive = in.readInt();
        is_at = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(teacher_name);
        dest.writeString(thumb);
        dest.writeString(info);
        dest.writeString(content);
        dest.writeString(h5_link);
        dest.writeInt(isLive);
        dest.writeInt(is_at);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by its name CREATOR. createFromParcel hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<TeacherBean> CREATOR = new Creator<TeacherBean>() {
        @Override
        public TeacherBean createFromParcel(Parcel in) {
            return new TeacherBean(in);
        }

        @Override
        public TeacherBean[] newArray(int size) {
            return new TeacherBean[size];
        }
    };
}
