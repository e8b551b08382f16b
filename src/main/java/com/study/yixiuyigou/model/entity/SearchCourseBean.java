/*
 * Groups search results into five lists by kind: three lists of ClassDetailBean, one of
 * InformationListBean and one of QuestionChapterBean, each with a getter and a setter.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class SearchCourseBean {
    private List<ClassDetailBean> course;
    private List<ClassDetailBean> live;
    private List<ClassDetailBean> package_app;
    private List<InformationListBean> article;
    /**
     * question reuses QuestionChapterBean, so each result may carry nested section and children
     * lists.
     */
    private List<QuestionChapterBean> question;

    /**
     * Every list starts as null rather than empty. Callers must check for null before iterating a
     * kind that was never set.
     */
    public SearchCourseBean() {
    }

    public List<ClassDetailBean> getCourse() {
        return course;
    }

    public void setCourse(List<ClassDetailBean> course) {
        this.course = course;
    }

    public List<ClassDetailBean> getLive() {
        return live;
    }

    public void setLive(List<ClassDetailBean> live) {
        this.live = live;
    }

    public List<ClassDetailBean> getPackage_app() {
        return package_app;
    }

    public void setPackage_app(List<ClassDetailBean> package_app) {
        this.package_app = package_app;
    }

    public List<InformationListBean> getArticle() {
        return article;
    }

    public void setArticle(List<InformationListBean> article) {
        this.article = article;
    }

    public List<QuestionChapterBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionChapterBean> question) {
        this.question = question;
    }
}
