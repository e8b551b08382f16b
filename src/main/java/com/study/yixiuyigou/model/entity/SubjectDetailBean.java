/*
 * Gathers the figures for one subject: its title, done and total question counts, a stored
 * percentage, three more counts, a chapter list and share data. ChapterListBean wraps a list of
 * QuestionChapterBean, and ShareBean holds three strings. percentage is stored as given and is not
 * computed here from done_question_number and question_number.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class SubjectDetailBean {
    private String subject_title;
    private int done_question_number;
    private int question_number;
    /**
     * Kept as a double set from outside, with no check against the counts. For example, done 30 of
     * 120 could sit beside any percentage value.
     */
    private double percentage;
    /**
     * Wrapped in ChapterListBean rather than held as a bare list. Reading the chapters takes
     * getChapterList().getData(), and either step may return null.
     */
    private ChapterListBean chapterList;
    private int simulation_exam_number;
    private int real_exam_number;
    private int error_question_number;
    private ShareBean share;

    public SubjectDetailBean() {
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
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

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public ChapterListBean getChapterList() {
        return chapterList;
    }

    public void setChapterList(ChapterListBean chapterList) {
        this.chapterList = chapterList;
    }

    public int getSimulation_exam_number() {
        return simulation_exam_number;
    }

    public void setSimulation_exam_number(int simulation_exam_number) {
        this.simulation_exam_number = simulation_exam_number;
    }

    public int getReal_exam_number() {
        return real_exam_number;
    }

    public void setReal_exam_number(int real_exam_number) {
        this.real_exam_number = real_exam_number;
    }

    public int getError_question_number() {
        return error_question_number;
    }

    public void setError_question_number(int error_question_number) {
        this.error_question_number = error_question_number;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    /**
     * Each entry is a QuestionChapterBean and may itself hold nested section and children lists.
     */
    public static class ChapterListBean {
        private List<QuestionChapterBean> data;

        public ChapterListBean() {
        }

        public List<QuestionChapterBean> getData() {
            return data;
        }

        public void setData(List<QuestionChapterBean> data) {
            this.data = data;
        }
    }

    /**
     * The subject_title here is separate from the outer subject_title; setting one does not change
     * the other.
     */
    public static class ShareBean {
        private String share_url;
        private String subject_title;
        private String share_icon_path;

        public ShareBean() {
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getSubject_title() {
            return subject_title;
        }

        public void setSubject_title(String subject_title) {
            this.subject_title = subject_title;
        }

        public String getShare_icon_path() {
            return share_icon_path;
        }

        public void setShare_icon_path(String share_icon_path) {
            this.share_icon_path = share_icon_path;
        }
    }
}
