/*
 * Represents one article summary that can be written to an Android Parcel and rebuilt from one, so
 * it can move between components. writeToParcel and the Parcel constructor must handle the six
 * fields in the same order and with the same int or string calls, because a Parcel is read back in
 * sequence without field names.
 */
package com.study.yixiuyigou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InformationListBean implements Parcelable {
    private int id;
    private String title;
    private String thumb;
    private int views;
    private String wap_update_time_text;
    private String update_time_text;

    public InformationListBean() {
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getWap_update_time_text() {
        return wap_update_time_text;
    }

    public void setWap_update_time_text(String wap_update_time_text) {
        this.wap_update_time_text = wap_update_time_text;
    }

    public String getUpdate_time_text() {
        return update_time_text;
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping two readString calls
     * would, for example, silently put the title into thumb.
     */
    protected InformationListBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        thumb = in.readString();
        views = in.readInt();
        wap_update_time_text = in.readString();
        update_time_text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeInt(views);
        dest.writeString(wap_update_time_text);
        dest.writeString(update_time_text);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances; newArray only
     * allocates an array, leaving every slot null.
     */
    public static final Creator<InformationListBean> CREATOR = new Creator<InformationListBean>() {
        @Override
        public InformationListBean createFromParcel(Parcel in) {
            return new InformationListBean(in);
        }

        @Override
        public InformationListBean[] newArray(int size) {
            return new InformationListBean[size];
        }
    };
}
