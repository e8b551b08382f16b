/*
 * Wraps a list of question groups together with an int value and passes both through a Parcel. The
 * list is written first and the int second, the same order the Parcel constructor reads them.
 */
package com.study.yixiuyigou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class QuestionListBean implements Parcelable {
    private List<QuestionTypeBean> data;
    private int use_time; // 已用时间（秒），接着做的考试从这里计时

    public QuestionListBean() {
    }

    public List<QuestionTypeBean> getData() {
        return data;
    }

    public void setData(List<QuestionTypeBean> data) {
        this.data = data;
    }

    public int getUse_time() {
        return use_time;
    }

    public void setUse_time(int use_time) {
        this.use_time = use_time;
    }

    /**
     * Each group is rebuilt through QuestionTypeBean.CREATOR, which in turn rebuilds its own
     * questions. A null data list comes back as null.
     */
    protected QuestionListBean(Parcel in) {
        data = in.createTypedArrayList(QuestionTypeBean.CREATOR);
        use_time = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        dest.writeInt(use_time);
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
