package com.study.yixiuyigou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionBean implements Parcelable {
    private String show_title;
    private int realPosition;
    private int is_done;
    private int isRight;

    public QuestionBean() {
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public int getRealPosition() {
        return realPosition;
    }

    public void setRealPosition(int realPosition) {
        this.realPosition = realPosition;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    protected QuestionBean(Parcel in) {
        show_title = in.readString();
        realPosition = in.readInt();
        is_done = in.readInt();
        isRight = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(show_title);
        dest.writeInt(realPosition);
        dest.writeInt(is_done);
        dest.writeInt(isRight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
        @Override
        public QuestionBean createFromParcel(Parcel in) {
            return new QuestionBean(in);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            return new QuestionBean[size];
        }
    };
}
