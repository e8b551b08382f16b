/*
 * Carries the outcome of one exam (totals, right and wrong counts, scores, time used and a list of
 * ResultTypeBean entries) and can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and the protected constructor, reached
 * through CREATOR, reads them back in that same sequence.
 */
package com.study.yixiuyigou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ExamResultBean implements Parcelable {
    private int total_question_number;
    private int right_question_number;
    private int error_question_number;
    private double total_score;
    private double right_score;
    /**
     * Boxed so it can be null; the parcel code uses writeValue and readValue for it, which carry
     * null through, whereas writeInt would need a primitive.
     */
    private Integer use_time;
    /**
     * Stored and returned by reference with no copy; its element type must be Parcelable because
     * it goes through writeTypedList and createTypedArrayList.
     */
    private List<ResultTypeBean> main_list;

    public ExamResultBean() {
    }

    public int getTotal_question_number() {
        return total_question_number;
    }

    public void setTotal_question_number(int total_question_number) {
        this.total_question_number = total_question_number;
    }

    public int getRight_question_number() {
        return right_question_number;
    }

    public void setRight_question_number(int right_question_number) {
        this.right_question_number = right_question_number;
    }

    public int getError_question_number() {
        return error_question_number;
    }

    public void setError_question_number(int error_question_number) {
        this.error_question_number = error_question_number;
    }

    public double getTotal_score() {
        return total_score;
    }

    public void setTotal_score(double total_score) {
        this.total_score = total_score;
    }

    public double getRight_score() {
        return right_score;
    }

    public void setRight_score(double right_score) {
        this.right_score = right_score;
    }

    public Integer getUse_time() {
        return use_time;
    }

    public void setUse_time(Integer use_time) {
        this.use_time = use_time;
    }

    public List<ResultTypeBean> getMain_list() {
        return main_list;
    }

    public void setMain_list(List<ResultTypeBean> main_list) {
        this.main_list = main_list;
    }

    /**
     * The read order mirrors writeToParcel: three ints, two doubles, the boxed use_time, then the
     * list; moving any line on one side only would misread every later field.
     */
    protected ExamResultBean(Parcel in) {
        total_question_number = in.readInt();
        right_question_number = in.readInt();
        error_question_number = in.readInt();
        total_score = in.readDouble();
        right_score = in.readDouble();
        use_time = (Integer) in.readValue(Integer.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here rather than as an empty
        // list.
        main_list = in.createTypedArrayList(ResultTypeBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total_question_number);
        dest.writeInt(right_question_number);
        dest.writeInt(error_question_number);
        dest.writeDouble(total_score);
        dest.writeDouble(right_score);
        dest.writeValue(use_time);
        dest.writeTypedList(main_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExamResultBean> CREATOR = new Creator<ExamResultBean>() {
        @Override
        public ExamResultBean createFromParcel(Parcel in) {
            return new ExamResultBean(in);
        }

        @Override
        public ExamResultBean[] newArray(int size) {
            return new ExamResultBean[size];
        }
    };
}
