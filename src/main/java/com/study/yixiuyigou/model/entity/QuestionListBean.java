package com.study.yixiuyigou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class QuestionListBean implements Parcelable {
    private List<QuestionTypeBean> data;

    public QuestionListBean() {
    }

    public List<QuestionTypeBean> getData() {
        return data;
    }

    public void setData(List<QuestionTypeBean> data) {
        this.data = data;
    }

    protected QuestionListBean(Parcel in) {
        data = in.createTypedArrayList(QuestionTypeBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionListBean> CREATOR = new Creator<QuestionListBean>() {
        @Override
        public QuestionListBean createFromParcel(Parcel in) {
            return new QuestionListBean(in);
        }

        @Override
        public QuestionListBean[] newArray(int size) {
            return new QuestionListBean[size];
        }
    };
}
