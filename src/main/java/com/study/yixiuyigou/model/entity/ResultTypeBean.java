/*
 * Carries a titled result summary of two double scores and three int counts. It passes them
 * through a Parcel by writing title, right_score, total_score, right_number, question_number and
 * error_number in that order. No field is derived from another: error_number is stored as given,
 * not computed from question_number minus right_number. Callers that need the counts to agree must
 * set all three themselves.
 */
package com.study.yixiuyigou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultTypeBean implements Parcelable {
    private String title;
    private double right_score;
    private double total_score;
    private int right_number;
    private int question_number;
    private int error_number;

    public ResultTypeBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getRight_score() {
        return right_score;
    }

    public void setRight_score(double right_score) {
        this.right_score = right_score;
    }

    public double getTotal_score() {
        return total_score;
    }

    public void setTotal_score(double total_score) {
        this.total_score = total_score;
    }

    public int getRight_number() {
        return right_number;
    }

    public void setRight_number(int right_number) {
        this.right_number = right_number;
    }

    public int getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(int question_number) {
        this.question_number = question_number;
    }

    public int getError_number() {
        return error_number;
    }

    public void setError_number(int error_number) {
        this.error_number = error_number;
    }

    /**
     * Read order mirrors writeToParcel field for field. Swapping the two doubles would swap the
     * scores without any error, since both slots have the same type and size.
     */
    protected ResultTypeBean(Parcel in) {
        title = in.readString();
        right_score = in.readDouble();
        total_score = in.readDouble();
        right_number = in.readInt();
        question_number = in.readInt();
        error_number = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // title may be null. writeString records a null marker and readString gives null back.
        dest.writeString(title);
        dest.writeDouble(right_score);
        dest.writeDouble(total_score);
        dest.writeInt(right_number);
        dest.writeInt(question_number);
        dest.writeInt(error_number);
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    public static final Creator<ResultTypeBean> CREATOR = new Creator<ResultTypeBean>() {
        @Override
        public ResultTypeBean createFromParcel(Parcel in) {
            return new ResultTypeBean(in);
        }

        @Override
        public ResultTypeBean[] newArray(int size) {
            return new ResultTypeBean[size];
        }
    };
}
