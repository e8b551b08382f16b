/*
 * Groups a list of QuestionBean entries under a title and a summary, and can go through a Parcel.
 * The list is written first, then title, then summary, and the Parcel constructor reads them back
 * in that order.
 */
package com.study.yixiuyigou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class QuestionTypeBean implements Parcelable {
    private List<QuestionBean> questionList;
    private String title;
    private String summary;

    public QuestionTypeBean() {
    }

    public List<QuestionBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionBean> questionList) {
        this.questionList = questionList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * createTypedArrayList relies on QuestionBean.CREATOR to rebuild each question. A null
     * questionList is written as absent and read back as null.
     */
    protected QuestionTypeBean(Parcel in) {
        questionList = in.createTypedArrayList(QuestionBean.CREATOR);
        title = in.readString();
        summary = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor above; any reordering here changes which
        // value lands in which field.
        dest.writeTypedList(questionList);
        dest.writeString(title);
        dest.writeString(summary);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionTypeBean> CREATOR = new Creator<QuestionTypeBean>() {
        @Override
        public QuestionTypeBean createFromParcel(Parcel in) {
            return new QuestionTypeBean(in);
        }

        @Override
        public QuestionTypeBean[] newArray(int size) {
            return new QuestionTypeBean[size];
        }
    };
}
