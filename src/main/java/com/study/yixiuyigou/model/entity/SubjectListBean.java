/*
 * Pairs a DetailBean header, holding a title and an icon string, with a list of CerListBean
 * entries. Both start as null.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class SubjectListBean {
    private DetailBean detail;
    private List<CerListBean> subjectList;

    public SubjectListBean() {
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public List<CerListBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<CerListBean> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * A static nested class, so a DetailBean can be built and set on its own, before or after the
     * list.
     */
    public static class DetailBean {
        private String title;
        private String icon;

        public DetailBean() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
