/*
 * Holds three int counters (cumulative, today and continuous) and a nested ListBean that carries
 * ClassDetailBean entries plus a last_page number.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class StudyRecordBean {
    private int cumulative;
    private int today;
    private int continuous;
    private ListBean list;

    public StudyRecordBean() {
    }

    public int getCumulative() {
        return cumulative;
    }

    public void setCumulative(int cumulative) {
        this.cumulative = cumulative;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getContinuous() {
        return continuous;
    }

    public void setContinuous(int continuous) {
        this.continuous = continuous;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * A static nested class, so it can be created without an outer StudyRecordBean. It is a
     * separate type from the ListBean classes of other beans despite the shared name.
     */
    public static class ListBean {
        private List<ClassDetailBean> data;
        private int last_page;

        public ListBean() {
        }

        public List<ClassDetailBean> getData() {
            return data;
        }

        public void setData(List<ClassDetailBean> data) {
            this.data = data;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }
    }
}
