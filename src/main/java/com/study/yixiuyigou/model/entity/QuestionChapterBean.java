/*
 * Holds one node of question-chapter data as plain fields with getters and setters, and its
 * section and children lists hold more objects of this same class, so one object can carry a whole
 * tree. It implements Parcelable so the tree can go through a Parcel. writeToParcel writes every
 * field in a fixed order. The protected Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Nested lists go through CREATOR again, so each level of the tree is
 * written and rebuilt the same way.
 */
package com.study.yixiuyigou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class QuestionChapterBean implements Parcelable {
    private int id;
    private String title;
    private int chapter_id;
    private int subject_id;
    private String subject_title;
    private int mode;
    private int type_id;
    private int done_question_number;
    private int question_number;
    private String price;
    private String goods_sn;
    private int is_must_buy;
    /**
     * Both lists hold instances of this class, so parcelling recurses into them. A null list is
     * written as absent and read back as null, not as an empty list.
     */
    private List<QuestionChapterBean> section;
    private List<QuestionChapterBean> children;
    private int state;
    private double total_score;
    private int answer_time;

    public QuestionChapterBean() {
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

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getDone_question_number() {
        return done_question_number;
    }

    public void setDone_question_number(int done_question_number) {
        this.done_question_number = done_question_number;
    }

    public int getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(int question_number) {
        this.question_number = question_number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public int getIs_must_buy() {
        return is_must_buy;
    }

    public void setIs_must_buy(int is_must_buy) {
        this.is_must_buy = is_must_buy;
    }

    public List<QuestionChapterBean> getSection() {
        return section;
    }

    public void setSection(List<QuestionChapterBean> section) {
        this.section = section;
    }

    public List<QuestionChapterBean> getChildren() {
        return children;
    }

    public void setChildren(List<QuestionChapterBean> children) {
        this.children = children;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getTotal_score() {
        return total_score;
    }

    public void setTotal_score(double total_score) {
        this.total_score = total_score;
    }

    public int getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(int answer_time) {
        this.answer_time = answer_time;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names. Moving, adding or removing a field on one side only shifts every later read.
     * For example, reading title before id would take the wrong bytes for both and misalign all
     * the fields after them.
     */
    protected QuestionChapterBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        chapter_id = in.readInt();
        subject_id = in.readInt();
        subject_title = in.readString();
        mode = in.readInt();
        type_id = in.readInt();
        done_question_number = in.readInt();
        question_number = in.readInt();
        price = in.readString();
        goods_sn = in.readString();
        is_must_buy = in.readInt();
        // The lists must form a tree. Each nested entry is written out in full, so a list that
        // reached back to one of its own ancestors would never finish.
        section = in.createTypedArrayList(QuestionChapterBean.CREATOR);
        children = in.createTypedArrayList(QuestionChapterBean.CREATOR);
        state = in.readInt();
        total_score = in.readDouble();
        answer_time = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(chapter_id);
        dest.writeInt(subject_id);
        dest.writeString(subject_title);
        dest.writeInt(mode);
        dest.writeInt(type_id);
        dest.writeInt(done_question_number);
        dest.writeInt(question_number);
        dest.writeString(price);
        dest.writeString(goods_sn);
        dest.writeInt(is_must_buy);
        // Must match the two createTypedArrayList calls in the constructor: section first, then
        // children.
        dest.writeTypedList(section);
        dest.writeTypedList(children);
        dest.writeInt(state);
        dest.writeDouble(total_score);
        dest.writeInt(answer_time);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so the parcel needs no special
        // content flag.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling. The
     * constructor also passes it to createTypedArrayList to rebuild nested entries.
     */
    public static final Creator<QuestionChapterBean> CREATOR = new Creator<QuestionChapterBean>() {
        @Override
        public QuestionChapterBean createFromParcel(Parcel in) {
            return new QuestionChapterBean(in);
        }

        @Override
        public QuestionChapterBean[] newArray(int size) {
            // Returns an array of nulls of the requested size. Each entry is created separately
            // through createFromParcel.
            return new QuestionChapterBean[size];
        }
    };
}
