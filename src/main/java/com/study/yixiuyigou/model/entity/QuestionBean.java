/*
 * Holds one exam question with its options, answer and analysis, plus client-side state
 * (show_title, realPosition, is_done, isRight) that has setters. The other fields have only
 * getters, so only the Parcel constructor or reflection can set them. The question can be passed
 * through an Android Parcel: writeToParcel writes each field in order and the Parcel constructor
 * reads them back in that order. On the way out, Gson flattens the options list to one JSON
 * string, and on the way in it rebuilds the list from that string.
 */
package com.study.yixiuyigou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class QuestionBean implements Parcelable {
    private String show_title;
    private int realPosition;
    private int is_done;
    /**
     * isRight and is_done are ints with no values defined here, and both read 0 until set.
     */
    private int isRight;
    private int id;
    private int type_id;
    private String type_text;
    private String title;
    private int difficulty;
    private String right_answer;
    private String analysis;
    private List<QuestionOptionBean> options;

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

    public int getId() {
        return id;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_text() {
        return type_text;
    }

    public String getTitle() {
        return title;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public List<QuestionOptionBean> getOptions() {
        return options;
    }

    /**
     * Reads fields in the same order and with the same types that writeToParcel writes them, so
     * adding a field means adding it at the same position on both sides.
     */
    protected QuestionBean(Parcel in) {
        show_title = in.readString();
        realPosition = in.readInt();
        is_done = in.readInt();
        isRight = in.readInt();
        id = in.readInt();
        type_id = in.readInt();
        type_text = in.readString();
        title = in.readString();
        difficulty = in.readInt();
        right_answer = in.readString();
        analysis = in.readString();
        // the options travel as JSON, as the server sent them
        options = new Gson().fromJson(in.readString(), new TypeToken<List<QuestionOptionBean>>() {}.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(show_title);
        dest.writeInt(realPosition);
        dest.writeInt(is_done);
        dest.writeInt(isRight);
        dest.writeInt(id);
        dest.writeInt(type_id);
        dest.writeString(type_text);
        dest.writeString(title);
        dest.writeInt(difficulty);
        dest.writeString(right_answer);
        dest.writeString(analysis);
        // Gson writes a null options list as the string "null", and reading "null" back gives
        // null, so a missing list survives the round trip as null.
        dest.writeString(new Gson().toJson(options));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR lets Android rebuild a QuestionBean from a Parcel; newArray returns an array whose
     * slots are all null.
     */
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
